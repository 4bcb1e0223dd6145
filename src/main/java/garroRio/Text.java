package garroRio;

/**
 * The decoded text of an attribute value.
 */
final public class Text extends XmlNode {
	public char[] text;

	public Text(int beginOffset, int endOffset, char[] text) {
		super(beginOffset, endOffset);
		this.text = text;
	}

	@Override
	public final void accept(Visitor visitor) {
		visitor.visitText(this);
	}
}
