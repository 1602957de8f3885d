// Stand-in for the ad network SDK's com.appbrain.KeepClass (the SDK is not served): marks classes whose
// names the SDK keeps, such as JavaScript bridges.
package com.appbrain;

public interface KeepClass {
}
