// Stand-in for the platform's PLMKey black box. The real key format can't be
// had: the key is "user;contextURI;expiry" and the Base64 of an HMAC-SHA256 of
// that text, keyed with the admin key and the password.
package com.matrixone.infra.ws.keymgt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PLMKeyBlackBox {
	/** validityURI is "KEYADMIN:days" */
	public String generatePLMKey(String adminKey, String user, String pwd, String contextURI, String validityURI)
			throws GeneralSecurityException {
		int days = Integer.parseInt(validityURI.substring(validityURI.lastIndexOf(':') + 1));
		String clear = user + ";" + contextURI + ";" + LocalDate.now().plusDays(days);
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec((adminKey + pwd).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		return clear + ";" + Base64.getEncoder().encodeToString(mac.doFinal(clear.getBytes(StandardCharsets.UTF_8)));
	}// end of generatePLMKey
}// end of PLMKeyBlackBox
