// Stand-in for the ad network SDK's base of its screens, shown in OfferWallDialogFragment or in
// com.appbrain.AppBrainActivity (missing with the SDK); the screen this build has is the
// offerwall (OfferwallFragment).
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.core2.UiUtils;

public abstract class BaseFragment {
  /** What hosts a screen: the dialog fragment or the activity. */
  public interface BaseFragmentArgs {
    Context getContext();

    Bundle getArguments();

    boolean isFullScreen();

    boolean openFullScreen();

    void close();

    boolean isClosed();
  }

  public final BaseFragmentArgs host;
  public final Context context;
  public View contentView;

  public BaseFragment(BaseFragmentArgs host) {
    this.host = host;
    this.context = host.getContext();
  }

  public abstract String getName();

  public abstract View onCreateView(Bundle arguments, Bundle savedInstanceState);

  public void disableJavaScript() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public boolean isSkippedSource() {
    return false;
  }

  public boolean onBackPressed() {
    return false;
  }

  public Object getResult() {
    return null;
  }

  public View getContentView() {
    return contentView;
  }

  public void saveState(Bundle outState) {
  }

  public final Activity getContext() {
    return UiUtils.getActivity(context);
  }

  public final Activity getActivity() {
    return getContext();
  }

  public final boolean isFullscreen() {
    return host.isFullScreen();
  }

  public final boolean isClosed() {
    return host.isClosed();
  }

  public final void close() {
    host.close();
  }

  public static View wrapView(View view) {
    return view;
  }

  public static void handleStop(BaseFragment content) {
  }

  /** The screen of a host, made from the host's arguments. */
  public static class ContentState {
    public BaseFragment content;
    public long startTime = SystemClock.elapsedRealtime();

    public View createView(BaseFragmentArgs host, Bundle savedInstanceState) {
      if (savedInstanceState != null) {
        startTime = savedInstanceState.getLong("StartTime", startTime);
      }
      content = new OfferwallFragment(host);
      content.contentView = content.onCreateView(host.getArguments(), savedInstanceState);
      return content.contentView;
    }

    public void pause() {
      if (content != null) {
        content.onPause();
      }
    }

    public void resume() {
      if (content != null) {
        content.onResume();
      }
    }

    public boolean onBackPressed() {
      return content != null && content.onBackPressed();
    }

    public void destroy() {
      if (content != null) {
        content.disableJavaScript();
        content = null;
        AdPresenter.onClosed();
      }
    }
  }
}
