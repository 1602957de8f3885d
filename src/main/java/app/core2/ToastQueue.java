/*
 * Holds two synchronized lists of toasts; showToast shows the toast directly and uses neither
 * list.
 */
package app.core2;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ToastQueue {

    public static List<Toast> queuedToasts = Collections.synchronizedList(new ArrayList<Toast>());

    public static List<Toast> activeToasts = Collections.synchronizedList(new ArrayList<Toast>());

    public static void showToast(final Toast toast) {
        toast.show();
    }
}
