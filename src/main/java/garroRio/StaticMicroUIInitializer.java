package garroRio;

import java.io.File;
import java.util.ArrayList;
import com.fenreren.microej.systemmicrouigen.BuildConfig;
import com.fenreren.microej.systemmicrouigen.TreeVisitor;

/**
 * Visitor computing prebuild tasks of STATIC MicroUIInitializer. Generates Java Task for
 * fontGenerator and Graphics Extensions definition.
 */
public final class StaticMicroUIInitializer extends AbstractVisitor implements TreeVisitor {

	/**
	 * Table of resources used by generated specification elements.
	 */
	public ResourceTable resources;

	/**
	 * The build specification.
	 */
	public BuildSpec buildSpec;

	/**
	 * Build configuration provided by the user.
	 */
	private BuildConfig config;

	/**
	 * Temporary buffer used to construct strings passed to embedded tasks.
	 */
	private StringBuffer buffer;

	/**
	 * Temporary list of font descriptions passed to the font generator.
	 */
	private ArrayList fontTasks;

	/**
	 * Entries (actions) pending for inclusion in a target.
	 */
	private final ArrayList pendingEntries;

	/**
	 * Constructs a new build builder.
	 * @param config the build configuration used
	 */
	public StaticMicroUIInitializer(BuildConfig config) {
		this.config = config;
		this.pendingEntries = new ArrayList();
	}

	@Override
	public final void visitRoot(Root root) {

		// Initializes the resource table:
		this.resources = new ResourceTable();

		// Initializes the build specification:
		this.buildSpec = new BuildSpec("build systemmicroui", null);

		// Target "extension"
		Target target = this.newExtensionTarget();
		// Build the extension target before the fonts target, and both before the build target.
		// All three share pendingEntries, and each drains what was added since the previous drain.
		Target fonts = this.newFontsTarget(root);

		// When errors were reported, the spec keeps no main target, targets or files.
		if (config.errors.hasErrors()) {
			return;
		}
		Target build = this.newBuildTarget(fonts, target);

		// Prepare the SPEC
		this.buildSpec.main = build;
		// The main "build" target is listed first, followed by the targets it triggers.
		this.buildSpec.targets = new Target[] { build, target, fonts };
		this.buildSpec.files = new File[0];

	}

	/**
	 * Returns the definition of the "fonts" target. The generated target compiles the font file
	 * using specified tasks.
	 * @param root root of the parsed file
	 * @return a target
	 */
	private Target newFontsTarget(Root root) {
		Target result = new Target("fonts", null);
		result.body = new Sequence();
		this.generateFonts(root.fontSet);
		result.body.expressions = this.drainEntries();
		return result;
	}

	/**
	 * Returns the definition of the "build" target. The build target triggers the "fonts" and
	 * "extension" targets and declares the generated files.
	 * @param fonts the "fonts" target
	 * @param extension the "extension" target
	 * @return a target
	 */
	private Target newBuildTarget(Target fonts, Target extension) {
		Target result = new Target("build", null);
		result.body = new Sequence();
		this.addAction(SpecFactory.newTargetAction(fonts.name));
		this.addAction(SpecFactory.newTargetAction(extension.name));
		this.addAction(SpecFactory.newXmlAction("extension.xml", this.getOutputDirPath()));
		this.addAction(newFileTask(new File(this.getOutputDirPath(), "extension.xml")));
		this.addAction(newFileTask(new File(this.config.getBuildFile())));
		result.body.expressions = this.drainEntries();
		return result;
	}

