package garroRio;

import java.io.File;

/**
 * Turns the '/'-separated or dotted names of the build into paths of this platform.
 */
public final class PathResolver {

	/**
	 * The absolute path of the '/'-separated path inside dir.
	 */
	public static String resolvePath(File dir, String path) {
		return new File(dir, path.replace('/', File.separatorChar)).getAbsolutePath();
	}

	/**
	 * A dotted name as a relative path: "a.b" gives "a/b".
	 */
	public static String resolvePath(String dottedName) {
		return dottedName.replace('.', File.separatorChar);
	}
}
