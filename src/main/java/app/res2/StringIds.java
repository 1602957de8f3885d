/*
 * Exposes string resource ids under this package by copying each matching R.string field into a
 * public constant of the same name. Callers can refer to text through StringIds instead of R
 * directly. The class holds only these constants and has no behaviour.
 */
package app.res2;

/**
 * Final and holding only static fields, so it is used purely as a namespace.
 */
public final class StringIds {
    public static final int pref_contribute_concerns = R.string.pref_contribute_concerns;
    public static final int excatch_dialog_dont_send = R.string.excatch_dialog_dont_send;
    public static final int scm_share = R.string.scm_share;
    public static final int scm_send_friend = R.string.scm_send_friend;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    public static final int save = R.string.save;
    public static final int scm_really_cool = R.string.scm_really_cool;
    public static final int pref_skip_system_apps = R.string.pref_skip_system_apps;
    public static final int excatch_dialog_remember = R.string.excatch_dialog_remember;
    public static final int loading_error = R.string.loading_error;
    public static final int retry = R.string.retry;
    public static final int loading = R.string.loading;
    public static final int notification_channel_default_name = R.string.notification_channel_default_name;
    public static final int tos_continue = R.string.tos_continue;
    public static final int scm_about = R.string.scm_about;
    public static final int format_time_hours_min_ago = R.string.format_time_hours_min_ago;
    public static final int notification_channel_default_desc = R.string.notification_channel_default_desc;
    public static final int excatch_dialog_send = R.string.excatch_dialog_send;
    public static final int format_time_yesterday = R.string.format_time_yesterday;
    public static final int format_time_hours_ago = R.string.format_time_hours_ago;
    public static final int format_time_seconds_ago = R.string.format_time_seconds_ago;
    public static final int confirm = R.string.confirm;
    public static final int scm_app_for_android = R.string.scm_app_for_android;
    public static final int tos_quit = R.string.tos_quit;
    public static final int format_time_days_hours_ago = R.string.format_time_days_hours_ago;
    public static final int preferences = R.string.preferences;
    public static final int excatch_dialog_message = R.string.excatch_dialog_message;
    public static final int format_time_days_ago = R.string.format_time_days_ago;
    public static final int format_time_minutes_ago = R.string.format_time_minutes_ago;
    public static final int channel_name = R.string.channel_name;
    public static final int channel_description = R.string.channel_description;
}
