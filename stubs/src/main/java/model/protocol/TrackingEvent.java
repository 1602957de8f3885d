// Stand-in for the ad network SDK's tracking message (missing with the SDK, issue 14); never made here.
package model.protocol;

public final class TrackingEvent {
}
