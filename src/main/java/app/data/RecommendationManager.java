package app.data;

import android.content.Context;

import app.core2.AsyncTask2;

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
  public AsyncTask2<Void, Void, Boolean> task;

  public RecommendationManager(Context context) {
    // Holds the application context so the manager never keeps an activity alive.
    appContext = context.getApplicationContext();
  }
}
