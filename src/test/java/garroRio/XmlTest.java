/*
 * Tests turn UTF-8 bytes into a Document tree through XmlParser, then check node kinds, decoded
 * text and source offsets. They also check the error type, message and offsets thrown for
 * malformed input, and validation against Symbols declarations built from MicroUIKeywords.
 * Finally, a built tree is written out and parsed back. The parse helper stores any declarations
 * on the validator before parseDocument runs.
 */
package garroRio;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.fenreren.microej.systemmicrouigen.MicroUIKeywords;

class XmlTest {
	/**
	 * Mixes double- and single-quoted attributes, comments outside and inside the root, and named
	 * and hex entities, which decode to "a <b> & é".
	 */
	static final String DOCUMENT = "<?xml version=\"1.0\"?>\n<!-- top -->\n<microui name=\"m\">\n"
			+ "  <display width=\"3\" height='4'/>\n  <!-- fonts -->\n  <fonts>a &lt;b&gt; &amp; &#xe9;</fonts>\n</microui>\n";

	static Document parse(CharArrayPool pool, String xml, Symbols... declarations) {
		XmlParser parser = new XmlParser(pool, xml.getBytes(StandardCharsets.UTF_8));
		// An empty varargs array is stored as null rather than as an empty array.
		parser.validator.declarations = declarations.length == 0 ? null : declarations;
		return parser.parseDocument();
	}

	static String text(char[] chars) {
		return new String(chars);
	}

	@Test
	void parsesDocument() {
		Document document = parse(new CharArrayPool(), DOCUMENT);
		assertEquals("version", text(document.xmlDeclaration.declaration.attributes[0].name));
		ElementList root = (ElementList) document.root;
		assertEquals("microui", text(root.name));
		assertEquals("m", text(root.attributes[0].value.text));
		// The count is three (display, comment, fonts), so whitespace-only text between elements
		// adds no child.
		assertEquals(3, root.children.length);
		XmlEmptyElement display = (XmlEmptyElement) root.children[0];
		assertEquals("4", text(display.attributes[1].value.text));
		assertEquals(" fonts ", text(((Comment) root.children[1]).text));
		ElementList fonts = (ElementList) root.children[2];
		CharData data = (CharData) fonts.children[0];
		assertEquals("a <b> & \u00e9", text(data.text));
		// Offsets count source characters: the root starts at its name, not at '<', and the text's
		// endOffset is inclusive, the character just before "</fonts>".
		assertEquals(DOCUMENT.indexOf("microui"), root.startOffset);
		assertEquals(DOCUMENT.indexOf("a &lt;"), data.startOffset);
		assertEquals(DOCUMENT.indexOf("</fonts>") - 1, data.endOffset);
	}

	static XmlError error(String xml, Symbols... declarations) {
		return assertThrows(XmlError.class, () -> parse(new CharArrayPool(), xml, declarations));
	}

	@Test
	void reportsSyntaxErrors() {
		assertEquals("Expecting :\t=", error("<a b>").describeExpected());
		assertEquals("Expecting :\tEOF", error("<a/> text").describeExpected());
		XmlError entity = error("<a>x &nope;</a>");
		assertEquals("Xml Scanner Error", entity.getErrorType());
		assertEquals("[M1] - Invalid entity reference (&apos;, &quot;, &amp;, &gt;, &lt;, &shy;)",
				entity.describeExpected());
		// Offset 5 is the '&' in "<a>x &nope;".
		assertEquals(5, entity.getBeginOffset());
		assertEquals("[M0] - Expected %", error("<a % />").describeExpected());
		assertEquals("[M2] - Expected a name", error("<a></ >").describeExpected());
		XmlError end = error("<a></ab>");
		assertEquals("Xml Analyser Error", end.getErrorType());
		assertEquals("[M3] - Expected end of element a", end.describeExpected());
		// In "<a></ab>" the name "ab" spans positions 5 to 6, with an inclusive end.
		assertEquals(5, end.getBeginOffset());
		assertEquals(6, end.getEndOffset());
	}

