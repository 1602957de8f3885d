/*
 * A gradient drawable that darkens while pressed and lightens while focused or selected by tinting
 * over its own pixels.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;

public class PressStateDrawable extends GradientDrawable {

    @Override
    public boolean isStateful() {
        return true;
    }

    /**
     * Pressed wins over focused or selected: it sets a translucent black filter and skips the
     * second scan. Otherwise a translucent white filter is set, or none. SRC_ATOP paints the tint
     * only where the gradient already has pixels.
     */
    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean stateFound = false;
        for (int i : stateSet) {
            if (i == android.R.attr.state_pressed) {
                stateFound = true;
                setColorFilter(0x44000000, PorterDuff.Mode.SRC_ATOP);
                break;
            }
        }
        boolean selected = false;
        if (!stateFound) {
            for (int i : stateSet) {
                if (i == android.R.attr.state_focused || i == android.R.attr.state_selected) {
                    selected = true;
                    break;
                }
            }
            if (selected) {
                setColorFilter(0x44FFFFFF, PorterDuff.Mode.SRC_ATOP);
            } else {
                setColorFilter(null);
            }
        }
        return super.onStateChange(stateSet);
    }

    public PressStateDrawable(Orientation orientation, int[] colors) {
        super(orientation, colors);
    }
}
