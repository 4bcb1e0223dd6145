package garroRio;

public abstract class Node {
    public abstract void accept(PipeVisitor p);
    
    /**
     * Renders through a fresh PipeStringGenerator, so each call builds its own buffer.
     */
    public String toString(){
        PipeStringGenerator generater=new PipeStringGenerator();
        accept(generater);
        return generater.toString();
    }
}
