// Stand-in for the ad network SDK's list of offers the offerwall page shows (missing with the SDK):
// 1 typeId, 2 packageName (repeated), 3 extras (repeated, one per package).
package app.proto;

import com.google.protobuf.CodedInputStream;
import sdkwire.WireMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class OfferList extends WireMessage<OfferList, OfferList.Builder> {
  public String typeId = "";
  public List<String> packageNames = new ArrayList<String>();
  public List<String> extras = new ArrayList<String>();

  public static OfferList parseFrom(InputStream in) throws IOException {
    return parse(OfferList.class, in);
  }

  public int getPackageNameCount() {
    return packageNames.size();
  }

  public String getPackageName(int index) {
    return packageNames.get(index);
  }

  @Override
  protected boolean readField(int tag, CodedInputStream in) throws IOException {
    if (tag == 10) {
      typeId = in.readStringRequireUtf8();
    } else if (tag == 18) {
      packageNames.add(in.readStringRequireUtf8());
    } else if (tag == 26) {
      extras.add(in.readStringRequireUtf8());
    } else {
      return false;
    }
    return true;
  }

  public static final class Builder extends WireMessage.Builder<OfferList, Builder> {
  }
}
