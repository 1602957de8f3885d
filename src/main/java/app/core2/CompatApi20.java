/*
 * On API 20 and later, adds the default display's power state, read through DisplayManager, to the
 * screen state bits the superclass reports.
 */
package app.core2;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
public class CompatApi20 extends CompatApi18 {

    @Override
    @SuppressWarnings("deprecation")
    public int getScreenState(Context context) {
        int screenFlags = 0;
        try {
            DisplayManager displayManager = (DisplayManager)context.getSystemService(Context.DISPLAY_SERVICE);
            Display[] displays = displayManager.getDisplays();
            if (displays != null && displays.length > 0) {
                // Try to get the display id of the default display
                Display defaultDisplay = displays[0];
                // First look for the display id of the default display
                for(int i = 1; i < displays.length; i++) {
                    if(displays[i].isValid()) {
                        if(displays[i].getDisplayId() == Display.DEFAULT_DISPLAY) {
                            defaultDisplay = displays[i];
                            break;
                        } else if(!defaultDisplay.isValid()) {
                            defaultDisplay = displays[i];
                        }
                    }
                }
                int displayState = defaultDisplay.getState();
                // The result is always odd when a state is read, so 0 means it could not be read.
                // For example, STATE_ON (2) gives 5, which becomes 20 after the shift below.
                screenFlags = 1 + (displayState * 2);
            }
        } catch(Throwable e) {
            Utils.logWarning("Problem getting screenflags", e);
        }
        // The display bits are shifted two places left before the superclass's value is added.
        return super.getScreenState(context) + (screenFlags << 2);
    }
}
