/*
 * Derives a printable hash of the app's signing certificate. It reads this package's info with
 * signatures, hashes the one signature's bytes and Base64-encodes them URL-safe with no padding or
 * line breaks. A nested holder class keeps the first result for later calls.
 */
package app.core2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import app.context.AppContext;

public class AppSignature {

    public static class SignatureHolder {
        /**
         * Set when the holder class is first loaded, so the package lookup runs once and a null
         * result also stays cached.
         */
        public static final String hash = getSignatureHash();
    }

    public static String getCachedSignatureHash() {
        return SignatureHolder.hash;
    }

    /**
     * Returns null when there are no signatures, when there is more than one, or when any
     * exception is thrown along the way.
     */
    public static String getSignatureHash() {
        String hash = null;
        try {
            Context context = AppContext.getContext();
            PackageInfo pi = PackageUtil.getPackageManager2().
                    getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if(pi != null && pi.signatures != null && pi.signatures.length != 0) {
                if(pi.signatures.length > 1) {
                    // Fail, we can't return one value.
                    int length = pi.signatures.length;
                } else {
                    byte[] sigBytes = pi.signatures[0].toByteArray();
                    byte[] keyBytes = AppHelpers.hashBytes(sigBytes);
                    // Base-64 encode the hash to make it ASCII-printable
                    hash = Base64.encodeToString(keyBytes, Base64.URL_SAFE |
                            Base64.NO_PADDING | Base64.NO_WRAP);
                }
            }
        } catch(Exception e) {
        }
        return hash;
    }
}
