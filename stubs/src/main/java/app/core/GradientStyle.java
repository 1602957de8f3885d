// Stand-in for the ad network SDK's gradient style (missing with the SDK):
// GradientShaderFactory takes one and does not read it, so it has no members.
package app.core;

public final class GradientStyle {
}
