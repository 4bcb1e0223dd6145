/*
 * Recursive-descent parser that turns scanner tokens into a Document of elements, attributes,
 * character data and comments. peekToken and consumeToken sit over the scanner with a single
 * pending-token slot. Attribute and content lists are gathered on a shared value stack and copied
 * out in bulk. Each element is passed to the XmlValidator as it opens and closes, so structural
 * errors surface during parsing as thrown XmlError instances.
 */
package garroRio;

public final class XmlParser {
	public XmlScanner scanner;
	public XmlValidator validator;

	private int pendingToken;

	public XmlParser(CharArrayPool pool, byte[] input) {
		this.pendingToken = -1;
		this.scanner = new XmlScanner(pool, input);
		this.validator = new XmlValidator();
	}

	private final static XmlDeclaration noDeclaration = new XmlDeclaration(-1, -1, null);

	/**
	 * Parse the input that produces a document.
	 * 
	 * @return an xml document
	 */
	final public Document parseDocument() {
		// Runs of token 0 may precede the declaration, follow it and follow the root element. The
		// input must then end with token 1.
		Document prodNodeDocument = null;
		int alternative = 0;
		// A leading token 0 selects alternative 1. Otherwise the declaration is tried directly.
		if (peekToken(0)) {
			alternative = 1;

			{
				// Each peekToken(0) that matches consumes the token, so this loop swallows every
				// consecutive token 0. The first other token stays pending for the next parse
				// step.
				boolean oneOrMorePass = true;
				while (oneOrMorePass) {
					if (!peekToken(0)) {
						oneOrMorePass = false;
					}
				}
			}

			XmlDeclaration prodNodeXmlDecl = null;
			prodNodeXmlDecl = parseXmlDecl();

			{
				boolean oneOrMorePass = true;
				while (oneOrMorePass) {
					if (!peekToken(0)) {
						oneOrMorePass = false;
					}
				}
			}

			Element prodNodeRootElement = null;
			prodNodeRootElement = parseElement();
			if (prodNodeRootElement == null) {
				throw new XmlExpectedError(new String[] { "xmlElement" });
			}

			{
				boolean oneOrMorePass = true;
				while (oneOrMorePass) {
					if (!peekToken(0)) {
						oneOrMorePass = false;
					}
				}
			}

			if (!consumeToken(1)) {
				throw new XmlExpectedError(new String[] { "EOF" });
			}

			// The Document spans from offset 0 to the end of the final token. The shared
			// noDeclaration placeholder is replaced by null, so callers see null when there was no
			// declaration.
			prodNodeDocument = new Document(0, scanner.getTokenEnd(),
					(prodNodeXmlDecl == noDeclaration ? null : prodNodeXmlDecl), prodNodeRootElement);
		} else {
			XmlDeclaration prodNodeXmlDecl = null;
			prodNodeXmlDecl = parseXmlDecl();
			if (prodNodeXmlDecl != null) {
				alternative = 2;

				{
					boolean oneOrMorePass = true;
					while (oneOrMorePass) {
						if (!peekToken(0)) {
							oneOrMorePass = false;
						}
					}
				}

				Element prodNodeRootElement2 = null;
				prodNodeRootElement2 = parseElement();
				if (prodNodeRootElement2 == null) {
					throw new XmlExpectedError(new String[] { "xmlElement" });
				}

				{
					boolean oneOrMorePass = true;
					while (oneOrMorePass) {
						if (!peekToken(0)) {
							oneOrMorePass = false;
						}
					}
				}

				if (!consumeToken(1)) {
					throw new XmlExpectedError(new String[] { "EOF" });
				}

				prodNodeDocument = new Document(0, scanner.getTokenEnd(),
						(prodNodeXmlDecl == noDeclaration ? null : prodNodeXmlDecl), prodNodeRootElement2);
			}
		}
		switch (alternative) {
		case 1:
		case 2:
			break;
		default:
			throw new XmlExpectedError(new String[] { "<" });
		}

		return prodNodeDocument;
	}

