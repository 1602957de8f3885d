// Stand-in for the ad network SDK's name of the update ping's event when it carries an error code (missing
// with the SDK): see app.proto.UpdateEvent; its own bitField (4 time, 8 error code) goes into
// the event's fields when it is built.
package proto.model;

import app.proto.UpdateEvent;
import sdkwire.WireMessage;

public final class EventMessage extends UpdateEvent<EventMessage, EventMessage.Builder> {
  public int bitField;
  public int errorCode;
  public long timestampMs;

  public static Builder newBuilder() {
    return create(EventMessage.class).newBuilderForType();
  }

  public static final class Builder extends WireMessage.Builder<EventMessage, Builder> {
    @Override
    public EventMessage build() {
      instance.bitField0 |= instance.bitField;
      instance.key = instance.errorCode;
      instance.timeMillis = instance.timestampMs;
      return super.build();
    }
  }
}
