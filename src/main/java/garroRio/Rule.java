package garroRio;

/**
 * What a PipeResolver applies and marks as visited.
 */
public abstract class Rule extends Node {
}
