/*
 * Named pipe-model element whose children and attributes arrays may be null. XmlPipeGenerator
 * skips any array that is null.
 */
package garroRio;

public final class CustomElement extends ChildNode {
    public CustomElement(String name) {
        super(name);
    }
    public final void accept(PipeVisitor p) {
        p.visitCustomElement(this);
    }
    
    public ChildNode[] children;
    public AttributeNode[] attributes;
}
