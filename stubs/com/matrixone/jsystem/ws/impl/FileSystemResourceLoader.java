// Stand-in for the platform's FileSystemResourceLoader: local resources in an
// existing directory.
package com.matrixone.jsystem.ws.impl;

import java.io.File;
import java.io.FileNotFoundException;

public class FileSystemResourceLoader extends ResourceLoader {
	public FileSystemResourceLoader(String rootDir) throws FileNotFoundException {
		if (!new File(rootDir).isDirectory())
			throw new FileNotFoundException("not a directory: " + rootDir);
	}// end of FileSystemResourceLoader
}// end of FileSystemResourceLoader
