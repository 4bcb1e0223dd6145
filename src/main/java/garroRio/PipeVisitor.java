/*
 * Declares one callback per node kind for a double-dispatch walk: acceptAll in AttributeNode and
 * ChildNode hands each node this visitor, and the node calls back its own method. PipeCollector
 * leaves visitSequence and visitTarget to subclasses such as PipeResolver.
 */
package garroRio;

/**
 * The pipe visitor interface.
 */
public interface PipeVisitor {

	public void visitSequence(Sequence sequence);
	
	public void visitFinalTask(FinalTask task);

	public void visitPipeTemp(PipeTemp pipe);
	
	public void visitTarget(Target target);

	public void visitCreatePipe(CreatePipe create);
	
	public void visitDestroyPipe(DestroyPipe destroy);
	
	/**
	 * PipeCollector collects a reference only when its parent is non-null, because PipeResolver's
	 * collect then visits that parent.
	 */
	public void visitPipeRef(PipeRef ref);

	public void visitMove(Move mov);

	public void visitCustomElement(CustomElement element);
	
	public void visitCustomAttribute(CustomAttribute attribute);
	
	public void visitPipeAttribute(PipeAttribute pipeAttribute);
	
	public void visitFixedName(Literal fixedName);

	public void visitPropertyRef(PropertyValue ref);

	public void visitCompositeCharData(ValueSequence sequence);

	public void visitCharDataElement(CharDataElement charDataElement);

	public void visitCustomAntTask(CustomAntTask custom);

	public void visitCustomTask(TaskCall custom);

	public void visitElement(TaskNode element);

	public void visitAttribute(TaskAttribute attribute);

	public void visitPathDeclaration(TaskDef path);

	public void visitFileset(FileSet fileset);
}
