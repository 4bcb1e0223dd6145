package garroRio;

/**
 * A named block of statements.
 */
public abstract class Block extends Rule {
	public String name;

	public String description;

	public Block(String name, String description) {
		this.name = name;
		this.description = description;
	}
}
