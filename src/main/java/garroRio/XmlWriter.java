/*
 * Serializes the XML tree into a StringBuffer that toString reads back. Elements write their
 * escaped name and attributes, and element lists put each child on its own tab-indented line. All
 * names, attribute values and character data pass through writeEscaped. indentLevel tracks depth:
 * increaseIndent raises it and starts a line, decreaseIndentAndNewLine lowers it and starts a
 * line, and newLine writes the line separator followed by one tab per level.
 */
package garroRio;

public class XmlWriter extends Visitor implements Entities {

    /**
     * Shared with subclasses such as PipeStringGenerator. visitDocument replaces the buffer, which
     * discards any earlier output.
     */
    protected StringBuffer out=new StringBuffer();
    private String lineSeparator;
	
	private XmlWriter(String lineSeparator){
		this.lineSeparator=lineSeparator;
    }
	
	/**
	 * Uses the JVM's line.separator property, for example \n on Unix-like systems and \r\n on
	 * Windows.
	 */
	public XmlWriter(){
		this(System.getProperty("line.separator"));
    }

    /**
     * Writes name="value" with both parts escaped in attribute mode, so a double quote in the
     * value becomes &quot; and cannot close the quoted string early.
     */
    public final void visitAttribute(Attribute attribute){
        final Text text=attribute.value;
        writeEscaped(attribute.name, true);
        out.append('=').append('"');
        writeEscaped(text.text, true);
        out.append('"');
    }

    /**
     * Character data is escaped in text mode: double quotes stay literal, but apostrophes are
     * still escaped.
     */
    public final void visitCharData(CharData charData){
        writeEscaped(charData.text, false);
    }

    /**
     * The comment text is appended without escaping.
     */
    public final void visitComment(Comment comment){
        out.append("<!--").append(comment.text).append("-->");
    }
    
    public final void visitDocument(Document document){
    	// Starts from an empty buffer. An optional header element is written as a self-closing tag
    	// on its own line before the root.
    	out=new StringBuffer();
        if(document.xmlDeclaration!=null) visitDeclaration(document.xmlDeclaration);
        if(document.header!=null){
        	writeStartTag(document.header);
        	out.append("/>");
        	newLine();
        }
        document.root.accept(this);
    }
    
    private void writeStartTag(Element element){
        out.append('<');
        writeEscaped(element.name, true);
        writeAttributes(element.attributes);
    }

	/**
	 * One space goes before each attribute, so an element with no attributes writes just <name.
	 */
	private void writeAttributes(Attribute[] attributes) {
		final int count=attributes.length;
        for(int i=-1; ++i<count;){
        	out.append(' ');
            visitAttribute(attributes[i]);
        }
	}
    
    public final void visitElementList(ElementList element){
        writeStartTag(element);
        out.append('>');
        ContentNode[] children=element.children;
        // Each child goes on a new line one level deeper, and the closing tag returns to the outer
        // level. A at level 0 with one empty child b gives '<a>', a line break, a tab and '<b/>',
        // then a line break and '</a>'. With no children the output is <a></a>.
        if(children!=null && children.length>0){
            increaseIndent();
            final int count=children.length;
            for(int i=-1; ++i<count;){
                children[i].accept(this);
                // A line break goes only between children; decreaseIndentAndNewLine supplies the
                // break after the last child.
                if(i<count-1) newLine();
            }
            decreaseIndentAndNewLine();
        }
        out.append("</");
        writeEscaped(element.name, true);
        out.append('>');
    }
    
    public final void visitEmptyElement(XmlEmptyElement element){
        writeStartTag(element);
        out.append("/>");
    }
    
    public final void visitDeclaration(XmlDeclaration declaration){
        // The declaration and its trailing line break are written only when an inner declaration
        // exists.
        if(declaration.declaration!=null){
            visitXmlDecl(declaration.declaration);
            newLine();
        }
    }
    
    public final void visitXmlDecl(XmlDecl declaration){
            out.append("<?xml");
            writeAttributes(declaration.attributes);
            out.append("?>");
    }

    protected final void newLine(){
        out.append(lineSeparator);
        // Counts indentLevel down to zero and appends one tab per level; a level of zero or below
        // writes none.
        for(int i=indentLevel; --i>=0;) out.append('\t');
    }
    
    private int indentLevel;

    /**
     * Lowers the level without a line break, so the next newLine uses the outer depth.
     */
    protected final void decreaseIndent(){
        indentLevel--;
    }
    
    protected final void increaseIndent(){
        indentLevel++;
        newLine();
    }

    protected final void decreaseIndentAndNewLine(){
        indentLevel--;
        newLine();
    }
    
    public String toString(){
        return out.toString();
    }

    public final void visitText(Text text){
        writeEscaped(text.text, true);
    }
    
    /**
     * Escapes markup characters to named entities. Any char below 32 or at 127 and above becomes a
     * hexadecimal reference; since a char is one UTF-16 unit, a character outside the Basic
     * Multilingual Plane becomes two references, one for each surrogate.
     */
    private void writeEscaped(char[] text, boolean isAttributeValue){
        StringBuffer out=this.out;
         for(int i=-1, count=text.length; ++i<count;){
        	 char s;
             switch(s=text[i]){
                 case '<':
                     out.append('&').append(lt).append(';');
                     break;
                 case '>':
                     out.append('&').append(gt).append(';');
                     break;
                 // Double quotes are escaped only in attribute values and are kept as they are in
                 // character data.
                 case '"':
                     if(isAttributeValue) out.append('&').append(quot).append(';');
                     else out.append(s);
                     break;
                 // Apostrophes are escaped in both modes.
                 case '\'':
                     out.append('&').append(apos).append(';');
                     break;
                 case '&':
                     out.append('&').append(amp).append(';');
                     break;
                 default:
                     if(s<32 || s>=127){ // control characters or high unicode characters 
                         // A tab (9) becomes &#x9; and é (0xE9) becomes &#xe9;, because
                         // toHexString emits lowercase digits.
                         out.append('&').append(hexPrefix);
                         out.append(Integer.toHexString(s));
                         out.append(';');
                     } else out.append(s);
             }
         }
    }
}
