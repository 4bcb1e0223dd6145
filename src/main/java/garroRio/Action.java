package garroRio;

/**
 * What a CustomAntTask holds: a task call or a task definition.
 */
public abstract class Action extends Node {
}
