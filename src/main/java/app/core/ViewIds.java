package app.core;

/**
 * Holds int ids, one per name. Each field with an initializer is a compile-time constant, so Java
 * copies its value into every class that reads it, and the field can serve as a switch case label.
 * A changed number here reaches other classes only when they are recompiled as well.
 */
public final class ViewIds {
    /**
     * Assigned values rise by one per name, in the order the names sort by plain char code,
     * starting here at the lowest. Keeping that sequence while adding a name in the middle would
     * shift every value after it, so compare against the field, never against a stored number.
     */
    public static final int ALT = 0x7f090000;
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    /**
     * Sorting is case-sensitive. BOTTOM_START comes before BaseQuickAdapter_ because 'O' (0x4F) is
     * below 'a' (0x61), and CTRL follows these four because 'C' is above 'B'.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090003;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090004;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090005;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f090006;
    public static final int CTRL = 0x7f090007;
    public static final int EN = 0x7f090008;
    public static final int ES = 0x7f090009;
    public static final int FUNCTION = 0x7f09000a;
    /**
     * FixedBehind lands after FUNCTION because 'U' (0x55) is below 'i' (0x69), so it does not
     * group with the other names that start with a capital F.
     */
    public static final int FixedBehind = 0x7f09000b;
    public static final int FixedFront = 0x7f09000c;
    public static final int META = 0x7f09000d;
    public static final int MatchLayout = 0x7f09000e;
    public static final int NO_DEBUG = 0x7f09000f;
    public static final int SHIFT = 0x7f090010;
    public static final int SHOW_ALL = 0x7f090011;
    public static final int SHOW_PATH = 0x7f090012;
    public static final int SHOW_PROGRESS = 0x7f090013;
    public static final int SYM = 0x7f090014;
    /**
     * The same rule puts Scale after SYM, since 'Y' (0x59) is below 'c' (0x63).
     */
    public static final int Scale = 0x7f090015;
    public static final int TOP_END = 0x7f090016;
    public static final int TOP_START = 0x7f090017;
    public static final int Translate = 0x7f090018;
    /**
     * A leading underscore (0x5F) sorts after every capital letter and before every lowercase one.
     * That places this name between Translate (0x7f090018) and accelerate (0x7f09001b).
     */
    public static final int _iv_ic_bo = 0x7f090019;
    public static final int _iv_ic_hr = 0x7f09001a;
    public static final int accelerate = 0x7f09001b;
    public static final int accessibility_action_clickable_span = 0x7f09001c;
    /**
     * The numeric suffixes sort as text, not as numbers. After _0 (0x7f09001d) and _1 (0x7f09001e)
     * come _10 to _19, so _2 is 0x7f090029, twelve above _0 rather than two. The id for action n
     * cannot be found by adding n to _0; pick the field by name.
     */
    public static final int accessibility_custom_action_0 = 0x7f09001d;
    public static final int accessibility_custom_action_1 = 0x7f09001e;
    public static final int accessibility_custom_action_10 = 0x7f09001f;
    public static final int accessibility_custom_action_11 = 0x7f090020;
    public static final int accessibility_custom_action_12 = 0x7f090021;
    public static final int accessibility_custom_action_13 = 0x7f090022;
    public static final int accessibility_custom_action_14 = 0x7f090023;
    public static final int accessibility_custom_action_15 = 0x7f090024;
    public static final int accessibility_custom_action_16 = 0x7f090025;
    public static final int accessibility_custom_action_17 = 0x7f090026;
    public static final int accessibility_custom_action_18 = 0x7f090027;
    public static final int accessibility_custom_action_19 = 0x7f090028;
    public static final int accessibility_custom_action_2 = 0x7f090029;
    public static final int accessibility_custom_action_20 = 0x7f09002a;
    public static final int accessibility_custom_action_21 = 0x7f09002b;
    public static final int accessibility_custom_action_22 = 0x7f09002c;
    public static final int accessibility_custom_action_23 = 0x7f09002d;
    public static final int accessibility_custom_action_24 = 0x7f09002e;
    public static final int accessibility_custom_action_25 = 0x7f09002f;
    public static final int accessibility_custom_action_26 = 0x7f090030;
    public static final int accessibility_custom_action_27 = 0x7f090031;
    public static final int accessibility_custom_action_28 = 0x7f090032;
    public static final int accessibility_custom_action_29 = 0x7f090033;
    /**
     * _3 follows _29 for the same reason and sits at 0x7f090034, not three above _0.
     */
    public static final int accessibility_custom_action_3 = 0x7f090034;
    public static final int accessibility_custom_action_30 = 0x7f090035;
    public static final int accessibility_custom_action_31 = 0x7f090036;
    public static final int accessibility_custom_action_4 = 0x7f090037;
    public static final int accessibility_custom_action_5 = 0x7f090038;
    public static final int accessibility_custom_action_6 = 0x7f090039;
    public static final int accessibility_custom_action_7 = 0x7f09003a;
    public static final int accessibility_custom_action_8 = 0x7f09003b;
    public static final int accessibility_custom_action_9 = 0x7f09003c;
    public static final int action0 = 0x7f09003d;
    public static final int action_bar = 0x7f09003e;
    public static final int action_bar_activity_content = 0x7f09003f;
    public static final int action_bar_container = 0x7f090040;
    public static final int action_bar_root = 0x7f090041;
    public static final int action_bar_spinner = 0x7f090042;
    public static final int action_bar_subtitle = 0x7f090043;
    public static final int action_bar_title = 0x7f090044;
    public static final int action_container = 0x7f090045;
    public static final int action_context_bar = 0x7f090046;
    public static final int action_divider = 0x7f090047;
    public static final int action_image = 0x7f090048;
    public static final int action_menu_divider = 0x7f090049;
    public static final int action_menu_presenter = 0x7f09004a;
    public static final int action_mode_bar = 0x7f09004b;
    public static final int action_mode_bar_stub = 0x7f09004c;
    public static final int action_mode_close_button = 0x7f09004d;
    public static final int action_text = 0x7f09004e;
    public static final int actions = 0x7f09004f;
    public static final int activity_chooser_view_content = 0x7f090050;
    public static final int activity_dial_custom_bg;
    public static final int activity_dial_design_bg;
    public static final int activity_mock = 0x7f090053;
    public static final int activity_round_dial_design_bg;
    public static final int adb_send;
    public static final int adb_start = 0x7f090056;
    public static final int adb_sync;
    public static final int add = 0x7f090058;
    public static final int add_key_title_tv;
    public static final int add_picture_tip_tv;
    public static final int adjust_height = 0x7f09005b;
    public static final int adjust_width = 0x7f09005c;
    public static final int agentweb_webview_id = 0x7f09005d;
    public static final int ai_history1_img;
    public static final int ai_history2_img;
    public static final int ai_history3_img;
    public static final int ai_image_iv;
    public static final int ai_img_iv = 0x7f090062;
    public static final int ai_watch_face_ll;
    public static final int alertTitle = 0x7f090064;
    public static final int aligned = 0x7f090065;
    public static final int all = 0x7f090066;
    public static final int alpha_view = 0x7f090067;
    public static final int always = 0x7f090068;
    public static final int animateToEnd = 0x7f090069;
    public static final int animateToStart = 0x7f09006a;
    public static final int ap_step = 0x7f09006b;
    public static final int app_icon_iv;
    public static final int app_name_tv;
    public static final int arc = 0x7f09006e;
    public static final int asConfigured = 0x7f09006f;
    public static final int async = 0x7f090070;
    public static final int auto = 0x7f090071;
    public static final int autoComplete = 0x7f090072;
    public static final int autoCompleteToEnd = 0x7f090073;
    public static final int autoCompleteToStart = 0x7f090074;
    public static final int auto_crop = 0x7f090075;
    public static final int av_BP;
    public static final int av_BP_day;
    public static final int av_BP_month;
    public static final int av_BP_week;
    public static final int av_specific_bp;
    public static final int avi_loading;
    public static final int back;
    public static final int banner_body = 0x7f09007d;
    public static final int banner_content_root = 0x7f09007e;
    public static final int banner_image = 0x7f09007f;
    public static final int banner_root = 0x7f090080;
    public static final int banner_title = 0x7f090081;
    public static final int barrier = 0x7f090082;
    public static final int baseline = 0x7f090083;
    public static final int bc_blood_glucose_month_detail;
    public static final int bc_blood_glucose_week_detail;
    public static final int bc_calorie = 0x7f090086;
    public static final int bc_calories_detail;
    public static final int bc_calories_month_detail;
    public static final int bc_calories_week_detail;
    public static final int bc_distance = 0x7f09008a;
    public static final int bc_distance_detail;
    public static final int bc_distance_detail_month;
    public static final int bc_distance_detail_week;
    public static final int bc_distance_month_detail;
    public static final int bc_distance_week_detail;
    public static final int bc_heart_chart;
    public static final int bc_pace_chart;
    public static final int bc_pedometer = 0x7f090092;
    public static final int bc_specific_bo;
    public static final int bc_specific_pressure;
    public static final int bc_sport_week;
    public static final int bc_step_detail;
    public static final int bc_step_month_detail;
    public static final int bc_step_week_detail;
    public static final int bc_temp_month_detail;
    public static final int bc_temp_week_detail;
    public static final int beginOnFirstDraw = 0x7f09009b;
    public static final int beginning = 0x7f09009c;
    public static final int bg_iv = 0x7f09009d;
    public static final int blocking = 0x7f09009e;
    public static final int bnv_main;
    public static final int bnv_plan;
    public static final int body_scroll = 0x7f0900a1;
    public static final int bootomRly;
    public static final int bottom = 0x7f0900a3;
    /**
     * bottomLine and bottom_line are separate names with separate values, 0x7f0900a4 and
     * 0x7f0900a5. A lookup with one never matches a view tagged with the other.
     */
    public static final int bottomLine = 0x7f0900a4;
    public static final int bottom_line = 0x7f0900a5;
    public static final int bounce = 0x7f0900a6;
    public static final int breast_detection_history_ll;
    public static final int breast_detection_history_rv;
    public static final int breast_detection_ll;
    public static final int breast_detection_remainder;
    public static final int browser_actions_header_text = 0x7f0900ab;
    public static final int browser_actions_menu_item_icon = 0x7f0900ac;
    public static final int browser_actions_menu_item_text = 0x7f0900ad;
    public static final int browser_actions_menu_items = 0x7f0900ae;
    public static final int browser_actions_menu_view = 0x7f0900af;
    public static final int bt_agree;
    public static final int bt_complete;
    public static final int bt_dial_bg_restore = 0x7f0900b2;
    public static final int bt_dial_design_push;
    public static final int bt_disagree;
    public static final int bt_firmware_check;
    public static final int bt_google_dirve_authorize;
    public static final int bt_google_dirve_delete;
    public static final int bt_google_dirve_sign_out;
    public static final int bt_google_dirve_start_syn;
    public static final int bt_google_fit_authorize;
    public static final int bt_ll = 0x7f0900bb;
    public static final int bt_make_dial;
    public static final int bt_not_now;
    public static final int bt_ok;
    public static final int bt_round_dial_design_push;
    public static final int bt_save;
    public static final int bt_save_key;
    public static final int bt_skipsaveuser;
    public static final int bt_start;
    public static final int bt_turn_on;
    /**
     * btnCancel, btn_cancel and btn_dialog_cancel are three different ids, and so are btnOk,
     * btn_ok, bt_ok and btn_dialog_ok. Use the one that belongs to the layout being handled,
     * because a near-identical name returns nothing.
     */
    public static final int btnAuth = 0x7f0900c5;
    public static final int btnCancel = 0x7f0900c6;
    public static final int btnCheck = 0x7f0900c7;
    public static final int btnFileSystem = 0x7f0900c8;
    public static final int btnOTA = 0x7f0900c9;
    public static final int btnOk = 0x7f0900ca;
    public static final int btnOpenNotify = 0x7f0900cb;
    public static final int btnPhotoDial = 0x7f0900cc;
    public static final int btnServerDial = 0x7f0900cd;
    public static final int btnSubmit = 0x7f0900ce;
    public static final int btn_accurate;
    public static final int btn_calibration;
    public static final int btn_cancel = 0x7f0900d1;
    public static final int btn_check;
    public static final int btn_commit = 0x7f0900d3;
    public static final int btn_custom;
    public static final int btn_detailreport;
    public static final int btn_dialog_cancel = 0x7f0900d6;
    public static final int btn_dialog_ok = 0x7f0900d7;
    public static final int btn_grade;
    public static final int btn_healthreport;
    public static final int btn_measure;
    public static final int btn_measure_blood_glucose_day;
    public static final int btn_measure_blood_glucose_month;
    public static final int btn_measure_blood_glucose_week;
    public static final int btn_measure_bo_day;
    public static final int btn_measure_bo_month;
    public static final int btn_measure_bo_week;
    public static final int btn_measure_bp_day;
    public static final int btn_measure_bp_month;
    public static final int btn_measure_bp_week;
    public static final int btn_measure_hr;
    public static final int btn_measure_temp_day;
    public static final int btn_measure_temp_month;
    public static final int btn_measure_temp_week;
    public static final int btn_measuring;
    public static final int btn_ok;
    public static final int btn_play;
    public static final int btn_report;
    public static final int btn_reset;
    public static final int btn_shareinpdf;
    public static final int btn_skin_conn;
    public static final int btn_skin_goal;
    public static final int btn_start;
    public static final int btn_stop = 0x7f0900f1;
    public static final int button = 0x7f0900f2;
    public static final int buttonPanel = 0x7f0900f3;
    public static final int c_dial_layout_element_b_pointer = 0x7f0900f4;
    public static final int c_dial_layout_element_l_pointer = 0x7f0900f5;
    public static final int c_dial_layout_element_r_pointer = 0x7f0900f6;
    public static final int c_dial_layout_element_t_pointer = 0x7f0900f7;
    public static final int cache_measures = 0x7f0900f8;
    public static final int call_log_description_tv;
    public static final int call_log_tv;
    public static final int calorie = 0x7f0900fb;
    public static final int calorie_num_tv;
    public static final int calorie_tv;
    public static final int cameraSwitch;
    public static final int cameraView = 0x7f0900ff;
    public static final int camera_description_tv;
    public static final int camera_title_tv;
    public static final int cancel_action = 0x7f090102;
    public static final int cancel_button = 0x7f090103;
    public static final int capture_layout = 0x7f090104;
    public static final int card_content_root = 0x7f090105;
    public static final int card_dial_bg_item = 0x7f090106;
    public static final int card_dial_bg_item_custom = 0x7f090107;
    public static final int card_dial_item = 0x7f090108;
    public static final int card_root = 0x7f090109;
    public static final int cardview;
    public static final int cb_original = 0x7f09010b;
    public static final int cb_privacy_agree;
    public static final int cb_show = 0x7f09010d;
    public static final int cc_heart;
    public static final int cd_add_remind;
    public static final int cd_go;
    public static final int cd_submit;
    public static final int center = 0x7f090112;
    /**
     * centerCrop and center_crop are distinct values, 0x7f090113 and 0x7f090114. The camelCase
     * name comes first because 'C' (0x43) is below '_' (0x5F).
     */
    public static final int centerCrop = 0x7f090113;
    public static final int center_crop = 0x7f090114;
    public static final int center_horizontal = 0x7f090115;
    public static final int center_vertical = 0x7f090116;
    public static final int ch_ecg;
    public static final int chain = 0x7f090118;
    public static final int chains = 0x7f090119;
    public static final int chart_data_details;
    public static final int chart_data_details_day;
    public static final int chart_data_details_month;
    public static final int chart_data_details_week;
    public static final int chat_gpt_logo_img;
    public static final int chat_gpt_power_tv;
    public static final int check = 0x7f090120;
    public static final int checkbox = 0x7f090121;
    public static final int checked = 0x7f090122;
    public static final int chip = 0x7f090123;
    /**
     * chip1 to chip3 follow chip and come before chip_group, since digits (0x31 to 0x33) sort
     * below the underscore.
     */
    public static final int chip1 = 0x7f090124;
    public static final int chip2 = 0x7f090125;
    public static final int chip3 = 0x7f090126;
    public static final int chip_group = 0x7f090127;
    public static final int chronometer = 0x7f090128;
    public static final int circle = 0x7f090129;
    public static final int circle_center = 0x7f09012a;
    public static final int circularProgressBar = 0x7f09012b;
    public static final int ckb = 0x7f09012c;
    public static final int cl_bgk = 0x7f09012d;
    public static final int clear_text = 0x7f09012e;
    public static final int clip_horizontal = 0x7f09012f;
    public static final int clip_vertical = 0x7f090130;
    public static final int clockwise = 0x7f090131;
    public static final int collapseActionView = 0x7f090132;
    public static final int collapse_button = 0x7f090133;
    public static final int color_tv;
    public static final int column_line = 0x7f090135;
    public static final int compatible = 0x7f090136;
    public static final int confirm_button = 0x7f090137;
    public static final int connectBox = 0x7f090138;
    public static final int contact_description_tv;
    public static final int contact_title_tv;
    public static final int contacts_view = 0x7f09013b;
    public static final int container = 0x7f09013c;
    public static final int content = 0x7f09013d;
    public static final int contentPanel = 0x7f09013e;
    public static final int content_container = 0x7f09013f;
    public static final int content_text = 0x7f090140;
    public static final int contiguous = 0x7f090141;
    public static final int controls_shadow = 0x7f090142;
    public static final int controls_wrapper = 0x7f090143;
    public static final int coordinator = 0x7f090144;
    public static final int cos = 0x7f090145;
    public static final int counterclockwise = 0x7f090146;
    public static final int crv_main;
    public static final int crv_sport_mode_select;
    public static final int currentDate = 0x7f090149;
    public static final int custom = 0x7f09014a;
    public static final int customPanel = 0x7f09014b;
    public static final int customView;
    public static final int custom_dial_view;
    public static final int custom_image = 0x7f09014e;
    public static final int cut = 0x7f09014f;
    public static final int cv_bg = 0x7f090150;
    public static final int cv_bgk = 0x7f090151;
    public static final int cv_custom_unselect = 0x7f090152;
    public static final int cv_delete = 0x7f090153;
    public static final int cv_ecg;
    public static final int cv_female_cycle;
    public static final int cv_heart;
    public static final int cv_icon = 0x7f090157;
    public static final int cv_name_ic = 0x7f090158;
    public static final int cv_notification_ic = 0x7f090159;
    public static final int cv_plan2 = 0x7f09015a;
    public static final int cv_plan_beginner_content2;
    public static final int cv_plan_beginner_content3 = 0x7f09015c;
    public static final int cv_plan_beginner_content33;
    public static final int cv_pressure;
    public static final int cv_running_sport = 0x7f09015f;
    public static final int cv_settings_conn_ic;
    public static final int cv_settings_disconn_ic;
    public static final int cv_settings_googlefit_ic;
    public static final int cv_settings_googlefit_novel;
    public static final int cv_settings_health_connect_ic;
    public static final int cv_settings_health_connect_novel;
    public static final int cv_settings_help_ic = 0x7f090166;
    public static final int cv_settings_help_novel = 0x7f090167;
    public static final int cv_smartWatch_ic = 0x7f090168;
    public static final int cv_specific_blood_glucose;
    public static final int cv_specific_bo;
    public static final int cv_specific_bp;
    public static final int cv_specific_manager;
    public static final int cv_specific_sleep;
    public static final int cv_specific_sport;
    public static final int cv_specific_temp;
    public static final int cv_wechat_business_card_bg = 0x7f090170;
    public static final int cv_week_plan_1;
    public static final int cv_week_plan_2;
    public static final int cv_week_plan_3;
    public static final int cv_week_plan_4;
    public static final int cv_weight;
    public static final int dark = 0x7f090176;
    public static final int date_picker_actions = 0x7f090177;
    public static final int day = 0x7f090178;
    public static final int dcv_dial_design_item_icon = 0x7f090179;
    public static final int decelerate = 0x7f09017a;
    public static final int decelerateAndComplete = 0x7f09017b;
    public static final int decor_content_parent = 0x7f09017c;
    public static final int default_activity_button = 0x7f09017d;
    public static final int delete_cd = 0x7f09017e;
    public static final int delete_edit_img;
    public static final int delete_iv;
    public static final int delete_rl;
    public static final int delete_tip_tv;
    public static final int deltaRelative = 0x7f090183;
    public static final int dependency_ordering = 0x7f090184;
    public static final int describe_tv;
    public static final int design_bottom_sheet = 0x7f090186;
    public static final int design_menu_item_action_area = 0x7f090187;
    public static final int design_menu_item_action_area_stub = 0x7f090188;
    public static final int design_menu_item_text = 0x7f090189;
    public static final int design_navigation_view = 0x7f09018a;
    public static final int dial_design_element_direction;
    public static final int dial_design_element_select = 0x7f09018c;
    public static final int dial_design_item_bg = 0x7f09018d;
    public static final int dial_design_push_bt;
    public static final int dial_design_round_dial_element1;
    public static final int dial_design_round_dial_element2;
    public static final int dial_design_round_dial_element3;
    public static final int dial_design_round_dial_element4;
    public static final int dial_element_rv;
    public static final int dial_fragment_container;
    public static final int dial_img_iv = 0x7f090195;
    public static final int dial_layout_element_pointer = 0x7f090196;
    /**
     * The numbered pointers follow the unnumbered one because a name that is a prefix of another
     * always sorts first. That gives 0x7f090196, 0x7f090197 and 0x7f090198 in that order.
     */
    public static final int dial_layout_element_pointer1 = 0x7f090197;
    public static final int dial_layout_element_pointer2 = 0x7f090198;
    public static final int dialog_button = 0x7f090199;
    public static final int dialog_title_tv = 0x7f09019a;
    public static final int dialog_view_bg = 0x7f09019b;
    public static final int dialog_view_bg_toast = 0x7f09019c;
    public static final int dialog_window_background = 0x7f09019d;
    public static final int dimensions = 0x7f09019e;
    public static final int direct = 0x7f09019f;
    public static final int direction_tv;
    public static final int disableHome = 0x7f0901a1;
    public static final int disablePostScroll = 0x7f0901a2;
    public static final int disableScroll = 0x7f0901a3;
    public static final int disjoint = 0x7f0901a4;
    public static final int dispaly_graph;
    public static final int distance_num_tv;
    public static final int distance_tv;
    public static final int down = 0x7f0901a8;
    public static final int dragDown = 0x7f0901a9;
    public static final int dragEnd = 0x7f0901aa;
    public static final int dragLeft = 0x7f0901ab;
    public static final int dragRight = 0x7f0901ac;
    public static final int dragStart = 0x7f0901ad;
    public static final int dragUp = 0x7f0901ae;
    public static final int dropdown_menu = 0x7f0901af;
    public static final int dsv_day;
    public static final int dsv_day_bp;
    public static final int dsv_demo = 0x7f0901b2;
    public static final int dsv_month;
    public static final int dsv_month_bp;
    public static final int dsv_sport_date;
    public static final int dsv_week;
    public static final int dsv_week_bp;
    public static final int easeIn = 0x7f0901b8;
    public static final int easeInOut = 0x7f0901b9;
    public static final int easeOut = 0x7f0901ba;
    public static final int ecg_peport_view;
    public static final int ecg_view;
    public static final int edit_query = 0x7f0901bd;
    public static final int edit_text_et;
    public static final int edit_text_layout;
    public static final int elastic = 0x7f0901c0;
    public static final int element_bg_c;
    public static final int element_bg_l;
    public static final int element_bg_r;
    public static final int end = 0x7f0901c4;
    public static final int endToStart = 0x7f0901c5;
    public static final int end_padder = 0x7f0901c6;
    public static final int enterAlways = 0x7f0901c7;
    public static final int enterAlwaysCollapsed = 0x7f0901c8;
    public static final int error_frame = 0x7f0901c9;
    public static final int error_x = 0x7f0901ca;
    public static final int esv_detail;
    public static final int esv_main = 0x7f0901cc;
    public static final int esv_main_card = 0x7f0901cd;
    public static final int et_brand;
    public static final int et_jiaozhundiaolog_dbp;
    public static final int et_jiaozhundiaolog_sbp;
    public static final int et_key;
    public static final int et_message;
    public static final int et_model;
    public static final int et_remind;
    public static final int et_text;
    public static final int et_username;
    public static final int et_world_clock_abbreviation;
    public static final int exitUntilCollapsed = 0x7f0901d8;
    public static final int expand_activities_button = 0x7f0901d9;
    public static final int expanded_menu = 0x7f0901da;
    public static final int fab_expand_menu_button = 0x7f0901db;
    public static final int fab_label = 0x7f0901dc;
    public static final int fade = 0x7f0901dd;
    public static final int fill = 0x7f0901de;
    public static final int fillCenter = 0x7f0901df;
    public static final int fillEnd = 0x7f0901e0;
    public static final int fillStart = 0x7f0901e1;
    public static final int fill_horizontal = 0x7f0901e2;
    public static final int fill_vertical = 0x7f0901e3;
    public static final int filled = 0x7f0901e4;
    public static final int first_image = 0x7f0901e5;
    public static final int fitCenter = 0x7f0901e6;
    public static final int fitEnd = 0x7f0901e7;
    public static final int fitStart = 0x7f0901e8;
    public static final int fitToContents = 0x7f0901e9;
    public static final int fitXY = 0x7f0901ea;
    public static final int fixed = 0x7f0901eb;
    public static final int flClickShield = 0x7f0901ec;
    public static final int flIconContainer = 0x7f0901ed;
    public static final int fl_main;
    public static final int fl_manage_distance;
    public static final int fl_manage_sleep;
    public static final int fl_map;
    public static final int fl_map_container;
    public static final int fl_map_detail = 0x7f0901f3;
    public static final int fl_privacy_policy_txt;
    public static final int fl_profile_birthday;
    public static final int fl_profile_height;
    public static final int fl_profile_weight;
    public static final int fl_sport_detail_calories;
}
