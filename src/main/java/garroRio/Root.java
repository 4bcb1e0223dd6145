package garroRio;

/**
 * The root of a parsed MicroUI description.
 */
public final class Root {
	public FontSet fontSet;
}
