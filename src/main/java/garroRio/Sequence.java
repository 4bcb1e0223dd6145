/*
 * Group of expressions whose visit goes to PipeVisitor.visitSequence for processing in order.
 */
package garroRio;

public final class Sequence extends ExpressionGroup {
    
    public final void accept(PipeVisitor p){
        p.visitSequence(this);
    }
}
