/*
 * Single-constant enum whose only wire number is 1.
 */
package app.events;

import com.google.protobuf.Internal;

public enum TrackerAppType implements Internal.EnumLite {
    TRACKER_ACTIVE_APPS(1);
    
    public final int number;

    TrackerAppType(int i) {
        this.number = i;
    }
    
    @Override
    public final int getNumber() {
        return this.number;
    }
	
    /**
     * Only 1 maps to TRACKER_ACTIVE_APPS; every other number returns null.
     */
    public static TrackerAppType forNumber(int i) {
        if (i != 1) {
            return null;
        }
        return TRACKER_ACTIVE_APPS;
    }
}
