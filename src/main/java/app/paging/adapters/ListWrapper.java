/*
 * Names the platform's WrapperListAdapter interface in this package, adding no members.
 */
package app.paging.adapters;

import android.widget.WrapperListAdapter;

public interface ListWrapper extends WrapperListAdapter {
}
