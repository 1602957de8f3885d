/*
 * Walks up a view's parent chain and returns the nearest ViewPager ancestor. It returns null when
 * it reaches a parent that is not a View, such as the hierarchy root, or when the view has no
 * parent.
 */
package app.ui.parent;

import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

public class ViewParentFinder {
    public ViewPager listener;
    public boolean attached;

    /**
     * Recursion depth equals the number of View ancestors checked before a ViewPager or the top is
     * found.
     */
    public static ViewPager findParentOfType(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewPager)
            return (ViewPager) parent;
        else if (parent instanceof View)
            return findParentOfType((View) parent);
        else
            return null;
    }
}
