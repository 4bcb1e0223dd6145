package garroRio;

/**
 * A char data node.
 */
public final class CharData extends AttributeNode {

	/** The actual text */
	public char [] text;
	
	/**
	 * Constructor.
	 * 
	 * @param text the character data
	 */
	public CharData(char [] text) {
		super(null);
		
		this.text = text; }
		
	/**
	 * Accepts a visitor.
	 * 
	 * @param visitor a visitor
	 */
	@Override
	public final void accept(Visitor visitor) {
		visitor.visitCharData(this); }
}
