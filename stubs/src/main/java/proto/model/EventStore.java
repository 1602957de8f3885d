// Stand-in for the ad network SDK's stored list of event interstitials (setting "actintevts"; missing with
// the SDK): the event messages are not rebuilt, so a stored list reads as empty.
package proto.model;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;

public final class EventStore {
  public final List<OfferEvent> events = new ArrayList<OfferEvent>();

  public static EventStore parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return new EventStore();
  }
}
