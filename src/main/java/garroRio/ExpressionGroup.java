package garroRio;

/**
 * An expression group.
 */
public abstract class ExpressionGroup extends Expression {

	/** The expressions of this group */
	public Expression [] expressions;
}
