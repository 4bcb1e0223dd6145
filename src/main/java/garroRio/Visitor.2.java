package garroRio;

/**
 * The initializer visitor interface.
 */
public interface Visitor extends BaseVisitor {

	/**
	 * Each node's accept calls its own method here, so a new node class needs a method here and in
	 * every implementing visitor.
	 */
	public void visitSequence(Sequence sequence);
	
	public void visitFinalTask(FinalTask task);

	public void visitPipeTemp(PipeTemp pipe);
	
	public void visitTarget(Target target);

	public void visitPipeWrapper(PipeWrapper wrapper);
	
	public void visitDestroyPipe(DestroyPipe destroy);
	
	public void visitPipeRef(PipeRef ref);

	public void visitMove(Move mov);

	public void visitCustomElement(CustomElement element);
	
	public void visitCustomAttribute(CustomAttribute attribute);
	
	public void visitPipeAttribute(PipeAttribute pipeAttribute);
	
	public void visitComment(Comment comment);
	
	public void visitCharData(CharData cdata);
}
