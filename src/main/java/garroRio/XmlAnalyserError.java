/*
 * Analyser error that records a source span, taken from a node's offsets or given directly. Its
 * msgId is resolved against the shared XmlMessages table.
 */
package garroRio;

final public class XmlAnalyserError extends XmlError {
	private int beginOffset;
	private int endOffset;

	/**
	 * Creates an xml error from node.
	 * 
	 * @param node
	 *            the node to create error from
	 */
	public XmlAnalyserError(XmlNode node) {
		// Copies both offsets from the node, so the error covers the node's whole extent.
		beginOffset = node.startOffset;
		endOffset = node.endOffset;
	}

	public XmlAnalyserError(int beginOffset, int endOffset) {
		this.beginOffset = beginOffset;
		this.endOffset = endOffset;
	}

	@Override
	final public String[] getMessages() {
		return XmlMessages.msgs;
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
		return "Xml Analyser Error";
	}
}
