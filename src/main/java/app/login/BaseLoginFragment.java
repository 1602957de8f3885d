/*
 * Base for fragments hosted by a BaseLoginActivity. Once the host activity exists, it checks the
 * host type and picks up the shared LoginManager and its secure RPC client. Subclasses can open
 * the browser login screen, passing the method name and extra parameters as intent extras.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalnonex.login.BrowserLoginActivity;

import net.rpc.RpcClient;

public abstract class BaseLoginFragment extends Fragment {
    public LoginManager session;
    public RpcClient loginManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A subclass placed in any other activity fails here with an IllegalStateException.
        if (!(getActivity() instanceof BaseLoginActivity))
            throw new IllegalStateException(getClass().getSimpleName() + " needs to be in a BaseLoginActivity.");
        session = LoginManager.getInstance();
        loginManager = session.secureClient;
    }

    public void startBrowserLogin(String loginType, String extraParams) {
        Intent intentLogin = new Intent(getActivity(), BrowserLoginActivity.class);
        intentLogin.putExtra("method", loginType);
        intentLogin.putExtra("extra_params", extraParams);
        startActivity(intentLogin);
    }
}
