/*
 * Holds a tracked flag and an event filter that tests offer events against one activity. An event
 * passes only when its activity flag equals the expected flag and the activity's fully qualified
 * class name matches its pattern; events with no activity payload are tested against the default
 * payload.
 */
package app.core;

import android.app.Activity;

import app.market.client.common.HostActivity;
import proto.model.OfferEvent;

public class ActivityTracker {

	public static class ActivityFilter implements InterstitialManager2.EventFilter {
		public final boolean expectedFlag;
		public final String activityName;
		
		public ActivityFilter(Activity activity, boolean expectedFlag, HostActivity sender) {
			this.activityName = activity.getClass().getName();
			this.expectedFlag = expectedFlag;
		}

		@Override
		public boolean accept(OfferEvent event) {
			// payload case 7 carries the activity data
			OfferEvent.ActivityPayload data = event.payloadCase == 7 ? (OfferEvent.ActivityPayload) event.payload : OfferEvent.ActivityPayload.DEFAULT_INSTANCE;
			if (expectedFlag != data.flag)
				return false;
			// String.matches needs the whole class name to match the regular expression, so the
			// pattern ".*Main.*" accepts "app.MainActivity" but "Main" alone does not.
			return activityName.matches(data.activityPattern);
		}
	}
	
	public boolean tracked;
}
