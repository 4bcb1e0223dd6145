package garroRio;

public final class PipeTemp extends PipeNode {

	public PipeTemp(ResourceTable resources, PipeNode parent, boolean isFinal){
        super(parent, null, isFinal);
		// Each temp takes the next counter value from the shared resource table, so names such as
		// tmp1, tmp2 are distinct within a table.
        tempProperty=new PropertyValue(new Literal("tmp" + ++resources.counter));
        this.source=tempProperty;
    }

    public PropertyValue tempProperty;

    public final void accept(PipeVisitor p) {
        p.visitPipeTemp(this);
    }

    public final Value resolveSource() {
        return tempProperty;
    }
}
