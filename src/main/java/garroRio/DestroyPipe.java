/*
 * Expression that asks for one pipe node to be torn down. XmlPipeGenerator visits that node in
 * destroy mode.
 */
package garroRio;

public final class DestroyPipe extends Expression {
    public DestroyPipe(PipeNode pipeRef){
        this.pipeRef=pipeRef;
    }
    
    public PipeNode pipeRef;
    public final void accept(PipeVisitor pipeVisitor) {
        pipeVisitor.visitDestroyPipe(this);
    }
}
