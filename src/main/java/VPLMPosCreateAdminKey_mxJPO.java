import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.PropertyUtil;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Writer;
import java.lang.reflect.Method;

import matrix.db.Context;
import matrix.db.MatrixWriter;

/**
 * The <code>VPLMPosCreateAdminKey</code> class creates a PLMKey and stores it
 * as the "Admin Key" property of the "Service Administrator" role.
 */

public class VPLMPosCreateAdminKey_mxJPO {
	private static final String admKey = "ZxAjDzwLJOET9Z53Eijkv/iRSmj6BQZfj4vyOdxVZbN2Rf02unrsFQ==";
	private static final String ctxURI = "KEYADMIN:WMjlNyOdVCw=:1:"; // prefix of
																	// ApplicativeContext
																	// URI
	private static final String resLdr = "com.matrixone.jsystem.ws.impl.ResourceLoader";
	private static final String fresLdr = "com.matrixone.jsystem.ws.impl.FileSystemResourceLoader";
	private static final String bbFcty = "com.matrixone.infra.ws.keymgt.PLMKeyBlackBoxFactory";
	private static final String siMet = "setInstance";
	private static final String ciMet = "createInstance";
	private static final String cpbbMet = "createPLMKeyBlackBox";
	private static final String gpkMet = "generatePLMKey";

	/** default constructor */
	public VPLMPosCreateAdminKey_mxJPO() {
	}// end of VPLMPosCreateAdminKey

	/**
	 * constructor
	 * 
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds input arguments
	 * @throws Exception if operation fails
	 */
	public VPLMPosCreateAdminKey_mxJPO(Context context, String[] args) throws Exception {

	}// end of VPLMPosCreateAdminKey

	private static String getAdminKey() {
		return admKey;
	}

	private static String getCtxUri() {
		return ctxURI;
	}

	private static int adminKeyType_NONE = 0;
	private static int adminKeyType_ONLINE = 1;

	private boolean _verbose = false;
	private int _cltType = adminKeyType_ONLINE;
	private String _user = null;
	private String _pwd = null;
	private String _uri = null;
	private String _localRootDir = null;
	private String _duration = null;

	/**
	 *
	 * The <code>mxMain</code> program entry method.
	 *
	 * @param context the eMatrix <code>Context</code> object
	 * @param args    holds arguments passed to the program
	 * @exception Exception if operation fails
	 */
	public int mxMain(Context context, String[] args) throws Exception {
		// redirection
		BufferedWriter bw = new BufferedWriter(new MatrixWriter(context));
		bw.write("VPLMPosCreateAdminKey JPO : starting ...\n");
		bw.flush();
		PrintStream sysOut = System.out;
		// The println calls in ParseArgs and runKeysGeneration go to the Matrix output while this
		// redirection is in place. The original stream is restored at the end.
		System.setOut(new PrintStream(new WriterOutputStream(bw)));

		// True means parsing failed, so neither key generation nor the property update runs.
		if (ParseArgs(args)) {
			bw.write("Arguments parsing failed\n");
		} else {
			// generates the PLMKey
			String adminKey = runKeysGeneration();
			if (adminKey != null) {
				// associates it with Admin
				try {
					PropertyUtil.setAdminProperty(context, "role", "Service Administrator", "Admin Key", adminKey);
				} catch (FrameworkException e) {
					bw.write("Key association failed\n");
				}// end of try
			} else {
				bw.write("Key generation failed\n");
			}// end of if (adminKey != null)
		} // end of if (ParseArgs(args))
		bw.write("VPLMPosCreateAdminKey JPO : ending\n");
		bw.flush();
		System.setOut(sysOut);
		// Always returns 0. Failures show only in the written output.
		return 0;
	}// end of mxMain

