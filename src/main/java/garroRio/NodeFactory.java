package garroRio;

public final class NodeFactory {
	

    public static Document document(XmlDeclaration xmlDecl, Element node){
        return new Document(0, 0, null, node);
    }
    
    public static XmlDeclaration xmlDecl(Attribute[] attributes){
        return new XmlDeclaration(-1, -1, new XmlDecl(-1, -1, attributes));
    }
    
    /**
     * value must be non-null; quotes and angle brackets become entity text before it is stored.
     */
    public static Attribute attribute(char[] name, String value){
        char[] chars=value.toCharArray();
        chars=escape(chars);
        return new Attribute(0, 0, name, new Text(0, 0, chars));
    }
    
    /**
     * value must be non-null; it is replaced by its escaped copy.
     */
    public static Attribute attribute(char[] name, char[] value){
        value=escape(value);
        return new Attribute(0, 0, name, new Text(0, 0, value));
    }
    
    // Replaces quotes and angle brackets by entity references, growing the result as needed
    private static char[] escape(char[] chars){
        final int length=chars.length;
        int capacity=length;
		// Starts at input length; each escape grows it by the entity length minus one. Example:
		// "a<b" has capacity 3+3=6, giving a&lt;b.
		char[] newChars=new char[length];
        // j is the index of the last written char, so j+1 chars are copied when growing.
        int j=-1;
        for(int i=-1; ++i<length;){
            char s;
            switch(s=chars[i]){
                case '"': {
                    capacity+=5;
                    char[] grown=new char[capacity];
                    // Copy only the filled prefix; the grown array already has room for the
                    // remaining input plus this entity.
                    System.arraycopy(newChars, 0, grown, 0, j+1);
                    newChars=grown;
                    newChars[++j]='&';
                    newChars[++j]='q';
                    newChars[++j]='u';
                    newChars[++j]='o';
                    newChars[++j]='t';
                    newChars[++j]=';';
                    break;
                }
                case '<': {
                    capacity+=3;
                    char[] grown=new char[capacity];
                    System.arraycopy(newChars, 0, grown, 0, j+1);
                    newChars=grown;
                    newChars[++j]='&';
                    newChars[++j]='l';
                    newChars[++j]='t';
                    newChars[++j]=';';
                    break;
                }
                case '>': {
                    capacity+=3;
                    char[] grown=new char[capacity];
                    System.arraycopy(newChars, 0, grown, 0, j+1);
                    newChars=grown;
                    newChars[++j]='&';
                    newChars[++j]='g';
                    newChars[++j]='t';
                    newChars[++j]=';';
                    break;
                }
                default:
                    newChars[++j]=s;
            }
        }
        // Length is exactly the escaped length, since each growth adds only the extra entity
        // chars; an empty input gives an empty array.
        return newChars;
    }
    
    public static Element element(char[] name, Attribute[] attributes, ContentNode[] children){
        // Only a non-empty child array gives an open/close element; null or empty gives a
        // self-closing one.
        if(children!=null && children.length>0){
            final ElementList newElement=element(name, attributes);
            newElement.children=children;
            return newElement;
        }
        return emptyElement(name, attributes);
    }

    
    public static ElementList element(char[] name, Attribute[] attributes){
        return new ElementList(0, 0, name, attributes);
    }
    
    
    public static XmlEmptyElement emptyElement(char[] name, Attribute[] attributes){
        return new XmlEmptyElement(0, 0, name, attributes);
    }
}
