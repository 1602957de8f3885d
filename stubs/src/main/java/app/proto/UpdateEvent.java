// Stand-in for the ad network SDK's event message that the update ping carries (missing with the SDK);
// the SDK code builds it as proto.model.ClientEvent (message, level, time) and
// proto.model.EventMessage (error code, time). Fields: 1 message, 2 level, 3 time in ms, 4 error code
// (bits 1, 2, 4, 8 of bitField0). An event with an error code is counted.
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import sdkwire.WireMessage;

import java.io.IOException;

public abstract class UpdateEvent<M extends UpdateEvent<M, B>, B extends WireMessage.Builder<M, B>>
    extends WireMessage<M, B> {
  public String message = "";
  public int level;
  public long timeMillis;
  public int key;

  public boolean isCounted() {
    return (bitField0 & 8) != 0;
  }

  @Override
  protected void writeFields(CodedOutputStream out) throws IOException {
    if ((bitField0 & 1) != 0) out.writeString(1, message);
    if ((bitField0 & 2) != 0) out.writeInt32(2, level);
    if ((bitField0 & 4) != 0) out.writeInt64(3, timeMillis);
    if ((bitField0 & 8) != 0) out.writeInt32(4, key);
  }

  @Override
  protected boolean readField(int tag, CodedInputStream in) throws IOException {
    switch (tag) {
      case 10: message = in.readStringRequireUtf8(); bitField0 |= 1; return true;
      case 16: level = in.readInt32(); bitField0 |= 2; return true;
      case 24: timeMillis = in.readInt64(); bitField0 |= 4; return true;
      case 32: key = in.readInt32(); bitField0 |= 8; return true;
      default: return false;
    }
  }
}
