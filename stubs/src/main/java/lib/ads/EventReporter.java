// Stand-in for the ad network SDK's interface of its event reporter (missing with the SDK, issue 14).
package lib.ads;

public interface EventReporter {
  void report(String message, int level);
}
