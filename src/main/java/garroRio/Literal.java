/*
 * A fixed string, which a PipeVisitor handles through visitFixedName.
 */
package garroRio;

/**
 * A fixed text value.
 */
public final class Literal extends Value {
	public String value;

	public Literal(String value) {
		this.value = value;
	}

	public final void accept(PipeVisitor p) {
		p.visitFixedName(this);
	}
}
