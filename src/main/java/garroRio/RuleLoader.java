package garroRio;

/**
 * Loads the rules a PipeResolver applies.
 */
public final class RuleLoader {
	public static Rule[] load(Context context) {
		return context.rules;
	}
}
