// Stand-in for the ad network SDK's kinds of upload (missing with the SDK).
package app.events;

public enum RequestType {
  DEBUG_LOG
}
