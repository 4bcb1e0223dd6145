package garroRio;

/**
 * An error met while reading XML: msgId indexes getMessages() and msgArgs fill its marks.
 */
public abstract class XmlError extends MessageException {

	@Override
	public final String[] templates() {
		return getMessages();
	}

	/**
	 * The text of this error.
	 */
	public String describeExpected() {
		return message();
	}

	public abstract String[] getMessages();

	public abstract int getBeginOffset();

	public abstract int getEndOffset();

	public abstract String getErrorType();
}