	/**
	 * Returns the definition of the "extension" target. The generated Target generates the
	 * extension.xml file.
	 * @return a target, or <code>null</code> if the extension path is not a directory
	 */
	private Target newExtensionTarget() {

		// Prepare the extension description
		Target target = new Target("extension", null);
		target.body = new Sequence();

		// If any, adds the prebuilt "systemmicroui" extension
		File extensionFile = config.extensionPath;
		// A missing extension path is not an error. Only an existing path that is not a directory
		// is reported.
		if (extensionFile.exists()) {
			if (!extensionFile.isDirectory()) {
				this.config.errors.report(new ErrorReport().build(false));
				return null;
			} else {
				// The jar is expected directly inside the extension directory, named
				// "systemmicroui-<version>.jar". If absent, no file task is added.
				File runtimeExtension = new File(extensionFile, "systemmicroui" + "-" + this.config.version + ".jar");
				if (runtimeExtension.exists() && runtimeExtension.isFile()) {
					addAction(newFileTask(runtimeExtension));
				}
			}
		}

		// Declare the extension build task
		TaskDef buildTaskDef = this.newTaskRef("extension.buildscript.ref", new PathEntry[] { this.newLiteral(PathResolver
				.resolvePath(this.config.projectDir, "build/tools")
				+ File.separator
				+ "JPF-GENERATOR.jar") });
		// The task definition entry is queued before the java task that refers to it by its id.
		this.addEntry(newTaskEntry(buildTaskDef));
		addAction(newJavaTask("extension.buildscript", "com.fenreren.microej.jpfgen.ExtensionTask", buildTaskDef));

		// Run the extension build task
		TaskNode taskCall = new TaskNode("extension.buildscript");
		// firstLevelFilter uses the name of rootDir's parent, and buildpath uses rootDir's
		// grandparent. So rootDir must be at least two levels deep, or getParentFile returns null.
		taskCall.attributes = new TaskAttribute[] {
				SpecFactory.newAttribute("outputdir", this.getOutputDirPath()),
				SpecFactory.newAttribute("relativepaths", "true"),
				SpecFactory.newAttribute("name", "systemmicroui"),
				SpecFactory.newAttribute("firstLevelFilter", this.config.rootDir.getParentFile().getName()) };
		taskCall.children = new TaskNode[] {
				this.newPathSet("fragmentPath", new String[] {
						PathResolver.resolvePath(this.config.sdkDir, "javaLibs"),
						PathResolver.resolvePath(this.config.sdkDir, "javaAPIs"),
						PathResolver.resolvePath(this.config.projectDir, "source/javaLibs"),
						PathResolver.resolvePath(this.config.projectDir, "source/javaAPIs") }),
				this.newPathSet("buildpath", new String[] { this.config.rootDir.getParentFile().getParentFile().getAbsoluteFile().toString() }),
		};
		addAction(new TaskCall(taskCall));

		// Finalization:
		target.body.expressions = this.drainEntries();
		// Success
		return target;
	}

	private TaskNode newPathSet(String name, String[] paths) {
		TaskNode pathSet = new TaskNode(name);
		int length = paths.length;
		pathSet.children = new TaskNode[length];
		// This creates one "path" child per path, in order. An empty array gives a path set with
		// no children.
		int i = -1;
		while (++i < length) {
			pathSet.children[i] = new TaskNode("path");
			pathSet.children[i].attributes = new TaskAttribute[] { new TaskAttribute("location", new Literal(paths[i])) };
		}
		return pathSet;
	}

	@Override
	public final void visitComment(Comment comment) {
	}

	@Override
	public final void visitDirective(Directive directive) {
	}

	/**
	 * Appends the description of the given font file to the list of fonts to generate.
	 * @param fontFile font file to process
	 */
	@Override
	public final void visitFontFile(FontFile fontFile) {
		// The buffer is reset for each font file. visitCall and visitPair append to it, so they
		// only work inside this method. For example, file "a.ejf" with a call "x" and argument "2"
		// yields "a.ejf:x(2);".
		this.buffer = new StringBuffer();
		this.buffer.append(fontFile.file.getName().toCharArray());
		this.buffer.append(":");
		super.visitFontFile(fontFile);
		this.fontTasks.add(new CharDataElement(this.buffer.toString().toCharArray()));
	}

	@Override
	public final void visitHeader(Header header) {
	}

	@Override
	public final void visitFooter(Footer footer) {
	}

	@Override
	public final void visitSpace(Space space) {
	}

	@Override
	public final void visitCall(Call call) {
		// This needs a buffer created by visitFontFile; before any font file, buffer is null.
		this.buffer.append(call.name);
		if (call.argument != null) {
			this.buffer.append("(");
			this.buffer.append(call.argument);
			this.buffer.append(")");
		}
		this.buffer.append(";");
	}

	@Override
	public final void visitPair(Pair pair) {
		// A pair is written as key, "-", value, ";". For example, key "k" and value "v" give
		// "k-v;".
		this.buffer.append(pair.key);
		this.buffer.append("-");
		this.buffer.append(pair.value);
		this.buffer.append(";");
	}

	@Override
	public final void visitSeparator(Separator separator) {
	}

	@Override
	public final void visitNewline(Newline newline) {
	}

	@Override
	public final void visitFlag(Flag flag) {
	}

	@Override
	public final void visitTail(Tail tail) {
	}

