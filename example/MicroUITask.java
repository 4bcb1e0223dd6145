import java.io.File;

import com.fenreren.product.Product;
import com.fenreren.product.ProductTask;

import garroRio.ErrorReport;
import garroRio.OperationResult;
import garroRio.XmlError;

/**
 * An Ant task that parses and validates the MicroUI file named by its file attribute, and reports
 * the XmlError it meets.
 */
public class MicroUITask extends ProductTask {
	private File file;

	public void setFile(File file) {
		this.file = file;
	}

	@Override
	protected Product newProduct() {
		return new Product() {
			private OperationResult result;

			@Override
			public OperationResult getResult() {
				if (result == null) {
					result = new OperationResult();
					try {
						Example.parse(file);
					} catch (XmlError e) {
						ErrorReport report = new ErrorReport();
						report.taskId = getTaskName();
						report.kind = e.msgId;
						report.message = e.describeExpected();
						result.report(report.build(false));
					} catch (Exception e) {
						throw new org.apache.tools.ant.BuildException(e);
					}
				}
				return result;
			}

			@Override
			public Product getConfiguration() {
				return this;
			}
		};
	}
}
