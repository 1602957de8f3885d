package app.browse;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import d.q.a.a;

import java.util.ArrayList;
import java.util.List;

import ads.view.Analytics;
import app.HostActivity;

/**
 * Base fragment that reports a page view when first created and keeps track
 * of the local broadcast receivers it registers.
 */
public class AppFragment extends Fragment implements d.l.a.j_2.b {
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
    a.a(g()).a(receiver, new IntentFilter(action));
  }

  @Override
  public void D() {
    // Marks the lifecycle callback as handled.
    H = true;
    // Removes this fragment from the manager's listener list that E() added it to; the list may
    // never have been created.
    ArrayList<d.l.a.j_2.b> listeners = u_2.q;
    if (listeners != null) {
      listeners.remove(this);
    }

    if (null != receivers) {
      for (BroadcastReceiver receiver : receivers) {
        a.a(g()).a(receiver);
      }
      // Cleared after unregistering so a later pass does not unregister the same receivers twice.
      receivers.clear();
    }
  }

  @Override
  public void E() {
    // Marks the lifecycle callback as handled.
    H = true;
    d();
    // The listener list is created lazily, so it may still be null the first time any fragment
    // resumes.
    d.l.a.k_2 manager = u_2;
    if (manager.q == null) {
      manager.q = new ArrayList<d.l.a.j_2.b>();
    }
    manager.q.add(this);
  }

  @Override
  public void b(Bundle savedState) {
    super.b(savedState);
    // Only a fresh creation counts as a page view; recreation from saved state is not tracked
    // again.
    if (null == savedState) {
      Analytics.trackPage("/" + getClass().getSimpleName());
    }
  }

  @Override
  public void d() {
  }

  @Override
  public void a(boolean hasMenu) {
    // Throws unless z() holds at the time of the call.
    if (!z()) {
      throw new RuntimeException("Better to call setHasOptionsMenu() in onResume().");
    }
    super.a(hasMenu);
  }

  public HostActivity getHostActivity() {
    return (HostActivity) super.g();
  }
}
