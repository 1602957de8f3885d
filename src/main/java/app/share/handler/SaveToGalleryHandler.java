/*
 * Share filter that claims only the pseudo package "save_to_gallery": for it, it shows the
 * image-saved toast and returns true, and for any other package it returns false.
 */
package app.share.handler;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import chooser.ShareActivity;

import app.res3.StringIds;

public class SaveToGalleryHandler implements ShareActivity.ShareFilter {

  @Override
  public boolean canHandle(Context context, String packageName, Intent customExtras,
          Intent data) {
    if (packageName.equals("save_to_gallery")) {
      Toast.makeText(context, context.getString(StringIds.image_saved), Toast.LENGTH_LONG)
              .show();
      return true;
    }
    return false;
  }
}
