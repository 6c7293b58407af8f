package app.core;

/**
 * Holds view identifier constants as public static final int fields, some with fixed ids and
 * some without a value here.
 */
public final class ViewIds {
    /**
     * Fields are sorted by plain character code, so capitals come before '_' and '_' comes before
     * lowercase. For example, scrollView comes before scroll_picker_dial_design because 'V' (86)
     * sorts before '_' (95), and scroll_picker_dial_design comes before scrollable because '_'
     * sorts before 'a' (97). Java does not care about this order; keeping it only makes a name
     * quick to find and a duplicate easy to spot.
     */
    public static final int rv_dial_design_color;
    public static final int rv_dial_design_item;
    public static final int rv_dial_select;
    public static final int rv_ecg;
    /**
     * Holds the same int as R.id.rv_element, so looking a view up by either name gives the same
     * result. The field name copies the resource name exactly. If the id is renamed in a layout,
     * this line stops compiling until the right-hand side is renamed too.
     */
    public static final int rv_element = R.id.rv_element;

    public static final int rv_enable_motion;
    public static final int rv_gallery = R.id.rv_gallery;

    public static final int rv_iamges;
    public static final int rv_language;

    /**
     * The spelling rv_manuai_model is the resource id's own spelling. Changing it here without
     * changing the layout id, or the other way round, breaks the R.id reference.
     */
    public static final int rv_manuai_model = R.id.rv_manuai_model;
    public static final int rv_notifi;
    public static final int rv_option_motion;
    public static final int rv_otherPermission;

    public static final int rv_pointer_model = R.id.rv_pointer_model;
    public static final int rv_remind;
    public static final int rv_settings;
    public static final int rv_share_bg_select;

    public static final int rv_sport;
    public static final int rv_sport_model;
    public static final int rv_sport_models;
    public static final int rv_sport_push;
    public static final int rv_toolbar;
    public static final int rv_topbar = R.id.rv_topbar;
    public static final int rv_weather;
    public static final int rv_week_plan_1;
    public static final int rv_week_plan_2;
    public static final int rv_week_plan_3;
    public static final int rv_week_plan_4;

    public static final int rv_welcome = R.id.rv_welcome;
    /**
     * A field set from R.id can serve as a switch case label only while the R.id field is itself a
     * compile-time constant. Java copies such constants into every class that uses them, so
     * callers must be recompiled whenever the resource ids change.
     */
    public static final int satellite = R.id.satellite;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int sawtooth = R.id.sawtooth;
    public static final int sb_advanced_gesture_wrist;
    public static final int sb_date;
    public static final int sb_distance;

    public static final int sb_google_dirve_every_syn;
    public static final int sb_heart;
    public static final int sb_hour;
    public static final int sb_ic_hour;

    public static final int sb_item = R.id.sb_item;
    public static final int sb_line = R.id.sb_line;
    public static final int sb_message;
    public static final int sb_motion_setting_cal;
    public static final int sb_settings_googlefit;
    public static final int sb_settings_googlefit_novel;

    public static final int sb_settings_health_connect_novel = R.id.sb_settings_health_connect_novel;
    public static final int sb_sync;
    public static final int sb_them;
    public static final int sb_time;

