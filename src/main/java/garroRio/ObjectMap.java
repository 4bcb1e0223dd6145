package garroRio;

/**
 * An identity object map implemented as an array of buckets at the entry points
 * and array map collision lists at the buckets.
 */
public final class ObjectMap {

	/** The keys of this map */
	private Object [] keys;
	
	/** The values of this map */
	private Object [] values;
	
	/** The index of the last stored key */
	private int keyCount = -1;
	
	/** The index of the last stored value */
	private int valueCount = -1;

	/** The buckets of this map */
	private int [] [] buckets;
	
	/** The bucket fill at which a bucket is full */
	private int bucketSize;
			
	/** The initial size of the key and value stores */
	private static final int STORE_SIZE = 500;
	
	/** The initial size of the index array */
	private static final int INDEX_SIZE = 24;

	/** The default size of the bucket index array */
	private static final int BUCKET_INDEX_SIZE = 20;
	
	/**
	 * Constructor.
	 */
	public ObjectMap() {
		this(STORE_SIZE); }
		
	/**
	 * Constructor.
	 * 
	 * @param capacity ignored
	 */
	private ObjectMap(int capacity) {
		// The capacity argument is dropped; every map starts with 500 key and value slots and 24
		// buckets.
		this(STORE_SIZE, INDEX_SIZE); }
	
	/**
	 * Constructor.
	 * 
	 * @param capacity  the initial capacity
	 * @param indexSize the size of the index array
	 */
	private ObjectMap(int capacity, int indexSize) {
		super();	
			
		keys = new Object[capacity];
		values = new Object[capacity];
		 
		buckets = new int[indexSize][];
		// A bucket is full when slot 0 reaches bucketSize; slot 0 holds the next free index, and
		// pairs of key index and value index follow.
		bucketSize = BUCKET_INDEX_SIZE + 1;
			
		for (int i = indexSize; --i >= 0;) {
			buckets[i] = new int[BUCKET_INDEX_SIZE + 1];
			buckets[i][0] = 1; } }

	/**
	 * Looks up the given key.
	 * 
	 * @param key the key to look for
	 * @return the value
	 */
	public final Object get(Object key) {
		// Buckets come from hashCode but matching uses ==, so equal but distinct keys are separate
		// entries; a null key throws NullPointerException.
		int hashCodeIndex = (key.hashCode() & 0x7fffffff) % buckets.length;
		int [] bucketArray = buckets[hashCodeIndex];
				
		for (int i = bucketArray[0]; --i > 0;)
			if (key == keys[bucketArray[--i]])
				return values[bucketArray[++i]];
			
		return null; }

	/**
	 * Adds the given key/value pair to this map.
	 * 
	 * @param key   the key
	 * @param value the value
	 */
	public final void put(Object key, Object value) {
		int p;
		int [] bucketArray;
		
		for (;;) {
			int hashCodeIndex = (key.hashCode() & 0x7fffffff) % buckets.length;
	
			bucketArray = buckets[hashCodeIndex];
			p = bucketArray[0];
			
			for (int q = p; --q > 0;) {
				if (key == keys[bucketArray[--q]]) {
					// Replacing a value reuses its value slot, and the key is not stored again.
					values[bucketArray[++q]] = value;
					return; } }
	
			// A full bucket triggers a rehash, after which the for loop looks the key up again in
			// the new buckets.
			if (p != bucketSize)
				break;
				
			// the bucket is full: rehash, switching between doubling the bucket count
			// and widening the buckets whenever a bucket overflows
			boolean doubleCount = true;
			boolean overflow;

			// The first pass doubles the bucket count; each overflowing pass flips between
			// doubling the count and widening buckets to 2 * bucketSize + 1, then repeats.
			do {
				overflow = false;
				
				Object [] valuesOld = values;
				
				// Values are re-stored in bucket order, so value indices are renumbered and only
				// referenced values survive, while key indices stay unchanged.
				values = new Object[keys.length];
				valueCount = -1;
				
				int [] [] bucketsOld = buckets;
				int bucketCount, bucketLength;
				
				if (doubleCount) {
					bucketCount = buckets.length << 1;
					
					bucketLength = bucketsOld[0].length; }
				else {
					bucketCount = buckets.length;
						
					bucketSize = bucketLength = (2 * bucketSize) + 1; }
				
				buckets = new int [bucketCount] [];
				
				for (int l = bucketCount; --l >= 0;) {
					buckets[l] = new int [bucketLength];
					buckets[l][0] = 1; }
		
				for (int m = bucketsOld.length; --m >= 0;) {
					int [] a = bucketsOld[m];
				
					for (int n = a[0]; --n > 0;) {
						int i = a[--n];
						int index = (keys[i].hashCode() & 0x7fffffff) % bucketCount;
						int [] target = buckets[index];
						int count = target[0];
						
						// A bucket down to its last free pair marks the pass as overflowing; only
						// the first such bucket flips the strategy.
						if (count == target.length - 2) {
							if (! overflow) {
								doubleCount = ! doubleCount;
								overflow = true; }
	
							int [] temp = new int [count + 2];
							
							System.arraycopy(target, 0, temp, 0, count);
							
							buckets[index] = target = temp; }
							
						target[count] = i;
						target[count + 1] = storeValue(valuesOld[a[n + 1]]);
						target[0] += 2; } } }
			while (overflow); }
			
		try {
			keys[++keyCount] = key; }
		catch (ArrayIndexOutOfBoundsException exception) {
			// keyCount already equals keys.length here, so the array doubles and keyCount is the
			// first new slot.
			System.arraycopy(keys, 0, keys = new Object[keyCount << 1], 0, keyCount);
			
			keys[keyCount] = key; }
		
		bucketArray[p++] = keyCount;
		bucketArray[p++] =  storeValue(value);
		bucketArray[0] = p; }
		
	/**
	 * Stores the given object as a value, returning the mapped index for the given value.
	 * 
	 * @param object the object to store as a value
	 * @return the index for the value
	 */	
	private int storeValue(Object object) {
		try {
			values[++valueCount] = object; }
		catch (ArrayIndexOutOfBoundsException exception) {
			System.arraycopy(values, 0, values = new Object[valueCount << 1],  0,  valueCount);
			
			values[valueCount] = object; }
			
		// Value indices are handed out in order from 0 after construction or a rehash.
		return valueCount; }

	/**
	 * Returns the string representation of this map.
	 * 
	 * @return a string representation
	 */
	@Override
	public final String toString() {
		int [] [] buckets = this.buckets;
		Object [] keys = this.keys;
		Object [] values = this.values;
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("{ ");
					
		for (int l[], i = buckets.length; --i >= 0;) {
			// Walks each bucket backward one pair at a time, so output starts with the last
			// bucket's last pair.
			for (int j = (l = buckets[i])[0]; --j > 0; j--)
				if (l[j] >= 0)
					buffer.append(keys[l[j - 1]] == null ? "null" : keys[l[j - 1]].toString()).
						append('=').append(values[l[j]] == null ? "null" : values[l[j]].toString()).
							append(", "); }
						
		buffer.append('}');
		
		return buffer.toString(); }
}
