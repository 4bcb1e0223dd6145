package garroRio;

/**
 * A character array splitter.
 */
public abstract class CharSplitter {
	
	/**
	 * Splits the given character array at each delimiter.
	 * 
	 * @param array     the array to split
	 * @param delimiter the character to split at
	 * @return the parts of the array
	 */
	public static char[][] split(char[] array, char delimiter) {
		int limit;
		int positions[] = new int[limit = array.length];
		int counter = limit;
		
		// Fills positions backward from the end, so positions[counter..limit-1] hold the delimiter
		// indexes in ascending order.
		for (int i = limit; --i >= 0;)
			if (array[i] == delimiter)
				positions[--counter] = i;
				
		int parts = limit + 1 - counter;
		
		// Without a delimiter, the input array itself is returned rather than a copy; this includes an
		// empty array.
		if (parts == 1)
			return new char[][] {
				array };
				
		// E.g. "a,,b" split at ',' gives {"a", "", "b"}, and a trailing delimiter gives an empty last part.
		char[][] result = new char[parts][];
		int number = 0;
		int index, startAt, length;
		
		System.arraycopy(array, 0, result[0] = new char[length = positions[counter]], 0, length);
		
		for (index = counter; ++index < limit;)
			System.arraycopy(
				array,
				startAt = positions[index - 1] + 1,
				result[++number] = new char[length = positions[index] - startAt],
				0,
				length);
				
		System.arraycopy(
			array,
			startAt = positions[index - 1] + 1,
			result[++number] = new char[length = limit - startAt],
			0,
			length);
		
		return result; }
}
