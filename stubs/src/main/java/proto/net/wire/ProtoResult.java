// Stand-in for the ad network SDK's request envelope (missing with the SDK): field 1 data (the
// serialized request), field 2 key (the action). proto.common.request.RequestParams names the same thing.
package proto.net.wire;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import proto.common.request.RequestParams;
import sdkwire.WireMessage;

import java.io.IOException;

public final class ProtoResult extends WireMessage<ProtoResult, ProtoResult.Builder> {
  public ByteString data = ByteString.EMPTY;
  public String key = "";

  public static Builder newBuilder() {
    return create(ProtoResult.class).newBuilderForType();
  }

  public static ProtoResult parseFrom(byte[] bytes) throws com.google.protobuf.InvalidProtocolBufferException {
    return parse(ProtoResult.class, bytes);
  }

  public static void setData(ProtoResult result, ByteString data) {
    result.data = data;
  }

  public static void setKey(ProtoResult result, String key) {
    result.key = key;
  }

  @Override
  protected void writeFields(CodedOutputStream out) throws IOException {
    out.writeBytes(1, data);
    out.writeString(2, key);
  }

  @Override
  protected boolean readField(int tag, CodedInputStream in) throws IOException {
    if (tag == 10) {
      data = in.readBytes();
    } else if (tag == 18) {
      key = in.readStringRequireUtf8();
    } else {
      return false;
    }
    return true;
  }

  public static final class Builder extends WireMessage.Builder<ProtoResult, Builder>
      implements RequestParams.Builder {
  }
}
