/*
 * Fixed-size array of attributes with lookup by name and a boolean reader.
 */
package app.format.tags;

import javax.annotation.Nullable;

public class ParamTable {
    public final ResourceAttribute[] entries;

    @Nullable
    public ResourceAttribute findEntry(String attrName) {
        for (ResourceAttribute entry : entries) {
            if (entry.name.equals(attrName)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The default applies only when the entry is missing or its value is null; any present value
     * other than "true" in any letter case parses as false.
     */
    public boolean getBoolean(String name, boolean dflt) {
        ResourceAttribute entry = findEntry(name);
        String s = entry == null ? null : entry.value;
        return s != null ? Boolean.parseBoolean(s) : dflt;
    }

    public ParamTable(int size) {
        entries = new ResourceAttribute[size];
    }

}
