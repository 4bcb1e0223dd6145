/*
 * Named build target that dispatches to visitTarget. Its body Sequence is assigned separately
 * after construction.
 */
package garroRio;

public final class Target extends Block {
	
    public final void accept(PipeVisitor p) {
        p.visitTarget(this);
    }
    
    public Target(String name, String description){
        super(name, null);
    }
    
    public Sequence body;
}
