package garroRio;

/**
 * An error reported to an OperationResult: the task that met it, its kind (such as an XmlError's
 * msgId) and its message text.
 */
public final class ErrorReport {
	public String taskId;

	public int kind;

	public String message;

	/** A warning is reported but does not count as an error. */
	public boolean warning;

	/**
	 * Completes this report.
	 * 
	 * @param warning true for a warning, false for an error
	 * @return this report
	 */
	public ErrorReport build(boolean warning) {
		this.warning = warning;
		return this;
	}

	/**
	 * In the form of a line of an expected-errors file: taskId,kind,message.
	 */
	@Override
	public String toString() {
		return taskId + "," + kind + "," + message;
	}
}