	private String runKeysGeneration() {
		String adminKey = null;
		try {
			Class resLdrClz = Class.forName(resLdr);
			Class fresLdrClz = Class.forName(fresLdr);
			Class[] cArgs1 = new Class[] { String.class };
			Object fresLdrObj = fresLdrClz.getConstructor(cArgs1).newInstance(new Object[] { _localRootDir });
			//
			cArgs1 = new Class[] { resLdrClz };
			Method setInstance = resLdrClz.getMethod(siMet, cArgs1);
			// setInstance is called through reflection with the class object as receiver. It
			// installs the file-system loader rooted at _localRootDir before the key factory is
			// created.
			setInstance.invoke(resLdrClz, fresLdrObj);
			//
			Class bbFctyClz = Class.forName(bbFcty);
			Method createInstance = bbFctyClz.getMethod(ciMet);
			Object bbFctyObj = createInstance.invoke(bbFctyClz);

			Method createPLMKeyBlackBox = bbFctyClz.getMethod(cpbbMet);
			Object bbObj = createPLMKeyBlackBox.invoke(bbFctyObj);

			Class bbClz = bbObj.getClass();
			
			Class[] cArgs2 = new Class[] { String.class, String.class, String.class, String.class, String.class };
			Method generatePLMKey = bbClz.getMethod(gpkMet, cArgs2);
			
			// The argument order must match the five String parameters looked up above.
			Object[] oArgs2 = new Object[] { getAdminKey(), _user, _pwd, buildContextURI(), buildValidityURI() };
			adminKey = (String) generatePLMKey.invoke(bbObj, oArgs2);
			System.out.println(adminKey);
		} catch (Throwable t) {
			System.out.println("Error when trying to generate PLMKey in local Mode");
			if (_verbose)
				t.printStackTrace();
			adminKey = null;
		} // try for getting PLMKey info
		return adminKey;
	}// end of runKeysGeneration

	private String buildContextURI() {
		// This appends the client type to the prefix, so adminKeyType_ONLINE gives the prefix
		// followed by "1".
		return getCtxUri() + _cltType;
	}// end of buildContextURI

	private String buildValidityURI() {
		// Without -d, validity is 3650 days. With "-d 30" the result is "KEYADMIN:30".
		return "KEYADMIN:" + (_duration != null ? _duration : "3650");
	}// end of buildValidityURI

	/**
	 * Returns true on failure, not success. -u and -p are required, and exactly one of -r and -l
	 * must be given. Only the character after '-' is checked, so "-user" acts as "-u". Letters
	 * with no case are ignored.
	 */
	private boolean ParseArgs(String[] args) {
		boolean errOccur = false;
		if (args.length > 0) {
			for (int i = 0; i < args.length; i++) {
				if (args[i].length() > 1 && args[i].charAt(0) == '-') {
					switch (args[i].charAt(1)) {
					case 'U':
					case 'u':
						// An option given as the last argument with no value stops parsing at once
						// and reports failure.
						if (++i == args.length)
							return true;
						_user = args[i];
						break;
					case 'P':
					case 'p':
						if (++i == args.length)
							return true;
						_pwd = args[i];
						break;
					case 'R':
					case 'r':
						if (++i == args.length)
							return true;
						_uri = args[i];
						break;
					case 'L':
					case 'l':
						if (++i == args.length)
							return true;
						_localRootDir = args[i];
						break;
					case 'D':
					case 'd':
						if (++i == args.length)
							return true;
						_duration = args[i];
						break;
					case 'V':
					case 'v':
						_verbose = true;
						break;
					// Only lowercase -h is handled, and it always reports failure, so the key is
					// not generated.
					case 'h':
						return true;
					}// switch on possible options
				} else {
					// A bare argument marks failure but parsing goes on, so every bad argument is
					// listed.
					errOccur = true;
					System.out.println("Unrecognized Parameter: " + args[i]);
				} // check on '-'
			} // loop
		} else {
			errOccur = true;
		} // check on args
			// check on final combinations, mainly exclusive options
		if ((_user == null) || (_pwd == null))
			// required options
			errOccur = true;
		if ((_uri != null) && (_localRootDir != null)) {
			// conflictual options
			errOccur = true;
			System.out.println("-r and -l options cannot be used together. ");
		}
		if ((_uri == null) && (_localRootDir == null)) {
			errOccur = true;
			System.out.println("one of -r and -l options must be used. ");
		}
		if (_verbose) {
			System.out.println("collected parameters : ");
			System.out.println("           key admin user =" + _user);
			// The password is masked even in verbose mode.
			System.out.println("           key admin pwd  =" + (_pwd != null ? "********" : null));
			System.out.println("       days key validity  =" + _duration);
			if (_uri != null)
				System.out.println("               server uri =" + _uri);
			else
				System.out.println("local resources directory =" + _localRootDir);
		} // end verbose
		return errOccur;
	}// end of ParseArgs

	// privates class for redirection issue
	private class WriterOutputStream extends OutputStream {

		private final Writer writer;

		public WriterOutputStream(Writer writer) {
			this.writer = writer;
		}

		public void write(int b) throws IOException {
			write(new byte[] { (byte) b }, 0, 1);
		}

		public void write(byte b[], int off, int len) throws IOException {
			writer.write(new String(b, off, len));
		}

		public void flush() throws IOException {
			writer.flush();
		}

		public void close() throws IOException {
			writer.close();
		}
	}

}// end of VPLMPosCreateAdminKey
