package garroRio;

import com.fenreren.microej.systemmicrouigen.TreeVisitor;

/**
 * Walks a Root down to the calls and pairs of each font file; the other visits do nothing.
 */
public abstract class AbstractVisitor implements TreeVisitor {

	public void visitRoot(Root root) {
		if (root.fontSet != null) {
			visitFontSet(root.fontSet);
		}
	}

	public void visitFontSet(FontSet fontSet) {
		if (fontSet.fonts != null) {
			for (FontFile font : fontSet.fonts) {
				visitFontFile(font);
			}
		}
	}

	/**
	 * Visits the calls, then the pairs.
	 */
	public void visitFontFile(FontFile fontFile) {
		if (fontFile.calls != null) {
			for (Call call : fontFile.calls) {
				visitCall(call);
			}
		}
		if (fontFile.pairs != null) {
			for (Pair pair : fontFile.pairs) {
				visitPair(pair);
			}
		}
	}

	public void visitCall(Call call) {
	}

	public void visitPair(Pair pair) {
	}

	public void visitComment(Comment comment) {
	}

	public void visitDirective(Directive directive) {
	}

	public void visitHeader(Header header) {
	}

	public void visitFooter(Footer footer) {
	}

	public void visitSpace(Space space) {
	}

	public void visitSeparator(Separator separator) {
	}

	public void visitNewline(Newline newline) {
	}

	public void visitFlag(Flag flag) {
	}

	public void visitTail(Tail tail) {
	}
}
