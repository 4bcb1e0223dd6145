package garroRio;

/**
 * What a pipe collector visits beyond PipeVisitor: the setup and the kinds it ignores or rejects.
 */
public interface BaseVisitor {
	public void begin(Context context);

	public void visitDoctype(Doctype doctype);

	public void visitEntityRef(EntityRef ref);

	public void visitProcessingInstruction(ProcessingInstruction instruction);

	public void visitExternalRef(ExternalRef ref);

	public void visitWhitespace(Whitespace whitespace);

	public void visitCdata(Cdata cdata);

	public void visitMarker(Marker marker);

	public void visitPlaceholder(Placeholder placeholder);

	public void visitRule(Rule rule);

	public void visitComment(Comment comment);

	public void visitCharData(CharData cdata);
}
