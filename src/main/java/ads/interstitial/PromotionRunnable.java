/*
 * Holds every argument needed for one PromotionList.show call so that the call can be passed
 * around as a Runnable and run later. The fields are final, and the list's show method opens the
 * overlay or store link and then runs onDone.
 */
package ads.interstitial;

import android.content.Context;

import ads.interstitial.AppPromotions.PromotionApp;
import ads.interstitial.AppPromotions.PromotionList;
import ads.interstitial.AppPromotions.PromotionTarget;

public final class PromotionRunnable implements java.lang.Runnable {
    // instance fields
    private final Context context;
    private final PromotionList promotions;
    private final PromotionApp target;
    private final PromotionTarget source;
    private final String campaign;
    private final String medium;
    private final Runnable onDone;
   
    public PromotionRunnable(PromotionList promotions, Context context, PromotionApp target, PromotionTarget source, String campaign, String medium, Runnable onDone) {
        this.promotions = promotions;
        this.context = context;
        this.target = target;
        this.source = source;
        this.campaign = campaign;
        this.medium = medium;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        // Each run repeats the same show call, which opens a screen and runs onDone again.
        promotions.show(context, target, source, campaign, medium, onDone);
    }
}
