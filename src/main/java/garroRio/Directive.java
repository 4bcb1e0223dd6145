package garroRio;

/**
 * A node kind that only names a visit method's parameter.
 */
public final class Directive {
}
