package garroRio;

/**
 * Statement creating a pipe before the statements that use it.
 */
public final class CreatePipe extends Expression {
	public PipeNode body;

	public CreatePipe(PipeNode body) {
		this.body = body;
	}

	public final void accept(PipeVisitor p) {
		p.visitCreatePipe(this);
	}
}
