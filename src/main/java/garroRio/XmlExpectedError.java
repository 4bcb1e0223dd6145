/*
 * Parser error naming the grammar symbols that were expected. describeExpected expands rule names
 * found in expectationTable into their first terminals and lists them tab-separated.
 */
package garroRio;

final public class XmlExpectedError extends XmlError {
	public int beginOffset;
	public int endOffset;

	/**
	 * The Expected non terminal for error output.
	 */
	private String[] expected;

	/**
	 * expectation table.
	 */
	private static String[][] expectationTable = { { "xmlDocument", "StartElementName" },
			{ "xmlElement", "StartElementName" }, { "xmlElementEmptyOrNot", ">", "EndEmptyElement" },
			{ "contents", "CharData", "StartElementName", "Comment" },
			{ "content", "CharData", "StartElementName", "Comment" }, { "attribute", "=" } };

	/**
	 * Two passes over the input. The first finds each name's table row and sums the output size.
	 * The second copies either the name itself or that row's terminals. Example: {"content", "="}:
	 * "content" is found at row 4 and adds 3, "=" is not found and adds 1. The result is CharData,
	 * StartElementName, Comment, "=".
	 */
	private static String[] expandExpected(String[] expected) {
		int[] tableIndexes = new int[expected.length];
		int indexesLength = 0;
		for (int i = 0; i < expected.length; ++i) {
			int index = expectationTable.length;
			// find entry in table
			while (--index >= 0) {
				if (expectationTable[index][0].equals(expected[i])) {
					tableIndexes[i] = index;
					indexesLength += expectationTable[index].length - 1;
					break;
				}
			}
			if (index < 0) {
				++indexesLength;
			}
		}

		String[] expandedExpected = new String[indexesLength];
		for (int i = 0, k = 0; i < expected.length; ++i) {
			// A zero index means either no row was found or the name matched row 0. Both cases
			// write one entry, which matches the single slot counted for them in the first pass.
			if (tableIndexes[i] == 0) {
				expandedExpected[k++] = expected[i];
			} else {
				String[] v = expectationTable[tableIndexes[i]];
				System.arraycopy(v, 1, expandedExpected, k, v.length - 1);
				k += v.length - 1;
			}
		}
		return expandedExpected;
	}

	public XmlExpectedError(String[] expected) {
		this.expected = expected;
	}

	@Override
	final public int getBeginOffset() {
		return beginOffset;
	}

	@Override
	final public int getEndOffset() {
		return endOffset;
	}

	@Override
	final public String describeExpected() {
		// Each entry is preceded by a tab, so the text after "Expecting :" starts with a tab even
		// for a single entry.
		StringBuffer buffer = new StringBuffer();
		String[] expanded = expandExpected(expected);
		buffer.append("Expecting :");
		for (int i = 0; i < expanded.length; ++i) {
			buffer.append('\t');
			buffer.append(expanded[i]);
		}
		return buffer.toString();
	}

	@Override
	final public String[] getMessages() {
		throw new RuntimeException();
	}

	@Override
	final public String getErrorType() {
		return "Xml Parser Error";
	}
}
