// Stand-in for the ad network SDK's shared animation flag (missing with the SDK): the
// field AnimationEndListener clears when an animation ends.
package app.core;

public final class AnimationState {
  public static boolean running;
}
