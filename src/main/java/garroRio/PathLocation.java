package garroRio;

/**
 * A path entry naming one file or directory.
 */
public final class PathLocation extends PathEntry {
	public Value location;
}
