/*
 * Holds a name and value, printed as "name=value" with no quoting.
 */
package app.format.tags;

public class NameValuePair {
    public String name;
    public String value;

    @Override
    public String toString() {
        return name + '=' + value;
    }
}
