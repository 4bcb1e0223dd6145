package garroRio;

/**
 * A node that may stand in an element's content: an element, char data or a comment.
 */
public abstract class ContentNode extends XmlNode {
	public ContentNode(int start, int end) {
		super(start, end);
	}
}
