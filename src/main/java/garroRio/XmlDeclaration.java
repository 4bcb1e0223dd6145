/*
 * Document node that wraps the parsed XmlDecl, with its own span. Visitors receive it through
 * visitDeclaration.
 */
package garroRio;

final public class XmlDeclaration extends XmlNode {

	/**
	 * The declaration.
	 */
	public XmlDecl declaration;

	public XmlDeclaration(int beginOffset, int endOffset, XmlDecl declaration) {
		super(beginOffset, endOffset);
		this.declaration = declaration;
	}

	@Override
	public final void accept(Visitor visitor) {
		visitor.visitDeclaration(this);
	}

}
