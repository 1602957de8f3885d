// Stand-in for the ad network SDK's update ping "up" (missing with the SDK): field 1 the events
// (app.proto.UpdateEvent), field 2 the request info the client adds (app.model.EventInfo), field 3
// logPingCount.
package proto.model;

import app.model.EventInfo;
import app.proto.UpdateEvent;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import sdkwire.WireMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class PingMessage extends WireMessage<PingMessage, PingMessage.Builder> {
  public List<UpdateEvent> events = new ArrayList<UpdateEvent>();
  public EventInfo eventInfo;
  public boolean logPingCount;

  public static Builder newBuilder() {
    return create(PingMessage.class).newBuilderForType();
  }

  public static PingMessage parseFrom(InputStream in) throws IOException {
    return parse(PingMessage.class, in);
  }

  public static void addEvent(PingMessage ping, UpdateEvent event) {
    ping.events.add(event);
  }

  public static void mergeFrom(PingMessage ping, EventInfo info) {
    ping.eventInfo = info;
  }

  @Override
  protected void writeFields(CodedOutputStream out) throws IOException {
    for (UpdateEvent event : events) {
      out.writeMessage(1, event);
    }
    if (eventInfo != null) {
      out.writeMessage(2, eventInfo);
    }
    if (logPingCount) {
      out.writeBool(3, true);
    }
  }

  @Override
  protected boolean readField(int tag, CodedInputStream in) throws IOException {
    if (tag == 10) {
      events.add(ClientEvent.parseFrom(in.readBytes().toByteArray()));
    } else if (tag == 18) {
      eventInfo = EventInfo.parseFrom(in.readBytes().toByteArray());
    } else if (tag == 24) {
      logPingCount = in.readBool();
    } else {
      return false;
    }
    return true;
  }

  public static final class Builder extends WireMessage.Builder<PingMessage, Builder> {
  }
}
