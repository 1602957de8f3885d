// Stand-in for the ad network SDK's name of its request envelope in the offerwall URL (missing with the
// SDK): the same message as proto.net.wire.ProtoResult.
package proto.common.request;

import com.google.protobuf.MessageLite;

public final class RequestParams {
  public interface Builder {
    MessageLite build();
  }
}
