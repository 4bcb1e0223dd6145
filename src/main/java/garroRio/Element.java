/*
 * Base for XML elements that have a raw name and an attributes array. The constructor replaces a
 * null array with an empty one, so writers can loop over it without a check.
 */
package garroRio;

public abstract class Element extends ContentNode {

    public Element(int start, int end, char[] name, Attribute[] attributes){
        super(start, end);
        this.name=name;
        if(attributes==null) attributes=new Attribute[0];
    	this.attributes=attributes;
    }
    
    public char[] name;
    public Attribute[] attributes;

    public Attribute[] extraAttributes;

    public Attribute[] sortedAttributes;
}
