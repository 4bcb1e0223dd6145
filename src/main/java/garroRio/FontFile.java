package garroRio;

/**
 * A font file with the calls and pairs that describe its generation.
 */
public final class FontFile {
	public java.io.File file;

	public Call[] calls;

	public Pair[] pairs;
}
