package app.core;

// View resource id constants.
public final class ViewIds {
    /**
     * Fields given a literal, like iv_sport_type below, are compile-time constants. Java copies
     * them into every class that reads them, so a changed value reaches those classes only after
     * they are recompiled. Fields with no literal, like this one, are blank finals rather than
     * constant expressions. They are read at run time, cannot serve as switch case labels or
     * annotation values, and must be assigned exactly once in a static initializer of this class.
     */
    public static final int iv_sport_step;
    /**
     * The literals rise by exactly one for each declared field, blank ones included. iv_sport_type
     * is 2131297201 and iv_squares is 2131297202. After the two blank fields iv_statistics and
     * iv_step, iv_step_lenth is 2131297205. Inserting, removing or reordering a field breaks this
     * match for every later literal.
     */
    public static final int iv_sport_type = 2131297201;
    public static final int iv_squares = 2131297202;
    public static final int iv_statistics;
    public static final int iv_step;
    public static final int iv_step_lenth = 2131297205;
    public static final int iv_step_min = 2131297206;
    public static final int iv_strava;
    public static final int iv_stress_high = 2131297208;
    public static final int iv_stress_high_month = 2131297209;
    public static final int iv_stress_high_week = 2131297210;
    public static final int iv_stress_medium = 2131297211;
    public static final int iv_stress_medium_month = 2131297212;
    public static final int iv_stress_medium_week = 2131297213;
    public static final int iv_stress_normal = 2131297214;
    public static final int iv_stress_normal_month = 2131297215;
    public static final int iv_stress_normal_week = 2131297216;
    public static final int iv_stress_relax = 2131297217;
    public static final int iv_stress_relax_month = 2131297218;
    public static final int iv_stress_relax_week = 2131297219;
    /**
     * A single blank field still advances the count. iv_stress_relax_week is 2131297219, iv_test
     * is blank, and iv_them is 2131297221.
     */
    public static final int iv_test;
    public static final int iv_them = 2131297221;
    public static final int iv_time;
    public static final int iv_time2 = 2131297223;
    public static final int iv_time_setting_howlonglast;
    public static final int iv_time_setting_pregnancy_howlonglast;
    public static final int iv_title = 2131297226;
    public static final int iv_title_icon;
    public static final int iv_unit = 2131297228;
    public static final int iv_unit_select = 2131297229;
    public static final int iv_unlock = 2131297230;
    public static final int iv_user_run_stride = 2131297231;
    public static final int iv_user_walk_stride = 2131297232;
    public static final int iv_video = 2131297233;
    /**
     * Runs of blank fields widen the gap to the next literal by the run's length.
     * iv_weekly_pedometer is 2131297238, two places after iv_video at 2131297233 with iv_weekly
     * through iv_weekly_distance_up in between.
     */
    public static final int iv_weekly;
    public static final int iv_weekly_back;
    public static final int iv_weekly_calories_up;
    public static final int iv_weekly_distance_up;
    public static final int iv_weekly_pedometer = 2131297238;
    public static final int iv_weekly_sleep;
    public static final int iv_weekly_step_up;
    public static final int iv_weeklys;
    public static final int iv_weight = 2131297242;
    public static final int iv_weight_all_record = 2131297243;
    public static final int iv_weight_show_all_data = 2131297244;
    public static final int iv_welcome_connect_success = 2131297245;
    public static final int iv_women_regard = 2131297246;
    public static final int iv_women_regard_complete = 2131297247;
    public static final int iv_women_regard_last = 2131297248;
    public static final int iv_women_regard_long = 2131297249;
    public static final int iv_women_regard_notice = 2131297250;
    public static final int iv_womens_health = 2131297251;
    /**
     * Names are sorted by character code, not alphabetically ignoring case, and the numbering
     * follows that order. Uppercase letters come before the underscore, and the underscore comes
     * before lowercase letters. So jumpToEnd precedes jumpToStart, labelGroup precedes labeled,
     * and llAlertBackground precedes ll_about.
     */
    public static final int jumpToEnd = 2131297252;
    public static final int jumpToStart = 2131297253;
    public static final int key_et;
    public static final int labelGroup = 2131297255;
    public static final int labeled = 2131297256;
    public static final int largeLabel = 2131297257;
    public static final int layout = 2131297258;
    public static final int layout_aspect_ratio = 2131297259;
    public static final int layout_currentday = 2131297260;
    public static final int layout_dial_design_page_bg;
    public static final int layout_rotate_wheel = 2131297262;
    public static final int layout_scale_wheel = 2131297263;
    /**
     * These eleven blank lc_ fields sit between layout_scale_wheel at 2131297263 and left at
     * 2131297275. That is a gap of twelve: one for each field plus one for left itself.
     */
    public static final int lc_blood_glucose;
    public static final int lc_cadence_chart;
    public static final int lc_specific_blood_glucose;
    public static final int lc_specific_ecg;
    public static final int lc_specific_hr;
    public static final int lc_specific_sleep;
    public static final int lc_specific_temp;
    public static final int lc_specific_weight;
    public static final int lc_stride_chart;
    public static final int lc_temp;
    public static final int lc_weight_month;
    public static final int left = 2131297275;
    public static final int leftToRight = 2131297276;
    public static final int left_back = 2131297277;
    public static final int left_view = 2131297278;
    public static final int light = 2131297279;
    /**
     * linChartLayout_sleep_details comes before line because 'C' sorts ahead of 'e'. A new name
     * must be placed by the same character-code rule, or the following literals stop matching
     * positions.
     */
    public static final int linChartLayout_sleep_details;
    public static final int line = 2131297281;
    /**
     * line0 is blank while line1 to line4 carry consecutive literals 2131297283 to 2131297286. Its
     * slot lies between line at 2131297281 and line1.
     */
    public static final int line0;
    public static final int line1 = 2131297283;
    public static final int line2 = 2131297284;
    public static final int line3 = 2131297285;
    public static final int line4 = 2131297286;
    public static final int linear = 2131297287;
    public static final int linearLayout = 2131297288;
    public static final int listMode = 2131297289;
    public static final int list_item = 2131297290;
    public static final int llAlertBackground = 2131297291;
    public static final int llButtonContainer = 2131297292;
    public static final int llCalendarDaySport = 2131297293;
    public static final int llDayView = 2131297294;
    public static final int llDayView_s = 2131297295;
    /**
     * A run of eight blank fields starts here. llDayView_s is 2131297295 and ll_background is
     * 2131297304, nine apart.
     */
    public static final int ll_about;
    public static final int ll_about_bgk;
    public static final int ll_add_rcpcat;
    public static final int ll_add_remind;
    public static final int ll_agps;
    public static final int ll_agps_bgk;
    public static final int ll_ai_image_history;
    public static final int ll_animation;
    /**
     * ll_background and ll_bgks carry literals while ll_bg and ll_bgk between them do not. ll_bgks
     * at 2131297307 is three past ll_background at 2131297304.
     */
    public static final int ll_background = 2131297304;
    public static final int ll_bg;
    public static final int ll_bgk;
    public static final int ll_bgks = 2131297307;
    public static final int ll_blood_bak;
    public static final int ll_blood_bak_day;
    public static final int ll_blood_bak_month;
    public static final int ll_blood_bak_week;
    public static final int ll_blood_glucose_bgk;
    public static final int ll_blood_glucose_month_bgk;
    public static final int ll_blood_glucose_week_bgk;
    public static final int ll_blood_pressures = 2131297315;
    public static final int ll_bo = 2131297316;
    public static final int ll_body = 2131297317;
    public static final int ll_body_blood_glucose = 2131297318;
    public static final int ll_body_blood_glucose_card = 2131297319;
    public static final int ll_body_temp = 2131297320;
    public static final int ll_body_temps = 2131297321;
    public static final int ll_bp;
    public static final int ll_bp_bgk;
    public static final int ll_bp_bgk_day;
    public static final int ll_bp_bgk_month;
    public static final int ll_bp_bgk_week;
    public static final int ll_brand = 2131297327;
    /**
     * Prefixes that extend a shorter name sort after it. ll_bp precedes ll_bp_bgk, and ll_calories
     * precedes ll_calories_day, because a string sorts before any longer string it starts.
     */
    public static final int ll_breast_bgk;
    public static final int ll_breast_detection_setting_layout;
    public static final int ll_cadence;
    public static final int ll_calender;
    public static final int ll_calender_bgk;
    public static final int ll_calibration_bgk;
    public static final int ll_calibration_grade_bgk;
    public static final int ll_calories = 2131297335;
    public static final int ll_calories_day;
    public static final int ll_calories_days = 2131297337;
    public static final int ll_calories_month;
    public static final int ll_calories_months = 2131297339;
    public static final int ll_calories_week = 2131297340;
    public static final int ll_calories_weeks;
    public static final int ll_chart;
    public static final int ll_chatgpt_setting;
    public static final int ll_connect;
    public static final int ll_connect_bgk;
    public static final int ll_connect_not_icon;
    public static final int ll_contact;
    public static final int ll_contact_linkman;
    public static final int ll_custom_bgk;
    public static final int ll_customize;
    public static final int ll_data;
    public static final int ll_datea = 2131297352;
    public static final int ll_datea2 = 2131297353;
    public static final int ll_detail;
    public static final int ll_details_bgk;
    public static final int ll_diagnostics;
    public static final int ll_diagnostics_bg_bgk;
    public static final int ll_diagnostics_bgk;
    public static final int ll_diagnostics_setting_bgk;
    public static final int ll_dial_bg_item = 2131297360;
    public static final int ll_dial_bg_item_custom = 2131297361;
    public static final int ll_dial_custom_design;
    public static final int ll_dial_custom_gallery;
    public static final int ll_dial_design_item = 2131297364;
    public static final int ll_dial_layout_element_b_pointer;
    public static final int ll_dial_layout_element_l_pointer;
    public static final int ll_dial_layout_element_r_pointer;
    public static final int ll_dial_layout_element_t_pointer;
    /**
     * ll_dial_layout_element_time is 2131297369, five past ll_dial_design_item at 2131297364, with
     * the four blank pointer fields between them.
     */
    public static final int ll_dial_layout_element_time = 2131297369;
    public static final int ll_dial_layout_element_top_left_num;
    public static final int ll_dialog;
    public static final int ll_dialog_bgk = 2131297372;
    public static final int ll_dialog_running;
    public static final int ll_direction;
    public static final int ll_display;
    public static final int ll_display_month = 2131297376;
    public static final int ll_display_months;
    public static final int ll_display_set_theme_bgk;
    public static final int ll_display_them;
    public static final int ll_display_unit;
    public static final int ll_distance = 2131297381;
    public static final int ll_distance_day;
    public static final int ll_distance_days = 2131297383;
    public static final int ll_distance_month;
    public static final int ll_distance_months = 2131297385;
    public static final int ll_distance_user = 2131297386;
    public static final int ll_distance_week;
    public static final int ll_distance_weeks = 2131297388;
    public static final int ll_distances = 2131297389;
    public static final int ll_drink;
    public static final int ll_ecg;
    public static final int ll_ecg_bgk;
    public static final int ll_ecg_details_bgk;
    public static final int ll_ecg_noData;
    public static final int ll_ecgs = 2131297395;
    public static final int ll_edit_display;
    public static final int ll_feed_back_bgk;
    public static final int ll_female_cycle;
    public static final int ll_female_pressure = 2131297399;
    public static final int ll_female_weight = 2131297400;
    public static final int ll_gesture_bgk;
    public static final int ll_goal_bgk;
    public static final int ll_goal_set_calories;
    public static final int ll_goal_set_distance;
    public static final int ll_goal_set_sleep;
    public static final int ll_goal_set_steps;
    public static final int ll_google;
    public static final int ll_google_bgk;
    public static final int ll_google_dirve_every_day;
    public static final int ll_google_dirve_logged;
    public static final int ll_gps_sport_edit_hr = 2131297411;
    public static final int ll_head_bgk;
    public static final int ll_head_bgk2 = 2131297413;
    public static final int ll_head_bgk3;
    public static final int ll_heakth_report_bgk;
    public static final int ll_health;
    public static final int ll_health_bgk;
    public static final int ll_health_connect;
    public static final int ll_health_connect_complete;
    public static final int ll_health_connect_setting;
    public static final int ll_health_fitcloud;
    public static final int ll_heart;
    public static final int ll_heart_rate = 2131297423;
    public static final int ll_heartrate;
    public static final int ll_hour_formart;
    public static final int ll_hrv_bgk;
    public static final int ll_hrvs = 2131297427;
    public static final int ll_ic_about;
    public static final int ll_ic_blood_glucose;
    public static final int ll_ic_bo;
    public static final int ll_ic_bp;
    public static final int ll_ic_contact;
    public static final int ll_ic_display;
    public static final int ll_ic_display_unit;
    public static final int ll_ic_heart;
    /**
     * ll_ic_hour_formart is the only literal in a long run of blank ll_ic_ fields. It is
     * 2131297436, nine past ll_hrvs at 2131297427. ll_ic_stystem at 2131297439 sorts before
     * ll_ic_system_bgk because 't' comes before 'y'.
     */
    public static final int ll_ic_hour_formart = 2131297436;
    public static final int ll_ic_language;
    public static final int ll_ic_settings_agps;
    public static final int ll_ic_stystem = 2131297439;
    public static final int ll_ic_system_bgk;
    public static final int ll_ic_temp;
    public static final int ll_in_message;
    public static final int ll_initalize;
    public static final int ll_introdictory_bgk;
    public static final int ll_item_languge = 2131297445;
    public static final int ll_item_setting = 2131297446;
    public static final int ll_item_temp = 2131297447;
    public static final int ll_items = 2131297448;
    public static final int ll_kcal;
    public static final int ll_key_check_bgk;
    public static final int ll_language;
    public static final int ll_language_bgk;
    public static final int ll_last;
    public static final int ll_line_ecg_bgk = 2131297454;
    public static final int ll_main;
    public static final int ll_manager_bgk = 2131297456;
    public static final int ll_medcine;
    public static final int ll_meeting;
    public static final int ll_model = 2131297459;
    public static final int ll_month_new;
    public static final int ll_motion_bgk;
    public static final int ll_motion_setting_broadcast;
    public static final int ll_notDis;
    public static final int ll_notigi_bgk;
    public static final int ll_open_ai;
    public static final int ll_openai_image_show;
    public static final int ll_openai_select;
    public static final int ll_options_bgk = 2131297468;
    public static final int ll_pace_line_view;
    public static final int ll_pace_step;
    public static final int ll_permission_bgk;
    public static final int ll_plan_clock = 2131297472;
    public static final int ll_plan_created;
    public static final int ll_plan_detail;
    public static final int ll_plan_share;
    public static final int ll_plan_unit = 2131297476;
    public static final int ll_pointer_bgk;
    public static final int ll_pop_display_bgk;
    public static final int ll_pressure = 2131297479;
    public static final int ll_privacy_policy_text;
    public static final int ll_privacy_policy_txt;
    /**
     * ll_pro_1 to ll_pro_6 are contiguous, 2131297482 to 2131297487. ll_profile follows at
     * 2131297488 because '_' sorts before 'f'.
     */
    public static final int ll_pro_1 = 2131297482;
    public static final int ll_pro_2 = 2131297483;
    public static final int ll_pro_3 = 2131297484;
    public static final int ll_pro_4 = 2131297485;
    public static final int ll_pro_5 = 2131297486;
    public static final int ll_pro_6 = 2131297487;
    public static final int ll_profile = 2131297488;
    public static final int ll_remind_plan_set;
    public static final int ll_remind_set;
    public static final int ll_remind_simple;
    public static final int ll_reminder_day;
    public static final int ll_report;
    public static final int ll_row;
    public static final int ll_row2 = 2131297495;
    public static final int ll_running = 2131297496;
    public static final int ll_running_setting;
    public static final int ll_running_setting2;
    public static final int ll_running_setting3;
    public static final int ll_running_setting_bgk;
    public static final int ll_runnings = 2131297501;
    public static final int ll_scale;
    public static final int ll_sedentary;
    public static final int ll_setting_conn_ic;
    public static final int ll_setting_disconn;
    public static final int ll_setting_disconn_bgk;
    public static final int ll_shield_bgk;
    public static final int ll_sleep;
    public static final int ll_sleep_details = 2131297509;
    public static final int ll_sleep_month;
    public static final int ll_sleep_week;
    public static final int ll_sp = 2131297512;
    public static final int ll_special_bgk;
    /**
     * ll_specific_black_bgk at 2131297514 and the six consecutive ll_specific_sleep_time literals
     * from 2131297517 to 2131297522 leave room for the two blank fields ll_specific_bo and
     * ll_specific_runnings.
     */
    public static final int ll_specific_black_bgk = 2131297514;
    public static final int ll_specific_bo;
    public static final int ll_specific_runnings;
    public static final int ll_specific_sleep_time = 2131297517;
    public static final int ll_specific_sleep_time2 = 2131297518;
    public static final int ll_specific_sleep_time_deep = 2131297519;
    public static final int ll_specific_sleep_time_deep2 = 2131297520;
    public static final int ll_specific_sleep_time_light = 2131297521;
    public static final int ll_specific_sleep_time_light2 = 2131297522;
    public static final int ll_sport_bgk;
    public static final int ll_sport_calories;
    public static final int ll_sport_detail_calories;
    public static final int ll_sport_details_calories;
    public static final int ll_sport_details_pace;
    public static final int ll_sport_details_total = 2131297528;
    public static final int ll_sport_details_total_times = 2131297529;
    public static final int ll_sport_edit_calories;
    public static final int ll_sport_map_calories;
    public static final int ll_sport_push_bgk;
    public static final int ll_sport_push_seat_bgk;
    public static final int ll_sport_sc;
    public static final int ll_sport_time = 2131297535;
    public static final int ll_sport_times = 2131297536;
    public static final int ll_spot_bgk = 2131297537;
    public static final int ll_step_day = 2131297538;
    public static final int ll_step_days;
    public static final int ll_step_month = 2131297540;
    public static final int ll_step_months;
    public static final int ll_step_week = 2131297542;
    public static final int ll_step_weeks;
    public static final int ll_steps = 2131297544;
    public static final int ll_strava_respone_bgk;
    public static final int ll_stride;
    public static final int ll_stystem = 2131297547;
    public static final int ll_sync_loading;
    public static final int ll_system_bgk;
    public static final int ll_temp;
    public static final int ll_temp_bgk;
    public static final int ll_temp_month_bgk;
    public static final int ll_temp_week_bgk;
    public static final int ll_totals = 2131297554;
    public static final int ll_unit = 2131297555;
    public static final int ll_unit_bgk;
    public static final int ll_unit_format_bgk;
    public static final int ll_user_bgk;
    public static final int ll_username;
    public static final int ll_view_motion_bgk = 2131297560;
    public static final int ll_view_motion_setting_bgk;
    public static final int ll_wake;
    public static final int ll_weather_bgk;
    public static final int ll_week_day;
    public static final int ll_weekly_avg_bedtime = 2131297565;
    public static final int ll_weekly_avg_sleep_percent = 2131297566;
    public static final int ll_weekly_avg_waketime = 2131297567;
    public static final int ll_weekly_bgk;
    public static final int ll_weekly_bgk2 = 2131297569;
    public static final int ll_weekly_bgk3;
    public static final int ll_weekly_sleep_sum_up = 2131297571;
    public static final int ll_weight = 2131297572;
    public static final int ll_welcome_choose;
    public static final int ll_women_health = 2131297574;
    public static final int ll_womens_health;
    public static final int ll_world_clock_add_bgk;
    public static final int ll_wrist = 2131297577;
    public static final int llt_dial_bgk;
    public static final int load_more_load_end_view = 2131297579;
    public static final int load_more_load_fail_view = 2131297580;
    public static final int load_more_loading_view = 2131297581;
    public static final int loading = 2131297582;
    public static final int loading_progress = 2131297583;
    public static final int loading_text = 2131297584;
    public static final int location_description_tv;
    public static final int location_title_tv;
    public static final int login_webview = 2131297587;
    public static final int longImg = 2131297588;
    public static final int lookPictureIv;
    /**
     * Strictly increasing literals mean no two fields here share a value. A value typed in by hand
     * must keep that property, or two names would refer to the same id.
     */
    public static final int lpb_blood_glucose = 2131297590;
    public static final int lpb_blood_glucose_card = 2131297591;
    public static final int lpb_bo = 2131297592;
    public static final int lpb_bp = 2131297593;
    public static final int lpb_hr = 2131297594;
    public static final int lpb_hrv;
    public static final int lpb_manual;
    public static final int lpb_pressure = 2131297597;
    public static final int lpb_sleep = 2131297598;
    public static final int lpb_temp = 2131297599;
    public static final int lpb_weight = 2131297600;
    public static final int lpv_long_click_end;
    public static final int lv_view;
    /**
     * mainContent precedes mainframe_error_container_id because 'C' sorts before 'f'. The next
     * literal, 2131297604, is three past lv_view's slot after the blanks lpv_long_click_end,
     * lv_view and mainContent.
     */
    public static final int mainContent;
    public static final int mainframe_error_container_id = 2131297604;
    public static final int mainframe_error_viewsub_id = 2131297605;
    public static final int mask_left = 2131297606;
    public static final int mask_right = 2131297607;
    public static final int masked = 2131297608;
    /**
     * The material_ and mtrl_ blocks are unbroken runs, so each literal here can be checked
     * against its neighbour. material_clock_display at 2131297609 through material_value_index at
     * 2131297627 covers nineteen fields.
     */
    public static final int material_clock_display = 2131297609;
    public static final int material_clock_face = 2131297610;
    public static final int material_clock_hand = 2131297611;
    public static final int material_clock_period_am_button = 2131297612;
    public static final int material_clock_period_pm_button = 2131297613;
    public static final int material_clock_period_toggle = 2131297614;
    public static final int material_hour_text_input = 2131297615;
    public static final int material_hour_tv = 2131297616;
    public static final int material_label = 2131297617;
    public static final int material_minute_text_input = 2131297618;
    public static final int material_minute_tv = 2131297619;
    public static final int material_textinput_timepicker = 2131297620;
    public static final int material_timepicker_cancel_button = 2131297621;
    public static final int material_timepicker_container = 2131297622;
    public static final int material_timepicker_edit_text = 2131297623;
    public static final int material_timepicker_mode_button = 2131297624;
    public static final int material_timepicker_ok_button = 2131297625;
    public static final int material_timepicker_view = 2131297626;
    public static final int material_value_index = 2131297627;
    public static final int media_actions = 2131297628;
    public static final int menu_crop = 2131297629;
    public static final int menu_loader = 2131297630;
    public static final int message;
    public static final int messageText = 2131297632;
    public static final int message_body = 2131297633;
    public static final int message_title = 2131297634;
    public static final int middle = 2131297635;
    public static final int min = 2131297636;
    public static final int mini = 2131297637;
    public static final int minus_img;
    public static final int mixed = 2131297639;
    public static final int modal_content_root = 2131297640;
    public static final int modal_root = 2131297641;
    public static final int month = 2131297642;
    public static final int month_grid = 2131297643;
    public static final int month_navigation_bar = 2131297644;
    public static final int month_navigation_fragment_toggle = 2131297645;
    public static final int month_navigation_next = 2131297646;
    public static final int month_navigation_previous = 2131297647;
    public static final int month_title = 2131297648;
    public static final int motion_base = 2131297649;
    /**
     * mtrl_view_tag_bottom_padding at 2131297672 is followed by multiply at 2131297673, since 't'
     * sorts before 'u'.
     */
    public static final int mtrl_anchor_parent = 2131297650;
    public static final int mtrl_calendar_day_selector_frame = 2131297651;
    public static final int mtrl_calendar_days_of_week = 2131297652;
    public static final int mtrl_calendar_frame = 2131297653;
    public static final int mtrl_calendar_main_pane = 2131297654;
    public static final int mtrl_calendar_months = 2131297655;
    public static final int mtrl_calendar_selection_frame = 2131297656;
    public static final int mtrl_calendar_text_input_frame = 2131297657;
    public static final int mtrl_calendar_year_selector_frame = 2131297658;
    public static final int mtrl_card_checked_layer_id = 2131297659;
    public static final int mtrl_child_content_container = 2131297660;
    public static final int mtrl_internal_children_alpha_tag = 2131297661;
    public static final int mtrl_motion_snapshot_view = 2131297662;
    public static final int mtrl_picker_fullscreen = 2131297663;
    public static final int mtrl_picker_header = 2131297664;
    public static final int mtrl_picker_header_selection_text = 2131297665;
    public static final int mtrl_picker_header_title_and_selection = 2131297666;
    public static final int mtrl_picker_header_toggle = 2131297667;
    public static final int mtrl_picker_text_input_date = 2131297668;
    public static final int mtrl_picker_text_input_range_end = 2131297669;
    public static final int mtrl_picker_text_input_range_start = 2131297670;
    public static final int mtrl_picker_title_text = 2131297671;
    public static final int mtrl_view_tag_bottom_padding = 2131297672;
    public static final int multiply = 2131297673;
    public static final int musicSeekBar = 2131297674;
    /**
     * Six blank fields follow musicSeekBar at 2131297674. navigation_header_container is therefore
     * 2131297681, seven past it.
     */
    public static final int mv_pvView;
    public static final int mv_pvView2;
    public static final int my_custom_made_title;
    public static final int my_design_content;
    public static final int my_design_title;
    public static final int my_surfaceView;
    public static final int navigation_header_container = 2131297681;
    public static final int nearly_device_description_tv;
    public static final int nearly_device_line;
    public static final int nearly_device_tv;
    public static final int negativeBtn = 2131297685;
    public static final int negativeLayout = 2131297686;
    public static final int negtive;
    /**
     * never sorts after negtive because 'g' precedes 'v', and it is 2131297688, two past
     * negativeLayout at 2131297686.
     */
    public static final int never = 2131297688;
    public static final int new_picture_rv;
    public static final int new_picture_tv;
    /**
     * noScroll precedes no_data_tv because 'S' sorts before '_'. Any field appended at the end
     * must still be placed in sorted order, not simply after no_history_tv.
     */
    public static final int noScroll = 2131297691;
    public static final int no_data_tv;
    public static final int no_history_tv;
}
