package garroRio;

/**
 * Text content of a custom element.
 */
public final class CharDataElement extends ChildNode {
	public char[] text;

	public CharDataElement(char[] text) {
		super(null);
		this.text = text;
	}

	public final void accept(PipeVisitor p) {
		p.visitCharDataElement(this);
	}
}
