// Stand-in for the ad network SDK's check whether an ad id's interstitials go through mediation (missing
// with the SDK): every placement with an ad id is mediated.
package app.core.mediation;

import com.appbrain.AdId;

public final class MediationChecks {
  public static final MediationChecks instance = new MediationChecks();

  public boolean isAllowed(AdId adId) {
    return adId != null;
  }
}
