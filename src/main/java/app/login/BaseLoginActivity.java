/*
 * Base for login screens. On creation the subclass lays out its views, then the "show all options"
 * control and message view are wired. Login methods used before are read from the launching intent
 * to decide whether every option is shown. Each resume checks the shared LoginManager: a valid
 * account finishes with RESULT_OK, optionally starting a follow-up intent, and a logged-in session
 * without one opens the login activity for a result. That result is relayed to attached fragments
 * and finishes this activity with the same code, logging out first on cancellation.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.core2.DelegatingActivity;
import app.core2.UiUtils;
import app.resources.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseLoginActivity extends DelegatingActivity {
    public static final String TAG = BaseLoginActivity.class.getSimpleName();
    public LoginManager session;
    public View messageView;
    public View showAllOptionsView;

    /**
     * Request code for the nested login activity; onActivityResult finishes this activity only for
     * this value.
     */
    public static final int REQUEST_CODE = UiUtils.nextRequestCode();
    public final LoginState state = new LoginState();
    /**
     * Intent extra key holding an ArrayList of previously used login method names.
     */
    public static String extraPrevLoginMethodsKey = "extraPrevLoginMethods";

    public enum LoginType { SIGNUP, LOGIN, BOTH }

    public abstract void initLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the lookups below; if the subclass layout lacks show_all_options, the
        // click-listener call throws a NullPointerException.
        initLayout();

        session = LoginManager.getInstance();

        showAllOptionsView = findViewById(ViewIds.show_all_options);
        showAllOptionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Revealing every option also hides this control and the message, through
                // updateOptionsVisibility.
                state.showAll = true;
                updateOptionsVisibility();
            }
        });

        messageView = findViewById(ViewIds.message);

        readPrevMethods();
    }

    public void readPrevMethods() {
        ArrayList<String> prev =  getIntent().getStringArrayListExtra(extraPrevLoginMethodsKey);
        // A missing extra counts as no previous methods; the list is copied into a set, so
        // duplicate names collapse.
        state.prevMethods = prev == null ? Collections.emptySet() : new HashSet<>(prev);
        // With no previous methods there is nothing to narrow to, so all options show from the
        // start; an extra of ["password"] leaves showAll false.
        state.showAll = state.prevMethods.isEmpty();
    }

    public void updateOptionsVisibility() {
        showAllOptionsView.setVisibility(state.showAll ? View.GONE : View.VISIBLE);
        messageView.setVisibility(state.showAll ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back from the nested login activity re-checks the
        // session before the rest of resume.
        tryFinishIfLoggedIn();
        super.onResume();
    }

    public boolean tryFinishIfLoggedIn() {
        if (session.hasValidAccount()) {
            this.setResult(RESULT_OK);
            // The follow-up intent, if any, is started before this activity finishes.
            if (getIntent().hasExtra("login_success_intent")) {
                Intent next = getIntent().getParcelableExtra("login_success_intent");
                startActivity(next);
            }
            this.finish();
            return true;
        }
        // Logged in but without a valid account: the login activity completes the account and
        // reports back under REQUEST_CODE.
        if (session.isLoggedIn()) {
            Intent intent = new Intent(this, LoginManager.getInstance().loginActivity);
            startActivityForResult(intent, REQUEST_CODE);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String message = "oar: " + requestCode + ' ' + resultCode + ' ' + data;
        // Every attached fragment receives every result, including codes this activity ignores.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_CODE) {
            // A cancelled login logs the session out; either way the result code is passed up and
            // this activity closes.
            if (resultCode == RESULT_CANCELED) {
                LoginManager.getInstance().logout();
            }
            this.setResult(resultCode);
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Mutable UI state for the option list; the copy constructor shares the other instance's
     * prevMethods set rather than duplicating it.
     */
    public static class LoginState {
        public LoginType type;
        public boolean showAll;
        public Set<String> prevMethods;

        public LoginState() {
        }

        public LoginState(LoginState other) {
            this.type = other.type;
            this.showAll = other.showAll;
            this.prevMethods = other.prevMethods;
        }
    }
}
