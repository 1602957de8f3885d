package app.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalnonex.login.BrowserLoginActivity;

import app.net.ServiceClient;

public abstract class BaseLoginFragment extends Fragment {
    public LoginManager session;
    public ServiceClient loginManager;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (!(g() instanceof BaseLoginActivity))
            throw new IllegalStateException(getClass().getSimpleName() + " needs to be in a BaseLoginActivity.");
        session = LoginManager.getInstance();
        loginManager = session.secureClient;
    }

    public void startBrowserLogin(String loginType, String extraParams) {
        Intent intentLogin = new Intent(g(), BrowserLoginActivity.class);
        intentLogin.putExtra("method", loginType);
        intentLogin.putExtra("extra_params", extraParams);
        a(intentLogin);
    }
}
