package garroRio;

/**
 * An entry of a path declaration.
 */
public abstract class PathEntry {
}
