/*
 * Named attribute that refers to a pipe node. XmlPipeGenerator writes the node's resolved source
 * as the attribute's value.
 */
package garroRio;

public final class PipeAttribute extends AttributeNode {
	
    public PipeAttribute(String name, PipeNode ref){
        super(name);
        this.pipeRef=ref;
    }
    
    public PipeNode pipeRef;
    
    public final void accept(PipeVisitor p) {
        p.visitPipeAttribute(this);
    }
}
