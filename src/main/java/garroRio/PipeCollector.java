package garroRio;

import java.util.Hashtable;

/**
 * Base class for a pipe collector visitor.
 */
public abstract class PipeCollector implements PipeVisitor, BaseVisitor {

	/** The collected pipes of this collector */
	private PipeNode [] pipes;

	/** The index of the last collected pipe */
	protected int count;
	
	/** The targets visited by this collector */
	private Hashtable visited;

	/**
	 * Collects a pipe once, calling onCollect before storing it.
	 * 
	 * @param pipe the pipe to collect
	 */
	protected void collect(PipeNode pipe) {
		// Linear identity scan; a pipe already present is neither reported again nor stored twice.
		int i = count + 1;
		
		while (--i >= 0)
			if (pipes[i] == pipe)
				return;

		// onCollect runs before the pipe is stored, so during that call the pipe is not yet in the
		// collected list.
		onCollect(pipe);

		try {
			pipes[++count] = pipe; }
		catch (ArrayIndexOutOfBoundsException exception) {
			// count already equals pipes.length here, so the array doubles.
			System.arraycopy(pipes, 0, pipes = new PipeNode[count << 1], 0, count);
			
			pipes[count] = pipe; } }

	/**
	 * Resets the collected pipes and the visited targets.
	 * 
	 * @param context the context
	 */
	@Override
	public void begin(Context context) {
		// begin must run before any visit, since pipes and visited are only created here; each
		// call starts a fresh collection.
		pipes = new PipeNode[10];
		count = -1;
		
		visited = new Hashtable(); }
	
	/**
	 * Collects a temporary pipe.
	 * 
	 * @param pipe the pipe
	 */
	@Override
	public final void visitPipeTemp(PipeTemp pipe) {
		collect(pipe); }
	
	/**
	 * Collects a pipe reference that has a parent.
	 * 
	 * @param pipe the pipe
	 */
	@Override
	public final void visitPipeRef(PipeRef pipe) {
		// A reference without a parent is not collected.
		if (pipe.parent != null)
			collect(pipe); }
	
	/**
	 * Ignores a pipe creation.
	 * 
	 * @param pipe the pipe creation
	 */
	@Override
	public final void visitCreatePipe(CreatePipe pipe) {
	
		// ignore
	}
	
	/**
	 * Ignores a destroy task.
	 * 
	 * @param destroy the destroy task
	 */
	@Override
	public final void visitDestroyPipe(DestroyPipe destroy) {
	
		// ignore
	}
	
	/**
	 * Collects the pipes of a final task's element.
	 * 
	 * @param finalTask the final task
	 */
	@Override
	public final void visitFinalTask(FinalTask finalTask) {
		finalTask.task.accept(this); }
	
	/**
	 * Doctypes are not supported.
	 * 
	 * @param doctype the doctype
	 */
	@Override
	public final void visitDoctype(Doctype doctype) {
		// Unsupported node kinds abort the whole traversal with an unchecked exception that
		// carries no message.
		throw new RuntimeException(); }
	
	/**
	 * Ignores an entity reference.
	 * 
	 * @param ref the reference
	 */
	@Override
	public final void visitEntityRef(EntityRef ref) {
	
		// ignore
	}
	
	/**
	 * Processing instructions are not supported.
	 * 
	 * @param instruction the instruction
	 */
	@Override
	public final void visitProcessingInstruction(ProcessingInstruction instruction) {
		throw new RuntimeException(); }
	
	/**
	 * External references are not supported.
	 * 
	 * @param ref the reference
	 */
	@Override
	public final void visitExternalRef(ExternalRef ref) {
		throw new RuntimeException(); }
	
	/**
	 * Visits both ends of a move.
	 * 
	 * @param move the move
	 */
	@Override
	public final void visitMove(Move move) {
		// The source is visited before the destination, so its pipes are collected first.
		move.from.accept(this);
		move.to.accept(this); }
		
	/**
	 * Ignores whitespace.
	 * 
	 * @param whitespace the whitespace
	 */
	@Override
	public final void visitWhitespace(Whitespace whitespace) {
	
		// ignore
	}
	
	/**
	 * Ignores cdata.
	 * 
	 * @param cdata the cdata
	 */
	@Override
	public final void visitCdata(Cdata cdata) {

		// ignore
	}
	
	/**
	 * Ignores a marker.
	 * 
	 * @param marker the marker
	 */
	@Override
	public final void visitMarker(Marker marker) {
	
		// ignore
	}
	
