package garroRio;

/**
 * The files of the directory dir.
 */
public final class FileSet extends Node {
	public Value dir;

	public FileSet(Value dir) {
		this.dir = dir;
	}

	public final void accept(PipeVisitor p) {
		p.visitFileset(this);
	}
}
