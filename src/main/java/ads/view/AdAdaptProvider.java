package ads.view;

import android.content.Context;

/**
 * Type "ad_adapt". Nothing in the code tells what its config holds or which network it loads, so it
 * gives no view, like the EmptyProvider.
 */
public class AdAdaptProvider extends AdProvider.EmptyProvider {
	/**
	 * Only passes the context to EmptyProvider and adds nothing of its own.
	 */
	public AdAdaptProvider(Context context) {
		super(context);
	}
}
