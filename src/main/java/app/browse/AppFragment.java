package app.browse;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import ads.view.Analytics;
import app.market.client.common.HostActivity;

/**
 * Base fragment that reports a page view when first created and keeps track
 * of the local broadcast receivers it registers.
 */
public class AppFragment extends Fragment implements FragmentManager.OnBackStackChangedListener {
  /**
   * Created on first registration; holds every receiver registered through this fragment so they
   * can all be unregistered together.
   */
  public List<BroadcastReceiver> receivers;

  /**
   * Registers with the local broadcast manager of the host, not the global context, and remembers
   * the receiver for later removal.
   */
  public void registerReceiver(String action, BroadcastReceiver receiver) {
    if (null == receivers) {
      receivers = new ArrayList<>();
    }
    receivers.add(receiver);
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter(action));
  }

  /** The same as registerReceiver; ManageAppsFragment and RecommendationsFragment call it so. */
  public void registerReceiver2(String action, BroadcastReceiver receiver) {
    registerReceiver(action, receiver);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Removes this fragment from the manager's listener list that onResume() added it to.
    getParentFragmentManager().removeOnBackStackChangedListener(this);

    if (null != receivers) {
      for (BroadcastReceiver receiver : receivers) {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
      }
      // Cleared after unregistering so a later pass does not unregister the same receivers twice.
      receivers.clear();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    onBackStackChanged();
    getParentFragmentManager().addOnBackStackChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    // Only a fresh creation counts as a page view; recreation from saved state is not tracked
    // again.
    if (null == savedState) {
      Analytics.trackPage("/" + getClass().getSimpleName());
    }
  }

  @Override
  public void onBackStackChanged() {
  }

  @Override
  public void setHasOptionsMenu(boolean hasMenu) {
    // Throws unless isResumed() holds at the time of the call.
    if (!isResumed()) {
      throw new RuntimeException("Better to call setHasOptionsMenu() in onResume().");
    }
    super.setHasOptionsMenu(hasMenu);
  }

  public HostActivity getHostActivity() {
    return (HostActivity) super.getActivity();
  }
}
