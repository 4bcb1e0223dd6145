package garroRio;

/**
 * A value written into a generated attribute or text.
 */
public abstract class Value extends Node {
}
