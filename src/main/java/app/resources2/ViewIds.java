/*
 * Named integer ids for views, among them the excatch_ controls, a loading view and a retry
 * button; each is a compile-time constant inlined into the code that uses it.
 */
package app.resources2;

public final class ViewIds {
    public static final int excatch_cancel_button = 2131296429;
    public static final int excatch_dialog_message = 2131296430;

    public static final int excatch_log_ok = 2131296431;

    public static final int excatch_log_text = 2131296432;
    public static final int excatch_remember_box = 2131296433;
    public static final int excatch_send_button = 2131296434;
    public static final int loading_view = 2131296493;

    public static final int ProgressBar01 = 2131296260;
    public static final int TextView01 = 2131296264;
    public static final int retry_button = 2131296571;
}
