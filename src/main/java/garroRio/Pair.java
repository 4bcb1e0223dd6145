package garroRio;

/**
 * A key and value in a font description.
 */
public final class Pair {
	public String key;

	public String value;
}
