/*
 * Tests a reporting task by running it inside a real Ant project rather than calling it directly.
 * Each test writes a build.xml into the temporary folder, declares the task there with taskdef and
 * calls it from the default target "run". ReportingTask turns its reports attribute into error
 * reports on one shared result. The expected errors come either from a file that run writes or
 * from nested expectedError elements. failure keeps only the BuildException message, so the
 * assertions can check its text.
 */
package com.fenreren.product;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import garroRio.ErrorReport;
import garroRio.OperationResult;

class ProductTaskTest {
	@TempDir
	Path dir;

	/** A task whose product reports the errors given as taskId,kind,message;... */
	public static class ReportingTask extends ProductTask {
		/**
		 * Ant creates the task from its class name, so the constructor stores each new instance
		 * here; runsInAnt reads configuration through it once the target has run.
		 */
		static ReportingTask last;

		/**
		 * runsInAnt expects the sanityCheck='true' attribute to end up on this object.
		 */
		final Product configuration = new Product() {
		};

		/**
		 * One result is shared by every product that newProduct answers, so reports added by
		 * setReports are seen whichever product the task asks for.
		 */
		final OperationResult result = new OperationResult();

		public ReportingTask() {
			last = this;
		}

		@Override
		protected Product newProduct() {
			return new Product() {
				public OperationResult getResult() {
					return result;
				}

				public Product getConfiguration() {
					return configuration;
				}
			};
		}

		/**
		 * Ant calls this for the reports attribute before the task runs. "t,4,Duplicate attribute"
		 * gives taskId t, kind 4 and message "Duplicate attribute". Entries are split on ';' and
		 * fields on ',', so a message cannot hold either mark, and an entry with fewer than three
		 * fields or a non-numeric kind throws here.
		 */
		public void setReports(String reports) {
			for (String line : reports.split(";")) {
				String[] fields = line.split(",");
				ErrorReport report = new ErrorReport();
				report.taskId = fields[0];
				report.kind = Integer.parseInt(fields[1]);
				report.message = fields[2];
				result.report(report.build(false));
			}
		}
	}

	/**
	 * With no expected lines no expectedErrorsFilename attribute is added; otherwise the lines go
	 * one per line into expected.txt and the single-quoted path is appended to the element.
	 */
	void run(String attributes, String... expectedLines) throws Exception {
		String expected = "";
		if (expectedLines.length > 0) {
			File file = dir.resolve("expected.txt").toFile();
			Files.write(file.toPath(), java.util.Arrays.asList(expectedLines));
			expected = " expectedErrorsFilename='" + file + "'";
		}
		runTask("<reporting " + attributes + expected + "/>");
	}

	void runTask(String task) throws Exception {
		File build = dir.resolve("build.xml").toFile();
		// Single quotes are used inside the build file so the Java strings need no escaping.
		Files.writeString(build.toPath(), "<project default='run'><taskdef name='reporting' classname='"
				+ ReportingTask.class.getName() + "'/><target name='run'>" + task + "</target></project>");
		Project project = new Project();
		project.init();
		ProjectHelper.configureProject(project, build);
		// A failing task surfaces here as a BuildException, which failure catches.
		project.executeTarget("run");
	}

	String failure(String attributes, String... expectedLines) {
		return assertThrows(BuildException.class, () -> run(attributes, expectedLines)).getMessage();
	}

	@Test
	void runsInAnt() throws Exception {
		// Without reports the task completes; a single report with no expected errors fails the
		// build with the fixed message.
		run("verboseLevel='2' sanityCheck='true'");
		assertTrue(ReportingTask.last.configuration.sanityCheck);
		assertEquals("Terminated with errors", failure("reports='t,4,Duplicate attribute'"));
	}

	@Test
	void checksExpectedErrors() throws Exception {
		String reports = "reports='t,4,[M4] - Duplicate attribute;u,9,[M9] - Missing xml attribute: width'";
		// The run passes, so the comment line and the blank line are skipped. "Duplicate
		// attribute" matches a message that carries the "[M4] - " prefix, and ",9," with empty
		// fields matches u's report.
		run(reports, "# expected", "", "t,4,Duplicate attribute", ",9,");
		// Only t is expected, so u's report is named as unexpected.
		String unexpected = failure(reports, "t,4,Duplicate attribute");
		assertTrue(unexpected.contains("unexpected error: u,9,[M9] - Missing xml attribute: width"), unexpected);
		// "t,4," and "u,9," cover both reports, so only the never-reported t,5 is listed and
		// nothing is called unexpected.
		String missing = failure(reports, "t,4,", "u,9,", "t,5,Unknown");
		assertTrue(missing.contains("expected error not reported: t,5,Unknown"), missing);
		assertFalse(missing.contains("unexpected"), missing);
	}

	@Test
	void checksNestedExpectedErrors() throws Exception {
		// The %s kind is filled with 4 (matches) or 5 (does not), so one template tests both
		// outcomes of the nested form.
		String task = "<reporting reports='t,4,[M4] - Duplicate attribute'><errorTaskContainer>"
				+ "<expectedError taskId='t' kind='%s' message='Duplicate attribute'/></errorTaskContainer></reporting>";
		runTask(String.format(task, 4));
		// With kind 5 the one message names both the unreported expectation and the unmatched
		// report.
		String failure = assertThrows(BuildException.class, () -> runTask(String.format(task, 5))).getMessage();
		assertTrue(failure.contains("unexpected error: t,4,[M4] - Duplicate attribute"), failure);
		assertTrue(failure.contains("expected error not reported: t,5,Duplicate attribute"), failure);
	}

	@Test
	void rejectsBadExpectedErrorsFiles() {
		String file = dir.resolve("expected.txt").toString();
		assertEquals("Could not read expected errors filename " + file + " at line 2: expected 3 fields but found 2",
				failure("", "t,4,x", "t,4"));
		assertEquals("Could not read expected errors filename " + file + " at line 1: kind is not an integer (four)",
				failure("", "t,four,x"));
		// A file that does not exist is checked only for the message ending, since the text before
		// it is not fixed.
		assertTrue(failure("expectedErrorsFilename='" + dir.resolve("none") + "'")
				.endsWith("Could not read expected errors filename " + dir.resolve("none")));
	}
}