    public static final int sb_time_lastmenstruation = R.id.sb_time_lastmenstruation;
    public static final int sb_timesystem;
    public static final int sb_unit;
    public static final int sb_voice;
    public static final int sb_voice2;
    public static final int sb_voice3;
    public static final int sb_voice4;
    public static final int sb_voice_setting;
    public static final int scale = R.id.scale;
    public static final int scale_scroll_wheel = R.id.scale_scroll_wheel;
    public static final int scale_tv;
    public static final int screen = R.id.screen;
    public static final int scroll = R.id.scroll;
    /**
     * The up and down indicators are two separate ids. Code that shows or hides one of them has to
     * look up each id on its own.
     */
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView;
    public static final int scroll_picker_dial_design;
    public static final int scroll_picker_round_dial_design;
    public static final int scrollable = R.id.scrollable;
    public static final int search_badge = R.id.search_badge;
    public static final int search_bar = R.id.search_bar;
    public static final int search_button = R.id.search_button;
    public static final int search_close_btn = R.id.search_close_btn;
    public static final int search_edit_frame = R.id.search_edit_frame;
    public static final int search_go_btn = R.id.search_go_btn;
    public static final int search_mag_icon = R.id.search_mag_icon;
    public static final int search_plate = R.id.search_plate;
    public static final int search_src_text = R.id.search_src_text;
    public static final int search_voice_btn = R.id.search_voice_btn;
    public static final int second = R.id.second;
    public static final int secondary_button = R.id.secondary_button;
    public static final int seekbar = R.id.seekbar;
    public static final int select_bar = R.id.select_bar;
    public static final int select_bar_layout = R.id.select_bar_layout;
    public static final int select_dialog_listview = R.id.select_dialog_listview;
    public static final int selected = R.id.selected;
    public static final int selection_type = R.id.selection_type;
    /**
     * send_flag_bt keeps the resource's own name, including the "bt" ending. Any lookup by name
     * must match it exactly.
     */
    public static final int send_flag_bt = R.id.send_flag_bt;
    public static final int settings_app_stability = R.id.settings_app_stability;
    public static final int settings_arrow = R.id.settings_arrow;
    public static final int share_bg_iv;
    public static final int share_layout;
    public static final int shortcut = R.id.shortcut;
    public static final int showCustom = R.id.showCustom;
    public static final int showHome = R.id.showHome;
    public static final int showTitle = R.id.showTitle;
    public static final int sin = R.id.sin;
    public static final int singleBox = R.id.singleBox;
    public static final int skipCollapsed = R.id.skipCollapsed;

    public static final int sleep_pic_chart;
    public static final int slide = R.id.slide;
    public static final int smallLabel = R.id.smallLabel;
    public static final int sms_description_tv;
    public static final int sms_title_tv;
    public static final int snackbar_action = R.id.snackbar_action;
    public static final int snackbar_text = R.id.snackbar_text;
    public static final int snap = R.id.snap;
    public static final int snapMargins = R.id.snapMargins;
    public static final int spacer = R.id.spacer;
    public static final int special_effects_controller_view_tag = R.id.special_effects_controller_view_tag;
    public static final int spline = R.id.spline;
    public static final int splitEdit1 = R.id.splitEdit1;
    public static final int split_action_bar = R.id.split_action_bar;
    public static final int sport_icon_iv = R.id.sport_icon_iv;
    public static final int sport_name_tv = R.id.sport_name_tv;
    public static final int sport_type_rl = R.id.sport_type_rl;
    public static final int sport_type_rv;
    public static final int sport_type_tv = R.id.sport_type_tv;
    public static final int sport_user_image;
    public static final int spread = R.id.spread;
    public static final int spread_inside = R.id.spread_inside;
    public static final int square = R.id.square;
    public static final int src_atop = R.id.src_atop;
    public static final int src_in = R.id.src_in;
    public static final int src_over = R.id.src_over;
    public static final int srl_classics_arrow = R.id.srl_classics_arrow;
    public static final int srl_classics_center = R.id.srl_classics_center;
    public static final int srl_classics_progress = R.id.srl_classics_progress;
    public static final int srl_classics_title = R.id.srl_classics_title;
    public static final int srl_classics_update = R.id.srl_classics_update;
    public static final int srl_device;
    public static final int srl_dial;
    public static final int srl_ecg;
    public static final int srl_header_clock_face;
    public static final int srl_header_connect;
    public static final int srl_header_today;
    public static final int srl_main;
    public static final int srl_tag = R.id.srl_tag;
    /**
     * Short names such as start, stop, top and step are shared with other view ids across the app.
     * Giving a second view one of these names in another layout makes a lookup from a parent view
     * return whichever match comes first.
     */
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startToEnd = R.id.startToEnd;
    public static final int startVertical = R.id.startVertical;
    public static final int start_fragment_container;
    public static final int state_aspect_ratio = R.id.state_aspect_ratio;
    public static final int state_rotate = R.id.state_rotate;
    public static final int state_scale = R.id.state_scale;
    public static final int staticLayout = R.id.staticLayout;
    public static final int staticPostLayout = R.id.staticPostLayout;
    public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
    public static final int step = R.id.step;
    public static final int stop = R.id.stop;
    public static final int storage_description_tv;
    public static final int storage_title_tv;
    public static final int str_blood_glucose = R.id.str_blood_glucose;
    public static final int str_blood_glucose_card = R.id.str_blood_glucose_card;
    public static final int str_highest;

