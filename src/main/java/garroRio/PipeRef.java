/*
 * Named pipe root whose source is a Literal of its name. The private constructor passes null to
 * super, so parent starts out null. resolveSource returns the source itself unless a parent is
 * assigned later.
 */
package garroRio;

public final class PipeRef extends PipeNode {

	private PipeRef(PipeNode parent, Value source, boolean isFinalPipe){
        super(null, source, isFinalPipe);
    }
    
    public PipeRef(String name, boolean isFinalPipe){
        this(null, new Literal(name), isFinalPipe);
    }
        
    public final Value resolveSource(){
        return parent==null ? source : super.resolveSource();
    }
    
    public final void accept(PipeVisitor p) {
        p.visitPipeRef(this);
    }
}
