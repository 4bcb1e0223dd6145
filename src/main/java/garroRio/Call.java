package garroRio;

/**
 * A call in a font description, with an optional argument.
 */
public final class Call {
	public String name;

	public String argument;
}
