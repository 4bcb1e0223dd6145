package garroRio;

/**
 * Shared values.
 */
public interface ValueConstants {
	/** The empty value. */
	Value NONE = new Literal("");
}
