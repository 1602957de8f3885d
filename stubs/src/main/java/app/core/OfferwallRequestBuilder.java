// Stand-in for the ad network SDK's request builder of the offerwall URL (missing with the SDK):
// the offerwall request gets no further data.
package app.core;

import app.model.EventInfo;
import com.google.protobuf.MessageLite;

import java.util.List;

public class OfferwallRequestBuilder extends RequestBuilder {
  public OfferwallRequestBuilder(List<Long> sampleIds) {
    super(sampleIds);
  }

  @Override
  public void fillRequest(MessageLite.Builder request, EventInfo registry) {
  }
}
