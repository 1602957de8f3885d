/*
 * Sync hook for the RPC client. createRequest builds a sync request only when the session is
 * logged in or holds a valid account, and attaches the account signed for the chosen transport
 * when it is valid. handleResponse parses the reply. If the server reports a logout, it logs the
 * session out and posts a logout toast to the UI thread.
 */
package app.login;

import android.content.Context;

import app.core2.UiUtils;
import net.rpc.RpcClient;

import app.resources.proto.SignedAccount;
import app.resources.proto.SyncRequest;
import app.resources.proto.SyncResponse;

public class SessionSyncHandler implements RpcClient.SyncHandler {
    public final LoginManager session;
    public final Context context;
    public final LoginManager.Transport signatureType;

    public SessionSyncHandler(Context context, LoginManager.Transport signatureType) {
        this.session = LoginManager.getInstance();
        this.signatureType = signatureType;
        // Keeps the application context, so the handler holds no reference to a particular
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public com.google.protobuf.MessageLite createRequest() {
        // Neither logged in nor holding a valid account: no request is built.
        if (!session.isLoggedIn() && !session.hasValidAccount())
            return null;

        SyncRequest.Builder b = SyncRequest.newBuilder();
        // A logged-in session without a valid account sends the request with no client set.
        if (session.hasValidAccount()) {
            SignedAccount account = session.getClient(signatureType);
            b.setClient(account);
        }

        return b.build();
    }

    @Override
    public void handleResponse(RpcClient.Request request, com.google.protobuf.ByteString response) {
        try {
            SyncResponse resp = SyncResponse.parseFrom(response);
            boolean loggedOut = resp.getLoggedOut();
            if (resp.getLoggedOut()) {
                session.logout();
                UiUtils.runOnUiThread(new LogoutToastTask(this));
            }
            resp.toString();
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // A reply that cannot be parsed is dropped, leaving the session unchanged.
            e.toString();
        }
    }
}
