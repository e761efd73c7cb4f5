// Stand-in for the platform's key-management ResourceLoader: keeps the one loader.
package com.matrixone.jsystem.ws.impl;

public abstract class ResourceLoader {
	private static ResourceLoader instance = null;

	public static void setInstance(ResourceLoader loader) {
		instance = loader;
	}// end of setInstance

	public static ResourceLoader getInstance() {
		return instance;
	}// end of getInstance
}// end of ResourceLoader
