package garroRio;

/**
 * Maps character sequences to shared character arrays, so that equal
 * sequences yield the same array.
 */
public class LzwCodec {

	/** The last assigned chain code */
	private int codeCounter = -1;
	
	/** The highest word code stored so far */
	private int maxCode;

	/** The words of this codec, by word code */
	private char [] [] words;
	
	/** Hash chains */
	private int [] [] hashChains;
	
	/** Chain lengths */
	private int [] chainLengths;
	
	/** Maps final chain codes to word codes */
	private IntIntMap codes;
	
	/** The initial size of the code table */
	private int tableSize = 1000;
	
	/** The initial size of the word table */
	private static final int WORD_TABLE_SIZE = 500;

	/** The initial size of the index array */
	private static final int INDEX_SIZE = 200;

	/**
	 * Constructor.
	 * 
	 * @param tableSize ignored
	 */
	private LzwCodec(int tableSize) {
		// The tableSize argument is dropped; the field's 1000 sets the chain count and the word
		// table growth step.
		super();
		
		hashChains = new int [this.tableSize] [];
		chainLengths = new int [this.tableSize];
		
		for (int l = this.tableSize; --l >= 0;)
			hashChains[l] = new int [4 + 8];
			
		words = new char [WORD_TABLE_SIZE] [];
		codes = new IntIntMap(INDEX_SIZE); }
	
	/**
	 * Constructor.
	 */
	public LzwCodec() {
		this(1000); }
	
	/**
	 * Returns the shared character array for the given text.
	 * 
	 * @param text the text to encode
	 * @return the encoded result
	 */
	public final char [] encode(char [] text) {
		return encode(text, 0, text.length); }
		
	/**
	 * Returns the shared character array for the given text range.
	 * 
	 * @param text  the text to encode
	 * @param from  the starting position within the text
	 * @param limit the text limit
	 * @return the encoded result
	 */
	public final char [] encode(char [] text, int from, int limit) {
		boolean create = true; // whether missing chain entries are added
		int prefix = -1;
		// The first step pairs the first character with this fixed start value.
		char current = 26;
		int code;
	
		for (int p = from - 1;;) {
			if (++p >= limit) {
				// The final prefix identifies the whole sequence, and an empty range keeps -1.
				// Zero means absent in codes, so word codes start at 1.
				if ((code = codes.get(prefix)) == 0)
					codes.put(prefix, code = maxCode + 1);
					
				break; }
				
			char previous = current;
			
			current = text[p];
				
			int pair = (previous << 16) + current;
			int hashIndex = ((pair + ((p - from) << 8)) & 0x7fffffff) % tableSize;
			int [] chainArray = hashChains[hashIndex];
			int length = chainLengths[hashIndex];
			boolean found = false;
	
			for (int l = length; (l -= 3) >= 0;)
				if (chainArray[l] == pair && chainArray[l + 1] == prefix) {
					prefix = chainArray[l + 2];
					found = true;
					break; }
	
			if (found)
				continue;
	
			if (! create) {
				code = -1;
				break; }
	
			if (length == chainArray.length) {
				int[] temp = new int [length << 1];
				
				System.arraycopy(chainArray, 0, temp, 0, length);
				
				hashChains[hashIndex] = chainArray = temp; }
				
			chainArray[length] = pair;
			chainArray[length + 1] = prefix;
			chainArray[length + 2] = prefix = ++codeCounter;
				
			chainLengths[hashIndex] = length + 3; }
			
		char [] result;
		
		if (code == -1) {
			assert false;
			
			result = null; }
		else
			result = slice(code, text, from, limit);
			
		assert result != null;
			
		return result; }
	
	/**
	 * Returns the stored word for the given word code, storing the given text range
	 * as that word if the code is larger than any code seen yet.
	 *
	 * @param word  the word code
	 * @param text  the text to slice from
	 * @param from  the starting position within the text
	 * @param limit the text limit
	 * @return the word value
	 */
	private char [] slice(int word, char [] text, int from, int limit) {
		// New codes are always maxCode + 1, so a lower code already has its array. That array is
		// shared, so callers must not modify it.
		if (word <= maxCode)
			return words[word];
			
		char [] temp;
		
		maxCode = word;
		
		try {
			words[word] = temp = new char[limit - from]; System.arraycopy(text, from, temp, 0, limit - from); }
		catch (ArrayIndexOutOfBoundsException exception) {
			int length = words.length; 
			
			// Grows the table to the new code plus tableSize entries.
			System.arraycopy(words, 0, words = new char[word + tableSize][], 0, length);
			
			words[word] = temp = new char[limit - from]; System.arraycopy(text, from, temp, 0, limit - from); }
		
		return temp; }
}
