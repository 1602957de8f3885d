package app.core2;

import android.util.Base64;

import java.security.SecureRandom;

/**
 * Provides a random instance ID that is persisted in the preferences.
 */
public final class InstanceId {

  public static final LazyValue<String> instanceId = new LazyValue<>(
      new ValueProvider<String>() {
        @Override
        public String get() {
          String result = AppBrainPrefs.instance.getSdkPrefs()
              .getString("prefixed_instance_id_key", null);
          if (null == result) {
            // 9 random bytes give 12 Base64 characters, so the id is 14 characters with the "2:"
            // prefix.
            byte[] bytes = new byte[9];
            new SecureRandom().nextBytes(bytes);
            result = "2:"
                + Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP
                    | Base64.NO_PADDING);
            // Save this in preferences for future use.
            BackgroundTask.threadPool.execute(new IdWriter(result));
          }
          return result;
        }
      });
}
