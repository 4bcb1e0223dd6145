package garroRio;

import java.io.File;

/**
 * A build specification: its main target, all its targets and the files it declares.
 */
public final class BuildSpec {
	public String name;

	public String description;

	public Target main;

	public Target[] targets;

	public File[] files;

	public BuildSpec(String name, String description) {
		this.name = name;
		this.description = description;
	}
}
