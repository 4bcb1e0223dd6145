package garroRio;

/**
 * Superclass for an exception whose message is built from a template.
 */
public abstract class MessageException extends RuntimeException {

	/** The index within the messages array of this exception */
	public int msgId;
	
	/** Replacement arguments of this exception */
	public String [] msgArgs = EMPTY;
	
	/** An empty array of strings */
	private static final String [] EMPTY = new String [0];

	/**
	 * Returns the message of this exception.
	 * 
	 * @return the message
	 */
	public String message() {
		// The result is "[M" + index + "] - " followed by the filled-in template; e.g. index 3,
		// template "bad \0" and args {"x"} give "[M3] - bad x".
		return substitute(msgId, msgArgs, templates()); }
		
	/**
	 * Returns the array of messages.
	 * 
	 * @return the messages
	 */
	public abstract String [] templates();
	
	/**
	 * Returns true if this exception is fatal.
	 * 
	 * @return the fatality result
	 */
	public boolean isFatal() {
		return true; }
	
	/**
	 * Returns true if this error is a warning.
	 * 
	 * @return the warning result
	 */
	public boolean isWarning() {
		return false; }

	/**
	 * Returns the severity of this exception.
	 * 
	 * @return the severity
	 */
	public String severity() {
		return isWarning() ? "WARNING" : "ERROR"; }

	/**
	 * Returns the line number of this exception.
	 * 
	 * @return the line number
	 */
	public int line() {
		// -1 means no line is known; subclasses with a position override this and column().
		return -1; }
	
	/**
	 * Returns the column number of this exception.
	 * 
	 * @return the column number
	 */
	public int column() {
		return -1; }
	
	/**
	 * Substitute arguments in message format
	 */
	private static String substitute(int index, String [] args, String [] templates) {
		char [] template;
		int length;
		
		try {
			template = templates[index].toCharArray(); }
		catch (ArrayIndexOutOfBoundsException exception) {
			// An index outside the templates array, including a negative one, yields this fixed
			// text instead of throwing.
			return "--error--"; }
			
		for (int p = 0, l = length = template.length; p < l;) {
			if (template[p] == '\\') {
				int ai = 999999; // an index no argument has
				
				try {
					ai = Integer.parseInt(new String(new char[] { template[p + 1] })); }
				catch (NumberFormatException exception) {
				}
				
				char [] arg;
				
				try {
					arg = args[ai].toCharArray(); }
				catch (ArrayIndexOutOfBoundsException exception) {
					// A non-digit after the backslash, or a digit past the last argument, is shown
					// as "??".
					arg = new char [] { '?', '?' }; }
					
				int argLength = arg.length;
				char [] temp = new char[length - 2 + argLength];
				
				System.arraycopy(template, 0, temp, 0, p);
				System.arraycopy(arg, 0, temp, p, argLength);
				// Copies what follows the two-character escape, which is length - 2 - p
				// characters.
				System.arraycopy(template, p + 2, temp, p + argLength, temp.length - p - argLength);
				
				template = temp;
				
				l = length = length - 2 + argLength;
				// Skips past the inserted argument, so backslashes inside an argument are never
				// expanded.
				p += argLength;
				continue; }
				
			p++; }
				
		return "[M" + index + "] - " + new String(template); }
}
