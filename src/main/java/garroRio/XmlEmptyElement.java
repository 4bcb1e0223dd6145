/*
 * Element node for the self-closing form, which has no children. Visitors receive it through
 * visitEmptyElement.
 */
package garroRio;

final public class XmlEmptyElement extends Element {
	public XmlEmptyElement(int beginOffset, int endOffset, char[] name, Attribute[] attributes) {
		super(beginOffset, endOffset, name, attributes);
	}

	@Override
	public final void accept(Visitor visitor) { visitor.visitEmptyElement(this); }
}
