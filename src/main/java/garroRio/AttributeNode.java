package garroRio;

/**
 * Superclass for a named attribute node.
 */
public abstract class AttributeNode extends Node {
	
	/** The name of this attribute node */
	public String name;

	/**
	 * Constructor.
	 * 
	 * @param name the name
	 */
	public AttributeNode(String name) {
		super();
		
		this.name = name; }

	/**
	 * Accepts an array of attribute nodes.
	 * 
	 * @param array   the array to accept
	 * @param visitor the visitor
	 */
	public static void acceptAll(AttributeNode [] array, PipeVisitor visitor) {
		// Visits from the last element to the first.
		for (int i = array.length; --i >= 0;)
			array[i].accept(visitor); }
}