	/**
	 * Generates the sequence of code generating font files.
	 * @param fontSet the set of fonts to process
	 */
	private void generateFonts(FontSet fontSet) {

		// 1. TEST PRELIMINARY CONDITIONS:
		// No fonts generation task needed if there is no font to generate!

		if (fontSet == null) {
			// With no font set or no fonts, nothing is queued, and the fonts target gets an empty
			// body.
			return;
		}

		FontFile[] fonts = fontSet.fonts;
		if (fonts == null || fonts.length == 0) {
			return;
		}

		// 2. DECLARE THIRD-PARTY FONT GENERATION TASK:

		// Locate and define the font generator archive:
		TaskDef taskDef = this.newTaskRef("fontGenerator.classpath.ref", new PathEntry[] { this.newLiteral(PathResolver.resolvePath(
				this.config.sdkDir, "tools")
				+ File.separator + "fontGenerator.jar") });
		this.addEntry(newTaskEntry(taskDef));

		// Register the font generation task:
		this.addAction(newJavaTask("FontGenerator", "com.fenreren.generator.font.FontGeneratorTask", taskDef));

		// 3. FONT FILES TO GENERATE

		// Declare deferred font file reference:
		PipeRef classRef = new PipeRef(this.config.fontFile.getAbsolutePath(), false);

		// Declare the temporary root font resource directory:
		PipeTemp root = new PipeTemp(this.resources, classRef, false);
		// Each source font is moved into the temporary root directory, which is then given to the
		// generator as its classpath.
		for (int i = fonts.length; --i >= 0;) {
			PipeRef file = new PipeRef(fonts[i].file.getAbsolutePath(), true);
			this.addEntry(new Move(file, root));
		}

		// Declare a disposable list temporary:
		PipeTemp list = new PipeTemp(this.resources, classRef, true);
		// This must be set before visitFontSet, because visitFontFile adds one CharDataElement per font
		// file to it.
		this.fontTasks = new ArrayList();
		this.visitFontSet(fontSet);
		CharDataElement[] elements = (CharDataElement[]) this.fontTasks.toArray(new CharDataElement[0]);

		CustomElement task = new CustomElement("echo");
		// The echo writes the collected font descriptions into the list file that FontGenerator
		// reads.
		task.attributes = new AttributeNode[] { new PipeAttribute("file", list) };
		task.children = elements;
		this.addEntry(new FinalTask(task));

		// Declare a disposable descriptor file:
		PipeTemp descriptor = new PipeTemp(this.resources, classRef, true);

		// Declare the font generation task call:
		task = new CustomElement("FontGenerator");
		task.attributes = new AttributeNode[] {
				new PipeAttribute("list", list),
				new PipeAttribute("classpath", root),
				new PipeAttribute("outputFile", descriptor),
				new CustomAttribute("pathSeparator", new Literal("${path.separator}")),
				new CustomAttribute("verboseLevel", new Literal("1")),
				new CustomAttribute("endianness", new Literal(this.config.options.endianness)) };
		this.addEntry(new FinalTask(task));

		// 4. FINALIZATION:

		// Cleanup:
		for (int i = fonts.length; --i >= 0;) {
			// The copied source fonts are deleted from root by file name, so only the generated
			// files are moved on. failonerror is false, so an already missing file does not stop
			// the build.
			task = new CustomElement("delete");
			task.attributes = new AttributeNode[] {
					new PipeAttribute("dir", root),
					new CustomAttribute("failonerror", new Literal(Boolean.toString(false))),
					new CustomAttribute("includes", new Literal(fonts[i].file.getName())) };
			this.addEntry(new FinalTask(task));
		}

		// Move the generated fonts into the final "resources.fonts" directory:
		classRef = new PipeRef(new File(this.config.rootDir, PathResolver.resolvePath("resources.fonts")).getAbsolutePath(), false);
		this.addEntry(new Move(root, classRef));
	}

	/**
	 * Creates a new task definition resolving an SDK resource.
	 * @param taskRef the id of the task definition
	 * @param paths the list of ordered SDK paths reffered by the task
	 * @return a task definition
	 */
	private static TaskDef newTaskRef(String taskRef, PathEntry[] paths) {
		return new TaskDef(new Literal(taskRef), paths);
	}

	private static TaskCall newJavaTask(String taskName, String className, TaskDef taskDef) {
		// The cast holds because newTaskRef always builds the name as a Literal.
		return SpecFactory.newTaskCall(taskName, className, ((Literal) taskDef.name).value, true);
	}

	/**
	 * Wraps an action into an entry.
	 * @param action the action to wrap
	 * @return an entry
	 */
	private static Expression newTaskEntry(Action action) {
		return new CustomAntTask(action);
	}

	private void addAction(Action action) {
		this.pendingEntries.add(new CustomAntTask(action));
	}

	private TaskCall newFileTask(File file) {
		return SpecFactory.newFileCall(file.getAbsolutePath(), false);
	}

	private void addEntry(Expression entry) {
		this.pendingEntries.add(entry);
	}

	/**
	 * Creates a new file location
	 * @param path the location path
	 * @return the path location
	 */
	private static PathLocation newLiteral(String path) {
		PathLocation location = new PathLocation();
		location.location = new Literal(path);
		return location;
	}

	/**
	 * Returns the parent directory of the extension jar output folder.
	 * @return the parent directory of the extension jar output folder
	 */
	private String getOutputDirPath() {
		// extensionPath must have a parent directory; the output goes beside the extension folder,
		// not inside it.
		return config.extensionPath.getParentFile().getAbsolutePath();
	}

	/**
	 * Returns the accumulated entries, and clear the pending entries.
	 * @return all pending entries until now
	 */
	private Expression[] drainEntries() {
		// Entries come back in the order they were added, and the list is emptied so the next
		// target starts clean.
		Expression[] entries = new Expression[this.pendingEntries.size()];
		this.pendingEntries.toArray(entries);
		this.pendingEntries.clear();
		return entries;
	}

}
