package app.lists;

import android.app.Application;

import app.context.AppContext;
import app.core2.AppBrainPrefs;
import app.core2.AppProperties;
import app.core2.BackgroundTask;
import app.core2.InitTask;

/**
 * Base of the Application: sets the app context, loads the "ab" preference stores in the
 * background (InitTask, which also starts Experiments) and creates the AppProperties.
 */
public class AppCacheProvider extends Application {

  @Override
  public void onCreate() {
    super.onCreate();
    AppContext.context = this;
    // Until InitTask is done, readers of the stores wait and queued work is held back.
    AppBrainPrefs prefs = AppBrainPrefs.getInstance();
    prefs.initState = AppBrainPrefs.InitState.INITIALIZING;
    BackgroundTask.threadPool.execute(new InitTask(prefs));
    AppProperties.instance = new AppProperties(0, false);
  }
}
