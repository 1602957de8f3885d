package lib.apps.shared.common;

import android.graphics.Bitmap;
import android.view.View;

import app.core2.Callback;

/** Hides the progress view once the image has loaded or failed. */
public class ProgressCallback implements Callback<Bitmap> {
  public final View progressView;

  public ProgressCallback(View progressView) {
    this.progressView = progressView;
  }

  @Override
  public void onResult(Bitmap result) {
    // The bitmap is not looked at. GONE also frees the view's layout space.
    progressView.setVisibility(View.GONE);
  }
}
