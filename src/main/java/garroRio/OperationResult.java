package garroRio;

import java.util.ArrayList;

/**
 * The errors and warnings an operation reported.
 */
public final class OperationResult {
	public final ArrayList<ErrorReport> reports = new ArrayList<ErrorReport>();

	public void report(ErrorReport report) {
		reports.add(report);
	}

	/**
	 * True when a report that is not a warning was made.
	 */
	public boolean hasErrors() {
		for (ErrorReport report : reports) {
			if (!report.warning) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Prints each report on the error stream, as ERROR or WARNING followed by taskId,kind,message.
	 */
	public void printErrors() {
		for (ErrorReport report : reports) {
			System.err.println((report.warning ? "WARNING: " : "ERROR: ") + report);
		}
	}
}
