/*
 * Represents an XML attribute as a raw character name and a Text value, and hands itself to
 * Visitor.visitAttribute for output.
 */
package garroRio;

public final class Attribute extends XmlNode {

    public Attribute(int start, int end, char[] name, Text text){
        super(start, end);
        this.name=name;
        this.value=text;
    }
    
    public char[] name;
    
    public Text value;

    public final void accept(Visitor visitor){
        visitor.visitAttribute(this);
    }
}
