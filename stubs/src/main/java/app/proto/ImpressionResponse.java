// Stand-in for the ad network SDK's answer to an offerwall impression "ai" (missing with the SDK):
// field 1 the name of a tracking event to record.
package app.proto;

import com.google.protobuf.CodedInputStream;
import sdkwire.WireMessage;

import java.io.IOException;

public final class ImpressionResponse extends WireMessage<ImpressionResponse, ImpressionResponse.Builder> {
  public static final ImpressionResponse DEFAULT_INSTANCE = new ImpressionResponse();

  public String trackingEvent = "";

  public String getTrackingEvent() {
    return trackingEvent;
  }

  @Override
  protected boolean readField(int tag, CodedInputStream in) throws IOException {
    if (tag != 10) {
      return false;
    }
    trackingEvent = in.readStringRequireUtf8();
    return true;
  }

  public static final class Builder extends WireMessage.Builder<ImpressionResponse, Builder> {
  }
}
