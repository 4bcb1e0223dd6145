package garroRio;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Tokenizer driven by XmlParser. nextToken answers 0 for a comment, 1 at the end of the input, 2
 * for "<?xml", 3 for "?>", 4 for "<name", 5 for ">", 6 for "</name", 7 for "/>", 8 for character
 * data and 9 for "=". Inside a tag, attribute names and values are read by scanAttributeName and
 * scanAttributeValue. Offsets count characters of the UTF-8 decoded input.
 */
public final class XmlScanner implements Entities {
	private final CharArrayPool pool;

	private final String source;

	private final char[] input;

	private int position;

	/** True between the start of a tag and its closing ">", "/>" or "?>". */
	private boolean inTag;

	private int tokenStart;

	private int tokenEnd;

	private char[] tokenText;

	private char[] charData;

	public XmlScanner(CharArrayPool pool, byte[] input) {
		this.pool = pool;
		this.source = new String(input, StandardCharsets.UTF_8);
		this.input = source.toCharArray();
	}

	/**
	 * Offset of the token's first character; for "<name" and "</name" the name's.
	 */
	public int getTokenStart() {
		return tokenStart;
	}

	/**
	 * Offset of the token's last character.
	 */
	public int getTokenEnd() {
		return tokenEnd;
	}

	/**
	 * The pooled name of a "<name" or "</name" token, or the body of a comment.
	 */
	public char[] getTokenText() {
		return tokenText;
	}

	/**
	 * The decoded text of a character data token.
	 */
	public char[] getCharData() {
		return charData;
	}

	public int nextToken() {
		skipSpaces();
		final char[] input = this.input;
		final int length = input.length;
		if (position >= length) {
			tokenStart = tokenEnd = length - 1;
			return 1;
		}
		int start = position;
		char c = input[start];
		if (inTag) {
			tokenStart = tokenEnd = start;
			position++;
			if (c == '>') {
				inTag = false;
				return 5;
			}
			if (c == '=') {
				return 9;
			}
			if ((c == '/' || c == '?') && start + 1 < length && input[start + 1] == '>') {
				inTag = false;
				tokenEnd = position++;
				return c == '/' ? 7 : 3;
			}
			new XmlScannerError(start, start).unexpectedChar(c);
		}
		if (c != '<') {
			// Character data runs to the next '<'; white space around it is layout, not text.
			int limit = start;
			while (limit < length && input[limit] != '<') {
				limit++;
			}
			position = limit;
			while (isSpace(input[limit - 1])) {
				limit--;
			}
			tokenStart = start;
			tokenEnd = limit - 1;
			charData = decode(start, limit);
			return 8;
		}
		if (startsWith("<!--")) {
			int close = indexOf("-->", start + 4);
			tokenText = Arrays.copyOfRange(input, start + 4, close);
			tokenStart = start;
			tokenEnd = close + 2;
			position = close + 3;
			return 0;
		}
		if (startsWith("<?xml")) {
			tokenStart = start;
			tokenEnd = start + 4;
			position = start + 5;
			inTag = true;
			return 2;
		}
		boolean endTag = start + 1 < length && input[start + 1] == '/';
		position = start + (endTag ? 2 : 1);
		if (scanName() == null) {
			throw error(position, position, 2, null);
		}
		inTag = true;
		return endTag ? 6 : 4;
	}

	/**
	 * Answers the next attribute name, or null, consuming nothing, when no name follows.
	 */
	public char[] scanAttributeName() {
		int start = position;
		skipSpaces();
		char[] name = scanName();
		if (name == null) {
			position = start;
		}
		return name;
	}

	/**
	 * Answers the decoded text of the quoted value that follows "=". The token includes the quotes.
	 */
	public char[] scanAttributeValue() {
		skipSpaces();
		int start = position;
		if (start >= input.length) {
			throw error(start - 1, start - 1, 0, "\"");
		}
		char quote = input[start];
		if (quote != '"' && quote != '\'') {
			new XmlScannerError(start, start).unexpectedChar(quote);
		}
		int close = indexOf(String.valueOf(quote), start + 1);
		tokenStart = start;
		tokenEnd = close;
		position = close + 1;
		return decode(start + 1, close);
	}

	private char[] scanName() {
		final char[] input = this.input;
		int start = position;
		int limit = start;
		while (limit < input.length && isNameChar(input[limit], limit == start)) {
			limit++;
		}
		if (limit == start) {
			return null;
		}
		tokenStart = start;
		tokenEnd = limit - 1;
		position = limit;
		return tokenText = pool.intern(input, start, limit);
	}

	private static boolean isNameChar(char c, boolean first) {
		return Character.isLetter(c) || c == '_' || c == ':'
				|| (!first && (Character.isDigit(c) || c == '-' || c == '.'));
	}

	private static boolean isSpace(char c) {
		return c == ' ' || c == '\t' || c == '\r' || c == '\n';
	}

	private void skipSpaces() {
		while (position < input.length && isSpace(input[position])) {
			position++;
		}
	}

	private boolean startsWith(String prefix) {
		return source.startsWith(prefix, position);
	}

	/**
	 * The offset of text at or after from; a missing text is an error at the end of the input.
	 */
	private int indexOf(String text, int from) {
		int index = source.indexOf(text, from);
		if (index < 0) {
			throw error(input.length - 1, input.length - 1, 0, text);
		}
		return index;
	}

	/**
	 * Replaces the entity references of input[from..limit-1] by their characters.
	 */
	private char[] decode(int from, int limit) {
		final char[] input = this.input;
		StringBuilder text = new StringBuilder(limit - from);
		for (int i = from; i < limit; i++) {
			char c = input[i];
			if (c != '&') {
				text.append(c);
				continue;
			}
			int end = i + 1;
			while (end < limit && input[end] != ';') {
				end++;
			}
			char[] name = Arrays.copyOfRange(input, i + 1, end);
			if (end == limit) {
				throw error(i, end - 1, 1, null);
			} else if (Arrays.equals(name, amp)) {
				text.append('&');
			} else if (Arrays.equals(name, apos)) {
				text.append('\'');
			} else if (Arrays.equals(name, quot)) {
				text.append('"');
			} else if (Arrays.equals(name, gt)) {
				text.append('>');
			} else if (Arrays.equals(name, lt)) {
				text.append('<');
			} else if (Arrays.equals(name, shy)) {
				text.append('\u00ad');
			} else {
				try {
					if (name.length < 3 || name[0] != hexPrefix[0] || name[1] != hexPrefix[1]) {
						throw new NumberFormatException();
					}
					text.append((char) Integer.parseInt(new String(name, 2, name.length - 2), 16));
				} catch (NumberFormatException e) {
					throw error(i, end, 1, null);
				}
			}
			i = end;
		}
		return text.toString().toCharArray();
	}

	private static XmlScannerError error(int beginOffset, int endOffset, int msgId, String arg) {
		XmlScannerError error = new XmlScannerError(beginOffset, endOffset);
		error.msgId = msgId;
		if (arg != null) {
			error.msgArgs = new String[] { arg };
		}
		return error;
	}
}
