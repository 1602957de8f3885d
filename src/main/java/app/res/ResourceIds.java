/*
 * Holds int ids as public static final fields, with no methods; callers read the fields directly.
 * Most take a literal initializer, while cropImageView, discardButton, rotateButton and saveButton
 * are blank finals set in the static initializer. Read in declaration order, counting the four at
 * their declared places, the values strictly increase, though not always by one.
 */
package app.res;

public final class ResourceIds {
    /**
     * A literal initializer makes this a constant variable: Java inlines its value into each class
     * that reads it, so a change here reaches those classes only when they are recompiled, and it
     * may serve as a switch case label.
     */
    public static final int ProgressBar01 = 2131296260;
    public static final int TextView01 = 2131296264;
    public static final int accessibility_action_clickable_span = 2131296268;
    /**
     * These 32 fields are ordered by name as text, so _10 to _19 sit between _1 and _2; the values
     * follow that order one apart from 2131296269 to 2131296300, for example _1 is 2131296270, _10
     * is 2131296271 and _2 is 2131296281.
     */
    public static final int accessibility_custom_action_0 = 2131296269;
    public static final int accessibility_custom_action_1 = 2131296270;
    public static final int accessibility_custom_action_10 = 2131296271;
    public static final int accessibility_custom_action_11 = 2131296272;
    public static final int accessibility_custom_action_12 = 2131296273;
    public static final int accessibility_custom_action_13 = 2131296274;
    public static final int accessibility_custom_action_14 = 2131296275;
    public static final int accessibility_custom_action_15 = 2131296276;
    public static final int accessibility_custom_action_16 = 2131296277;
    public static final int accessibility_custom_action_17 = 2131296278;
    public static final int accessibility_custom_action_18 = 2131296279;
    public static final int accessibility_custom_action_19 = 2131296280;
    public static final int accessibility_custom_action_2 = 2131296281;
    public static final int accessibility_custom_action_20 = 2131296282;
    public static final int accessibility_custom_action_21 = 2131296283;
    public static final int accessibility_custom_action_22 = 2131296284;
    public static final int accessibility_custom_action_23 = 2131296285;
    public static final int accessibility_custom_action_24 = 2131296286;
    public static final int accessibility_custom_action_25 = 2131296287;
    public static final int accessibility_custom_action_26 = 2131296288;
    public static final int accessibility_custom_action_27 = 2131296289;
    public static final int accessibility_custom_action_28 = 2131296290;
    public static final int accessibility_custom_action_29 = 2131296291;
    public static final int accessibility_custom_action_3 = 2131296292;
    public static final int accessibility_custom_action_30 = 2131296293;
    public static final int accessibility_custom_action_31 = 2131296294;
    public static final int accessibility_custom_action_4 = 2131296295;
    public static final int accessibility_custom_action_5 = 2131296296;
    public static final int accessibility_custom_action_6 = 2131296297;
    public static final int accessibility_custom_action_7 = 2131296298;
    public static final int accessibility_custom_action_8 = 2131296299;
    public static final int accessibility_custom_action_9 = 2131296300;
    /**
     * From action_bar through activity_chooser_view_content the values run one apart, 2131296302
     * to 2131296320, in the same name order.
     */
    public static final int action_bar = 2131296302;
    public static final int action_bar_activity_content = 2131296303;
    public static final int action_bar_container = 2131296304;
    public static final int action_bar_root = 2131296305;
    public static final int action_bar_spinner = 2131296306;
    public static final int action_bar_subtitle = 2131296307;
    public static final int action_bar_title = 2131296308;
    public static final int action_container = 2131296309;
    public static final int action_context_bar = 2131296310;
    public static final int action_divider = 2131296311;
    public static final int action_image = 2131296312;
    public static final int action_menu_divider = 2131296313;
    public static final int action_menu_presenter = 2131296314;
    public static final int action_mode_bar = 2131296315;
    public static final int action_mode_bar_stub = 2131296316;
    public static final int action_mode_close_button = 2131296317;
    public static final int action_text = 2131296318;
    public static final int actions = 2131296319;
    public static final int activity_chooser_view_content = 2131296320;
    public static final int add = 2131296322;
    public static final int alertTitle = 2131296325;
    public static final int async = 2131296331;
    public static final int attribution = 2131296332;
    public static final int blocking = 2131296339;
    public static final int bottom = 2131296340;
    public static final int browser_actions_header_text = 2131296342;
    public static final int browser_actions_menu_item_icon = 2131296343;
    public static final int browser_actions_menu_item_text = 2131296344;
    public static final int browser_actions_menu_items = 2131296345;
    public static final int browser_actions_menu_view = 2131296346;
    public static final int buttonPanel = 2131296348;
    public static final int checkbox = 2131296358;
    public static final int checked = 2131296359;
    public static final int chronometer = 2131296360;
    public static final int colorPanels = 2131296364;
    public static final int colorPickerView = 2131296365;
    public static final int content = 2131296383;
    public static final int contentPanel = 2131296386;
    /**
     * A blank final: the language requires exactly one assignment to it, made in the static
     * initializer, before class initialization finishes. Reading it is an ordinary field read at
     * run time, so callers see a changed value without being recompiled, but it cannot be a switch
     * case label.
     */
    public static final int cropImageView;
    public static final int custom = 2131296393;
    public static final int customPanel = 2131296394;
    public static final int decor_content_parent = 2131296398;
    public static final int default_activity_button = 2131296399;
    public static final int dialog_button = 2131296411;
    /**
     * Same blank-final form as cropImageView; its value, set below, still falls between
     * dialog_button and edit_query in the increasing order.
     */
    public static final int discardButton;
    public static final int edit_query = 2131296420;
    public static final int end = 2131296425;
    /**
     * The six excatch_ ids run one apart, 2131296429 to 2131296434.
     */
    public static final int excatch_cancel_button = 2131296429;
    public static final int excatch_dialog_message = 2131296430;
    public static final int excatch_log_ok = 2131296431;
    public static final int excatch_log_text = 2131296432;
    public static final int excatch_remember_box = 2131296433;
    public static final int excatch_send_button = 2131296434;
    public static final int expand_activities_button = 2131296436;
    public static final int expanded_menu = 2131296437;
    /**
     * The six feedback_ ids run one apart, 2131296440 to 2131296445.
     */
    public static final int feedback_dialog = 2131296440;
    public static final int feedback_feedback = 2131296441;
    public static final int feedback_marketcopy = 2131296442;
    public static final int feedback_ratingbar = 2131296443;
    public static final int feedback_ratingtext = 2131296444;
    public static final int feedback_thanks = 2131296445;
    public static final int forever = 2131296453;
    public static final int group_divider = 2131296457;
    public static final int home = 2131296461;
    public static final int icon = 2131296464;
    public static final int icon_group = 2131296467;
    public static final int image = 2131296470;
    public static final int info = 2131296472;
    public static final int italic = 2131296475;
    public static final int item_divider = 2131296476;
    public static final int item_title = 2131296477;
    public static final int left = 2131296482;
    public static final int line1 = 2131296484;
    public static final int line3 = 2131296485;
    public static final int listMode = 2131296487;
    public static final int list_item = 2131296490;
    public static final int loading_view = 2131296493;
    public static final int message = 2131296507;
    public static final int multiply = 2131296512;
    public static final int newColorPanel = 2131296520;
    public static final int none = 2131296522;
    public static final int normal = 2131296523;
    public static final int notification_background = 2131296529;
    public static final int notification_main_column = 2131296530;
    public static final int notification_main_column_container = 2131296531;
    public static final int off = 2131296533;
    public static final int okButton = 2131296535;
    public static final int oldColorPanel = 2131296536;
    public static final int on = 2131296538;
    public static final int optionList = 2131296541;
    public static final int parentPanel = 2131296545;
    public static final int previewImage = 2131296556;
    public static final int progress_circular = 2131296564;
    public static final int progress_horizontal = 2131296565;
    public static final int radio = 2131296567;
    public static final int retry_button = 2131296571;
    public static final int right = 2131296574;
    public static final int right_icon = 2131296575;
    public static final int right_side = 2131296576;
    /**
     * rotateButton and saveButton are blank finals like cropImageView; their values fall between
     * right_side and screen in the order.
     */
    public static final int rotateButton;
    public static final int saveButton;
    public static final int screen = 2131296585;
    public static final int scrollIndicatorDown = 2131296588;
    public static final int scrollIndicatorUp = 2131296589;
    public static final int scrollView = 2131296590;
    /**
     * The ten search_ ids from search_badge to search_voice_btn run one apart, 2131296592 to
     * 2131296601.
     */
    public static final int search_badge = 2131296592;
    public static final int search_bar = 2131296593;
    public static final int search_button = 2131296594;
    public static final int search_close_btn = 2131296595;
    public static final int search_edit_frame = 2131296596;
    public static final int search_go_btn = 2131296597;
    public static final int search_mag_icon = 2131296598;
    public static final int search_plate = 2131296599;
    public static final int search_src_text = 2131296600;
    public static final int search_voice_btn = 2131296601;
    public static final int select_dialog_listview = 2131296605;
    public static final int shortcut = 2131296608;
    public static final int spacer = 2131296625;
    public static final int split_action_bar = 2131296627;
    public static final int src_atop = 2131296628;
    public static final int src_in = 2131296629;
    public static final int src_over = 2131296630;
    public static final int start = 2131296632;
    public static final int submenuarrow = 2131296635;
    public static final int submit_area = 2131296637;
    public static final int tabMode = 2131296640;
    /**
     * The eight tag_ ids run one apart, 2131296641 to 2131296648.
     */
    public static final int tag_accessibility_actions = 2131296641;
    public static final int tag_accessibility_clickable_spans = 2131296642;
    public static final int tag_accessibility_heading = 2131296643;
    public static final int tag_accessibility_pane_title = 2131296644;
    public static final int tag_screen_reader_focusable = 2131296645;
    public static final int tag_transition_group = 2131296646;
    public static final int tag_unhandled_key_event_manager = 2131296647;
    public static final int tag_unhandled_key_listeners = 2131296648;
    /**
     * text, text1, text2, textSpacerNoButtons and textSpacerNoTitle run one apart, 2131296650 to
     * 2131296654.
     */
    public static final int text = 2131296650;
    public static final int text1 = 2131296651;
    public static final int text2 = 2131296652;
    public static final int textSpacerNoButtons = 2131296653;
    public static final int textSpacerNoTitle = 2131296654;
    public static final int time = 2131296662;
    public static final int title = 2131296663;
    public static final int titleDivider = 2131296664;
    public static final int titleDividerNoCustom = 2131296665;
    public static final int titleText = 2131296666;
    public static final int title_template = 2131296668;
    public static final int top = 2131296670;
    public static final int topPanel = 2131296671;
    public static final int unchecked = 2131296681;
    public static final int uniform = 2131296682;
    public static final int up = 2131296685;
    /**
     * wrap_content holds the largest value in the class, 2131296703.
     */
    public static final int wrap_content = 2131296703;

    // Assigned here so these ids are not compile-time constants.
    static {
        cropImageView = 2131296392;
        discardButton = 2131296413;
        rotateButton = 2131296578;
        saveButton = 2131296580;
    }
}
