package app.core2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class UiUtils {

	public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
	
	public static int nextRequestCode() {
		return requestCodes.next();
	}
	
	/**
	 * Yields 1 through 65435 and then wraps to 1. It is shared by every caller in the process.
	 */
	public static final Counter requestCodes = new Counter(1, 65435);

	public static void ensureUiThread() {
		if (!isOnUiThread()) {
			// Only logs; execution continues on the wrong thread.
			Utils.logWarningMessage("Not on UI thread when expected to!");
		}
	}

	/**
	 * @param activity the activity
	 * @return the content frame of the activity.
	 */
	public static FrameLayout getContentFrame(Activity activity) {
		View content = activity.findViewById(android.R.id.content);
		if (content instanceof FrameLayout) {
			return (FrameLayout) content;
		} else {
			return null;
		}
	}

	/**
	 * @return true, if the screen size is large or extra large.
	 */
	public static boolean isTablet(Context c) {
		int screenLayout = c.getResources().getConfiguration().screenLayout;
		// The mask keeps only the size bits, so other screenLayout flags cannot spoil the
		// comparison.
		screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
		return screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE
				|| screenLayout == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	/**
	 * Runs the runnable on the UI thread.
	 * 
	 * @param runnable the code to run
	 * @return false if the runnable has been delayed.
	 */
	public static boolean runOnUiThread(Runnable runnable) {
		if (isOnUiThread()) {
			runnable.run();
			return true;
		} else {
			// Runs later on the main looper; the false return tells the caller it has not run yet.
			UiUtils.MAIN_HANDLER.post(runnable);
		}
		return false;
	}

	public static Activity getActivity(Context context) {
		// Unwraps ContextWrapper layers until an Activity is found. Returns null when the chain
		// ends in a context that is not a wrapper, as for the application context.
		while (!(context instanceof Activity)) {
			if (context instanceof ContextWrapper) {
				context = ((ContextWrapper) context).getBaseContext();
			} else {
				return null;
			}
		}
		return (Activity) context;
	}

	public static boolean isOnUiThread() {
		return Looper.getMainLooper() == Looper.myLooper();
	}
	
	/**
	 * Checks whether the activity is destroyed, changing configurations or finishing.
	 * 
	 * @param activity the activity to check
	 * @return true, if the activity has been destroyed, is changing configurations or is finishing.
	 */
	public static boolean isActivityDestroyed(Activity activity) {
		// isDestroyed exists only from API 17. Older devices are checked for configuration changes
		// and finishing alone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
			return true;
		}
		if (activity.isChangingConfigurations()) {
			return true;
		}
		return activity.isFinishing();
	}

}
