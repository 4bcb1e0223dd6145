package garroRio;

import java.util.ArrayList;

import org.apache.tools.ant.BuildException;

/**
 * The errors a task is expected to report. checkErrors fails the build on a reported error that no
 * description matches, and on a description that no reported error matches.
 */
public final class ErrorTaskContainer {
	public boolean enabled;

	private final ArrayList<ErrorDescription> expected = new ArrayList<ErrorDescription>();

	public void addExpectedError(ErrorDescription description) {
		expected.add(description);
	}

	public void checkErrors(OperationResult result) {
		result.printErrors();
		StringBuilder problems = new StringBuilder();
		for (ErrorReport report : result.reports) {
			if (expected.stream().noneMatch(description -> description.matches(report))) {
				problems.append("\nunexpected error: ").append(report);
			}
		}
		for (ErrorDescription description : expected) {
			if (result.reports.stream().noneMatch(description::matches)) {
				problems.append("\nexpected error not reported: ").append(description);
			}
		}
		if (problems.length() > 0) {
			throw new BuildException("Errors differ from the expected ones:" + problems);
		}
	}
}
