package garroRio;

/**
 * An Ant element with its attributes and nested elements; either array may be null.
 */
public final class TaskNode extends Node {
	public String name;

	public TaskAttribute[] attributes;

	public TaskNode[] children;

	public TaskNode(String name) {
		this.name = name;
	}

	public final void accept(PipeVisitor p) {
		p.visitElement(this);
	}
}
