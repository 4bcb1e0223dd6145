package garroRio;

/**
 * Values written one after the other.
 */
public final class ValueSequence extends Value {
	public Value[] values;

	public ValueSequence(Value[] values) {
		this.values = values;
	}

	public final void accept(PipeVisitor p) {
		p.visitCompositeCharData(this);
	}
}
