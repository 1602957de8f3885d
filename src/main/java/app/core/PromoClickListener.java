package app.core;

import android.view.View;

/**
 * A tap on one promoted app of the IconPromoProvider banner: runs its promotion (opens the link).
 */
public class PromoClickListener implements View.OnClickListener {
	public final Runnable promotion;

	/**
	 * The provider is not kept; each tap only runs the promotion.
	 */
	public PromoClickListener(IconPromoProvider provider, Runnable promotion) {
		this.promotion = promotion;
	}

	@Override
	public void onClick(View v) {
		promotion.run();
	}
}
