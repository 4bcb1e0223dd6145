/*
 * Holds a name together with parallel arrays of prefixes, local names and non-null flags.
 * Construction requires a non-null name and localNames and nonNulls arrays of equal length.
 */
package garroRio;

public final class Symbols {
    public Symbols(char[] name, char[][] prefixes, char[][] localNames, boolean[] nonNulls){
        if(name==null) throw new IllegalArgumentException();
        if(localNames.length!=nonNulls.length) throw new IllegalArgumentException();
        this.name=name;
        this.prefixes=prefixes;
        this.localNames=localNames;
        this.nonNulls=nonNulls;
    }

    public char[] name;
    public char[][] prefixes;
    public char[][] localNames;
    public boolean[] nonNulls;
}
