package garroRio;

/**
 * The attributes of an XML declaration, such as version and encoding.
 */
final public class XmlDecl extends XmlNode {
	public Attribute[] attributes;

	public XmlDecl(int beginOffset, int endOffset, Attribute[] attributes) {
		super(beginOffset, endOffset);
		// A null attribute array becomes empty, as in Element.
		this.attributes = attributes == null ? new Attribute[0] : attributes;
	}

	@Override
	public final void accept(Visitor visitor) {
		visitor.visitXmlDecl(this);
	}
}
