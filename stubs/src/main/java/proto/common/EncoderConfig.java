// Stand-in for the ad network SDK's settings of its URL parameter encoder (missing with the SDK, issue 14).
package proto.common;

public final class EncoderConfig {
}
