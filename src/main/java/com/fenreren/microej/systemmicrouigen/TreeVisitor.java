/*
 * Declares one visit method per kind of node in a parsed MicroUI description. AbstractVisitor
 * walks from Root to FontSet to each FontFile's calls and then its pairs, and leaves the other
 * visits empty. StaticMicroUIInitializer overrides the font file, call and pair visits to build
 * one description string per font file.
 */
package com.fenreren.microej.systemmicrouigen;

import garroRio.Call;
import garroRio.Comment;
import garroRio.Directive;
import garroRio.Flag;
import garroRio.FontFile;
import garroRio.FontSet;
import garroRio.Footer;
import garroRio.Header;
import garroRio.Newline;
import garroRio.Pair;
import garroRio.Root;
import garroRio.Separator;
import garroRio.Space;
import garroRio.Tail;

/**
 * A visitor of the parsed MicroUI description.
 */
public interface TreeVisitor {
	public void visitRoot(Root root);

	public void visitFontSet(FontSet fontSet);

	public void visitFontFile(FontFile fontFile);

	public void visitCall(Call call);

	public void visitPair(Pair pair);

	public void visitComment(Comment comment);

	public void visitDirective(Directive directive);

	public void visitHeader(Header header);

	public void visitFooter(Footer footer);

	public void visitSpace(Space space);

	public void visitSeparator(Separator separator);

	public void visitNewline(Newline newline);

	public void visitFlag(Flag flag);

	public void visitTail(Tail tail);
}
