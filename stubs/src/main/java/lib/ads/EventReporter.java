// Stand-in for the ad network SDK's interface of its event reporter (missing with the SDK).
package lib.ads;

public interface EventReporter {
  void report(String message, int level);
}
