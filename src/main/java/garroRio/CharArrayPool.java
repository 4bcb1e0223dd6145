package garroRio;

/**
 * Interns names: equal character runs give one shared array, so names compare with ==.
 */
public final class CharArrayPool extends LzwCodec {

	/**
	 * Returns the shared array for text[from..limit-1]; callers must not modify it.
	 */
	public final char[] intern(char[] text, int from, int limit) {
		return encode(text, from, limit);
	}
}
