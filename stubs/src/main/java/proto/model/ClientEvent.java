// Stand-in for the ad network SDK's name of the update ping's event when it carries a message and a level
// (missing with the SDK): see app.proto.UpdateEvent.
package proto.model;

import app.proto.UpdateEvent;
import sdkwire.WireMessage;

public final class ClientEvent extends UpdateEvent<ClientEvent, ClientEvent.Builder> {
  public static Builder newBuilder() {
    return create(ClientEvent.class).newBuilderForType();
  }

  public static ClientEvent parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parse(ClientEvent.class, data);
  }

  public static final class Builder extends WireMessage.Builder<ClientEvent, Builder> {
    public Builder setMessage(String message) {
      copyOnWrite();
      instance.message = message;
      instance.bitField0 |= 1;
      return this;
    }
  }
}
