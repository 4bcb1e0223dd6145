package garroRio;

/**
 * The font files to generate.
 */
public final class FontSet {
	public FontFile[] fonts;
}
