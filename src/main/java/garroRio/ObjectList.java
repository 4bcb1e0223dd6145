package garroRio;

/**
 * An object list.
 */
public final class ObjectList {

	/** The objects of this list */
	public Object [] items = new Object[10];
	
	/** The index of the last item in this list */
	public int size = -1;

	/**
	 * Constructor.
	 */
	public ObjectList() {
		this(10); }
		
	/**
	 * Constructor.
	 *
	 * @param capacity ignored
	 */
	private ObjectList(int capacity) {
		// The capacity argument is dropped, so items always starts with ten slots.
		super(); }
	
	/**
	 * Adds an item to this list.
	 * 
	 * @param item the item to add
	 * @return the index of the added item
	 */
	public final int add(Object item) {
		try {
			items[++size] = item; }
		catch (ArrayIndexOutOfBoundsException exception) {
			// size already equals items.length here, so the array doubles and size is the first
			// new slot.
			System.arraycopy(items, 0, items = new Object[size << 1], 0, size);
			
			items[size] = item; }
		
		return size; }
}