	/**
	 * Ignores a placeholder.
	 * 
	 * @param placeholder the placeholder
	 */
	@Override
	public final void visitPlaceholder(Placeholder placeholder) {
	
		// ignore
	}
	
	/**
	 * Called when a pipe is collected for the first time.
	 * 
	 * @param pipe the pipe
	 */
	protected abstract void onCollect(PipeNode pipe);
	
	/**
	 * Visits the children and attributes of a custom element.
	 * Does not collect the expression itself.
	 * 
	 * @param element the element to process
	 */
	@Override
	public final void visitCustomElement(CustomElement element) {
		// Children are visited before attributes, each array from last to first; a null array is
		// skipped.
		if (element.children != null)
			ChildNode.acceptAll(element.children, this);
		
		if (element.attributes != null)
			AttributeNode.acceptAll(element.attributes, this); }

	/**
	 * Ignores a custom attribute.
	 * 
	 * @param attribute the attribute
	 */
	@Override
	public final void visitCustomAttribute(CustomAttribute attribute) {
	
		// ignore
	}
	
	/**
	 * Visits the pipe reference of a pipe attribute.
	 *
	 * @param pipeAttribute the pipe attribute 
	 */
	@Override
	public final void visitPipeAttribute(PipeAttribute pipeAttribute) {
		pipeAttribute.pipeRef.accept(this); }

	/**
	 * Returns true if the given rule was already visited.
	 *
	 * @param rule the rule
	 * @return true if its visited, false otherwise
	 */
	public final boolean isVisited(Rule rule) {
		// Lookup follows the keys' equals and hashCode; a null rule throws NullPointerException.
		return visited.get(rule) != null; }

	/**
	 * Mark the given target as visited.
	 *
	 * @param target the target
	 */
	public final void markVisited(Target target) {
		// The target is both key and value, so isVisited returns true exactly for marked targets.
		visited.put(target, target); }

	/**
	 * Does nothing by default.
	 * 
	 * @param rule the rule
	 */
	@Override
	public void visitRule(Rule rule) {
	
		// ignore
	}
	
	/**
	 * Ignores a comment.
	 * 
	 * @param comment the comment
	 */
	@Override
	public final void visitComment(Comment comment) {
		// ignore
	}
	
	/**
	 * Ignores char data.
	 * 
	 * @param charData the char data
	 */
	@Override
	public final void visitCharData(CharData charData) {
		
		// ignore
	}

	/**
	 * Ignores a fixed name.
	 * 
	 * @param fixedName the fixed name
	 */
	@Override
	public final void visitFixedName(Literal fixedName) {
	
		// ignore
	}

	/**
	 * Ignores a property reference.
	 * 
	 * @param ref the property reference
	 */
	@Override
	public final void visitPropertyRef(PropertyValue ref) {
	
		// ignore
	}

	/**
	 * Ignores a value sequence.
	 * 
	 * @param sequence the value sequence
	 */
	@Override
	public final void visitCompositeCharData(ValueSequence sequence) {
	
		// ignore
	}

	/**
	 * Ignores text content.
	 * 
	 * @param element the content
	 */
	@Override
	public final void visitCharDataElement(CharDataElement element) {
	
		// ignore
	}

	/**
	 * Ignores an Ant task.
	 * 
	 * @param task the Ant task
	 */
	@Override
	public final void visitCustomAntTask(CustomAntTask task) {
	
		// ignore
	}

	/**
	 * Ignores a task call.
	 * 
	 * @param call the task call
	 */
	@Override
	public final void visitCustomTask(TaskCall call) {
	
		// ignore
	}

	/**
	 * Ignores an Ant element.
	 * 
	 * @param element the Ant element
	 */
	@Override
	public final void visitElement(TaskNode element) {
	
		// ignore
	}

	/**
	 * Ignores an Ant attribute.
	 * 
	 * @param attribute the Ant attribute
	 */
	@Override
	public final void visitAttribute(TaskAttribute attribute) {
	
		// ignore
	}

	/**
	 * Ignores a path declaration.
	 * 
	 * @param path the path declaration
	 */
	@Override
	public final void visitPathDeclaration(TaskDef path) {
	
		// ignore
	}

	/**
	 * Ignores a fileset.
	 * 
	 * @param fileset the fileset
	 */
	@Override
	public final void visitFileset(FileSet fileset) {
	
		// ignore
	}
}
