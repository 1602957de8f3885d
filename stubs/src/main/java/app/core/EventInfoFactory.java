// Stand-in for the ad network SDK's name of its request info builder (missing with the SDK): the
// same thing as ExtensionOptions.
package app.core;

import app.model.EventInfo;

import java.util.List;

public class EventInfoFactory extends ExtensionOptions {
  public boolean withDeviceInfo;

  public EventInfoFactory(boolean withAdId) {
    super(withAdId);
  }

  public EventInfo build(boolean useNetwork, List<Long> timings) {
    return create(useNetwork, timings);
  }
}
