// Stand-in for com.google.firebase.iid.InstanceIdResult (firebase-iid); the stand-in never makes one.
package com.google.firebase.iid;

public interface InstanceIdResult {
  String getToken();
}
