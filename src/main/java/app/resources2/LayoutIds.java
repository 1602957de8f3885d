/*
 * Named integer ids for layouts; as compile-time constants they are inlined into callers, so a
 * changed value takes effect only after those callers are recompiled.
 */
package app.resources2;

public final class LayoutIds {
    public static final int activity_ex_catch = 2131492897;
    public static final int activity_ex_catch_log = 2131492898;
    public static final int loading = 2131492950;

    public static final int loading_error = 2131492951;

    public static final int share_activity = 2131493056;
    public static final int share_groupheader_item = 2131493057;
}