    public static final int str_highest_day;
    public static final int str_highest_month;
    public static final int str_highest_week;
    public static final int str_lowest;
    public static final int str_lowest_day;
    public static final int str_lowest_month;
    public static final int str_lowest_week;
    public static final int str_temp = R.id.str_temp;
    public static final int stretch = R.id.stretch;
    public static final int submenuarrow = R.id.submenuarrow;
    public static final int submit_area = R.id.submit_area;
    public static final int success_frame = R.id.success_frame;
    public static final int success_tick = R.id.success_tick;
    public static final int sv_bg;

    public static final int sv_bgk;
    public static final int sv_city;
    public static final int sv_city_world_clock;
    public static final int sv_settings_ic;
    public static final int sv_settings_novel;
    public static final int sv_share;
    public static final int sv_weight_bgk;
    public static final int system_key_title_tv;
    public static final int tabMode = R.id.tabMode;
    public static final int tab_clockface = R.id.tab_clockface;
    public static final int tab_health = R.id.tab_health;
    public static final int tab_history = R.id.tab_history;
    public static final int tab_plan_end_plan = R.id.tab_plan_end_plan;
    public static final int tab_plan_settings = R.id.tab_plan_settings;
    public static final int tab_plan_share = R.id.tab_plan_share;
    public static final int tab_plan_start_plan = R.id.tab_plan_start_plan;
    public static final int tab_plan_sync_to_smartwatch = R.id.tab_plan_sync_to_smartwatch;
    public static final int tab_plan_view_plan = R.id.tab_plan_view_plan;
    public static final int tab_remind = R.id.tab_remind;
    public static final int tab_settings = R.id.tab_settings;
    public static final int tab_sport = R.id.tab_sport;
    public static final int tab_today = R.id.tab_today;
    /**
     * The tag_ ids that follow are ints like any other id here, so they can also serve as keys for
     * View.setTag(int, Object). A key used that way has to be a resource id, which these are.
     */
    public static final int tag_accessibility_actions = R.id.tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans = R.id.tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading = R.id.tag_accessibility_heading;
    public static final int tag_accessibility_pane_title = R.id.tag_accessibility_pane_title;
    public static final int tag_on_apply_window_listener = R.id.tag_on_apply_window_listener;
    public static final int tag_on_receive_content_listener = R.id.tag_on_receive_content_listener;
    public static final int tag_on_receive_content_mime_types = R.id.tag_on_receive_content_mime_types;
    public static final int tag_screen_reader_focusable = R.id.tag_screen_reader_focusable;
    public static final int tag_state_description = R.id.tag_state_description;
    public static final int tag_transition_group = R.id.tag_transition_group;
    public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
    public static final int tag_window_insets_animation_callback = R.id.tag_window_insets_animation_callback;
    public static final int takePhoto;
    public static final int tb_breast_detection;

    public static final int tb_time_setting_pregnancy_switch;
    public static final int tb_time_setting_switch;

    public static final int tb_time_setting_switch_zh = R.id.tb_time_setting_switch_zh;
    public static final int terrain = R.id.terrain;
    public static final int test_checkbox_android_button_tint = R.id.test_checkbox_android_button_tint;
    public static final int test_checkbox_app_button_tint = R.id.test_checkbox_app_button_tint;
    public static final int test_radiobutton_android_button_tint = R.id.test_radiobutton_android_button_tint;
    public static final int test_radiobutton_app_button_tint = R.id.test_radiobutton_app_button_tint;
    public static final int text = R.id.text;
    public static final int text2 = R.id.text2;
    public static final int textEnd = R.id.textEnd;
    public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
    public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
    public static final int textStart = R.id.textStart;
    public static final int textTop = R.id.textTop;
    public static final int textViewD;
    public static final int textViewJ;
    public static final int textViewL;
    public static final int textViewM;
    public static final int textViewMY;
    public static final int textViewS;
    public static final int textViewV;
    public static final int textViewX;
    public static final int text_input_end_icon = R.id.text_input_end_icon;
    public static final int text_input_error_icon = R.id.text_input_error_icon;
    public static final int text_input_start_icon = R.id.text_input_start_icon;
    public static final int text_view_crop = R.id.text_view_crop;
    public static final int text_view_rotate = R.id.text_view_rotate;
    public static final int text_view_scale = R.id.text_view_scale;
    public static final int textinput_counter = R.id.textinput_counter;
    public static final int textinput_error = R.id.textinput_error;
    public static final int textinput_helper_text = R.id.textinput_helper_text;
    public static final int textinput_placeholder = R.id.textinput_placeholder;
    public static final int textinput_prefix_text = R.id.textinput_prefix_text;
    public static final int textinput_suffix_text = R.id.textinput_suffix_text;
    public static final int tick = R.id.tick;
    public static final int time = R.id.time;
    public static final int timepicker = R.id.timepicker;

