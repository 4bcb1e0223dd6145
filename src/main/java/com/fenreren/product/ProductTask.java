package com.fenreren.product;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

import garroRio.CharSplitter;
import garroRio.ErrorDescription;
import garroRio.ErrorTaskContainer;
import garroRio.OperationResult;

/**
 * The Class ProductTask.
 *
 * Parent Ant task
 */
public abstract class ProductTask extends Task {

	// Product instance
	protected Product product = newProduct();

	// Error management
	private ErrorTaskContainer errorContainer;

	// OPTIONS

	public Product getOptions() {
		// The base Product.getConfiguration returns null. Unless the subclass overrides it,
		// setSanityCheck throws NullPointerException.
		return product.getConfiguration();
	}

	public void setVerboseLevel(int level) {
		getOptions();
	}

	public void setSanityCheck(boolean sanityCheck) {
		getOptions().sanityCheck = sanityCheck;
	}

	// GENERATION

	@Override
	public void execute() {
		product.getResult();
		this.outputError();
	}

	/**
	 * Output the errors (depends on configuration).
	 */
	public void outputError() {
		// The base Product.getResult returns null, so a subclass must return a result or the calls
		// below throw.
		final OperationResult result = this.product.getResult();

		// With a container set, it alone decides which errors are tolerated. Without one, errors
		// are printed and any error fails the build.
		if (this.errorContainer != null) {
			this.errorContainer.checkErrors(result);
		} else {
			final boolean hasErrors = result.hasErrors();
			result.printErrors();

			if (hasErrors) {
				throw new BuildException("Terminated with errors");
			}
		}
	}

	/**
	 * Create a new product instance
	 * 
	 * @return the newly created product
	 */
	protected abstract Product newProduct();

	/**
	 * Configure the error task container that will be used to tolerate some
	 * errors and check them
	 * 
	 * @param container
	 *            the error container
	 */
	public void addConfiguredErrorTaskContainer(ErrorTaskContainer container) {
		// Replaces any container set earlier, including one built by setExpectedErrorsFilename.
		this.errorContainer = container;
	}

	/**
	 * Set the filename describing the errors expected during the operation.
	 * 
	 * <p>
	 * Don't overload this method lightly specially when a custom error handling
	 * is set
	 * 
	 * @param expectedErrorsFilename
	 *            expected error filename
	 */
	public void setExpectedErrorsFilename(String expectedErrorsFilename) {
		// A blank or whitespace-only name returns here and leaves the current container unchanged.
		expectedErrorsFilename = expectedErrorsFilename.trim();
		if (expectedErrorsFilename.isEmpty()) {
			return;
		}

		final ErrorTaskContainer container = new ErrorTaskContainer();
		container.enabled = true;

		// The file is read as UTF-8 with one expected error per line. Trimmed lines that are empty
		// or start with '#' are skipped, but still counted, so line numbers in messages match the
		// file.
		try (FileInputStream ins = new FileInputStream(expectedErrorsFilename)) {
			final BufferedReader in = new BufferedReader(new InputStreamReader(ins, "UTF-8"));
			String line;
			int lineNumber = 0;

			while ((line = in.readLine()) != null) {
				lineNumber++;
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) {
					container.addExpectedError(parseErrorDescription(expectedErrorsFilename, lineNumber, line));
				}
			}
		} catch (final IOException e) {
			// Any read failure, including a missing file, becomes a BuildException naming the
			// file.
			throw new BuildException("Could not read expected errors filename " + expectedErrorsFilename);
		}
		// Installed only after every line parsed. A bad line throws first, so the previous
		// container stays in place.
		addConfiguredErrorTaskContainer(container);
	}

	/**
	 * The Error description fields are in csv format with 3 fields: task Id,
	 * error type/code,error message.
	 * 
	 * @param filename
	 *            error filename description
	 * @param line
	 *            line number
	 * @param descriptionline
	 *            a String splited in 3 substring
	 * @return an error description
	 */
	private ErrorDescription parseErrorDescription(String filename, int line, String descriptionline) {
		// The line must split into exactly 3 fields on ',', for example "myTask,4,Duplicate
		// attribute".
		final char[][] fields = CharSplitter.split(descriptionline.toCharArray(), ',');
		final int errorDescriptionNFields = fields.length;
		final int expectedNFields = 3;
		if (errorDescriptionNFields != expectedNFields) {
			throw newErrorDescriptionLineError(filename, line,
					"expected " + expectedNFields + " fields but found " + errorDescriptionNFields);
		}
		final ErrorDescription error = new ErrorDescription();
		{
			// An empty or blank task id leaves error.taskId at its default.
			final String taskId = new String(fields[0]).trim();
			if (!taskId.isEmpty()) {
				error.taskId = taskId;
			}
		}

		{
			// Kind is parsed without trimming. "4" is accepted, but " 4" throws
			// NumberFormatException and is reported as not an integer.
			final String kind = new String(fields[1]);
			final int kindValue;
			try {
				kindValue = Integer.valueOf(kind);
			} catch (final NumberFormatException e) {
				throw newErrorDescriptionLineError(filename, line,
						"kind is not an integer (" + kind + ")");
			}
			error.kind = kindValue;
		}

		{
			// An empty or blank message leaves error.message at its default.
			final String message = new String(fields[2]).trim();
			if (!message.isEmpty()) {
				error.message = message;
			}
		}

		return error;
	}

	/**
	 * Create a new build exception when parsing error description file.
	 * 
	 * @param expectedErrorsFilename
	 *            error filename expected
	 * @param lineNumber
	 *            line number filename
	 * @param message
	 *            a message describing the error cause
	 * @return an exception
	 */
	private BuildException newErrorDescriptionLineError(String expectedErrorsFilename, int lineNumber, String message) {
		// Throws itself rather than returning. The callers' throw statements are never reached and
		// only satisfy the compiler.
		throw new BuildException("Could not read expected errors filename " + expectedErrorsFilename + " at line "
				+ lineNumber + ": " + message);
	}

	// MISC
	public Product getProduct() {
		return this.product;
	}
}
