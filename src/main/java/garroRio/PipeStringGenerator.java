/*
 * Renders a pipe model as indented text into the buffer inherited from XmlWriter; Node.toString
 * uses it. Each visit appends a label, then uses increaseIndent and decreaseIndent to put nested
 * nodes on new, tab-indented lines before recursing through accept. Pipe nodes print their parent
 * in brackets, then '/' and their source. Property references print as ${...}, and value sequences
 * are joined back to back.
 */
package garroRio;

public final class PipeStringGenerator extends XmlWriter implements PipeVisitor {

    /**
     * Writes '[parent]/source'. Both the parent and the source must be non-null, so visitPipeRef
     * checks the parent before calling this.
     */
    private void appendSourceAndTarget(PipeNode pipe){
        out.append('[');
        pipe.parent.accept(this);
        out.append(']');
        
        out.append('/');
        pipe.source.accept(this);
    }
    
    
    /**
     * increaseIndent starts a new, deeper line before the body. decreaseIndent only lowers the
     * level, so the next newLine returns to the outer depth.
     */
    public final void visitCreatePipe(CreatePipe create){
        out.append("CREATE_PIPE");
        increaseIndent();
        create.body.accept(this);
        decreaseIndent();
    }
    
    public final void visitDestroyPipe(DestroyPipe destroy){
        out.append("DESTROY_PIPE");
        increaseIndent();
        destroy.pipeRef.accept(this);
        decreaseIndent();
    }

    public final void visitFinalTask(FinalTask finalTask){
        out.append("XAntToStringGenerator.visitFinalTask()");
    }

    /**
     * Puts both ends on one indented line. At level 0 this gives 'MOVE', a line break, one tab,
     * then 'from -> to'.
     */
    public final void visitMove(Move move){
        out.append("MOVE");
        increaseIndent();
        move.from.accept(this);
        out.append(" -> ");
        move.to.accept(this);
        decreaseIndent();
    }

	public final void visitPipeRef(PipeRef ref){
        out.append("PIPE_REF");
        // A parentless ref prints its resolved source, which is its name Literal. For a ref named
        // build the output is 'PIPE_REFbuild'.
        if(ref.parent==null){
            ref.resolveSource().accept(this);
        } else {
            appendSourceAndTarget(ref);
        }
    }

    /**
     * Ends with decreaseIndentAndNewLine, so the cursor is left on a fresh line at the outer
     * depth.
     */
    public final void visitPipeTemp(PipeTemp temp){
        out.append("PIPE_TEMP");
        appendSourceAndTarget(temp);
        increaseIndent();
        out.append("property=");
        temp.tempProperty.value.accept(this);
        decreaseIndentAndNewLine();
    }
    
    public final void visitSequence(Sequence seq){
        Expression[] statements=seq.expressions;
        final int count=statements.length;
        // Starting at -1 with a pre-increment visits indexes 0 to count-1. A line break goes only
        // between statements, so three statements get two breaks and none after the last.
        for(int i=-1; ++i<count;){
            statements[i].accept(this);
            if(i<count-1) newLine();
        }
    }

    public final void visitTarget(Target target){
        // The body sequence follows the closing bracket directly, with no line break in between.
        out.append("XTARGET [").append(target.name).append(']');
        visitSequence(target.body);
    }

    public final void visitAttribute(TaskAttribute attribute){
        out.append("XAntToStringGenerator.visitAttribute()");
    }

    /**
     * Appends each value in order with no separator.
     */
    public final void visitCompositeCharData(ValueSequence sequence){
        Value[] values=sequence.values;
        final int count=values.length;
        for(int i=-1; ++i<count;){
            values[i].accept(this);
        }
    }

    public final void visitCustomTask(TaskCall custom){
        out.append("XAntToStringGenerator.visitCustomTask()");
    }

    public final void visitElement(TaskNode element){
        out.append("XAntToStringGenerator.visitElement()");
    }

    public final void visitFileset(FileSet fileset){
        out.append("XAntToStringGenerator.visitFileset()");
    }

    public final void visitFixedName(Literal fixedName){
        out.append(fixedName.value);
    }

    /**
     * Wraps the inner value in ${...}. For the PipeTemp property whose literal is tmp1, this
     * prints ${tmp1}.
     */
    public final void visitPropertyRef(PropertyValue ref){
        out.append("${");
        ref.value.accept(this);
        out.append("}");
    }


    public final void visitPathDeclaration(TaskDef path){
        out.append("XAntToStringGenerator.visitPathDeclaration()");
    }

    /**
     * No-op statements produce no text.
     */
    public final void visitNoOp(NoOp noOp){}

    public final void visitBlock(Block block){
        out.append("XAntToStringGenerator.visitTarget()");
    }

    public final void visitCustomElement(CustomElement customElement){
        out.append("TODO XAntToStringGenerator.visitCustomElement()");
    }

    public final void visitCustomAttribute(CustomAttribute customAttribute){
        out.append("TODO XAntToStringGenerator.visitCustomAttribute()");
    }

    public final void visitPipeAttribute(PipeAttribute pipeAttribute){
        out.append("TODO XAntToStringGenerator.visitPipeAttribute()");
    }

    public final void visitCustomAntTask(CustomAntTask custom){
        out.append("TODO XAntToStringGenerator.visitCustomAntTask()");
    }

    public final void visitCharDataElement(CharDataElement charDataElement){
        out.append("TODO XAntToStringGenerator.visitCharDataElement()");
    }
}