    public static final int tip_line_tv;
    public static final int tip_tv;

    public static final int title;
    public static final int titleBar = R.id.titleBar;
    public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
    public static final int title_template = R.id.title_template;
    public static final int title_text = R.id.title_text;
    public static final int tl_tab = R.id.tl_tab;
    public static final int toastBackgroundView = R.id.toastBackgroundView;
    public static final int toggle = R.id.toggle;

    public static final int toolbar;
    public static final int toolbar_back;

    public static final int toolbar_complete_title;
    public static final int toolbar_contact = R.id.toolbar_contact;
    public static final int toolbar_edit_tv;
    public static final int toolbar_last_title;
    public static final int toolbar_long_title;
    public static final int toolbar_notice_title;
    public static final int toolbar_r;
    public static final int toolbar_save;
    public static final int toolbar_setting;
    public static final int toolbar_setting_introduced_title;
    public static final int toolbar_setting_pregnancy_title;
    public static final int toolbar_setting_remind_title;
    public static final int toolbar_setting_title;
    public static final int toolbar_share;
    public static final int toolbar_title;
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int topRly = R.id.topRly;
    public static final int top_item_bg;
    public static final int top_line = R.id.top_line;
    public static final int total_time_num_tv;
    public static final int total_time_tv;
    public static final int touch_outside = R.id.touch_outside;
    public static final int transitionToEnd = R.id.transitionToEnd;
    public static final int transitionToStart = R.id.transitionToStart;
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int triangle = R.id.triangle;

    public static final int ttv_avg_cadence;
    public static final int ttv_avg_pace;
    public static final int ttv_avg_stride;
    public static final int ttv_bo_max;
    public static final int ttv_bo_max_day;
    public static final int ttv_bo_max_month;
    public static final int ttv_bo_max_week;
    public static final int ttv_bo_min;
    public static final int ttv_bo_min_day;
    public static final int ttv_bo_min_month;
    public static final int ttv_bo_min_week;
    public static final int ttv_bpm;

    public static final int ttv_center_belw_text;
    public static final int ttv_center_belw_text_2;
    public static final int ttv_center_belw_text_3;
    public static final int ttv_center_text;
    public static final int ttv_center_text_2;
    public static final int ttv_center_text_3;
    public static final int ttv_city = R.id.ttv_city;
    public static final int ttv_conn;

    public static final int ttv_content = R.id.ttv_content;
    public static final int ttv_count_down;
    public static final int ttv_done;
    public static final int ttv_fast_cadence;
    public static final int ttv_fast_pace;
    public static final int ttv_fast_stride;
    public static final int ttv_fix;
    public static final int ttv_gps;
    public static final int ttv_gps_count;
    public static final int ttv_heart;
    public static final int ttv_heart_2;
    public static final int ttv_heart_3;
    public static final int ttv_model;
    public static final int ttv_number;
    public static final int ttv_ok = R.id.ttv_ok;
    public static final int ttv_pace_2;
    public static final int ttv_pace_3;
    public static final int ttv_pace_unit;
    public static final int ttv_permission;
    public static final int ttv_permission2;
    public static final int ttv_permission3;
    public static final int ttv_save;
    public static final int ttv_selectAll;
    public static final int ttv_set_back;
    public static final int ttv_set_whitelist;
    public static final int ttv_settingMethod;
    public static final int ttv_sport_time;
    public static final int ttv_sport_time_2;
    public static final int ttv_sport_time_3;
    public static final int ttv_step;
    public static final int ttv_temp_curr = R.id.ttv_temp_curr;
    public static final int ttv_temp_max_min = R.id.ttv_temp_max_min;
    public static final int ttv_text;

