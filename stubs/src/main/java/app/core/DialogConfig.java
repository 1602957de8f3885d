// Stand-in for the ad network SDK's options of an ad list (missing with the SDK): the view ids
// of an ad row; ad rows are made only for ads, and there are none.
package app.core;

import android.content.Context;
import android.view.View;

import api.AdDialog;

public class DialogConfig implements AdViewFactory {
  public AdDialog.Listener listener;
  public int iconId;
  public int titleId;
  public int bodyId;

  @Override
  public View createView(Context context, AdResponse.AdItem item, View convertView) {
    return new View(context);
  }
}
