package app.ui.parent;

import android.view.View;
import android.view.ViewParent;

import d.b0.a.b;

public class ViewParentFinder {
    public b listener;
    public boolean attached;

    public static b findParentOfType(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof b)
            return (b) parent;
        else if (parent instanceof View)
            return findParentOfType((View) parent);
        else
            return null;
    }
}
