// Stand-in for the ad network SDK's tracking message (missing with the SDK); never made here.
package model.protocol;

public final class TrackingEvent {
}
