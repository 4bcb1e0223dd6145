package garroRio;

/**
 * An int-int map implementation.
 */
public final class IntIntMap {

	/** The buckets of this map */
	private int [] [] buckets;
	
	/** The number of buckets of this map */
	private int bucketCount;
	
	/** The bucket size for a new bucket array */
	private static final int BUCKET_INDEX_SIZE = 20;

	/**
	 * Constructor.
	 */
	public IntIntMap() {
		this(50); }

	/**
	 * Constructor.
	 * 
	 * @param indexSize the size of the index array
	 */
	public IntIntMap(int indexSize) {
		super();
		
		 buckets = new int [indexSize] [];
		 bucketCount = buckets.length;
		
		for (int i = indexSize; --i >= 0;) {
			// Slot 0 holds the next free index, starting at 1, and key/value pairs follow, so a
			// bucket takes at most ten pairs.
			buckets[i] = new int [BUCKET_INDEX_SIZE + 1];
			buckets[i][0] = 1; } }
	
	/**
	 * Looks up the given key.
	 * 
	 * @param key the key to look for
	 * @return the value, or 0 if the key is absent
	 */
	public final int get(int key) {
		// Masking the sign bit keeps the bucket index non-negative for negative keys.
		int bi = (key & 0x7fffffff) % bucketCount;
		int [] bucketArray = buckets[bi];
		
		for (int p = bucketArray[0]; --p > 0;)
			if (bucketArray[--p] == key)
				return bucketArray[++p];
			
		// Zero doubles as "absent", which is why put never stores a zero value.
		return 0; }
		
	/**
	 * Adds the given key/value pair to this map. A zero value is not stored.
	 * 
	 * @param key   the key
	 * @param value the value
	 */
	public final void put(int key, int value) {
		// A zero value does nothing and leaves any existing entry for the key unchanged.
		while (value != 0) {
			int bi = (key & 0x7fffffff) % bucketCount;
			int [] bucketArray = buckets[bi];
			int used = bucketArray[0];
			
			for (int p = used; --p > 0;) {
				if (bucketArray[--p] == key) {
					bucketArray[++p] = value;
					return; } }
					
			if (used != BUCKET_INDEX_SIZE + 1) {
				bucketArray[used] = key;
				bucketArray[used + 1] = value;
				bucketArray[0] = used + 2;
				return; }
				
			// the bucket is full: double the bucket count until no bucket overflows
			boolean doRehash = false;
	
			do {
				doRehash = false;
			
				int [] [] ba = buckets;
				
				buckets = new int [bucketCount = buckets.length << 1] [];
					
				for (int j = bucketCount; --j >= 0;) {
					buckets[j] = new int [BUCKET_INDEX_SIZE + 1];
					buckets[j][0] = 1; }
					
				for (int q = ba.length; --q >= 0;) {
					int [] a = ba[q];
					
					for (int r = a[0]; --r > 0;) {
						int k = a[--r];
						int bi2 = (k & 0x7fffffff) % bucketCount;
						int [] bucketArray2 = buckets[bi2];
						int n = bucketArray2[0];
						
						// A bucket that still overflows is grown by one pair and the doubling
						// repeats; a pass without growth leaves every bucket at the standard
						// length.
						if (n == bucketArray2.length) {
							doRehash = true;
							
							int [] temp = new int [n + 2];
							
							System.arraycopy(bucketArray2, 0, temp, 0, n);
							
							buckets[bi2] = bucketArray2 = temp; }
							
						bucketArray2[n++] = k;
						bucketArray2[n++] = a[r + 1];
						bucketArray2[0] = n; } } }
			// After rehashing, the outer loop retries the insertion in the new buckets.
			while (doRehash); } }
}
