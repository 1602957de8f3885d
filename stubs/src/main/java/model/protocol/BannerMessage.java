// Stand-in for one of the ad network SDK's ad requests (missing with the SDK): field 1 the
// request info the client adds (app.model.EventInfo).
package model.protocol;

import app.model.EventInfo;
import com.google.protobuf.CodedOutputStream;
import sdkwire.WireMessage;

import java.io.IOException;

public final class BannerMessage extends WireMessage<BannerMessage, BannerMessage.Builder> {
  public EventInfo eventInfo;

  public static void fillRequest(BannerMessage request, EventInfo info) {
    request.eventInfo = info;
  }

  @Override
  protected void writeFields(CodedOutputStream out) throws IOException {
    if (eventInfo != null) {
      out.writeMessage(1, eventInfo);
    }
  }

  public static final class Builder extends WireMessage.Builder<BannerMessage, Builder> {
  }
}