    public static final int ttv_time_unit;
    public static final int ttv_title = R.id.ttv_title;
    public static final int ttv_title_cadence;
    public static final int ttv_title_pace;
    public static final int ttv_title_stride;
    public static final int ttv_total;
    public static final int ttv_unit_pace;
    public static final int ttv_weather_type = R.id.ttv_weather_type;
    /**
     * Names in this block use camel case after tv, while later ones use tv_. Java names are
     * case-sensitive, so tvTitle and a possible tv_title would be two separate fields pointing at
     * two separate resources.
     */
    public static final int tvAuthInfo = R.id.tvAuthInfo;
    public static final int tvCamera = R.id.tvCamera;
    public static final int tvCheck = R.id.tvCheck;
    public static final int tvDialInfo = R.id.tvDialInfo;
    public static final int tvDialProgress = R.id.tvDialProgress;
    public static final int tvFileSystemInfo = R.id.tvFileSystemInfo;
    public static final int tvJLInfo = R.id.tvJLInfo;
    public static final int tvOTAInfo = R.id.tvOTAInfo;
    public static final int tvOTAProgress = R.id.tvOTAProgress;
    public static final int tvOpenInfo = R.id.tvOpenInfo;
    public static final int tvServerDialInfo = R.id.tvServerDialInfo;
    public static final int tvServerDialProgress = R.id.tvServerDialProgress;
    public static final int tvShow = R.id.tvShow;
    public static final int tvShowToast = R.id.tvShowToast;
    public static final int tvStep1 = R.id.tvStep1;
    public static final int tvStep2 = R.id.tvStep2;
    public static final int tvStep3 = R.id.tvStep3;
    public static final int tvText = R.id.tvText;
    public static final int tvTitle = R.id.tvTitle;
    /**
     * tv_Long_press_end sorts before tv_about because 'L' (76) is lower than 'a' (97). A new tv_
     * name starting with a capital therefore belongs above all the lowercase tv_ names.
     */
    public static final int tv_Long_press_end = R.id.tv_Long_press_end;
    public static final int tv_PlayPause = R.id.tv_PlayPause;
    public static final int tv_Quit = R.id.tv_Quit;

    public static final int tv_Respone_message;
    public static final int tv_Stop = R.id.tv_Stop;

    public static final int tv_about;
    public static final int tv_about_date;
    public static final int tv_about_icp;
    public static final int tv_about_version;
    public static final int tv_activityWellness_ic_name;
    public static final int tv_activityWellness_novel_name;

    public static final int tv_add1;
    public static final int tv_add2;
    public static final int tv_add3;
    public static final int tv_add4;
    public static final int tv_add5;
    public static final int tv_add6;
    public static final int tv_add7;

    public static final int tv_add_description;
    public static final int tv_add_rcpcat;
    public static final int tv_add_reminder;
    public static final int tv_add_reminder2;
    public static final int tv_add_repeat_fri1;
    public static final int tv_add_repeat_mon1;
    public static final int tv_add_repeat_sat1;
    public static final int tv_add_repeat_sun1;
    public static final int tv_add_repeat_thu1;
    public static final int tv_add_repeat_tue1;

    public static final int tv_add_repeat_wed1;
    public static final int tv_add_time;
    public static final int tv_agps = R.id.tv_agps;
    public static final int tv_avg_speed;
    public static final int tv_battery;
    public static final int tv_battery_ic;
    public static final int tv_bed_time;
    public static final int tv_beginner_content1 = R.id.tv_beginner_content1;
    public static final int tv_beginner_content3 = R.id.tv_beginner_content3;
    public static final int tv_beginner_content5 = R.id.tv_beginner_content5;
    public static final int tv_bg_string;
    public static final int tv_bg_string_1;
    public static final int tv_bg_string_2;
    public static final int tv_bg_string_3;
    public static final int tv_bg_string_4;
    public static final int tv_bind = R.id.tv_bind;
    public static final int tv_birthday;

    public static final int tv_blood_glucose_avg;

    public static final int tv_blood_glucose_avg2;
    public static final int tv_blood_glucose_avg2_month;
    public static final int tv_blood_glucose_avg2_week;
    public static final int tv_blood_glucose_avg_month;
    /**
     * Only the _time variants of the blood glucose average fields are set from R.id in this group.
     * Keep the avg, avg2, month and week names distinct from these when adding to the group, since
     * they differ only by suffix.
     */
    public static final int tv_blood_glucose_avg_time = R.id.tv_blood_glucose_avg_time;
    public static final int tv_blood_glucose_avg_time_month = R.id.tv_blood_glucose_avg_time_month;
    public static final int tv_blood_glucose_avg_time_week = R.id.tv_blood_glucose_avg_time_week;
    public static final int tv_blood_glucose_avg_week;
    public static final int tv_blood_glucose_card = R.id.tv_blood_glucose_card;
    public static final int tv_blood_glucose_highest;
    public static final int tv_blood_glucose_highest2;
    public static final int tv_blood_glucose_highest2_month;
    public static final int tv_blood_glucose_highest2_week;
    public static final int tv_blood_glucose_highest_month;
    public static final int tv_blood_glucose_highest_time;
    public static final int tv_blood_glucose_highest_week;
    public static final int tv_blood_glucose_line = R.id.tv_blood_glucose_line;
    public static final int tv_blood_glucose_line_temperature;
    public static final int tv_blood_glucose_lowest;
    public static final int tv_blood_glucose_lowest2;
    public static final int tv_blood_glucose_lowest2_month;
    public static final int tv_blood_glucose_lowest2_week;
    public static final int tv_blood_glucose_lowest_month;
    public static final int tv_blood_glucose_lowest_time;
    public static final int tv_blood_glucose_lowest_week;
    public static final int tv_blood_glucose_rate;
    public static final int tv_blood_glucose_specific;
    public static final int tv_blood_pressures = R.id.tv_blood_pressures;
    public static final int tv_bloodglucose_data = R.id.tv_bloodglucose_data;
    public static final int tv_bloodglucose_time = R.id.tv_bloodglucose_time;

