/*
 * Root of the pipe-model nodes. toString renders a node by visiting it with a new
 * PipeStringGenerator.
 */
package garroRio;

public abstract class Node {
    public abstract void accept(PipeVisitor p);
    
    public String toString(){
        PipeStringGenerator generator=new PipeStringGenerator();
        accept(generator);
        return generator.toString();
    }
}
