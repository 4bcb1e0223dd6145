/*
 * Tests StaticMicroUIInitializer, which turns a BuildConfig and a font Root into a BuildSpec of
 * three targets: main "build", then "extension" and "fonts". The targets are then resolved with
 * PipeResolver and written with XmlPipeGenerator, and the XML is checked by substring. Ant also
 * loads the written file to confirm it parses and that each temporary property is set before it is
 * used. Each test builds its own config under the JUnit temporary folder.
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

import com.fenreren.microej.systemmicrouigen.BuildConfig;

class InitializerTest {
	@TempDir
	File dir;

	/**
	 * The jar in the extension folder is named from version "2.1", and fontFile is the folder that
	 * the generated tempfile elements use as destdir.
	 */
	BuildConfig config() throws Exception {
		BuildConfig config = new BuildConfig();
		config.extensionPath = new File(dir, "ext");
		config.extensionPath.mkdirs();
		config.version = "2.1";
		new File(config.extensionPath, "systemmicroui-2.1.jar").createNewFile();
		config.projectDir = new File(dir, "project");
		config.sdkDir = new File(dir, "sdk");
		config.rootDir = new File(dir, "platform/source/root");
		config.fontFile = new File(dir, "tmp");
		config.options.endianness = "big";
		return config;
	}

	/**
	 * Builds a font with one call and one key/value pair. The expected list text shows how these
	 * are written: range with "0-9" and height 12 become "a.ejf:range(0-9);height-12;", while bold
	 * with a null argument becomes plain "bold".
	 */
	static FontFile font(File file, String call, String argument, String key, String value) {
		FontFile font = new FontFile();
		font.file = file;
		Call c = new Call();
		c.name = call;
		c.argument = argument;
		Pair pair = new Pair();
		pair.key = key;
		pair.value = value;
		font.calls = new Call[] { c };
		font.pairs = new Pair[] { pair };
		return font;
	}

	Root root() {
		Root root = new Root();
		root.fontSet = new FontSet();
		root.fontSet.fonts = new FontFile[] { font(new File(dir, "a.ejf"), "range", "0-9", "height", "12"),
				font(new File(dir, "b.ejf"), "bold", null, "width", "8") };
		return root;
	}

	/**
	 * visitRoot fills the initializer's buildSpec, which is answered as is.
	 */
	static BuildSpec spec(BuildConfig config, Root root) {
		StaticMicroUIInitializer initializer = new StaticMicroUIInitializer(config);
		initializer.visitRoot(root);
		return initializer.buildSpec;
	}

	/**
	 * One resolver and one generator serve all the given targets, so writesABuildFileThatAntLoads
	 * gets a single project that holds every target. Each target is resolved before it is
	 * generated.
	 */
	static String xml(Target... targets) {
		PipeResolver resolver = new PipeResolver();
		resolver.begin(new Context());
		XmlPipeGenerator generator = new XmlPipeGenerator();
		for (Target target : targets) {
			target.accept(resolver);
			target.accept(generator);
		}
		return generator.getDocument().toString();
	}

	/**
	 * Checks only that each part is present, not their order; the failure message shows the
	 * missing part and the whole text.
	 */
	static void assertHolds(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), part + " in " + text);
		}
	}

	@Test
	void buildsTheSpec() throws Exception {
		BuildConfig config = config();
		BuildSpec spec = spec(config, root());
		// targets[0] must be the same object as main, followed by extension and fonts.
		assertSame(spec.targets[0], spec.main);
		assertEquals("build", spec.main.name);
		assertEquals("extension", spec.targets[1].name);
		assertEquals("fonts", spec.targets[2].name);
		String tmp = config.fontFile.getAbsolutePath();
		// The fonts target sets up tmp1 as a folder with mkdir, moves both fonts into it, echoes a
		// list into tmp2 and runs FontGenerator into tmp3. It then deletes each moved font from
		// tmp1 and moves the rest into the root's resources/fonts folder.
		assertHolds(xml(spec.targets[2]), "<path id=\"fontGenerator.classpath.ref\">",
				"<pathelement location=\"" + new File(dir, "sdk/tools/fontGenerator.jar") + "\"/>",
				"<taskdef name=\"FontGenerator\" classname=\"com.fenreren.generator.font.FontGeneratorTask\" classpathref=\"fontGenerator.classpath.ref\"/>",
				"<tempfile property=\"tmp1\" destdir=\"" + tmp + "\"/>", "<mkdir dir=\"${tmp1}\"/>",
				"<move file=\"" + new File(dir, "a.ejf") + "\" todir=\"${tmp1}\" overwrite=\"true\"/>",
				"<move file=\"" + new File(dir, "b.ejf") + "\" todir=\"${tmp1}\"",
				"<echo file=\"${tmp2}\">", "b.ejf:bold;width-8;", "a.ejf:range(0-9);height-12;",
				"<FontGenerator endianness=\"big\" verboseLevel=\"1\" pathSeparator=\"${path.separator}\" outputFile=\"${tmp3}\" classpath=\"${tmp1}\" list=\"${tmp2}\">",
				"<delete includes=\"a.ejf\" failonerror=\"false\" dir=\"${tmp1}\">", "<delete includes=\"b.ejf\"",
				"<move todir=\"" + new File(dir, "platform/source/root/resources/fonts") + "\" overwrite=\"true\">\n\t\t\t<fileset dir=\"${tmp1}\"/>");
		assertHolds(xml(spec.targets[1]),
				"<file path=\"" + new File(config.extensionPath, "systemmicroui-2.1.jar") + "\" directory=\"false\"/>",
				"<pathelement location=\"" + new File(dir, "project/build/tools/JPF-GENERATOR.jar") + "\"/>",
				"<taskdef name=\"extension.buildscript\" classname=\"com.fenreren.microej.jpfgen.ExtensionTask\"",
				"<extension.buildscript outputdir=\"" + dir + "\" relativepaths=\"true\" name=\"systemmicroui\" firstLevelFilter=\"source\">",
				"<fragmentPath>\n\t\t\t\t<path location=\"" + new File(dir, "sdk/javaLibs") + "\"/>",
				"<path location=\"" + new File(dir, "project/source/javaAPIs") + "\"/>\n\t\t\t</fragmentPath>",
				"<buildpath>\n\t\t\t\t<path location=\"" + new File(dir, "platform") + "\"/>");
		// Main calls fonts before extension and lists extension.xml and project/build.xml as
		// files.
		assertHolds(xml(spec.targets[0]), "<antcall target=\"fonts\"/>\n\t\t<antcall target=\"extension\"/>",
				"<xml name=\"extension.xml\" dir=\"" + dir + "\"/>",
				"<file path=\"" + new File(dir, "extension.xml") + "\" directory=\"false\"/>",
				"<file path=\"" + new File(dir, "project/build.xml") + "\" directory=\"false\"/>");
	}

	@Test
	void givesAnEmptyFontsTargetWithoutFonts() throws Exception {
		Root empty = new Root();
		empty.fontSet = new FontSet();
		empty.fontSet.fonts = new FontFile[0];
		// A Root with nothing set and one with an empty font array must give the same shapes: an
		// empty fonts body, while the other two targets keep their fixed sizes of 5 and 4
		// expressions.
		for (Root root : new Root[] { new Root(), empty }) {
			BuildSpec spec = spec(config(), root);
			assertEquals(0, spec.targets[2].body.expressions.length);
			assertEquals(5, spec.targets[0].body.expressions.length);
			assertEquals(4, spec.targets[1].body.expressions.length);
		}
	}

	@Test
	void reportsAnExtensionPathThatIsAFile() throws Exception {
		BuildConfig config = config();
		// Pointing extensionPath at the jar file instead of its folder must record an error and
		// leave main, targets and files null.
		config.extensionPath = new File(config.extensionPath, "systemmicroui-2.1.jar");
		BuildSpec spec = spec(config, root());
		assertTrue(config.errors.hasErrors());
		assertNull(spec.main);
		assertNull(spec.targets);
		assertNull(spec.files);
	}

	@Test
	void writesABuildFileThatAntLoads() throws Exception {
		BuildSpec spec = spec(config(), root());
		Path build = dir.toPath().resolve("build.xml");
		String text = xml(spec.targets);
		Files.writeString(build, text);
		Project project = new Project();
		project.init();
		ProjectHelper.configureProject(project, build.toFile());
		// configureProject only parses the file; no target is executed.
		assertTrue(project.getTargets().keySet().containsAll(java.util.Set.of("build", "extension", "fonts")));
		for (String temp : new String[] { "tmp1", "tmp2", "tmp3" }) {
			// For each temporary property, the tempfile that sets it must come before its first
			// "${...}" use in the text, and mkdir must come before anything moved into tmp1.
			assertTrue(text.indexOf("property=\"" + temp + "\"") < text.indexOf("\"${" + temp + "}\""), temp);
		}
		assertTrue(text.indexOf("<mkdir dir=\"${tmp1}\"/>") < text.indexOf("todir=\"${tmp1}\""));
	}
}
