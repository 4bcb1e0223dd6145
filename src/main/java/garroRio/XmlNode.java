/*
 * Base of the XML tree. Every node carries a start and end offset and dispatches itself to a
 * Visitor through accept.
 */
package garroRio;

abstract public class XmlNode {

	public int startOffset;

	public int endOffset;

	public XmlNode(int startOffset, int endOffset) {
		this.startOffset = startOffset;
		this.endOffset = endOffset;
	}

	/**
	 * The visitor.
	 * 
	 * @param visitor
	 *            the {@link Visitor}
	 */
	public abstract void accept(Visitor visitor);

	/**
	 * Rebuilds the node's text by running an XmlWriter visitor over it, so output depends on
	 * accept and the writer, not on the stored offsets.
	 */
	@Override
	final public String toString() {
		XmlWriter writer = new XmlWriter();
		accept(writer);
		return writer.toString();
	}
}
