/*
 * Orders positions into a list of sync changes so that applying them in that order keeps each
 * change's index valid: TRY_CHANGE and ACK come first, then REMOVE, then ADD.
 */
package app.sync;

import java.util.Comparator;
import java.util.List;

public class ChangeOrderComparator implements Comparator {
    public ChangeOrderComparator(SyncEngine engine, List c) {
        changes = c;
    }
    @Override
    public int compare(Object o1, Object o2) {
        int i1 = (Integer)o1;
        int i2 = (Integer)o2;
        SyncEngine.Change c1 = (SyncEngine.Change)changes.get(i1);
        SyncEngine.Change c2 = (SyncEngine.Change)changes.get(i2);

        // ADD maps to 2, REMOVE to 1 and anything else to 0, so subtracting sorts ascending; for
        // example, a TRY_CHANGE (0) comes before a REMOVE (1).
        int c1t = c1.type== SyncEngine.Change.ChangeType.ADD ? 2 :
                  c1.type == SyncEngine.Change.ChangeType.REMOVE ? 1 : 0;
        int c2t = c2.type== SyncEngine.Change.ChangeType.ADD ? 2 :
                  c2.type == SyncEngine.Change.ChangeType.REMOVE ? 1 : 0;
        // Within one type, the highest index goes first, so removing an item never shifts the
        // positions of removals still to come.
        int typeCompare = c1t-c2t;
        if (typeCompare != 0) return typeCompare;

        // Higher indexes first
        return c2.index-c1.index;
    }

    public final List changes;
}
