package app.data;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.core2.BackgroundTask;

import java.util.List;

/**
 * Holds the app context and the running recommendation task.
 */
public class RecommendationManager {

  public static RecommendationManager instance;

  /**
   * Prefixed with the class name so other broadcasts cannot clash with this action.
   */
  public static final String DONE_ACTION =
      RecommendationManager.class.getName() + ".DONE";

  public final Context appContext;
  public BackgroundTask<Void, Void, Boolean> task;

  public RecommendationManager(Context context) {
    // Holds the application context so the manager never keeps an activity alive.
    appContext = context.getApplicationContext();
  }

  public static synchronized RecommendationManager getInstance(Context context) {
    if (instance == null) {
      instance = new RecommendationManager(context);
    }
    return instance;
  }

  /** Whether a fetch runs; DONE_ACTION is sent when it ends. */
  public boolean isWorking() {
    return task != null;
  }

  /** Scans the given installed packages and fetches the recommendations for them. */
  public void syncWithServer(List<PackageInfo> packages) {
    task = new FetchRecommendationsTask(this, packages);
    task.execute();
  }
}
