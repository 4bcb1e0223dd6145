package garroRio;

public final class PipeTemp extends PipeNode {

	public PipeTemp(ResourceTable ctx, PipeNode parent, boolean _final){
        super(parent, null, _final);
		// Each temp takes the next counter value from the shared context, so names such as tmp1,
		// tmp2 are distinct within a context.
		StringBuilder temp=new StringBuilder("tmp").append(++ctx.counter);
        tempProperty=new PropertyValue(new Literal(temp.toString()));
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
