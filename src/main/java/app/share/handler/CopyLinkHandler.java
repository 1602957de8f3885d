package app.share.handler;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import chooser.ShareActivity;

import app.core2.PlatformSupport;

/**
 * Handles the pseudo package "copy_link": copies the shared link (the chooser's "replacement_url",
 * else the shared text) to the clipboard.
 */
public class CopyLinkHandler implements ShareActivity.ShareFilter {

  @Override
  public boolean canHandle(Context context, String packageName, Intent customExtras,
          Intent data) {
    // Any other package is left to the other filters.
    if (!packageName.equals("copy_link")) {
      return false;
    }
    // The chooser's replacement_url wins over the shared text. If neither is present, link is
    // null.
    String link = customExtras.getStringExtra("replacement_url");
    if (link == null) {
      link = data.getStringExtra(Intent.EXTRA_TEXT);
    }
    PlatformSupport.getInstance().copyToClipboard(context, "link", link);
    Toast.makeText(context, "Added to clipboard", Toast.LENGTH_SHORT).show();
    return true;
  }
}
