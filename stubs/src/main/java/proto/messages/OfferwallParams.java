// Stand-in for the ad network SDK's offerwall request, sent in the offerwall URL (missing with the SDK):
// 1 source, 2 label, 3 bt, 4 bo, 6 orientation, 7 ad id; bits of bitField0_: 1 source,
// 2 label, 4 bt, 8 bo, 0x20 orientation, 0x40 ad id.
package proto.messages;

import com.google.protobuf.CodedOutputStream;
import sdkwire.WireMessage;

import java.io.IOException;

public final class OfferwallParams extends WireMessage<OfferwallParams, OfferwallParams.Builder> {
  public int bitField0_;
  public AdSource source = AdSource.UNKNOWN_SOURCE;
  public String label_ = "";
  public int bt_;
  public boolean bo_;
  public int orientation_;
  public int adId_;

  public static Builder newBuilder() {
    return create(OfferwallParams.class).newBuilderForType();
  }

  public static void setSource(OfferwallParams params, AdSource source) {
    params.source = source;
    params.bitField0_ |= 1;
  }

  public static void setLabel(OfferwallParams params, String label) {
    params.label_ = label;
    params.bitField0_ |= 2;
  }

  @Override
  protected void writeFields(CodedOutputStream out) throws IOException {
    if ((bitField0_ & 1) != 0) out.writeEnum(1, source.number);
    if ((bitField0_ & 2) != 0) out.writeString(2, label_);
    if ((bitField0_ & 4) != 0) out.writeInt32(3, bt_);
    if ((bitField0_ & 8) != 0) out.writeBool(4, bo_);
    if ((bitField0_ & 0x20) != 0) out.writeInt32(6, orientation_);
    if ((bitField0_ & 0x40) != 0) out.writeInt32(7, adId_);
  }

  public static final class Builder extends WireMessage.Builder<OfferwallParams, Builder> {
    public Builder setLabel(String label) {
      copyOnWrite();
      OfferwallParams.setLabel(instance, label);
      return this;
    }
  }
}
