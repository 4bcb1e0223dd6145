package garroRio;

/**
 * Superclass for a named child node.
 */
public abstract class ChildNode extends Node {

	/** The name of this child node */
	public String name;
	
	/**
	 * Constructor.
	 * 
	 * @param name the name
	 */
	public ChildNode(String name) {
		super();
		
		this.name = name; }

	/**
	 * Accepts an array of child nodes.
	 * 
	 * @param array   the array to accept
	 * @param visitor the visitor
	 */
	public static void acceptAll(ChildNode [] array, PipeVisitor visitor) {
		// Visits from the last element to the first.
		for (int i = array.length; --i >= 0;)
			array[i].accept(visitor); }
}
