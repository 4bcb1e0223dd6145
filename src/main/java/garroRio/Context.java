package garroRio;

/**
 * What a pipe collector begins with: the rules to apply.
 */
public final class Context {
	public Rule[] rules = new Rule[0];
}
