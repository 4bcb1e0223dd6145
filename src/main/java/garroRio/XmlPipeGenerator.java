/*
 * Translates a pipe model into XML elements through the inherited XmlTreeBuilder. Attribute nodes
 * are added with addNode, and the next element is built from takeAttributes(), so an element's
 * attributes are added just before that element is created. startChildren and endChildren enclose
 * a nested scope whose added nodes become an element's children. The mode field switches PipeTemp
 * output between creation inside CreatePipe and destruction inside DestroyPipe; outside both it is
 * 0, and visiting a PipeTemp then throws.
 */
package garroRio;

import java.util.ArrayList;

public final class XmlPipeGenerator extends XmlTreeBuilder implements PipeVisitor {

    /**
     * Reset to 0 after each create or destroy visit.
     */
    private int mode;  // 1 = create pipes, 2 = destroy pipes

    /**
     * A final task emits its wrapped element exactly as a custom element would.
     */
    public final void visitFinalTask(FinalTask finalTask){
        visitCustomElement(finalTask.task);
    }

    public final void visitPipeTemp(PipeTemp pipeTemp){
        // Create mode writes a create element with propertyName set to the temp's name text and
        // sourceName set to the parent's resolved source. A non-final temp also gets a second
        // element whose toName attribute is set to its own property.
        if(mode==1) {
            String value=valueText(pipeTemp.tempProperty.value);
            addNode(NodeFactory.attribute(propertyName, value));
            // pipeTemp.parent must be non-null, because its source is resolved here.
            addNode(NodeFactory.attribute(sourceName, valueText(pipeTemp.parent.resolveSource())));
            addNode(NodeFactory.emptyElement(createElement, takeAttributes()));
            if(!pipeTemp.isFinal){
                addNode(NodeFactory.attribute(toName, valueText(pipeTemp.resolveSource())));
                addNode(NodeFactory.emptyElement(tempElement, takeAttributes()));
            }
        } else if(mode==2){
            // Destroy mode names a final temp under fromName and a non-final one under toName,
            // next to a falseName attribute set to "false".
            addNode(NodeFactory.attribute(falseName, "false"));
            addNode(NodeFactory.attribute(pipeTemp.isFinal ? fromName : toName, valueText(pipeTemp.resolveSource())));
            addNode(NodeFactory.emptyElement(destroyElement, takeAttributes()));
        } else throw new RuntimeException();
    }

    /**
     * Visits statements in order and adds no line breaks, because the output goes into the tree
     * rather than into text.
     */
    public final void visitSequence(Sequence sequence){
        Expression[] statements=sequence.expressions;
        final int count=statements.length;
        for(int i=-1; ++i<count;){
            statements[i].accept(this);
        }
    }

    private String pipeNodeText(PipeNode ref){
        return valueText(ref.resolveSource());
    }

    public final void visitTarget(Target target){
        // The target body's output is gathered in a child scope and handed to addTarget as the
        // target's contents.
        ArrayList children=startChildren();
        visitSequence(target.body);
        addTarget(target, endChildren(children));
    }

    /**
     * Create mode lasts only while the body is visited. Afterwards mode is back at 0, so a
     * PipeTemp met elsewhere throws.
     */
    public final void visitCreatePipe(CreatePipe createPipe){
        mode=1;
        createPipe.body.accept(this);
        mode=0;
    }
    
    /**
     * Destroy mode lasts only while the single referenced pipe node is visited.
     */
    public final void visitDestroyPipe(DestroyPipe destroyPipe){
        mode=2;
        destroyPipe.pipeRef.accept(this);
        mode=0;
    }
    
	/**
	 * A pipe ref visited directly emits nothing.
	 */
	public final void visitPipeRef(PipeRef ref){}

    public final void visitMove(Move move){
        Element moveTask;
        // A final source gives an empty move element with fromName, a target attribute chosen by
        // the target's final flag, and trueName. A non-final source is wrapped in a FileSet child
        // instead.
        if(move.from.isFinal){
            addNode(NodeFactory.attribute(fromName, pipeNodeText(move.from)));
            if(move.to.isFinal) addNode(NodeFactory.attribute(toFinalName, valueText(move.to.resolveSource())));
            else addNode(NodeFactory.attribute(toPipeName, valueText(move.to.resolveSource())));
            addNode(NodeFactory.attribute(trueName, "true"));
            moveTask=NodeFactory.emptyElement(moveElement, takeAttributes());
        } else if(move.from.isFinal) throw new AssertionError();
        else {
        	// The FileSet is added in its own child scope, and endChildren is called before the
        	// attributes are added. This makes the fileset the move element's child rather than
        	// one of its attributes.
        	ArrayList children=startChildren();
            addNode(new FileSet(move.from.resolveSource()));
            ContentNode[] fileset=endChildren(children);
            
            addNode(NodeFactory.attribute(toPipeName, valueText(move.to.resolveSource())));
            addNode(NodeFactory.attribute(trueName, "true"));
            // The two-argument element() returns an ElementList, so the cast on the next line
            // holds.
            moveTask=NodeFactory.element(moveElement, takeAttributes());
            ((ElementList)moveTask).children=fileset;
        }
        // Both branches add the finished move element to the current scope.
        addNode(moveTask);
    }
    
    public final void visitCustomElement(CustomElement customElement){
    	// Output from the child nodes is captured in a child scope and becomes the element's
    	// children; attributes added after them are taken as its attributes.
    	ArrayList children=startChildren();
        // A null children or attributes array is skipped, which gives an element with no children
        // or no attributes.
        if(customElement.children!=null) ChildNode.acceptAll(customElement.children, this);
        ContentNode[] childNodes=endChildren(children);
        
        if(customElement.attributes!=null) AttributeNode.acceptAll(customElement.attributes, this);

        // The result is always an ElementList, even with zero children, so XmlWriter writes
        // separate start and end tags such as <x></x>.
        ElementList task=NodeFactory.element(customElement.name.toCharArray(), takeAttributes());
        task.children=childNodes;
        addNode(task);
    }
    
    public final void visitCustomAttribute(CustomAttribute customAttribute){
        addNode(NodeFactory.attribute(customAttribute.name.toCharArray(), valueText(customAttribute.value)));
    }
    

    /**
     * The value is the referenced pipe's resolved source; for a parentless PipeRef that is its
     * name Literal.
     */
    public final void visitPipeAttribute(PipeAttribute pipeAttribute){
        addNode(NodeFactory.attribute(pipeAttribute.name.toCharArray(), pipeNodeText(pipeAttribute.pipeRef)));
    }

	public final void visitCustomAntTask(CustomAntTask custom) {
        custom.task.accept(this);
	}

        /**
         * The text becomes a CharData node, which XmlWriter.visitCharData escapes on output.
         */
        public final void visitCharDataElement(CharDataElement charDataElement){
            addNode(new CharData(charDataElement.text));
        }
}
