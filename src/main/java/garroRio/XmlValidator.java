/*
 * Checks elements as the parser opens and closes them, keeping a stack of open elements. When
 * declarations is set, it enforces the declared root, allowed children, known attributes and
 * required attributes. All name comparisons are by reference, so names must come from the same
 * intern pool as the declarations.
 */
package garroRio;

final public class XmlValidator {
	private Element[] stack;

	private int depth;

	public XmlValidator() {
		stack = new Element[5];
		depth = -1;
	}

	/**
	 * Push a new element on the stack: if the element has to be declared, an
	 * exception is thrown if not.
	 * 
	 * @param element
	 *            the element to push
	 */
	final public void pushElement(Element element) {
		// Without declarations only the duplicate-attribute check in checkContent runs.
		if (declarations != null) {
			// check stack
			char[] name = element.name;
			// At depth -1 nothing is open, so this element is the root and must match the first
			// declaration.
			if (depth == -1) {
				// root
				if (name != declarations[0].name) {
					XmlAnalyserError error = new XmlAnalyserError(element);
					error.msgId = 6;
					error.msgArgs = new String[] { new String(declarations[0].name) };
					throw error;
				}
			} else {
				// Finds the parent's declaration and requires the child's name to appear in its
				// prefixes. An unlisted child raises message 7.
				Element parent = stack[depth];
				// find parent
				int declarationIndex = declarations.length;
				while (--declarationIndex >= 0) {
					if (declarations[declarationIndex].name == parent.name) {
						// validate child ?
						char[][] children = declarations[declarationIndex].prefixes;
						int childrenIndex = children.length;
						while (--childrenIndex >= 0) {
							if (children[childrenIndex] == name) {
								break;
							}
						}
						if (childrenIndex < 0) {
							XmlAnalyserError error = new XmlAnalyserError(element);
							error.msgId = 7;
							throw error;
						}
						break;
					}
				}
				// A parent whose name has no declaration raises message 5.
				if (declarationIndex < 0) {
					XmlAnalyserError error = new XmlAnalyserError(element);
					error.msgId = 5;
					throw error;
				}
			}
		}

		// Check element
		checkContent(element);

		// Growth doubles the size. With 5 slots, depth reaches 5, a 10-slot array takes the 5 old
		// entries and the element goes to slot 5.
		try {
			stack[++depth] = element;
		} catch (ArrayIndexOutOfBoundsException e) {
			// resize stack
			Element[] newStack = new Element[depth << 1];
			System.arraycopy(stack, 0, newStack, 0, depth);
			stack = newStack;
			stack[depth] = element;
		}
	}

	/**
	 * Pops before comparing, so depth is already reduced when a mismatch is thrown. The error span
	 * runs from the closing name's start to its last character.
	 */
	final public void closeElement(int beginOffset, char[] elementName) {
		char[] openName = stack[depth--].name;
		if (openName != elementName) {
			XmlAnalyserError error = new XmlAnalyserError(beginOffset, beginOffset + elementName.length - 1);
			error.msgId = 3;
			error.msgArgs = new String[] { new String(openName) };
			throw error;
		}
	}

	/**
	 * Indexed so that entry 0 is the required root.
	 */
	public Symbols[] declarations;

	/**
	 * Duplicates are found by reference equality, comparing each attribute with those before it.
	 */
	private void checkContent(Element element) {
		Attribute[] attributes = element.attributes;

		// Duplications check
		for (int i = attributes.length; --i >= 0;) {
			char[] name = attributes[i].name;
			for (int j = i; --j >= 0;) {
				if (attributes[j].name == name) {
					XmlAnalyserError error = new XmlAnalyserError(attributes[i]);
					error.msgId = 4;
					throw error;
				}
			}
		}

		if (declarations != null) {
			// Find symbols for current element
			Symbols symbol = null;
			for (int i = declarations.length; --i >= 0;) {
				if (declarations[i].name == element.name) {
					symbol = declarations[i];
					break;
				}
			}
			if (symbol == null) {
				XmlAnalyserError error = new XmlAnalyserError(element);
				error.msgId = 5;
				throw error;
			}

			// Attributes are placed at their index in symbol.localNames. Example: localNames {a,
			// b} with only b present gives [null, b], and nonNulls[0] true then raises message 9
			// naming a.
			Attribute[] sortedchildren = new Attribute[symbol.localNames.length];
			// attributes presence checked here
			for (int i = attributes.length; --i >= 0;) {
				char[] name = attributes[i].name;

				int j = symbol.localNames.length;
				while (--j >= 0) {
					if (symbol.localNames[j] == name) {
						sortedchildren[j] = attributes[i];
						break;
					}
				}
				if (j < 0) {
					// attribute not found
					XmlAnalyserError error = new XmlAnalyserError(attributes[i]);
					error.msgId = 8;
					throw error;
				}
			}

			// Check required attributes
			boolean[] required = symbol.nonNulls;
			for (int i = sortedchildren.length; --i >= 0;) {
				// An absent attribute is an error when its nonNulls entry is true.
				if ((sortedchildren[i] == null) && required[i]) {
					XmlAnalyserError error = new XmlAnalyserError(element);
					error.msgId = 9;
					error.msgArgs = new String[] { new String(symbol.localNames[i]) };
					throw error;
				}
			}
			// sortedAttributes is set only when declarations exist.
			element.sortedAttributes = sortedchildren;
		}
	}

	/**
	 * Used for empty elements, which are pushed but never closed.
	 */
	final public void popDepth() {
		--depth;
	}
}