    public static final int tv_bo_line;

    public static final int tv_bo_max;

    public static final int tv_bo_max_day;
    public static final int tv_bo_max_month;
    public static final int tv_bo_max_week;
    public static final int tv_bo_min;

    public static final int tv_bo_min_day;
    public static final int tv_bo_min_month;
    public static final int tv_bo_min_week;
    public static final int tv_bo_rate;

    public static final int tv_body_blood_glucose;

    public static final int tv_body_blood_glucose_cards = R.id.tv_body_blood_glucose_cards;
    public static final int tv_body_blood_glucoses = R.id.tv_body_blood_glucoses;
    public static final int tv_body_temp;
    public static final int tv_body_temps = R.id.tv_body_temps;
    public static final int tv_bottom = R.id.tv_bottom;
    public static final int tv_bp;
    public static final int tv_bp_blood;
    public static final int tv_bp_blood_day;
    public static final int tv_bp_card = R.id.tv_bp_card;
    public static final int tv_bp_data = R.id.tv_bp_data;
    public static final int tv_bp_highest;
    public static final int tv_bp_highest_day;
    public static final int tv_bp_highest_month;
    public static final int tv_bp_highest_time;
    public static final int tv_bp_highest_time_day;
    public static final int tv_bp_highest_week;
    public static final int tv_bp_highests;
    public static final int tv_bp_highests_day;
    public static final int tv_bp_highests_month;
    public static final int tv_bp_highests_week;
    public static final int tv_bp_line;
    public static final int tv_bp_lowest;
    public static final int tv_bp_lowest_day;
    public static final int tv_bp_lowest_month;
    public static final int tv_bp_lowest_time;
    public static final int tv_bp_lowest_time_day;
    public static final int tv_bp_lowest_week;
    public static final int tv_bp_lowests;
    public static final int tv_bp_lowests_day;
    public static final int tv_bp_lowests_month;
    public static final int tv_bp_lowests_week;
    public static final int tv_bp_max = R.id.tv_bp_max;
    public static final int tv_bp_min = R.id.tv_bp_min;
    public static final int tv_bp_rate;
    public static final int tv_bp_str;

    public static final int tv_bp_time = R.id.tv_bp_time;
    public static final int tv_bpm;

    /**
     * tv_bpm1 and tv_bpm3 are set from R.id while tv_bpm2 sits between them. Check that the
     * numbered suffix matches the layout id before using one of these in place of another.
     */
    public static final int tv_bpm1 = R.id.tv_bpm1;
    public static final int tv_bpm2;

    public static final int tv_bpm3 = R.id.tv_bpm3;
    public static final int tv_bpms;
    public static final int tv_brand;
    public static final int tv_breast_detection;
    public static final int tv_breast_detection_remainder;
    public static final int tv_breast_history_time = R.id.tv_breast_history_time;
    public static final int tv_breast_history_time_describe = R.id.tv_breast_history_time_describe;
    public static final int tv_businesscard_binding;
    public static final int tv_businesscard_binding_steps_desc2;
    public static final int tv_businesscard_binding_steps_desc3;
    public static final int tv_businesscard_binding_steps_title;
    public static final int tv_businesscard_tutorial;

    public static final int tv_calendar_item_day = R.id.tv_calendar_item_day;
    public static final int tv_calendar_item_day_today = R.id.tv_calendar_item_day_today;
    public static final int tv_caliration_grade;
    public static final int tv_calories;
    public static final int tv_calories_day;
    public static final int tv_calories_days;
}
