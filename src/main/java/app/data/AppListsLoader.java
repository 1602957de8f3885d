package app.data;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;

import app.core2.BackgroundTask;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppListsResponse;

/**
 * Holds the last app-lists response and the state of the request producing it.
 */
public class AppListsLoader {
	public static final String DONE_ACTION = AppListsLoader.class.getName()
			+ ".DONE";

	public static AppListsLoader instance;

	public final Context context;

	public AppListsResponse response;

	public BackgroundTask<Void, Void, AppListsResponse> task;

	public long loadedTime;

	public boolean loadFailed;

	public AppListsLoader(Context context) {
		// Application context so a long-lived loader holds no activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized AppListsLoader getInstance(Context context) {
		if (instance == null) {
			instance = new AppListsLoader(context);
		}
		return instance;
	}

	/**
	 * The lists, or null while they load. Starts a load when there are none or they are more than
	 * an hour old, unless one runs or the last one failed.
	 */
	public AppListsResponse getAppLists() {
		if (task == null && !loadFailed && (response == null
				|| SystemClock.elapsedRealtime() - loadedTime > DateUtils.HOUR_IN_MILLIS)) {
			task = new AppListsTask(this);
			task.execute();
		}
		return response;
	}

	public boolean hasLoadFailed() {
		return loadFailed;
	}

	public void clearLoadFailed() {
		loadFailed = false;
	}

}
