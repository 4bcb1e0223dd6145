package garroRio;

/**
 * A counter.
 */
public final class Counter {

	/** The value of this counter  */
	public int value;
}
