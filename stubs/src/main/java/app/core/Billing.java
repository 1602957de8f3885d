// Stand-in for the ad network SDK's state of its services (missing with the SDK): the services
// are on.
package app.core;

public final class Billing {
  public static final Billing instance = new Billing();

  public boolean isEnabled() {
    return true;
  }
}
