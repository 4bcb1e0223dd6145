package garroRio;

/**
 * A path declaration with the id name, which task definitions use as their classpath.
 */
public final class TaskDef extends Action {
	public Value name;

	public PathEntry[] paths;

	public TaskDef(Value name, PathEntry[] paths) {
		this.name = name;
		this.paths = paths;
	}

	public final void accept(PipeVisitor p) {
		p.visitPathDeclaration(this);
	}
}
