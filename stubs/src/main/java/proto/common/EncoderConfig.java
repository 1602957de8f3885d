// Stand-in for the ad network SDK's settings of its URL parameter encoder (missing with the SDK).
package proto.common;

public final class EncoderConfig {
}
