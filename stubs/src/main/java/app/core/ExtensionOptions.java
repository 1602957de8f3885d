// Stand-in for the ad network SDK's builder of the request info it adds to each request (missing with the
// SDK): the SDK's device info collector (DeviceInfoCollector) stays out of the build, so the
// info is empty.
package app.core;

import app.model.EventInfo;

import java.util.List;

public class ExtensionOptions {
  public final boolean withAdId;
  public boolean lite;

  public ExtensionOptions(boolean withAdId) {
    this.withAdId = withAdId;
  }

  public EventInfo create(boolean useNetwork, List<Long> timings) {
    return EventInfo.getDefaultInstance();
  }
}
