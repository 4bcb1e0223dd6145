package garroRio;

/**
 * Resources shared by the generated elements: counter numbers the temporary pipes.
 */
public final class ResourceTable {
	public int counter;
}
