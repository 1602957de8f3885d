// Stand-in for the ad network SDK's URL parameter encoder (missing with the SDK): the envelope
// goes into the URL as built.
package proto.common;

import proto.common.request.RequestParams;

public final class ParamEncoder {
  public final EncoderConfig config;

  public ParamEncoder(EncoderConfig config) {
    this.config = config;
  }

  public void prepare(RequestParams.Builder params) {
  }
}
