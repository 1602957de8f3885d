/*
 * Wraps one Context in a final field, with a public static slot for a shared holder.
 */
package renvaren.notifications;

import android.annotation.SuppressLint;
import android.content.Context;

public class ContextHolder {
  @SuppressLint("StaticFieldLeak")
  public static ContextHolder instance;
  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
