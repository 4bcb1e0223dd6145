/*
 * Named pipe-model attribute that carries a Value. XmlPipeGenerator turns it into an XML attribute
 * through visitCustomAttribute.
 */
package garroRio;

public final class CustomAttribute extends AttributeNode {
	
    public CustomAttribute(String name, Value value){
        super(name);
        this.value=value;
    }
    
    public Value value;
    
    public final void accept(PipeVisitor p) {
        p.visitCustomAttribute(this);
    }
}
