/*
 * Pipe node with a parent link, a source value and a final flag.
 */
package garroRio;

public abstract class PipeNode extends Node {

    public PipeNode parent;
    public Value source;
    public boolean isFinal;

    public PipeNode(PipeNode parent, Value source, boolean isFinal){
        this.parent=parent;
        this.source=source;
        this.isFinal=isFinal;
    }

    /**
     * Joins the parent's resolved source, the NONE constant and this node's source, recursing up
     * the parent chain, so the parent must be non-null.
     */
    public Value resolveSource(){
        return new ValueSequence(new Value[]{parent.resolveSource(), ValueConstants.NONE, source});
    }
}
