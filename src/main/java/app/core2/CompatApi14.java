/*
 * Builds alert dialogs on API 14 and later, picking the device default light or dark dialog theme
 * to match the current theme's text colour.
 */
package app.core2;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class CompatApi14 extends PlatformApi13 {

    @SuppressWarnings("deprecation")
    @Override public PlatformSupport.DialogHolder createDialog(Context context) {
        PlatformSupport.DialogHolder result = new PlatformSupport.DialogHolder();

        Resources.Theme theme = context.getTheme();
        TypedValue col = new TypedValue();
        boolean hasDarkCol = false;
        if(theme.resolveAttribute(android.R.attr.textColor, col, true)) {
            float[] hsv = new float[3];
            Color.colorToHSV(col.data, hsv);
            // HSV brightness below 0.5 counts as dark text. If the attribute does not resolve,
            // hasDarkCol stays false and the dark theme is used.
            if(hsv[2] < 0.5f) {
                hasDarkCol = true;
            }
        }
        // Dark text color means a light theme is in use
        result.builder = new AlertDialog.Builder(context, hasDarkCol ?
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT : AlertDialog.THEME_DEVICE_DEFAULT_DARK);

        // Views built from the builder's context get the dialog's theme rather than the calling
        // context's theme.
        result.context = result.builder.getContext();
        return result;
    }
}
