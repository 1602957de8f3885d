/*
 * A filter that lets every tracking event through and ignores the result once an event has been
 * tracked.
 */
package app.core;

import model.protocol.TrackingEvent;

public class AcceptAllFilter extends Filters.Filter {
    public AcceptAllFilter(String packageName) {
        super(packageName);
    }

    @Override
    public boolean shouldTrack(TrackingEvent event) {
        return true;
    }

    @Override
    public void onTracked(TrackingEvent event, boolean success) {}
}
