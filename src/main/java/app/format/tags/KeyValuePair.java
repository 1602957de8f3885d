/*
 * Holds a key and value, printed as "key=value" with no quoting.
 */
package app.format.tags;

public class KeyValuePair {
    public String key;
    public String value;

    @Override
    public String toString() {
        return key + '=' + value;
    }
}
