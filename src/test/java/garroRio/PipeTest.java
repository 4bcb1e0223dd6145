/*
 * Builds one target by hand out of pipe expressions and checks what PipeResolver and
 * XmlPipeGenerator make of it. Resolving must wrap only the first use of each temporary pipe in a
 * CreatePipe and leave the other expressions untouched. The target must print in a fixed form and
 * generate exactly the expected Ant XML. The written file must also run in Ant and actually move
 * the file.
 */
package garroRio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PipeTest {
	@TempDir
	Path dir;

	/**
	 * Moves in/a.txt into a temporary folder tmp1, echoes into a temporary file tmp2, moves tmp1 into
	 * out, and destroys tmp2.
	 */
	Target target(String name) {
		// Both temporaries share one table and one base folder. The expected XML shows that folder
		// (false) gets a mkdir and is moved as a fileset, while list (true) gets no mkdir and is
		// deleted as a file.
		ResourceTable resources = new ResourceTable();
		PipeRef base = new PipeRef(dir.resolve("tmp").toString(), false);
		PipeTemp folder = new PipeTemp(resources, base, false);
		PipeTemp list = new PipeTemp(resources, base, true);
		CustomElement echo = new CustomElement("echo");
		echo.attributes = new AttributeNode[] { new PipeAttribute("file", list),
				new CustomAttribute("append", new Literal("false")) };
		// The '<' in the echo text must come out escaped as "a&lt;b".
		echo.children = new ChildNode[] { new CharDataElement("a<b".toCharArray()) };
		TaskNode call = new TaskNode("echo");
		// "${tmp1}" in a literal is passed through as plain text, and Ant expands it at run time.
		call.attributes = new TaskAttribute[] { new TaskAttribute("message", new Literal("in ${tmp1}")) };
		PathLocation location = new PathLocation();
		location.location = new Literal("lib.jar");
		Target target = new Target(name, null);
		target.body = new Sequence();
		target.body.expressions = new Expression[] {
				new Move(new PipeRef(dir.resolve("in/a.txt").toString(), true), folder), new FinalTask(echo),
				new Move(folder, new PipeRef(dir.resolve("out").toString(), false)), new DestroyPipe(list),
				new CustomAntTask(new TaskDef(new Literal("cp"), new PathEntry[] { location })),
				new CustomAntTask(new TaskCall(call)) };
		return target;
	}

	/**
	 * The target is visited twice, and the tests still expect one CreatePipe per temporary, so a
	 * second pass must add none. Targets given as rules are resolved as well.
	 */
	static Expression[] resolve(Target target, Rule... rules) {
		PipeResolver resolver = new PipeResolver();
		Context context = new Context();
		context.rules = rules;
		resolver.begin(context);
		target.accept(resolver);
		target.accept(resolver);
		return target.body.expressions;
	}

	/**
	 * A resolved first use is a Sequence whose first expression creates that same pipe.
	 */
	static void assertCreates(Expression expression, PipeNode pipe) {
		Expression[] pair = ((Sequence) expression).expressions;
		assertSame(pipe, ((CreatePipe) pair[0]).body);
	}

	@Test
	void resolvesOneCreatePipeBeforeFirstUse() {
		Target target = target("run");
		Expression[] given = target.body.expressions.clone();
		Target rule = target("rule");
		Expression[] resolved = resolve(target, rule);
		Move first = (Move) given[0];
		// The move into folder is the first use of tmp1, and it stays as the Sequence's second
		// expression.
		assertCreates(resolved[0], first.to);
		assertSame(first, ((Sequence) resolved[0]).expressions[1]);
		// The echo's file attribute is the first use of tmp2.
		assertCreates(resolved[1], ((PipeAttribute) ((FinalTask) given[1]).task.attributes[0]).pipeRef);
		// The expressions from the second Move onward only use pipes that already exist, so they
		// must come back as the same objects.
		for (int i = 2; i < given.length; i++) {
			assertSame(given[i], resolved[i]);
		}
		assertTrue(rule.body.expressions[0] instanceof Sequence);
	}

	@Test
	void printsPipesAndTargets() {
		Target target = target("run");
		resolve(target);
		String text = target.toString();
		String tmp = dir.resolve("tmp").toString();
		assertTrue(text.startsWith("XTARGET [run]CREATE_PIPE"), text);
		assertTrue(text.contains("MOVE\n\tPIPE_REF" + dir.resolve("in/a.txt") + " -> PIPE_TEMP[PIPE_REF" + tmp
				+ "]/${tmp1}\n\t\tproperty=tmp1"), text);
		assertTrue(text.contains("DESTROY_PIPE\n\tPIPE_TEMP[PIPE_REF" + tmp + "]/${tmp2}"), text);
		// Once resolved, the temporary's source prints as the property reference that Ant will
		// expand.
		assertEquals("${tmp1}", ((Move) ((Sequence) target.body.expressions[0]).expressions[1]).to.resolveSource()
				.toString());
	}

	static String generate(Target target) {
		XmlPipeGenerator generator = new XmlPipeGenerator();
		target.accept(generator);
		return generator.getDocument().toString();
	}

	@Test
	void generatesAntElements() {
		Target target = target("run");
		resolve(target);
		String tmp = dir.resolve("tmp").toString();
		// Lines are joined with the system line separator and indented with tabs. The echo's
		// append attribute comes before file even though file is given first.
		String expected = String.join(System.lineSeparator(), "<?xml version=\"1.0\"?>", "<project>",
				"\t<target name=\"run\">", "\t\t<tempfile property=\"tmp1\" destdir=\"" + tmp + "\"/>",
				"\t\t<mkdir dir=\"${tmp1}\"/>",
				"\t\t<move file=\"" + dir.resolve("in/a.txt") + "\" todir=\"${tmp1}\" overwrite=\"true\"/>",
				"\t\t<tempfile property=\"tmp2\" destdir=\"" + tmp + "\"/>",
				"\t\t<echo append=\"false\" file=\"${tmp2}\">", "\t\t\ta&lt;b", "\t\t</echo>",
				"\t\t<move todir=\"" + dir.resolve("out") + "\" overwrite=\"true\">",
				"\t\t\t<fileset dir=\"${tmp1}\"/>", "\t\t</move>",
				"\t\t<delete failonerror=\"false\" file=\"${tmp2}\"/>", "\t\t<path id=\"cp\">",
				"\t\t\t<pathelement location=\"lib.jar\"/>", "\t\t</path>", "\t\t<echo message=\"in ${tmp1}\"/>",
				"\t</target>", "</project>");
		assertEquals(expected, generate(target));
	}

	@Test
	void writtenFileRunsInAnt() throws Exception {
		Files.createDirectories(dir.resolve("in"));
		Files.writeString(dir.resolve("in/a.txt"), "content");
		Target target = target("run");
		resolve(target);
		File build = dir.resolve("build.xml").toFile();
		Files.writeString(build.toPath(), generate(target));
		Project project = new Project();
		project.init();
		ProjectHelper.configureProject(project, build);
		// Running the target really moves in/a.txt through tmp1 into out, so the content arrives
		// in out and the source file is gone.
		project.executeTarget("run");
		assertEquals("content", Files.readString(dir.resolve("out/a.txt")));
		assertFalse(Files.exists(dir.resolve("in/a.txt")));
	}
}
