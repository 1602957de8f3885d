/*
 * Holds an opening tag's prefix, local name and attributes, and renders the tag.
 */
package app.format.tags;

public class StartTag {
    public String prefix;
    public String localName;
    public ParamTable attributes;

    /**
     * Writes only the prefix and local name, for example "<p:x>"; the attributes are not included
     * in the output.
     */
    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append('<');
        if (prefix != null) {
            b.append(prefix);
            b.append(":");
        }
        b.append(localName).append('>');
        return b.toString();
    }
}
