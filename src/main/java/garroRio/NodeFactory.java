package garroRio;

public final class NodeFactory {
	

    public static Document document(XmlDeclaration xmlDecl, Element node){
        return new Document(0, 0, xmlDecl, node);
    }
    
    public static XmlDeclaration xmlDecl(Attribute[] attributes){
        return new XmlDeclaration(-1, -1, new XmlDecl(-1, -1, attributes));
    }
    
    /**
     * value must be non-null; it is stored as it is, since XmlWriter escapes it on output.
     */
    public static Attribute attribute(char[] name, String value){
        return new Attribute(0, 0, name, new Text(0, 0, value.toCharArray()));
    }
    
    /**
     * value must be non-null; it is stored as it is, since XmlWriter escapes it on output.
     */
    public static Attribute attribute(char[] name, char[] value){
        return new Attribute(0, 0, name, new Text(0, 0, value));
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
