/*
 * Keeps JSON items in a list sorted by their string "id", so that lookups and inserts can use
 * binary search, and saves or restores the list as a blob under the key "ar". Every search depends
 * on the list staying sorted. add and addOrReplace insert at the binary-search insertion point to
 * keep that order, while fromJson restores items in their stored order.
 */
package app.sync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** List of json items kept sorted by their "id" field.
 */
public class JsonItemList {
    /**
     * Compares ids with String.compareTo, so the order is lexicographic ("10" sorts before "9");
     * an item without an "id" makes getString fail, and the error is rethrown unchecked.
     */
    static public final Comparator<JSONObject> ID_COMPARATOR = new Comparator() {
        @Override public int compare(Object t, Object t1) {
            JSONObject lhs = (JSONObject)t;
            JSONObject rhs = (JSONObject)t1;
            try {
                String id1 = lhs.getString("id");
                String id2 = rhs.getString("id");
                return id1.compareTo(id2);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
    };

    /**
     * Other code also edits this list directly, removing by position or clearing it, so sorted
     * order also depends on those callers.
     */
    public List<JSONObject> items = new ArrayList<JSONObject>();

    /** Amount of items */
    public int size() { return items.size(); }

    /**
     * Searches with a temporary object that holds only the id, and returns the position, or
     * -(insertion point)-1 when the id is absent; with ids "a" and "c", looking up "b" gives -2.
     */
    public int indexOfId(String itemId) {
        JSONObject key = new JSONObject();
        try {
            key.put("id", itemId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        int index = Collections.binarySearch(items, key, ID_COMPARATOR);
        return index;
    }

    /** Items are sorted by id */
    public JSONObject getItem(int at) {
        return items.get(at);
    }

    /** Inserts an item in the list - not supposed to be used if the id already exists */
    public void add(JSONObject item) {
        if (item == null) return;
        int index = Collections.binarySearch(items, item, ID_COMPARATOR);
        if (index < 0) {
            // Turns the negative search result back into the insertion point: -(-2)-1 = 1 puts "b"
            // between "a" and "c".
            items.add(-index-1, item);
        } else {
            String id;
            try {
                id = item.getString("id");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            throw new IllegalArgumentException("List already contains an item with that id " + id);
        }
    }

    public void addOrReplace(JSONObject clone) {
        int index = Collections.binarySearch(items, clone, ID_COMPARATOR);
        if (index < 0) {
            items.add(-index-1, clone);
        } else {
            // Replacing at the found index keeps the order, since the ids are equal.
            items.set(index, clone);
        }
    }

    /** Dumps this list into a json blob for storage */
    public JSONObject toJson() {
        try {
            JSONArray output = new JSONArray();
            for (int i=0; i<items.size(); i++) {
                // Each item is copied through its string form, so the blob shares no objects with
                // the list.
                output.put(new JSONObject(items.get(i).toString()));
            }
            JSONObject o = new JSONObject();
            o.put("ar", output);
            return o;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /** Gets an item from the list by its id */
    public JSONObject find(String id) {
        int index = indexOfId(id);
        if (index < 0) return null;
        return getItem(index);
    }

    /** Loads this items list from a json blob */
    public void fromJson(JSONObject backup) {
        items.clear();
        try {
            if (backup != null) {
                JSONArray ar = backup.getJSONArray("ar");
                for (int i=0; i<ar.length(); i++) {
                    // Items are taken in stored order without re-sorting, so the blob must already
                    // be in id order, as toJson writes it.
                    items.add(ar.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
