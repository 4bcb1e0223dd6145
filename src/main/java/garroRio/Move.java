/*
 * Expression that moves content from one pipe node to another. The constructor rejects a final
 * target by throwing AssertionError.
 */
package garroRio;

public final class Move extends Expression {

    public Move(PipeNode from, PipeNode to){
        this.from=from;
        this.to=to;
        if(to.isFinal) throw new AssertionError();
    }
    
    public PipeNode from;
    public PipeNode to;
    
    public final void accept(PipeVisitor p) {
        p.visitMove(this);
    }
}
