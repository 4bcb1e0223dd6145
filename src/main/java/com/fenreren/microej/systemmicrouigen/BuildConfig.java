package com.fenreren.microej.systemmicrouigen;

import java.io.File;

import garroRio.OperationResult;

/**
 * The configuration of a build: the folders it reads and writes, and where its errors go.
 */
public final class BuildConfig {
	public final OperationResult errors = new OperationResult();

	/** The folder holding systemmicroui-&lt;version&gt;.jar; extension.xml is written beside it. */
	public File extensionPath;

	public String version;

	/** The platform project: build/tools and source/ */
	public File projectDir;

	/** The SDK: tools/ and its Java libraries */
	public File sdkDir;

	/** The folder that receives resources/fonts */
	public File rootDir;

	/** The folder in which the font temporaries are made */
	public File fontFile;

	public final Options options = new Options();

	public static final class Options {
		/** The byte order of the generated fonts */
		public String endianness;
	}

	/**
	 * The generated build file, build.xml in the project folder.
	 */
	public String getBuildFile() {
		return new File(projectDir, "build.xml").getPath();
	}
}
