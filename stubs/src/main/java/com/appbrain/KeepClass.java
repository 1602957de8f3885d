// Stand-in for com.appbrain.KeepClass (the ad network SDK): a marker interface for classes whose
// names the SDK's shrinker keeps (JavaScript interfaces). It has no members.
package com.appbrain;

public interface KeepClass {
}