	/**
	 * Parse the input that produces a XML Declaration.
	 * 
	 * @return an xml declaration, or the shared empty declaration when there is
	 *         none
	 */
	final private XmlDeclaration parseXmlDecl() {
		// Returns the static noDeclaration instance, never null, when token 2 is not next. Callers
		// test for it by identity.
		XmlDeclaration prodNodeXmlDecl = null;
		XmlDecl prodNodeXmlDecl2 = null;
		if (peekToken(2)) {
			XmlDecl xmlDeclaration;
			{
				int beginIndex_block_1 = scanner.getTokenStart();

				Attribute attribute = null;

				int list_block_1 = 0;
				boolean oneOrMorePass2 = true;
				while (oneOrMorePass2) {
					attribute = parseAttribute();
					if (attribute != null) {
						list_block_1++;
						pushValue(attribute);
					} else {
						oneOrMorePass2 = false;
					}
				}
				// No attributes gives null rather than an empty array.
				Attribute[] attributes = (list_block_1 > 0 ? new Attribute[list_block_1] : null);
				if (attributes != null) {
					// Pops the attributes just pushed. With two attributes pushed from stackTop
					// -1, stackTop goes 1 to -1 and slots 0 and 1 are copied in order.
					System.arraycopy(valueStack, (stackTop -= list_block_1) + 1, attributes, 0, list_block_1);
				}
				if (!consumeToken(3)) {
					throw new XmlExpectedError(new String[] { "EndXmlDecl" });
				}

				xmlDeclaration = new XmlDecl(beginIndex_block_1, scanner.getTokenEnd(), attributes);
			}
			prodNodeXmlDecl2 = xmlDeclaration;
		}
		if (prodNodeXmlDecl2 != null) {
			prodNodeXmlDecl = new XmlDeclaration(prodNodeXmlDecl2.startOffset, scanner.getTokenEnd(), prodNodeXmlDecl2);
		} else {
			prodNodeXmlDecl = noDeclaration;
		}

		return prodNodeXmlDecl;
	}

	/**
	 * Parse the input that produces a XML element.
	 * 
	 * @return a xml element
	 */
	private Element parseElement() {
		// Returns null, leaving the token pending, when token 4 does not start an element. After
		// the attributes, token 5 selects the element-with-content form and token 7 selects the
		// empty form; anything else throws.
		Element prodNodeElement = null;
		if (peekToken(4)) {
			int beginIndex_block_2 = scanner.getTokenStart();

			// Token 4's text is the element name that the validator later compares by reference
			// with the closing name.
			char[] localName = scanner.getTokenText();

			Attribute[] prodNodeAttributeList = null;

			int list_block_2 = 0;
			boolean oneOrMorePass3 = true;
			while (oneOrMorePass3) {
				Attribute attribute = parseAttribute();
				if (attribute != null) {
					list_block_2++;
					pushValue(attribute);
				} else {
					oneOrMorePass3 = false;
				}
			}
			prodNodeAttributeList = (list_block_2 > 0 ? new Attribute[list_block_2] : null);
			if (prodNodeAttributeList != null) {
				System.arraycopy(valueStack, (stackTop -= list_block_2) + 1, prodNodeAttributeList, 0, list_block_2);
			}
			int alternative2 = 0;
			if (peekToken(5)) {
				alternative2 = 1;
				ElementList prodNodeElement2 = null;
				prodNodeElement2 = new ElementList(beginIndex_block_2, scanner.getTokenEnd(), localName,
						prodNodeAttributeList);
				// Pushed before the contents are parsed, so nested elements see this element as
				// their parent in the validator.
				validator.pushElement(prodNodeElement2);

				ContentNode[] prodNodeContentList = null;

				// Nested parseElement calls push and pop their own frames before this loop pushes
				// the returned node. This keeps this element's content items contiguous on the
				// shared stack.
				int list_block_3 = 0;
				boolean oneOrMorePass4 = true;
				while (oneOrMorePass4) {
					ContentNode node = parseContentItem();
					if (node != null) {
						list_block_3++;
						pushValue(node);
					} else {
						oneOrMorePass4 = false;
					}
				}
				prodNodeContentList = (list_block_3 > 0 ? new ContentNode[list_block_3] : null);
				if (prodNodeContentList != null) {
					System.arraycopy(valueStack, (stackTop -= list_block_3) + 1, prodNodeContentList, 0, list_block_3);
				}
				if (!consumeToken(6)) {
					throw new XmlExpectedError(new String[] { "EndElementName" });
				}

				// The closing name is checked and the validator's depth popped before the closing
				// token 5 is consumed.
				this.validator.closeElement(scanner.getTokenStart(), scanner.getTokenText());
				if (!consumeToken(5)) {
					throw new XmlExpectedError(new String[] { ">" });
				}

				prodNodeElement2.children = prodNodeContentList;
				prodNodeElement = prodNodeElement2;
			} else if (peekToken(7)) {
				alternative2 = 2;
				prodNodeElement = new XmlEmptyElement(beginIndex_block_2, scanner.getTokenEnd(), localName,
						prodNodeAttributeList);
				// An empty element never reaches closeElement, so popDepth right after the push
				// undoes its depth increase.
				validator.pushElement(prodNodeElement);
				validator.popDepth();
			}
			switch (alternative2) {
			case 1:
			case 2:
				break;
			default:
				throw new XmlExpectedError(new String[] { "xmlElementEmptyOrNot" });
			}
		}
		return prodNodeElement;
	}

