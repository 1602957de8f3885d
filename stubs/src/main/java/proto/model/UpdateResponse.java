// Stand-in for the ad network SDK's answer to the update ping (missing with the SDK): field 1
// repeated {1 key, 2 value}, the server's settings, which the SDK stores (ServerConfig).
package proto.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import sdkwire.WireMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UpdateResponse extends WireMessage<UpdateResponse, UpdateResponse.Builder> {
  public final Map<String, String> value = new LinkedHashMap<String, String>();

  public static UpdateResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return parse(UpdateResponse.class, data);
  }

  public Map<String, String> getValue() {
    return value;
  }

  @Override
  protected void writeFields(CodedOutputStream out) throws IOException {
    for (Map.Entry<String, String> e : value.entrySet()) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      CodedOutputStream entry = CodedOutputStream.newInstance(bytes);
      entry.writeString(1, e.getKey());
      entry.writeString(2, e.getValue());
      entry.flush();
      out.writeByteArray(1, bytes.toByteArray());
    }
  }

  @Override
  protected boolean readField(int tag, CodedInputStream in) throws IOException {
    if (tag != 10) {
      return false;
    }
    CodedInputStream entry = CodedInputStream.newInstance(in.readByteArray());
    String key = "";
    String val = "";
    for (int t = entry.readTag(); t != 0; t = entry.readTag()) {
      if (t == 10) {
        key = entry.readStringRequireUtf8();
      } else if (t == 18) {
        val = entry.readStringRequireUtf8();
      } else {
        entry.skipField(t);
      }
    }
    value.put(key, val);
    return true;
  }

  public static final class Builder extends WireMessage.Builder<UpdateResponse, Builder> {
  }
}
