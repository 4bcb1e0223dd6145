package garroRio;

/**
 * An expression.
 */
public abstract class Expression extends Node {

	/**
	 * Constructor.
	 */
	public Expression() {
		// Sequences and expression groups hold their elements as Expressions.
		super(); }
}
