// Stand-in for the ad network SDK's maker of ad rows in a list (missing with the SDK).
package app.core;

import android.content.Context;
import android.view.View;

public interface AdViewFactory {
  View createView(Context context, AdResponse.AdItem item, View convertView);
}
