/*
 * Keeps a fragment's bitmap in step with the shared BitmapStore. In j it registers for the store's
 * change broadcast and pulls the current bitmap at once. Subclasses get onBitmapChanged whenever
 * the held reference changes. k unregisters the receiver.
 */
package com.zalnonex.image;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

/**
 * <p>
 * The BaseBitmapFragment is using {@link BitmapStore} to store and retrieve bitmap data. Subclasses
 * should override {@link #onBitmapChanged}.
 * </p>
 */

public abstract class BaseBitmapFragment extends Fragment {
  public Bitmap bitmap;
  
  private final BroadcastReceiver receiver = new BitmapChangeReceiver(this);

  final void reloadBitmap() {
    Bitmap incoming = BitmapStore.getInstance().getBitmap();

    // This is a reference comparison, so storing the same Bitmap object again does not fire
    // onBitmapChanged. A null arriving after a non-null bitmap does fire it, with bitmap then
    // null.
    if (bitmap != incoming) {
      bitmap = incoming;
      onBitmapChanged();
    }
  }

  @Override
  public final void c_() {
    super.c_();
    bitmap = null;
  }

  @Override
  public final void j() {
    super.j();
    LocalBroadcastManager.getInstance(C).registerReceiver(receiver,
        new IntentFilter(BitmapStore.ACTION_BITMAP_CHANGED));
    // Reading the store right after registering catches any change made while the receiver was
    // unregistered.
    reloadBitmap();
  }

  @Override
  public final void k() {
    LocalBroadcastManager.getInstance(C).unregisterReceiver(receiver);
    super.k();
  }

  public abstract void onBitmapChanged();
}
