/*
 * Clickable text span that copies its text to the clipboard under the label "attribution", through
 * the version-specific PlatformSupport instance, and then confirms with a short toast.
 */
package app.share;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import chooser.ShareActivity;

import app.core2.PlatformSupport;

public class AttributionSpan extends ClickableSpan {
  public final ShareActivity activity;
  public final String text;

  public AttributionSpan(ShareActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void onClick(View widget) {
    PlatformSupport.getInstance().copyToClipboard(activity.getApplicationContext(), "attribution",
            text);
    Toast.makeText(activity.getApplicationContext(), "Added to clipboard", Toast.LENGTH_SHORT)
            .show();
  }
}
