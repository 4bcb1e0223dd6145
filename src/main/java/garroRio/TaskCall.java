package garroRio;

/**
 * A call of the Ant task that task describes.
 */
public final class TaskCall extends Action {
	public TaskNode task;

	public TaskCall(TaskNode task) {
		this.task = task;
	}

	public final void accept(PipeVisitor p) {
		p.visitCustomTask(this);
	}
}
