package garroRio;

/**
 * An attribute of an Ant element.
 */
public final class TaskAttribute extends Node {
	public String name;

	public Value value;

	public TaskAttribute(String name, Value value) {
		this.name = name;
		this.value = value;
	}

	public final void accept(PipeVisitor p) {
		p.visitAttribute(this);
	}
}
