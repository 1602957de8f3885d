/*
 * Persists the account status in a private "login" preferences file. saveAccount writes the
 * account id, one signature per transport, the status message as Base64 and the store time. It
 * then notifies registered listeners on the UI thread. loadAccount parses the status back, and
 * buildSignedAccount pairs the stored id with one transport's signature.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.core2.UiUtils;

import app.resources.proto.AccountStatusResponse;
import app.resources.proto.SignedAccount;
import app.resources.proto.StoredAccountStatus;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class SessionStore {
    public final SharedPreferences prefs;
    public final SecureRandom random;
    /**
     * Actions run, in registration order, after every saveAccount.
     */
    public final List<LoginManager.Action> listeners;

    public SessionStore(Context context) {
        this.listeners = new ArrayList<>();
        this.random = new SecureRandom();
        this.prefs = context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public void saveAccount(AccountStatusResponse status) {
        SharedPreferences.Editor editor = prefs.edit();
        // An absent account id is stored as null.
        String accId = status.hasAccountId() ? status.getAccountId() : null;
        editor.putString("account_id", accId);
        // Each transport's signature sits under its own key from signatureKey, so
        // buildSignedAccount can pick one.
        editor.putString(signatureKey(LoginManager.Transport.SECURE), status.getSecureSig());
        editor.putString(signatureKey(LoginManager.Transport.INSECURE), status.getInsecureSig());
        // NO_WRAP keeps the encoding on one line; loadAccount decodes it with the DEFAULT flag.
        String data = Base64.encodeToString(status.getStatus().toByteArray(), Base64.NO_WRAP);
        prefs.edit().putString("account_status", data).apply();
        editor.putLong("store_time", System.currentTimeMillis());
        editor.apply();
        // Listeners run on the UI thread after the preference writes have been applied.
        UiUtils.runOnUiThread(notifyListeners);
    }

    public StoredAccountStatus loadAccount() {
        String base64 = prefs.getString("account_status", null);
        byte[] data = base64 == null ? null : Base64.decode(base64, Base64.DEFAULT);
        // No stored status yields null rather than an empty message.
        if (data == null)
            return null;

        try {
            return StoredAccountStatus.parseFrom(data);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Stored bytes that fail to parse are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    public String getAccountId() {
        return prefs.getString("account_id", null);
    }

    public final String signatureKey(LoginManager.Transport type) {
        switch (type) {
            case SECURE:
                return "secure_sig";
            case INSECURE:
                return "insecure_sig";
        }
        throw new IllegalStateException("Unknown signature type: " + type);
    }

    public SignedAccount buildSignedAccount(LoginManager.Transport signatureType) {
        String sig = prefs.getString(signatureKey(signatureType), null);
        String id = getAccountId();
        // Exactly one of signature and id being present counts as an inconsistent store; both
        // present, or both absent, passes this check.
        if ((sig == null) != (id == null)) {
            throw new IllegalStateException("Signature without account or vice-versa");
        }

        return SignedAccount.newBuilder().setAccountId(id).setSignature(sig).build();
    }

    public final Runnable notifyListeners = new Runnable() {
        @Override
        public void run() {
            // Iterates over a copy, so an action may add or remove listeners without a
            // ConcurrentModificationException.
            for (final LoginManager.Action item : new ArrayList<>(listeners))
                item.run();
        }
    };
}
