/*
 * Shared message table, indexed by an error's msgId. The entries containing \0 are exactly the
 * ones (0, 3, 6, 9) for which the code here also sets msgArgs.
 */
package garroRio;

final public class XmlMessages {

	public static String[] msgs;
	static {
		msgs = new String[10];
		msgs[0] = "Expected \\0";
		msgs[1] = "Invalid entity reference (&apos;, &quot;, &amp;, &gt;, &lt;, &shy;)";
		msgs[2] = "Expected a name";
		msgs[3] = "Expected end of element \\0";
		msgs[4] = "Duplicate attribute";
		msgs[5] = "Unknown xml element";
		msgs[6] = "Invalid document root (expected \\0)";
		msgs[7] = "Invalid nested element";
		msgs[8] = "Unknown xml attribute";
		msgs[9] = "Missing xml attribute: \\0";
	}
}
