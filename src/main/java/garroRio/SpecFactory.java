package garroRio;

/**
 * Builds the actions of a build specification as Ant elements.
 */
public final class SpecFactory {

	/**
	 * An antcall of the given target.
	 */
	public static Action newTargetAction(String target) {
		return newCall("antcall", newAttribute("target", target));
	}

	/**
	 * Declares the XML file name in the directory dir.
	 */
	public static Action newXmlAction(String name, String dir) {
		return newCall("xml", newAttribute("name", name), newAttribute("dir", dir));
	}

	/**
	 * Declares the file or directory at path.
	 */
	public static TaskCall newFileCall(String path, boolean directory) {
		return newCall("file", newAttribute("path", path), newAttribute("directory", Boolean.toString(directory)));
	}

	/**
	 * Defines the Ant task name from className, loaded through the path classpathRef: a taskdef,
	 * or a typedef for a type that is not a task.
	 */
	public static TaskCall newTaskCall(String name, String className, String classpathRef, boolean task) {
		return newCall(task ? "taskdef" : "typedef", newAttribute("name", name), newAttribute("classname", className),
				newAttribute("classpathref", classpathRef));
	}

	public static TaskAttribute newAttribute(String name, String value) {
		return new TaskAttribute(name, new Literal(value));
	}

	private static TaskCall newCall(String name, TaskAttribute... attributes) {
		TaskNode node = new TaskNode(name);
		node.attributes = attributes;
		return new TaskCall(node);
	}
}