	/**
	 * Tries character data (token 8), then a nested element, then token 0 as a Comment. A null
	 * result ends the caller's content loop.
	 */
	private ContentNode parseContentItem() {
		ContentNode prodNodeNode = null;
		if (peekToken(8)) {
			prodNodeNode = new CharData(scanner.getTokenStart(), scanner.getTokenEnd(), scanner.getCharData());
			return prodNodeNode;
		}
		prodNodeNode = parseElement();
		if (prodNodeNode != null) {
			return prodNodeNode;
		}
		if (peekToken(0)) {
			prodNodeNode = new Comment(scanner.getTokenStart(), scanner.getTokenEnd(), scanner.getTokenText());
			return prodNodeNode;
		}
		prodNodeNode = null;
		return prodNodeNode;
	}

	/**
	 * A null name from the scanner ends the attribute list. Once a name is read, token 9 must
	 * follow or an error naming "=" is thrown.
	 */
	private Attribute parseAttribute() {
		Attribute prodNodeAttribute = null;
		char[] name = scanner.scanAttributeName();
		if (name == null) {
			return null;
		}
		int beginIndex_block_4 = scanner.getTokenStart();
		if (peekToken(9)) {
			char[] value = scanner.scanAttributeValue();

			Text text = null;
			{
				// The Text span is the value token narrowed by one character at each end.
				text = new Text(scanner.getTokenStart() + 1, scanner.getTokenEnd() - 1, value);
			}
			prodNodeAttribute = new Attribute(beginIndex_block_4, scanner.getTokenEnd(), name, text);
			return prodNodeAttribute;
		} else {
			throw new XmlExpectedError(new String[] { "=" });
		}
	}

	/**
	 * Unlike peekToken, this always clears the pending token, whether or not it matches.
	 */
	private boolean consumeToken(int token) {
		if (pendingToken < 0) {
			if (token == scanner.nextToken()) {
				return true;
			}
			return false;
		}
		int pending = pendingToken;
		pendingToken = -1;
		if (token == pending) {
			return true;
		}
		return false;
	}

	/**
	 * Consumes the token only on a match. On a mismatch it stays in pendingToken for the next peek
	 * or consume.
	 */
	private boolean peekToken(int token) {
		if (pendingToken < 0) {
			pendingToken = scanner.nextToken();
		}
		if (token == pendingToken) {
			pendingToken = -1;
			return true;
		}
		return false;
	}

	/**
	 * Shared by every list-building loop. Items for the list being built always sit in the top
	 * slots.
	 */
	private Object[] valueStack = new Object[100];

	private int stackTop = -1;

	/**
	 * On overflow stackTop has already been incremented. Example: at 100 slots stackTop becomes
	 * 100, a 200-slot array receives the old 100 entries, and the node goes to slot 100.
	 */
	private void pushValue(Object node) {
		try {
			valueStack[++stackTop] = node;
		} catch (ArrayIndexOutOfBoundsException e) {
			Object newStack[] = new Object[stackTop << 1];
			System.arraycopy(valueStack, 0, newStack, 0, stackTop);
			valueStack = newStack;
			valueStack[stackTop] = node;
		}
	}

}
