package garroRio;

/**
 * A reference to the property named by value, written ${value}.
 */
public final class PropertyValue extends Value {
	public Value value;

	public PropertyValue(Value value) {
		this.value = value;
	}

	public final void accept(PipeVisitor p) {
		p.visitPropertyRef(this);
	}
}
