package garroRio;

/**
 * A comment expression.
 */
public final class Comment extends Expression {

	/** The text of this comment */
	public CommentText text;
	
	/**
	 * Constructor.
	 * 
	 * @param text the comment text
	 */
	public Comment(CommentText text) {
		super();
		
		this.text = text; }
		
	/**
	 * Accepts a visitor.
	 * 
	 * @param visitor a visitor
	 */
	@Override
	public final void accept(Visitor visitor) {
		// Dispatches to visitComment; PipeCollector ignores comments there.
		visitor.visitComment(this); }
}
