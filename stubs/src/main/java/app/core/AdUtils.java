// Stand-in for the ad network SDK's view and network helpers of its screens (missing with the SDK).
package app.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class AdUtils {
  public static boolean hasInternet() {
    return ConnectionCheck.isAvailable();
  }

  /** The content with the loading view centred over it. */
  public static View wrapWithLoading(View content, View loading) {
    FrameLayout frame = new FrameLayout(content.getContext());
    frame.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    frame.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    return frame;
  }
}
