package app.context;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context for code without a context of its own; set when the Application is
 * created (app.lists.AppCacheProvider).
 */
public final class AppContext {
  /**
   * Null until the Application sets it. Callers such as ConnectionCheck throw if they run before
   * then.
   */
  @SuppressLint("StaticFieldLeak")
  public static volatile Context context;

  public static Context getContext() {
    return context;
  }

  public static Context get() {
    return context;
  }
}
