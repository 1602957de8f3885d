/*
 * Mutable holder for a string-to-string parameter map that starts empty.
 */
package app.login;

import java.util.HashMap;
import java.util.Map;

public class ParamsHolder {

    public Map<String, String> params = new HashMap<>();
}
