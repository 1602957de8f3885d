/*
 * Holds a closing tag's optional prefix and local name and renders it as markup text.
 */
package app.format.tags;

import app.text.Strings;

public class EndTag {
    public String prefix;
    public String localName;

    @Override
    public String toString() {
        StringBuilder b = Strings.of("</");
        // A null prefix gives "</name>"; prefix "p" and name "x" give "</p:x>".
        if (prefix != null) {
            b.append(prefix);
            b.append(":");
        }
        b.append(localName).append('>');
        return b.toString();
    }
}
