/*
 * Base for walks over the XML tree. Subclasses must handle declarations, empty elements, character
 * data, attributes and comments. Documents, element lists, XML declarations and text have default
 * behaviour.
 */
package garroRio;

public abstract class Visitor {
    public void visitXmlDecl(XmlDecl xmlDecl){}

    public abstract void visitDeclaration(XmlDeclaration declaration);

    public abstract void visitEmptyElement(XmlEmptyElement emptyElement);
    public abstract void visitCharData(CharData charData);
    
    public abstract void visitAttribute(Attribute attribute);

    public abstract void visitComment(Comment comment);

    /**
     * Visits the declaration only when one is present, then the root, which must be non-null.
     */
    public void visitDocument(Document document){
        if(document.xmlDeclaration!=null) visitDeclaration(document.xmlDeclaration);
        document.root.accept(this);
    }

    /**
     * Visits children in order and accepts a null children array. This default does not visit the
     * element's attributes.
     */
    public void visitElementList(ElementList elementList){
        ContentNode[] children=elementList.children;
        if(children!=null){
            final int count=children.length;
            for(int i=-1; ++i<count;){
                children[i].accept(this);
            }
        }
    }
        
    public void visitText(final Text text){}
}
