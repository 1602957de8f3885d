/*
 * Gives each InstallEventType constant its wire number, 1 to 7, read through getNumber; forNumber
 * maps a number back to its constant.
 */
package app.events;

import com.google.protobuf.Internal;

/**
 * Kind of an InstallEvent.
 */
public enum InstallEventType implements Internal.EnumLite {
    CLICK(1),
    IMPRESSION(2),
    APPBRAIN_INSTALL(3),
    APPBRAIN_UNINSTALL(4),
    RENVAREN_MEASURED_INSTALL(5),
    RENVAREN_MEDIATED_INSTALL(6),
    RENVAREN_UNINSTALL(7);

    private final int value;

    InstallEventType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    /**
     * Any other number, such as 0 or 8, gives null, which InstallEvent's parser takes as a value
     * to keep as an unknown field.
     */
    public static InstallEventType forNumber(int value) {
        switch (value) {
            case 1: return CLICK;
            case 2: return IMPRESSION;
            case 3: return APPBRAIN_INSTALL;
            case 4: return APPBRAIN_UNINSTALL;
            case 5: return RENVAREN_MEASURED_INSTALL;
            case 6: return RENVAREN_MEDIATED_INSTALL;
            case 7: return RENVAREN_UNINSTALL;
            default: return null;
        }
    }
}
