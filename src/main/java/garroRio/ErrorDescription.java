package garroRio;

/**
 * An expected error; a field left at its default matches any value.
 */
public final class ErrorDescription {
	public String taskId;

	public int kind = -1;

	/** Matches a reported message that contains it. */
	public String message;

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean matches(ErrorReport report) {
		return (taskId == null || taskId.equals(report.taskId)) && (kind == -1 || kind == report.kind)
				&& (message == null || (report.message != null && report.message.contains(message)));
	}

	@Override
	public String toString() {
		return taskId + "," + kind + "," + message;
	}
}
