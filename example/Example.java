/*
 * Reads the MicroUI file named by the first argument, parses it against element and attribute
 * declarations and prints the document. It then makes one FontFile per child of the fonts element
 * and hands them to StaticMicroUIInitializer, whose configuration points into a new temporary
 * folder. After printing any reported errors, it runs each target through a PipeResolver and then
 * an XmlPipeGenerator, and prints the generated document.
 */
import java.io.File;
import java.nio.file.Files;

import com.fenreren.microej.systemmicrouigen.BuildConfig;
import com.fenreren.microej.systemmicrouigen.MicroUIKeywords;

import garroRio.*;

/**
 * Parses and validates a MicroUI file and writes it back, then prints the Ant build file that
 * generates its fonts. Usage: Example microui.xml
 */
public class Example {

	/**
	 * Parses the file, checking it against the MicroUI declarations.
	 */
	static Document parse(File file) throws Exception {
		CharArrayPool pool = new CharArrayPool();
		MicroUIKeywords k = new MicroUIKeywords(pool);
		XmlParser parser = new XmlParser(pool, Files.readAllBytes(file.toPath()));
		// Each Symbols gives an element, the child elements it may hold, its attribute names and
		// one flag per attribute name.
		parser.validator.declarations = new Symbols[] {
				new Symbols(k.microui, new char[][] { k.display, k.fonts }, new char[0][], new boolean[0]),
				new Symbols(k.display, new char[0][], new char[][] { k.width, k.height }, new boolean[] { true, true }),
				new Symbols(k.fonts, new char[][] { k.font }, new char[0][], new boolean[0]),
				new Symbols(k.font, new char[0][], new char[][] { k.file, k.name }, new boolean[] { true, false }) };
		return parser.parseDocument();
	}

	public static void main(String[] args) throws Exception {
		File input = new File(args[0]);
		Document document = parse(input);
		System.out.println(document);

		// A font file for each font element
		Root root = new Root();
		root.fontSet = new FontSet();
		java.util.ArrayList<FontFile> fonts = new java.util.ArrayList<FontFile>();
		for (ContentNode node : ((ElementList) document.root).children) {
			if (node instanceof ElementList && new String(((Element) node).name).equals("fonts")) {
				for (ContentNode font : ((ElementList) node).children) {
					FontFile fontFile = new FontFile();
					// Slot 0 is read as the file path and slot 1 as the optional name, which is
					// null when the element has none.
					Attribute[] attributes = ((Element) font).sortedAttributes;
					// The font path is resolved against the input file's folder, so relative paths
					// in the MicroUI file do not depend on the working directory.
					fontFile.file = new File(input.getAbsoluteFile().getParentFile(), new String(attributes[0].value.text));
					if (attributes[1] != null) {
						Pair name = new Pair();
						name.key = "name";
						name.value = new String(attributes[1].value.text);
						fontFile.pairs = new Pair[] { name };
					}
					fonts.add(fontFile);
				}
			}
		}
		root.fontSet.fonts = fonts.toArray(new FontFile[0]);

		// The folders of a platform, made in a temporary folder
		File dir = Files.createTempDirectory("example").toFile();
		BuildConfig config = new BuildConfig();
		config.extensionPath = new File(dir, "extension");
		config.version = "1.0";
		config.projectDir = new File(dir, "project");
		config.sdkDir = new File(dir, "sdk");
		// rootDir is two levels below dir, because the extension target reads the name of its
		// parent and the path of its grandparent.
		config.rootDir = new File(dir, "platform/source/root");
		config.fontFile = new File(dir, "tmp");
		config.options.endianness = "little";

		StaticMicroUIInitializer initializer = new StaticMicroUIInitializer(config);
		initializer.visitRoot(root);
		// Errors are only printed here; the program goes on to walk the targets.
		config.errors.printErrors();
		PipeResolver resolver = new PipeResolver();
		// The resolver begins with no rules, since a new Context holds an empty rule array.
		resolver.begin(new Context());
		XmlPipeGenerator generator = new XmlPipeGenerator();
		// Targets come in the order build, extension, fonts, and each is resolved before it is
		// generated.
		for (Target target : initializer.buildSpec.targets) {
			target.accept(resolver);
			target.accept(generator);
		}
		System.out.println();
		System.out.println(generator.getDocument());
	}
}
