// Stand-in for the ad network SDK's gradient style (missing with the SDK, issue 14):
// GradientShaderFactory takes one and does not read it, so it has no members.
package app.core;

public final class GradientStyle {
}
