package app.lists;

import android.os.Bundle;

import app.market.client.common.HostActivity;

/**
 * A HostActivity told when its saved state comes back (restoreState) and when it is set up
 * (onReady, after onCreate).
 */
public abstract class AppsBaseActivity extends HostActivity {

  public abstract void restoreState(Bundle bundle);

  public abstract void onReady();

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // Android calls this only with saved state, so restoreState never gets null.
    restoreState(savedInstanceState);
  }

  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // After super.onPostCreate, when any saved state has already been restored.
    onReady();
  }
}
