package garroRio;

/**
 * A comment.
 */
public final class Comment extends ContentNode {

	/** The text of this comment */
	public char [] text;
	
	/**
	 * Constructor.
	 * 
	 * @param start the offset of the comment's first character
	 * @param end   the offset of its last character
	 * @param text  the comment text
	 */
	public Comment(int start, int end, char [] text) {
		super(start, end);
		
		this.text = text; }
		
	/**
	 * Accepts a visitor.
	 * 
	 * @param visitor a visitor
	 */
	@Override
	public final void accept(Visitor visitor) {
		visitor.visitComment(this); }
}
