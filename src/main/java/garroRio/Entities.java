/*
 * Character arrays holding XML entity names and the hexadecimal reference prefix. XmlWriter
 * appends them between '&' and ';' when it escapes text.
 */
package garroRio;

public interface Entities {
    char[] amp=new char[]{'a', 'm', 'p'};
    char[] apos=new char[]{'a', 'p', 'o', 's'};
    char[] quot=new char[]{'q', 'u', 'o', 't'};
    char[] gt=new char[]{'g', 't'};
    char[] lt=new char[]{'l', 't'};
    char[] shy=new char[]{'s', 'h', 'y'};
    char[] hexPrefix=new char[]{'#', 'x'};
}
