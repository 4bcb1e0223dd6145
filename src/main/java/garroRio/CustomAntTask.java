package garroRio;

/**
 * Statement holding an Ant task.
 */
public final class CustomAntTask extends Expression {
	public Action task;

	public CustomAntTask(Action task) {
		this.task = task;
	}

	public final void accept(PipeVisitor p) {
		p.visitCustomAntTask(this);
	}
}
