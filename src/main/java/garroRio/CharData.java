package garroRio;

/**
 * A char data node.
 */
public final class CharData extends ContentNode {

	/** The actual text */
	public char [] text;
	
	/**
	 * Constructor.
	 * 
	 * @param text the character data
	 */
	public CharData(char [] text) {
		this(0, 0, text); }

	/**
	 * Constructor for parsed character data.
	 * 
	 * @param start the offset of the first character
	 * @param end   the offset of the last character
	 * @param text  the decoded character data
	 */
	public CharData(int start, int end, char [] text) {
		super(start, end);
		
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
