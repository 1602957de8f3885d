/*
 * Immutable holder of screen width and height in dp plus density DPI; current builds one from the
 * app context's display metrics.
 */
package app.core;

import android.content.Context;
import android.util.DisplayMetrics;

import base.context.AppHolder;

public class ScreenMetrics {
	
	public final int widthDp;
	public final int heightDp;
	public final int densityDpi;
	
	public ScreenMetrics(int widthDp, int heightDp, int densityDpi) {
		this.widthDp = widthDp;
		this.heightDp = heightDp;
		this.densityDpi = densityDpi;
	}
	
	/**
	 * Convenience method to get metrics of the current screen.
	 */
	public static ScreenMetrics current() {
		Context context = AppHolder.AppContext.getContext();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();

		// Pixels are divided by the density scale and truncated; for example, 1080 px at density
		// 2.625 gives 411 dp.
		int widthDp = (int) (metrics.widthPixels / metrics.density);
		int heightDp = (int) (metrics.heightPixels / metrics.density);

		return new ScreenMetrics(widthDp, heightDp, metrics.densityDpi);
	}

}
