package garroRio;

import java.util.Hashtable;

/**
 * A pipe collector that puts a wrapper of each newly collected pipe in front of
 * the sequence element currently being visited.
 */
public final class PipeResolver extends PipeCollector {
	
	/** The elements of the sequence currently being processed */
	private Expression [] items;

	/** The index of the element currently being visited */
	private int index;

	/** The rules to apply per target */
	private Hashtable rulesByTarget;

	@Override
	public final void begin(Context context) {
		super.begin(context);
		
		rulesByTarget = new Hashtable();
		
		applyRules(RuleLoader.load(context)); }

	/**
	 * Visits the given rules, resetting the collected pipe count before each.
	 * 
	 * @param rules the rules to process
	 */
	private void applyRules(Rule [] rules) {
		// Each rule starts from the pipes collected before the loop, so a pipe found under one
		// rule is collected and wrapped again under the next.
		int mark = count;
		
		for (int i = rules.length; --i >= 0;) {
			count = mark;
			
			rules[i].accept(this); } }

	/**
	 * Replaces the current element by a sequence of a wrapper of the pipe and the element.
	 * 
	 * @param pipe the pipe
	 */
	@Override
	protected final void onCollect(PipeNode pipe) {
		// Wrapping twice at one index nests the sequences, so the latest wrapper ends up
		// outermost.
		Sequence sequence = new Sequence();
		
		sequence.expressions = new Expression[] {
			new CreatePipe(pipe),
			items[index] };

		items[index] = sequence; }
	
	/**
	 * Collects a pipe and visits its parent.
	 * 
	 * @param pipe the pipe
	 */
	@Override
	protected final void collect(PipeNode pipe) {
		super.collect(pipe);
		
		// The parent is visited even when the pipe was already collected.
		pipe.parent.accept(this); }
	
	/**
	 * Traverses sequence elements.
	 * 
	 * @param sequence the sequence to process
	 */
	@Override
	public final void visitSequence(Sequence sequence) {
		// The outer position is restored afterwards, so later collections replace elements of the
		// enclosing sequence.
		Expression [] outerItems = items;
		int outerIndex = index;
		Expression [] localItems = items = sequence.expressions;
		int length = localItems.length;
	
		for (index = -1; ++index < length;)
			localItems[index].accept(this);
			
		items = outerItems;
		index = outerIndex; }
		
	/**
	 * Processes a target once by collecting its body and applying its rules.
	 * 
	 * @param target the target to process
	 */
	@Override
	public final void visitTarget(Target target) {
		if (isVisited(target))
			return;
		
		target.body.accept(this);

		Rule [] loadedRules;
		
		if ((loadedRules = (Rule []) rulesByTarget.get(target)) != null)
			applyRules(loadedRules);
			
		// A target is marked only after its body and rules are processed.
		markVisited(target); }
	
	/**
	 * Does nothing.
	 * 
	 * @param rule the rule
	 */
	@Override
	public final void visitRule(Rule rule) {
	
		// ignore
	}
}
