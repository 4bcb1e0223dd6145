/*
 * Scanner error that records a source span. unexpectedChar fills message 0 with the offending
 * character and throws this object.
 */
package garroRio;

final public class XmlScannerError extends XmlError {
	private int beginOffset;
	private int endOffset;

	public XmlScannerError(int beginOffset, int endOffset) {
		this.beginOffset = beginOffset;
		this.endOffset = endOffset;
	}

	@Override
	final public String[] getMessages() {
		return XmlMessages.msgs;
	}

	/**
	 * Sets the message id and argument on this same instance, then throws it, so the method never
	 * returns normally.
	 */
	final public void unexpectedChar(char c) {
		// UnexpectedChar
		msgId = 0;
		msgArgs = new String[] { String.valueOf(c) };
		throw this;
	}

	@Override
	final public int getBeginOffset() {
		return beginOffset;
	}

	@Override
	final public int getEndOffset() {
		return endOffset;
	}

	@Override
	final public String getErrorType() {
		return "Xml Scanner Error";
	}
}
