// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a message's data
// payload, from the Bundle of extras it arrives in.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
  public final Bundle bundle;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle;
  }

  public Map<String, String> getData() {
    Map<String, String> data = new HashMap<String, String>();
    // Keeps keys Firebase filters out.
    for (String key : bundle.keySet()) {
      data.put(key, bundle.getString(key));
    }
    return data;
  }
}