	/**
	 * Each Symbols gives an element name, its allowed children, its attribute names and a parallel
	 * flag array; the cases below show that true marks a required attribute such as width.
	 */
	static Symbols[] declarations(MicroUIKeywords k) {
		return new Symbols[] {
				new Symbols(k.microui, new char[][] { k.display, k.fonts }, new char[][] { k.name },
						new boolean[] { false }),
				new Symbols(k.display, new char[0][], new char[][] { k.width, k.height },
						new boolean[] { true, false }),
				new Symbols(k.fonts, new char[][] { k.font }, new char[0][], new boolean[0]) };
	}

	@Test
	void validatesAgainstDeclarations() {
		CharArrayPool pool = new CharArrayPool();
		MicroUIKeywords keywords = new MicroUIKeywords(pool);
		Symbols[] declarations = declarations(keywords);
		Element root = parse(pool, DOCUMENT, declarations).root;
		// With declarations, sortedAttributes is filled, and the single name attribute is the same
		// object in both arrays.
		assertSame(root.attributes[0], root.sortedAttributes[0]);
		assertNotNull(parse(pool, "<microui><display width='1'/></microui>", declarations));
		// Each input triggers one message: display as root (M6), display inside fonts (M7), font
		// allowed but never declared (M5), undeclared depth (M8), missing width (M9), repeated
		// name (M4).
		String[][] cases = { { "<display width='1'/>", "[M6] - Invalid document root (expected microui)" },
				{ "<microui><fonts><display width='1'/></fonts></microui>", "[M7] - Invalid nested element" },
				{ "<microui><fonts><font/></fonts></microui>", "[M5] - Unknown xml element" },
				{ "<microui><display width='1' depth='2'/></microui>", "[M8] - Unknown xml attribute" },
				{ "<microui><display height='1'/></microui>", "[M9] - Missing xml attribute: width" },
				{ "<microui name='a' name='b'></microui>", "[M4] - Duplicate attribute" } };
		for (String[] c : cases) {
			XmlError error = assertThrows(XmlError.class, () -> parse(pool, c[0], declarations));
			assertEquals(c[1], error.describeExpected(), c[0]);
		}
	}

	@Test
	void writesEscapedXmlThatParsesBack() {
		char[] a = "a".toCharArray();
		String special = "\" < > & '";
		Document built = NodeFactory.document(
				NodeFactory.xmlDecl(new Attribute[] { NodeFactory.attribute("version".toCharArray(), "1.0") }),
				NodeFactory.element("root".toCharArray(), new Attribute[] { NodeFactory.attribute(a, special) },
						new ContentNode[] { NodeFactory.emptyElement("empty".toCharArray(), null),
								NodeFactory.element("text".toCharArray(), null,
										new ContentNode[] { new CharData(special.toCharArray()) }) }));
		// Attribute values escape all five specials; character data keeps the double quote raw.
		// Each level of depth adds one tab, and lines are joined with the platform separator.
		String written = built.toString();
		assertEquals(String.join(System.lineSeparator(), "<?xml version=\"1.0\"?>",
				"<root a=\"&quot; &lt; &gt; &amp; &apos;\">", "\t<empty/>",
				"\t<text>", "\t\t\" &lt; &gt; &amp; &apos;", "\t</text>", "</root>"), written);
		// Parsing the written text restores the original specials, so escaping round-trips.
		ElementList root = (ElementList) parse(new CharArrayPool(), written).root;
		assertEquals(special, text(root.attributes[0].value.text));
		assertEquals("empty", text(((Element) root.children[0]).name));
		assertEquals(special, text(((CharData) ((ElementList) root.children[1]).children[0]).text));
		// A header element is written on its own line between the declaration and the root.
		built.header = NodeFactory.emptyElement("h".toCharArray(), new Attribute[] { NodeFactory.attribute(a, "1") });
		assertTrue(built.toString().contains("?>" + System.lineSeparator() + "<h a=\"1\"/>" + System.lineSeparator() + "<root "));

		XmlWriter writer = new XmlWriter();
		parse(new CharArrayPool(), DOCUMENT).accept(writer);
		// Output from the visitor writer, parsed again and printed with toString, must match
		// itself.
		assertEquals(writer.toString(), parse(new CharArrayPool(), writer.toString()).toString());
	}
}
