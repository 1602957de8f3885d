/*
 * Wraps a login option's TextView. Construction gives it a pressable background that uses one
 * resource colour for both states. updateLabel formats the option text into a sign-up, log-in or
 * combined pattern, chosen by the login state's type.
 */
package app.login;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import app.core2.PlatformSupport;
import app.resources.LabelIds;
import app.ui.Backgrounds;

public class LoginLabelView {
    public final Context context;
    public final TextView label;
    public final String text;

    public LoginLabelView(Context context, TextView label, String text, @ColorRes int colorId) {
        this.context = context;
        this.label = label;
        this.text = text;
        PlatformSupport pl = PlatformSupport.getInstance();
        int color = this.context.getResources().getColor(colorId);
        pl.setBackground(label, Backgrounds.pressable(color, color, 0, 0, 0.0F));
    }

    public void updateLabel(BaseLoginActivity.LoginState state) {
        @StringRes
        int pattern;
        // A null type throws NullPointerException at this switch; each of the three enum values
        // picks a pattern.
        switch (state.type) {
            case SIGNUP:
                pattern = LabelIds.signup_with;
                break;
            case LOGIN:
                pattern = LabelIds.login_with;
                break;
            case BOTH:
                pattern = LabelIds.login_or_signup_with;
                break;
            default:
                pattern = -1;
        }

        // The option text is the pattern's single format argument; with text "Email" and a pattern
        // such as "Log in with %s", the label reads "Log in with Email".
        String localized = context.getString(pattern, text);
        label.setText(localized);
    }
}
