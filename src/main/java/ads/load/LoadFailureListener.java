/*
 * Extends the base listener so that a given callback also runs after each failed load.
 */
package ads.load;

import i.f.b.d.a.b;

public class LoadFailureListener extends b {

	public final Runnable	callback;

	public LoadFailureListener(Runnable callback) {
		this.callback = callback;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		super.onAdFailedToLoad(errorCode);
		// A null callback is allowed; the base handling still runs first.
		if (callback != null) {
			callback.run();
		}
	}

}
