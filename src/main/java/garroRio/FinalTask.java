/*
 * Expression that wraps one custom element. XmlPipeGenerator emits the wrapped element in its
 * place.
 */
package garroRio;

public final class FinalTask extends Expression {
    public final void accept(PipeVisitor p){
        p.visitFinalTask(this);
    }
    
    public FinalTask(CustomElement task){
        this.task=task;
    }

    public CustomElement task;
}
