// Stand-in for the ad network SDK's click reporter (missing with the SDK): the stand-in server
// lists no offers, so there are no clicks to report and none is sent.
package app.core;

public final class ClickReporter {
  private static final ClickReporter instance = new ClickReporter();

  public static ClickReporter getInstance() {
    return instance;
  }

  public void reportClick(String url, String od, String logUrl) {
  }
}
