package garroRio;

/**
 * A parsed or built document: an optional declaration and its root element.
 */
final public class Document extends XmlNode {
	public XmlDeclaration xmlDeclaration;

	public Element root;

	/**
	 * Written on its own line before the root when non-null.
	 */
	public Element header;

	public Document(int beginOffset, int endOffset, XmlDeclaration xmlDeclaration, Element root) {
		super(beginOffset, endOffset);
		this.xmlDeclaration = xmlDeclaration;
		this.root = root;
	}

	@Override
	public final void accept(Visitor visitor) {
		visitor.visitDocument(this);
	}
}
