// Stand-in for the ad network SDK's event reporter when its services are off (missing with the SDK):
// reports nothing.
package app.core;

import lib.ads.EventReporter;

public class FallbackEventLogger implements EventReporter {
  @Override
  public void report(String message, int level) {
  }
}
