/*
 * Computes and applies item-level changes between a shared list (the state last agreed with the
 * server) and a local list, both sorted by id. computeChanges diffs the two lists into ADD, REMOVE
 * and TRY_CHANGE changes. applyChanges applies incoming changes to both lists in an index-safe
 * order and reports, for each one, an ACK or the local change that conflicts with it. Change
 * serves both directions and has its own JSON form. Index-based changes refer to positions in the
 * shared list, so they stay valid only until that list is altered.
 */
package app.sync;

import app.core2.AppHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncEngine {
    public static class Change {
        /** Index of the item in the shared list */
        public int index;

        public ChangeType type;

        /**
         * Set on changes produced by conflict resolution; applyChange applies these without
         * comparing against local edits.
         */
        public boolean conflicted = false;

        /** Item payload for adds, changed fields for TRY_CHANGE;
            null for removals and ACKs
        */
        public JSONObject payload = null;

        /**
         * An ACK carries no payload, and its index is left at 0.
         */
        public static Change ackChange() {
            Change change = new Change();
            change.type = ChangeType.ACK;
            return change;
        }

        public static Change create(ChangeType type, JSONObject payload, int index) {
            // REMOVE and ACK carry no payload, so they are built directly, as diffItems and
            // ackChange do.
            if (type == ChangeType.REMOVE || type == ChangeType.ACK) throw new IllegalArgumentException();
            Change change = new Change();
            change.type = type;
            change.payload = payload;
            change.index = index;
            return change;
        }

        public static Change fromJson(JSONObject input) throws JSONException {
            Change change = new Change();
            // The type is read by enum ordinal; an ordinal outside ChangeType makes the array
            // lookup throw.
            change.type = Change.ChangeType.values()[input.getInt("t")];
            // The payload is read for ADD and TRY_CHANGE and the index for REMOVE and TRY_CHANGE;
            // a missing required key throws JSONException.
            if (change.type != Change.ChangeType.REMOVE && change.type != ChangeType.ACK)
                change.payload = input.getJSONObject("ch");
            if (change.type != ChangeType.ADD && change.type != ChangeType.ACK)
                change.index = input.getInt("idx");
            change.conflicted = input.optBoolean("oc", false);
            return change;
        }

        public enum ChangeType {
            ADD,
            REMOVE,
            TRY_CHANGE,
            ACK
        }

        /**
         * ADD takes the id from its payload; other types read the item at index in the given list,
         * so the answer depends on that list not having shifted since the change was made.
         */
        public String resolveId(JsonItemList mine) throws JSONException {
            JSONObject srcItem = null;
            if (type == ChangeType.ADD) {
                srcItem = payload;
            } else {
                if (index >= mine.size()) {
                    throw new IllegalStateException("ID out of range");
                }
                srcItem = mine.getItem(index);
            }
            return srcItem.getString("id");
        }
    }

    public JsonItemList localItems = new JsonItemList();

    /**
     * Assigned by the constructor without copying, so changes applied here alter the caller's
     * list.
     */
    public JsonItemList sharedItems;

    /** Computes the list of changes that turn the state of sharedItems
     *  into the state of localItems.
    */
    public List<Change> computeChanges() throws JSONException {
        // Lets each id produce at most one change, even if it appears in both lists or twice in
        // one.
        HashSet<String> processedIds = new HashSet<String>();
        List<Change> result = new ArrayList<Change>();
        // List of changes triggered by this sync
        for (int i=0; i<sharedItems.size(); i++) {
            JSONObject sharedItem = sharedItems.getItem(i);
            String id = sharedItem.getString("id");
            if (processedIds.contains(id)) continue;
            JSONObject myItem = localItems.find(id);
            processedIds.add(id);
            Change change = diffItems(i, sharedItem, myItem);
            if (change != null)
                result.add(change);
        }
        // Second pass: local items whose id was never seen become ADDs with index -1; for example,
        // shared [a, b] and local [b', c] give REMOVE at 0, TRY_CHANGE at 1 and ADD c.
        for (int i=0; i<localItems.size(); i++) {
            JSONObject myItem = localItems.getItem(i);
            String id = myItem.getString("id");
            if (processedIds.contains(id)) continue;
            processedIds.add(id);
            Change change = diffItems(-1, null, myItem);
            if (change != null)
                result.add(change);
        }

        return result;
    }

    /** Applies the given changes to both sharedItems and localItems.
        Returns, for each change, an ACK or the local change that
        conflicts with it.
    */
    public List<Change> applyChanges(List<Change> changes) {
        List<Change> result = new ArrayList<Change>();
        HashSet<String> alteredIds = new HashSet<String>();
        // Pre-filled with nulls so that each outcome can be stored at its input position, even
        // though changes are applied in sorted order.
        for (Change ch : changes) result.add(null);

        Integer[] order = new Integer[changes.size()];
        for (int i=0; i<changes.size(); i++) order[i] = i;
        // TRY_CHANGE and ACK apply first, while every index still holds; then REMOVEs run from the
        // highest index down; then ADDs, which insert by id and need no index.
        Arrays.sort(order, new ChangeOrderComparator(this, changes));

        for (int co=0; co<changes.size(); co++) {
            int i = order[co];
            Change change = changes.get(i);
            try {
                // resolveId throws IllegalStateException if the index is beyond sharedItems,
                // before this change touches either list.
                alteredIds.add(change.resolveId(sharedItems));

                result.set(i, applyChange(change));

            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return result;
    }

    /**
     * Finds the shared and local copies of the target item and diffs them into myI, the local
     * list's own pending change for that item. The incoming change is applied only if it was
     * conflict-resolved, nothing is pending locally, or the pending change matches it; otherwise
     * myI is returned as the conflict. Returns an ACK when the change is applied.
     */
    public final Change applyChange(Change change) throws JSONException {
        JSONObject sharedItem = null;
        JSONObject myItem = null;
        int myIndex = -1;
        if (change.type == Change.ChangeType.ADD) {
            String itemId = change.payload.getString("id");
            sharedItem = sharedItems.find(itemId);
            // An incoming ADD must name an id the shared list does not hold yet.
            if (sharedItem != null) {
                throw new IllegalStateException("Trying to add an already existing item.");
            }
            myItem = localItems.find(itemId);
        } else {
            if (change.index >= sharedItems.size()) {
                throw new IllegalStateException("Impossible index? Out of sync.");
            }
            sharedItem = sharedItems.getItem(change.index);
            String itemId = sharedItem.getString("id");
            myIndex = localItems.indexOfId(itemId);
            if (myIndex >= 0)
                myItem = localItems.getItem(myIndex);
        }

        // For an ADD, sharedItem is null here, so myI is either null or an ADD of the local item.
        Change myI = diffItems(change.index, sharedItem, myItem);

        switch (change.type) {
            case TRY_CHANGE: {
                // A null myI means the local item still equals the shared one, so the incoming
                // edit can be applied as it is.
                if (change.conflicted || myI==null || (myI.type == Change.ChangeType.TRY_CHANGE && AppHelpers.jsonEquals(myI.payload,change.payload))) {
                    if (sharedItem == null)
                        throw new IllegalStateException("Unsynced CHANGE? received change " + change + " on non existing object.");
                    JSONObject sman = sharedItem;
                    JSONObject altered = change.payload;
                    JSONArray names = altered.names();
                    if (names != null) {
                        // Fields listed under "__del" are removed first, then every other payload
                        // field is written over the shared item, which is edited in place.
                        if (altered.has("__del")) {
                            JSONArray toDel = altered.getJSONArray("__del");
                            for (int i=0; i<toDel.length(); i++) {
                                sman.remove(toDel.getString(i));
                            }
                        }
                        for (int i = 0; i < names.length(); i++) {
                            String name = names.getString(i);
                            if (name.equals("__del"))continue;
                            sman.put(name, altered.get(name));
                        }
                    }
                    // The local list gets a copy made through the string form, so the two lists
                    // never hold the same object.
                    localItems.addOrReplace(new JSONObject(sman.toString()));
                    sharedItems.addOrReplace(sman);
                } else {
                    if (myI.type == Change.ChangeType.ADD) {
                        throw new IllegalArgumentException("Unsynced CHANGE? my change: " + myI + ", getting " + change);
                    }
                    return myI;
                }
                break;
            }
            case ADD: {
                if (change.conflicted || myI==null || (myI != null && myI.type == Change.ChangeType.ADD && AppHelpers.jsonEquals(myI.payload, change.payload))) {
                    // The local list keeps the payload object itself, and the shared list gets a
                    // copy.
                    localItems.addOrReplace(change.payload);
                    sharedItems.addOrReplace(new JSONObject(change.payload.toString()));

                } else {
                    if (myI.type != Change.ChangeType.ADD) {
                        throw new IllegalStateException("Unsynced ADD? my change: " + myI + ", getting " + change);
                    }
                    return myI;
                }
                break;
            }
            case REMOVE: {
                // A pending local REMOVE means the item is already gone locally, so only the
                // shared copy is removed, because myIndex stays -1.
                if (change.conflicted || myI==null || (myI != null && myI.type == Change.ChangeType.REMOVE)) {
                    // Removes by position; this relies on applyChanges running REMOVEs from the
                    // highest index down, so earlier removals do not shift this one.
                    sharedItems.items.remove(change.index);
                    if (myIndex >= 0) localItems.items.remove(myIndex);
                } else {
                    // A local TRY_CHANGE on an item the server removed is returned as the
                    // conflict.
                    if (myI.type != Change.ChangeType.TRY_CHANGE) {
                        throw new IllegalStateException("Unsynced REMOVE? my change: " + myI + ", getting " + change);
                    }
                    return myI;
                }
                break;
            }
            case ACK : {
                return Change.ackChange();
            }
            default: {
                throw new IllegalStateException("Unknown item type? " + change);
            }
        }

        return Change.ackChange();
    }

    /**
     * Returns null when the two items match or both are absent, a REMOVE when only the shared item
     * exists, an ADD of the local item when only that exists, and otherwise a TRY_CHANGE whose
     * payload holds the fields to write and, under "__del", the fields to delete.
     */
    public static Change diffItems(int index, JSONObject sharedItem, JSONObject myItem) throws JSONException {
        if (sharedItem == null && myItem == null) {
            return null;
        } else if (myItem == null) {
            // Built directly because create rejects REMOVE.
            Change change = new Change();
            change.index = index;
            change.type = Change.ChangeType.REMOVE;
            return change;
        } else if (sharedItem == null) {
            return Change.create(Change.ChangeType.ADD, myItem, -1);
        } else {
            JSONObject result = new JSONObject();
            JSONArray thisNames = sharedItem.names();
            JSONArray thatNames = myItem.names();

            // Unites both sets of field names; the TreeSet visits them in sorted order.
            TreeSet<String> allNames = new TreeSet<String>();
            if (thisNames != null) for (int m = 0; m < thisNames.length(); m++)
                allNames.add(thisNames.getString(m));

            if (thatNames != null) for (int m = 0; m < thatNames.length(); m++)
                allNames.add(thatNames.getString(m));

            JSONArray deleted = new JSONArray();
            for (String item : allNames) {
                Object myValue = sharedItem.opt(item);
                Object theirValue = myItem.opt(item);
                // myValue is the shared value and theirValue the local one: a field only in the
                // shared item goes into deleted, an equal field is skipped, and a new or changed
                // field is written with its local value.
                if (myValue != null) {
                    if (theirValue == null) {
                        deleted.put(item);
                        continue;
                    }
                    if (AppHelpers.jsonEquals(myValue, theirValue)) continue;
                }
                result.put(item, theirValue);
            }

            if (deleted.length() > 0) {
                // For example, shared {id:"a", x:1, y:2} and local {id:"a", x:3, z:4} give {x:3,
                // z:4, __del:["y"]}.
                result.put("__del", deleted);
            }

            // names() returns null for an empty object, meaning no field differs and so there is
            // no change.
            if (result.names() == null)
                result = null;

            if (result != null) {
                Change change = Change.create(Change.ChangeType.TRY_CHANGE, result, index);
                return change;
            } else {
                return null;
            }
        }
    }

    /**
     * localItems keeps its new empty list until a caller assigns another, as performSync does.
     */
    public SyncEngine(JsonItemList sharedItems) {
        this.sharedItems = sharedItems;
    }

}
