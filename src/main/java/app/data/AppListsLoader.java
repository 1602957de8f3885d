package app.data;

import android.content.Context;

import app.core2.AsyncTask2;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppListsResponse;

/**
 * Holds the last app-lists response and the state of the request producing it.
 */
public class AppListsLoader {
	public static final String DONE_ACTION = AppListsLoader.class.getName()
			+ ".DONE";

	public static AppListsLoader instance;

	public final Context context;

	public ClientRequest$AppListsResponse response;

	public AsyncTask2<Void, Void, ClientRequest$AppListsResponse> task;

	public long loadedTime;

	public boolean loadFailed;

	public AppListsLoader(Context context) {
		// Application context so a long-lived loader holds no activity.
		this.context = context.getApplicationContext();
	}

}
