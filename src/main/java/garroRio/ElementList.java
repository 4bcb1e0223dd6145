package garroRio;

/**
 * Element written with a start and an end tag around its children.
 */
final public class ElementList extends Element {
	public ContentNode[] children;

	public ElementList(int beginOffset, int endOffset, char[] name, Attribute[] attributes) {
		super(beginOffset, endOffset, name, attributes);
	}

	@Override
	public final void accept(Visitor visitor) {
		visitor.visitElementList(this);
	}
}
