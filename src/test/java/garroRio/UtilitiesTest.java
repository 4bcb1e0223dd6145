/*
 * Unit tests for the helper types: the char-array pool hands back one shared array per distinct
 * character sequence, whatever slice it came from; the int and object maps keep every entry across
 * thousands of insertions, including keys with equal hash codes; splitting keeps empty parts; and
 * an analyser error builds its message from its id and arguments.
 */
package garroRio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class UtilitiesTest {

	@Test
	void poolSharesOneArrayPerName() {
		CharArrayPool pool = new CharArrayPool();
		char[][] first = new char[5000][];
		for (int i = 0; i < first.length; i++) {
			char[] name = ("name" + i).toCharArray();
			first[i] = pool.intern(name, 0, name.length);
		}
		for (int i = 0; i < first.length; i++) {
			char[] name = ("xname" + i + "x").toCharArray();
			// Offsets 1 to length-1 strip the padding "x", so "xname7x" yields "name7", and
			// assertSame shows the pool returned the array stored by the first loop.
			char[] shared = pool.intern(name, 1, name.length - 1);
			assertSame(first[i], shared);
			assertEquals("name" + i, new String(shared));
		}
	}

	@Test
	void mapsKeepEntriesThroughRehashes() {
		IntIntMap ints = new IntIntMap();
		ObjectMap objects = new ObjectMap();
		Object[] keys = new Object[3000];
		for (int i = 0; i < keys.length; i++) {
			// Keys are multiples of 50, so key 1 is never stored and the last check expects 0 for
			// a missing key.
			ints.put(i * 50, i + 1);
			// Keys of one hash code: each new String "same" hashes alike but is its own key.
			keys[i] = i % 2 == 0 ? new String("k" + i) : new String("same");
			objects.put(keys[i], i);
		}
		for (int i = 0; i < keys.length; i++) {
			assertEquals(i + 1, ints.get(i * 50));
			assertEquals(i, objects.get(keys[i]));
		}
		assertEquals(0, ints.get(1));
	}

	@Test
	void splitsAtTheGivenDelimiter() {
		// The comma is not the delimiter, so "b,c" stays whole, and the two trailing semicolons
		// produce two empty parts.
		char[][] parts = CharSplitter.split("a;b,c;;".toCharArray(), ';');
		assertArrayEquals(new String[] { "a", "b,c", "", "" },
				java.util.Arrays.stream(parts).map(String::new).toArray());
	}

	@Test
	void fillsMessageArguments() {
		XmlAnalyserError error = new XmlAnalyserError(0, 0);
		error.msgId = 9;
		error.msgArgs = new String[] { "width" };
		assertEquals("[M9] - Missing xml attribute: width", error.message());
	}
}
