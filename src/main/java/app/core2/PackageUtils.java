/*
 * Reads installed packages' version codes and strips known package-name prefixes. For one specific
 * package name, getVersionCode also hashes the signing certificates and negates the result when
 * none matches the expected hash, so callers can tell verified from unverified installs.
 */
package app.core2;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PackageUtils {

  public static final List<String> PREFIXES = Collections.unmodifiableList(
      Arrays.asList("com.appspot.swisscodemonkeys.", "com.zalnonex.", "com.appbrain.",
          "com.swiss_codemonkeys."));

  @SuppressLint("PackageManagerGetSignatures")
  public static int getVersionCode(String packageName) {
    PackageInfo pi = null;
    boolean googlePlayStore = false;
    boolean okStoreSignature = false;

    try {
      googlePlayStore = packageName.equals("com.android.vending");

      int flag;
      // Signing data is requested only for that package; from Android P on, the certificate flag
      // replaces the deprecated signatures flag.
      if (googlePlayStore) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          flag = PackageManager.GET_SIGNING_CERTIFICATES;
        } else {
          flag = PackageManager.GET_SIGNATURES;
        }
      } else {
        flag = 0;
      }

      pi = PackageUtil.getPackageManager2().getPackageInfo(packageName, flag);
      if (googlePlayStore) {
        Signature[] signatures;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          // With several signers the current APK signers are checked; with one, its whole
          // certificate history is checked, so a rotated key still matches.
          if (pi.signingInfo.hasMultipleSigners()) {
            signatures = pi.signingInfo.getApkContentsSigners();
          } else {
            signatures = pi.signingInfo.getSigningCertificateHistory();
          }
        } else {
          signatures = pi.signatures;
        }

        String googleSettingsSignature = "zen2II1nK1Sx2swLcCn16w";
        for (Signature signature : signatures) {
          if (googleSettingsSignature.equals(
              Base64.encodeToString(AppHelpers.hashBytes(signature.toByteArray()),
                  Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP))) {
            okStoreSignature = true;
            break;
          }
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
      pi = null;
    }

    // -1 means the lookup threw; an unmatched signature negates the code, e.g. 80 becomes -80.
    return pi == null ? -1 : googlePlayStore && !okStoreSignature ?
        -pi.versionCode : pi.versionCode;
  }

  public static String stripPrefix(String pkgName) {
    for (String prefix : PREFIXES) {
      if (pkgName.startsWith(prefix)) {
        // Prefixes are tried in list order and the first match wins; a name equal to a prefix
        // yields an empty string, no match yields null.
        return pkgName.substring(prefix.length());
      }
    }
    return null;
  }
}
