// Stand-in for the ad network SDK's offerwall impression, sent as "ai" (missing with the SDK):
// 1 typeId (the suggest param), 2 packageNames, 3 installedCount, 4 selection, 5 impressionDelay,
// 6 visibleIndex, 7 closed; bits of bitField0: 1 typeId, 2 selection, 4 delay, 8 index, 0x10 closed,
// 0x20 installedCount.
package app.proto;

import com.google.protobuf.CodedOutputStream;
import sdkwire.WireMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OfferWallImpression extends WireMessage<OfferWallImpression, OfferWallImpression.Builder> {
  public String typeId = "";
  public List<String> packageNames = new ArrayList<String>();
  public int installedCount;
  public String selection = "";
  public long impressionDelay;
  public int visibleIndex;
  public boolean closed;

  public static Builder newBuilder() {
    return create(OfferWallImpression.class).newBuilderForType();
  }

  public static void setTypeId(OfferWallImpression impression, String typeId) {
    impression.typeId = typeId;
    impression.bitField0 |= 1;
  }

  public static void setSelection(OfferWallImpression impression, String selection) {
    impression.selection = selection;
    impression.bitField0 |= 2;
  }

  public boolean hasVisibleIndex() {
    return (bitField0 & 8) != 0;
  }

  @Override
  protected void writeFields(CodedOutputStream out) throws IOException {
    if ((bitField0 & 1) != 0) out.writeString(1, typeId);
    for (String name : packageNames) {
      out.writeString(2, name);
    }
    if ((bitField0 & 0x20) != 0) out.writeInt32(3, installedCount);
    if ((bitField0 & 2) != 0) out.writeString(4, selection);
    if ((bitField0 & 4) != 0) out.writeInt64(5, impressionDelay);
    if ((bitField0 & 8) != 0) out.writeInt32(6, visibleIndex);
    if ((bitField0 & 0x10) != 0) out.writeBool(7, closed);
  }

  public static final class Builder extends WireMessage.Builder<OfferWallImpression, Builder> {
    public boolean hasSuggestParam() {
      return (instance.bitField0 & 1) != 0;
    }
  }
}
