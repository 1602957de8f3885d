/*
 * Common view of a share destination: its icon, label, package, activity name and list position.
 */
package app.share;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ShareTarget {
  Drawable getIcon(Context context);

  String getActivityName();

  Position getType();

  String getLabel(Context context);

  String getPackageName();

  enum Position {
    FIRST, TOP, OTHER
  }
}
