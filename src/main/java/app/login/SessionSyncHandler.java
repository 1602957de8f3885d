package app.login;

import android.content.Context;

import app.core2.MainThread;
import app.net.ServiceClient;

import app.resources.proto.SignedAccount;
import app.resources.proto.SyncRequest;
import app.resources.proto.SyncResponse;

public class SessionSyncHandler implements ServiceClient.SyncHandler {
    public final LoginManager session;
    public final Context context;
    public final LoginManager.Transport signatureType;

    public SessionSyncHandler(Context context, LoginManager.Transport signatureType) {
        this.session = LoginManager.getInstance();
        this.signatureType = signatureType;
        this.context = context.getApplicationContext();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public i.f.e.w createRequest() {
        if (!session.isLoggedIn() && !session.hasValidAccount())
            return null;

        i.f.e.m_2.b b = SyncRequest.newBuilder();
        if (session.hasValidAccount()) {
            SignedAccount account = session.getClient(signatureType);
            b.h();
            SyncRequest.setClient((SyncRequest) b.e, account);
        }

        return b.f();
    }

    @Override
    public void handleResponse(ServiceClient.Request request, i.f.e.f_2 response) {
        try {
            SyncResponse resp = i.f.e.m_2.a(SyncResponse.DEFAULT_INSTANCE, response);
            boolean loggedOut = resp.loggedOut;
            if (resp.loggedOut) {
                session.logout();
                MainThread.a(new LogoutToastTask(this));
            }
            resp.toString();
        } catch (i.f.e.p_2 e) {
            e.toString();
        }
    }
}
