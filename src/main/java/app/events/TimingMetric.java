/*
 * Lists five timing metrics with wire numbers 1 to 5; unlike the other enums here, it offers no
 * lookup from number to constant.
 */
package app.events;

import com.google.protobuf.Internal;

public enum TimingMetric implements Internal.EnumLite {
    TIME(1),
    PREF_SIZE(2),
    TRACKING_MAP_SIZE(3),
    BUILD_TIME(4),
    MAX_WAIT_TIME(5);

    public final int number;

    TimingMetric(int i) {
        this.number = i;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }
}
