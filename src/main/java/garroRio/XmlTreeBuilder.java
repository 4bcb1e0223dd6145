package garroRio;

import java.util.ArrayList;

/**
 * Builds the XML tree of an Ant build file: each visited target becomes a target element of the
 * project that getDocument answers. The element and attribute names are Ant's.
 */
public abstract class XmlTreeBuilder implements PipeVisitor {
	protected static final char[] createElement = "tempfile".toCharArray();
	protected static final char[] propertyName = "property".toCharArray();
	protected static final char[] sourceName = "destdir".toCharArray();
	protected static final char[] tempElement = "mkdir".toCharArray();
	protected static final char[] toName = "dir".toCharArray();
	protected static final char[] destroyElement = "delete".toCharArray();
	protected static final char[] falseName = "failonerror".toCharArray();
	protected static final char[] fromName = "file".toCharArray();
	protected static final char[] moveElement = "move".toCharArray();
	protected static final char[] toPipeName = "todir".toCharArray();
	protected static final char[] toFinalName = "tofile".toCharArray();
	protected static final char[] trueName = "overwrite".toCharArray();
	private static final char[] filesetElement = "fileset".toCharArray();
	private static final char[] pathElement = "path".toCharArray();
	private static final char[] idName = "id".toCharArray();
	private static final char[] pathEntryElement = "pathelement".toCharArray();
	private static final char[] locationName = "location".toCharArray();
	private static final char[] targetElement = "target".toCharArray();
	private static final char[] nameName = "name".toCharArray();
	private static final char[] projectElement = "project".toCharArray();

	/** The content nodes of the element being built */
	private ArrayList children = new ArrayList();

	/** The attributes waiting for the next element */
	private final ArrayList attributes = new ArrayList();

	/** The target elements built so far */
	private final ArrayList targets = new ArrayList();

	/**
	 * Starts a new list of children and answers the enclosing one, for endChildren.
	 */
	protected final ArrayList startChildren() {
		ArrayList outer = children;
		children = new ArrayList();
		return outer;
	}

	/**
	 * Answers the children built since startChildren and goes back to the enclosing list.
	 */
	protected final ContentNode[] endChildren(ArrayList outer) {
		ContentNode[] result = (ContentNode[]) children.toArray(new ContentNode[children.size()]);
		children = outer;
		return result;
	}

	protected final void addNode(Attribute attribute) {
		attributes.add(attribute);
	}

	protected final void addNode(ContentNode node) {
		children.add(node);
	}

	protected final void addNode(Node node) {
		node.accept(this);
	}

	protected final Attribute[] takeAttributes() {
		Attribute[] result = (Attribute[]) attributes.toArray(new Attribute[attributes.size()]);
		attributes.clear();
		return result;
	}

	protected final void addTarget(Target target, ContentNode[] children) {
		Attribute[] name = { NodeFactory.attribute(nameName, target.name) };
		targets.add(NodeFactory.element(targetElement, name, children));
	}

	protected final String valueText(Value value) {
		return value.toString();
	}

	/**
	 * The build file: a project holding the targets built so far.
	 */
	public final Document getDocument() {
		Attribute[] version = { NodeFactory.attribute("version".toCharArray(), "1.0") };
		ContentNode[] content = (ContentNode[]) targets.toArray(new ContentNode[targets.size()]);
		return NodeFactory.document(NodeFactory.xmlDecl(version), NodeFactory.element(projectElement, null, content));
	}

	public final void visitFixedName(Literal fixedName) {
		addNode(new CharData(valueText(fixedName).toCharArray()));
	}

	public final void visitPropertyRef(PropertyValue ref) {
		addNode(new CharData(valueText(ref).toCharArray()));
	}

	public final void visitCompositeCharData(ValueSequence sequence) {
		addNode(new CharData(valueText(sequence).toCharArray()));
	}

	public final void visitCustomTask(TaskCall custom) {
		custom.task.accept(this);
	}

	/**
	 * The nested elements are built first, so they take their own attributes before this one's.
	 */
	public final void visitElement(TaskNode element) {
		ArrayList outer = startChildren();
		if (element.children != null) {
			for (TaskNode child : element.children) {
				child.accept(this);
			}
		}
		ContentNode[] content = endChildren(outer);
		if (element.attributes != null) {
			for (TaskAttribute attribute : element.attributes) {
				attribute.accept(this);
			}
		}
		addNode(NodeFactory.element(element.name.toCharArray(), takeAttributes(), content));
	}

	public final void visitAttribute(TaskAttribute attribute) {
		addNode(NodeFactory.attribute(attribute.name.toCharArray(), valueText(attribute.value)));
	}

	public final void visitPathDeclaration(TaskDef path) {
		ArrayList outer = startChildren();
		for (PathEntry entry : path.paths) {
			addNode(NodeFactory.attribute(locationName, valueText(((PathLocation) entry).location)));
			addNode(NodeFactory.emptyElement(pathEntryElement, takeAttributes()));
		}
		ContentNode[] entries = endChildren(outer);
		addNode(NodeFactory.attribute(idName, valueText(path.name)));
		addNode(NodeFactory.element(pathElement, takeAttributes(), entries));
	}

	public final void visitFileset(FileSet fileset) {
		addNode(NodeFactory.attribute(toName, valueText(fileset.dir)));
		addNode(NodeFactory.emptyElement(filesetElement, takeAttributes()));
	}
}
