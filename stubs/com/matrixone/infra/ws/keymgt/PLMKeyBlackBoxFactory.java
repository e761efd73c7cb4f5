// Stand-in for the platform's PLMKeyBlackBoxFactory.
package com.matrixone.infra.ws.keymgt;

import com.matrixone.jsystem.ws.impl.ResourceLoader;

public class PLMKeyBlackBoxFactory {
	public static PLMKeyBlackBoxFactory createInstance() {
		return new PLMKeyBlackBoxFactory();
	}// end of createInstance

	public PLMKeyBlackBox createPLMKeyBlackBox() {
		if (ResourceLoader.getInstance() == null)
			throw new IllegalStateException("no ResourceLoader set");
		return new PLMKeyBlackBox();
	}// end of createPLMKeyBlackBox
}// end of PLMKeyBlackBoxFactory
