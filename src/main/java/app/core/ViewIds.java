/*
 * Declares named int identifiers in one final class whose members are all public static final int
 * fields and whose only code is a static initializer at the end. Numbers reach the fields in three
 * ways: literals written inline in hex or decimal, copies of the same-named fields of the imported
 * R.id class, and blank finals that the static block assigns. Within the literal sections the
 * names run mostly in character-code order, and many numbers climb by one from name to name, so a
 * number set in the static block fills the slot its declaration left open. Reading a field that
 * the static block sets makes the JVM initialize the class first, which runs the field
 * initializers and then the block.
 */
package app.core;

import com.benda.fitpro.R;

/**
 * Being final, the class cannot be subclassed, and it declares no instance fields, so an instance
 * made through the implicit public no-argument constructor would carry no state; every value lives
 * in a static field. Fields of all three kinds share one namespace, so a new name must not repeat
 * an existing one in any section, or compilation fails with a duplicate field error. Nothing in
 * the class checks that two names hold different numbers; keeping them distinct is left to whoever
 * edits it.
 */
public final class ViewIds {
    /**
     * Base value of the hex run: 0x7f090000 is 2130706432 plus 589824, that is 2131296256 in
     * decimal. Any other literal in the class can be placed by subtracting this value; ai_img_iv,
     * for example, is 0x7f090062, this value plus 98, which is 2131296354. Because the leading hex
     * digit is 7, the number stays positive as an int; a literal beginning 0x80 or higher would
     * compile to a negative int.
     */
    public static final int ALT = 0x7f090000;
    public static final int BOTTOM_END = 0x7f090001;
    public static final int BOTTOM_START = 0x7f090002;
    /**
     * Uppercase names come first because the order follows character codes, not dictionary order.
     * BaseQuickAdapter_databinding_support, three above ALT, lands after BOTTOM_START because at
     * the second letter the uppercase O (79) sorts below the lowercase a (97). Someone inserting a
     * name by hand has to compare codes this way, or the listing order and the rising numbers
     * drift apart.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090003;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090004;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090005;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f090006;
    /**
     * CTRL, 0x7f090007, follows the four BaseQuickAdapter names because C sorts above B; the first
     * letter decides before case plays any part.
     */
    public static final int CTRL = 0x7f090007;
    public static final int EN = 0x7f090008;
    public static final int ES = 0x7f090009;
    public static final int FUNCTION = 0x7f09000a;
    /**
     * FixedBehind (0x7f09000b, which is 2131296267) follows FUNCTION because after the shared F
     * the lowercase i (105) outranks the uppercase U (85). Its partner FixedFront takes the next
     * number, 0x7f09000c.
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
    public static final int Scale = 0x7f090015;
    public static final int TOP_END = 0x7f090016;
    public static final int TOP_START = 0x7f090017;
    public static final int Translate = 0x7f090018;
    /**
     * Names starting with an underscore sit between the uppercase block and the lowercase block,
     * since the underscore's code 95 lies between Z (90) and a (97). _iv_ic_bo takes 0x7f090019,
     * one past Translate, which is 2131296281 in decimal; _iv_ic_hr follows because b sorts below
     * h.
     */
    public static final int _iv_ic_bo = 0x7f090019;
    public static final int _iv_ic_hr = 0x7f09001a;
    /**
     * accelerate, at 0x7f09001b or 2131296283, opens the lowercase names; after this point the
     * first letter alone places a name in its block.
     */
    public static final int accelerate = 0x7f09001b;
    public static final int accessibility_action_clickable_span = 0x7f09001c;
    /**
     * The numbered accessibility_custom_action names are ordered character by character, not by
     * numeric value. After _0 (0x7f09001d) and _1 (0x7f09001e) come _10 through _19 at 0x7f09001f
     * to 0x7f090028, and only then _2 at 0x7f090029. An index-to-field mapping therefore cannot
     * add the index to the value of _0; each name has to be referred to on its own.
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
    /**
     * accessibility_custom_action_2 is 0x7f090029, which is 2131296297; it sits twelve numbers
     * above _0 because eleven names, _1 and _10 through _19, come between them.
     */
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
    public static final int accessibility_custom_action_3 = 0x7f090034;
    /**
     * accessibility_custom_action_30 follows _3 directly because _3 is a prefix of it and the
     * shorter string sorts first; _30 is 0x7f090035, one above _3 at 0x7f090034, and _31 takes
     * 0x7f090036.
     */
    public static final int accessibility_custom_action_30 = 0x7f090035;
    public static final int accessibility_custom_action_31 = 0x7f090036;
    public static final int accessibility_custom_action_4 = 0x7f090037;
    public static final int accessibility_custom_action_5 = 0x7f090038;
    public static final int accessibility_custom_action_6 = 0x7f090039;
    public static final int accessibility_custom_action_7 = 0x7f09003a;
    public static final int accessibility_custom_action_8 = 0x7f09003b;
    /**
     * accessibility_custom_action_9, at 0x7f09003c or 2131296316, closes the thirty-two names from
     * _0 to _31, which span 0x7f09001d to 0x7f09003c inclusive: 0x3c minus 0x1d is 31, plus one
     * for the first name.
     */
    public static final int accessibility_custom_action_9 = 0x7f09003c;
    /**
     * action0 precedes action_bar because the digit 0 (48) sorts below the underscore (95); it
     * holds 0x7f09003d, that is 2131296317.
     */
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
    /**
     * First decimal literal: 2131296337 equals 0x7f090051, one past activity_chooser_view_content
     * at 0x7f090050. The class mixes the two notations freely and the compiler produces the same
     * int either way, so converting one into the other is the way to check where a number falls.
     */
    public static final int activity_dial_custom_bg = 2131296337;
    public static final int activity_dial_design_bg = 2131296338;
    /**
     * activity_mock is written in hex, 0x7f090053, yet sits between decimal neighbours 2131296338
     * and 2131296340; converted it is 2131296339, so the step of one holds across the change of
     * notation.
     */
    public static final int activity_mock = 0x7f090053;
    public static final int activity_round_dial_design_bg = 2131296340;
    public static final int adb_send = 2131296341;
    /**
     * adb_start, 0x7f090056, is 2131296342 and fills the slot between adb_send at 2131296341 and
     * adb_sync at 2131296343.
     */
    public static final int adb_start = 0x7f090056;
    public static final int adb_sync = 2131296343;
    public static final int add = 0x7f090058;
    public static final int add_key_title_tv = 2131296345;
    public static final int add_picture_tip_tv = 2131296346;
    public static final int adjust_height = 0x7f09005b;
    public static final int adjust_width = 0x7f09005c;
    public static final int agentweb_webview_id = 0x7f09005d;
    /**
     * ai_history1_img through ai_history3_img take 2131296350 to 2131296352, directly after
     * agentweb_webview_id at 0x7f09005d, which is 2131296349; the digit in each name sets their
     * order.
     */
    public static final int ai_history1_img = 2131296350;
    public static final int ai_history2_img = 2131296351;
    public static final int ai_history3_img = 2131296352;
    public static final int ai_image_iv = 2131296353;
    /**
     * ai_img_iv at 0x7f090062 (2131296354) sits after ai_image_iv (2131296353) because, after the
     * shared ai_im, the letter a sorts below g.
     */
    public static final int ai_img_iv = 0x7f090062;
    public static final int ai_watch_face_ll = 2131296355;
    public static final int alertTitle = 0x7f090064;
    public static final int aligned = 0x7f090065;
    public static final int all = 0x7f090066;
    public static final int alpha_view = 0x7f090067;
    public static final int always = 0x7f090068;
    public static final int animateToEnd = 0x7f090069;
    public static final int animateToStart = 0x7f09006a;
    public static final int ap_step = 0x7f09006b;
    /**
     * app_icon_iv and app_name_tv, 2131296364 and 2131296365, follow ap_step at 0x7f09006b
     * (2131296363); ap_ comes before app because the underscore sorts below the letter p.
     */
    public static final int app_icon_iv = 2131296364;
    public static final int app_name_tv = 2131296365;
    public static final int arc = 0x7f09006e;
    public static final int asConfigured = 0x7f09006f;
    public static final int async = 0x7f090070;
    public static final int auto = 0x7f090071;
    public static final int autoComplete = 0x7f090072;
    public static final int autoCompleteToEnd = 0x7f090073;
    public static final int autoCompleteToStart = 0x7f090074;
    public static final int auto_crop = 0x7f090075;
    /**
     * av_BP sorts ahead of its suffixed forms because a string that is a prefix of another comes
     * first; av_BP is 2131296374, equal to 0x7f090076, and av_BP_day, av_BP_month and av_BP_week
     * take the next three numbers in that order.
     */
    public static final int av_BP = 2131296374;
    public static final int av_BP_day = 2131296375;
    public static final int av_BP_month = 2131296376;
    public static final int av_BP_week = 2131296377;
    /**
     * av_specific_bp, 2131296378, follows av_BP_week because the lowercase s (115) outranks the
     * uppercase B (66) at the fourth character.
     */
    public static final int av_specific_bp = 2131296378;
    public static final int avi_loading = 2131296379;
    /**
     * back, 2131296380 or 0x7f09007c, precedes banner_body at 0x7f09007d; the decimal and hex runs
     * meet here without a gap.
     */
    public static final int back = 2131296380;
    public static final int banner_body = 0x7f09007d;
    public static final int banner_content_root = 0x7f09007e;
    public static final int banner_image = 0x7f09007f;
    public static final int banner_root = 0x7f090080;
    public static final int banner_title = 0x7f090081;
    public static final int barrier = 0x7f090082;
    public static final int baseline = 0x7f090083;
    /**
     * bc_blood_glucose_month_detail is decimal 2131296388, which is 0x7f090084, one past baseline
     * at 0x7f090083; the bc_ names that follow switch between decimal and hex from one name to the
     * next.
     */
    public static final int bc_blood_glucose_month_detail = 2131296388;
    public static final int bc_blood_glucose_week_detail = 2131296389;
    /**
     * bc_calorie is hex 0x7f090086, that is 2131296390, between 2131296389 and 2131296391; it
     * precedes bc_calories_detail because a prefix sorts first.
     */
    public static final int bc_calorie = 0x7f090086;
    public static final int bc_calories_detail = 2131296391;
    public static final int bc_calories_month_detail = 2131296392;
    public static final int bc_calories_week_detail = 2131296393;
    /**
     * bc_distance, 0x7f09008a or 2131296394, opens a run of six bc_distance names ending at
     * 2131296399; bc_distance_detail_month sorts before bc_distance_month_detail because, after
     * bc_distance_, d (100) is below m (109).
     */
    public static final int bc_distance = 0x7f09008a;
    public static final int bc_distance_detail = 2131296395;
    public static final int bc_distance_detail_month = 2131296396;
    public static final int bc_distance_detail_week = 2131296397;
    public static final int bc_distance_month_detail = 2131296398;
    public static final int bc_distance_week_detail = 2131296399;
    public static final int bc_heart_chart = 2131296400;
    public static final int bc_pace_chart = 2131296401;
    /**
     * bc_pedometer is 0x7f090092, that is 2131296402, between bc_pace_chart at 2131296401 and
     * bc_specific_bo at 2131296403.
     */
    public static final int bc_pedometer = 0x7f090092;
    public static final int bc_specific_bo = 2131296403;
    public static final int bc_specific_pressure = 2131296404;
    public static final int bc_sport_week = 2131296405;
    public static final int bc_step_detail = 2131296406;
    public static final int bc_step_month_detail = 2131296407;
    public static final int bc_step_week_detail = 2131296408;
    public static final int bc_temp_month_detail = 2131296409;
    public static final int bc_temp_week_detail = 2131296410;
    /**
     * beginOnFirstDraw is 0x7f09009b, 2131296411, one past bc_temp_week_detail at 2131296410; the
     * names already differ at the second letter, e against c, so the uppercase letters inside it
     * play no part in its position.
     */
    public static final int beginOnFirstDraw = 0x7f09009b;
    public static final int beginning = 0x7f09009c;
    public static final int bg_iv = 0x7f09009d;
    public static final int blocking = 0x7f09009e;
    /**
     * bnv_main and bnv_plan, 2131296415 and 2131296416, follow blocking at 0x7f09009e, which is
     * 2131296414.
     */
    public static final int bnv_main = 2131296415;
    public static final int bnv_plan = 2131296416;
    public static final int body_scroll = 0x7f0900a1;
    /**
     * bootomRly holds 2131296418, which is 0x7f0900a2, between body_scroll (0x7f0900a1) and bottom
     * (0x7f0900a3); boo sorts below bot because o is below t.
     */
    public static final int bootomRly = 2131296418;
    public static final int bottom = 0x7f0900a3;
    public static final int bottomLine = 0x7f0900a4;
    public static final int bottom_line = 0x7f0900a5;
    public static final int bounce = 0x7f0900a6;
    /**
     * breast_detection_history_ll opens a decimal run at 2131296423, that is 0x7f0900a7, right
     * after bounce at 0x7f0900a6.
     */
    public static final int breast_detection_history_ll = 2131296423;
    public static final int breast_detection_history_rv = 2131296424;
    public static final int breast_detection_ll = 2131296425;
    public static final int breast_detection_remainder = 2131296426;
    public static final int browser_actions_header_text = 0x7f0900ab;
    public static final int browser_actions_menu_item_icon = 0x7f0900ac;
    public static final int browser_actions_menu_item_text = 0x7f0900ad;
    public static final int browser_actions_menu_items = 0x7f0900ae;
    public static final int browser_actions_menu_view = 0x7f0900af;
    /**
     * bt_agree starts at 2131296432, which is 0x7f0900b0, directly after browser_actions_menu_view
     * at 0x7f0900af; the br names precede bt because r is below t.
     */
    public static final int bt_agree = 2131296432;
    public static final int bt_complete = 2131296433;
    /**
     * bt_dial_bg_restore is a hex member of a decimal run: 0x7f0900b2 converts to 2131296434,
     * between bt_complete at 2131296433 and bt_dial_design_push at 2131296435.
     */
    public static final int bt_dial_bg_restore = 0x7f0900b2;
    public static final int bt_dial_design_push = 2131296435;
    public static final int bt_disagree = 2131296436;
    public static final int bt_firmware_check = 2131296437;
    public static final int bt_google_dirve_authorize = 2131296438;
    public static final int bt_google_dirve_delete = 2131296439;
    public static final int bt_google_dirve_sign_out = 2131296440;
    public static final int bt_google_dirve_start_syn = 2131296441;
    public static final int bt_google_fit_authorize = 2131296442;
    /**
     * bt_ll, 0x7f0900bb or 2131296443, sits between bt_google_fit_authorize (2131296442) and
     * bt_make_dial (2131296444).
     */
    public static final int bt_ll = 0x7f0900bb;
    public static final int bt_make_dial = 2131296444;
    public static final int bt_not_now = 2131296445;
    public static final int bt_ok = 2131296446;
    public static final int bt_round_dial_design_push = 2131296447;
    public static final int bt_save = 2131296448;
    public static final int bt_save_key = 2131296449;
    public static final int bt_skipsaveuser = 2131296450;
    public static final int bt_start = 2131296451;
    public static final int bt_turn_on = 2131296452;
    /**
     * btnAuth, 0x7f0900c5 or 2131296453, follows bt_turn_on at 2131296452: comparing bt_ with btn,
     * the underscore (95) sorts below n (110), so the bt_ names come before the btn names.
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
    /**
     * btn_accurate, 2131296463, follows btnSubmit at 0x7f0900ce (2131296462): among the btn names,
     * those with an uppercase letter after btn come first, since uppercase letters sort below the
     * underscore.
     */
    public static final int btn_accurate = 2131296463;
    public static final int btn_calibration = 2131296464;
    /**
     * btn_cancel is hex 0x7f0900d1, that is 2131296465, between btn_calibration (2131296464) and
     * btn_check (2131296466); btn_commit at 0x7f0900d3, 2131296467, does the same two slots later.
     */
    public static final int btn_cancel = 0x7f0900d1;
    public static final int btn_check = 2131296466;
    public static final int btn_commit = 0x7f0900d3;
    public static final int btn_custom = 2131296468;
    public static final int btn_detailreport = 2131296469;
    public static final int btn_dialog_cancel = 0x7f0900d6;
    public static final int btn_dialog_ok = 0x7f0900d7;
    public static final int btn_grade = 2131296472;
    public static final int btn_healthreport = 2131296473;
    public static final int btn_measure = 2131296474;
    /**
     * The btn_measure names group by measure and then by period, day before month before week,
     * since d, m and w sort in that order; they take 2131296475 through 2131296487, with
     * btn_measure_hr at 2131296484 falling between the bp group and the temp group.
     */
    public static final int btn_measure_blood_glucose_day = 2131296475;
    public static final int btn_measure_blood_glucose_month = 2131296476;
    public static final int btn_measure_blood_glucose_week = 2131296477;
    public static final int btn_measure_bo_day = 2131296478;
    public static final int btn_measure_bo_month = 2131296479;
    public static final int btn_measure_bo_week = 2131296480;
    public static final int btn_measure_bp_day = 2131296481;
    public static final int btn_measure_bp_month = 2131296482;
    public static final int btn_measure_bp_week = 2131296483;
    public static final int btn_measure_hr = 2131296484;
    public static final int btn_measure_temp_day = 2131296485;
    public static final int btn_measure_temp_month = 2131296486;
    public static final int btn_measure_temp_week = 2131296487;
    public static final int btn_measuring = 2131296488;
    public static final int btn_ok = 2131296489;
    public static final int btn_play = 2131296490;
    public static final int btn_report = 2131296491;
    public static final int btn_reset = 2131296492;
    public static final int btn_shareinpdf = 2131296493;
    public static final int btn_skin_conn = 2131296494;
    public static final int btn_skin_goal = 2131296495;
    public static final int btn_start = 2131296496;
    /**
     * btn_stop is 0x7f0900f1, 2131296497, one past btn_start at 2131296496; button follows at
     * 0x7f0900f2 because btn sorts below but, n being below u.
     */
    public static final int btn_stop = 0x7f0900f1;
    public static final int button = 0x7f0900f2;
    public static final int buttonPanel = 0x7f0900f3;
    public static final int c_dial_layout_element_b_pointer = 0x7f0900f4;
    public static final int c_dial_layout_element_l_pointer = 0x7f0900f5;
    public static final int c_dial_layout_element_r_pointer = 0x7f0900f6;
    public static final int c_dial_layout_element_t_pointer = 0x7f0900f7;
    public static final int cache_measures = 0x7f0900f8;
    /**
     * call_log_description_tv, 2131296505, is 0x7f0900f9, one past cache_measures at 0x7f0900f8.
     */
    public static final int call_log_description_tv = 2131296505;
    public static final int call_log_tv = 2131296506;
    /**
     * calorie is 0x7f0900fb, 2131296507, between call_log_tv (2131296506) and calorie_num_tv
     * (2131296508).
     */
    public static final int calorie = 0x7f0900fb;
    public static final int calorie_num_tv = 2131296508;
    public static final int calorie_tv = 2131296509;
    public static final int cameraSwitch = 2131296510;
    /**
     * cameraView is 0x7f0900ff, offset 255 from ALT, the largest offset that fits in one byte; the
     * next name, camera_description_tv at 2131296512, is offset 256, that is 0x7f090100, and the
     * count simply carries into the next hex digit.
     */
    public static final int cameraView = 0x7f0900ff;
    public static final int camera_description_tv = 2131296512;
    public static final int camera_title_tv = 2131296513;
    public static final int cancel_action = 0x7f090102;
    public static final int cancel_button = 0x7f090103;
    public static final int capture_layout = 0x7f090104;
    public static final int card_content_root = 0x7f090105;
    public static final int card_dial_bg_item = 0x7f090106;
    public static final int card_dial_bg_item_custom = 0x7f090107;
    public static final int card_dial_item = 0x7f090108;
    public static final int card_root = 0x7f090109;
    /**
     * cardview, 2131296522 or 0x7f09010a, follows card_root at 0x7f090109 because the underscore
     * (95) is below v (118).
     */
    public static final int cardview = 2131296522;
    public static final int cb_original = 0x7f09010b;
    /**
     * cb_privacy_agree, 2131296524, converts to 0x7f09010c and so sits between the hex cb_original
     * (0x7f09010b) and cb_show (0x7f09010d).
     */
    public static final int cb_privacy_agree = 2131296524;
    public static final int cb_show = 0x7f09010d;
    public static final int cc_heart = 2131296526;
    public static final int cd_add_remind = 2131296527;
    public static final int cd_go = 2131296528;
    public static final int cd_submit = 2131296529;
    public static final int center = 0x7f090112;
    public static final int centerCrop = 0x7f090113;
    public static final int center_crop = 0x7f090114;
    public static final int center_horizontal = 0x7f090115;
    public static final int center_vertical = 0x7f090116;
    /**
     * ch_ecg, 2131296535, is 0x7f090117, one past center_vertical at 0x7f090116; ce sorts below ch
     * because e is below h.
     */
    public static final int ch_ecg = 2131296535;
    public static final int chain = 0x7f090118;
    public static final int chains = 0x7f090119;
    /**
     * chart_data_details and its day, month and week forms take 2131296538 to 2131296541, starting
     * at 0x7f09011a, just after chains at 0x7f090119; the plain name comes first as a prefix of
     * the others.
     */
    public static final int chart_data_details = 2131296538;
    public static final int chart_data_details_day = 2131296539;
    public static final int chart_data_details_month = 2131296540;
    public static final int chart_data_details_week = 2131296541;
    /**
     * chat_gpt_logo_img, 2131296542 or 0x7f09011e, follows the chart names because char sorts
     * below chat, r being below t.
     */
    public static final int chat_gpt_logo_img = 2131296542;
    public static final int chat_gpt_power_tv = 2131296543;
    public static final int check = 0x7f090120;
    public static final int checkbox = 0x7f090121;
    public static final int checked = 0x7f090122;
    public static final int chip = 0x7f090123;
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
    /**
     * color_tv, 2131296564, is 0x7f090134, one past collapse_button at 0x7f090133; col is shared,
     * and o against l at the next place sets the order.
     */
    public static final int color_tv = 2131296564;
    public static final int column_line = 0x7f090135;
    public static final int compatible = 0x7f090136;
    public static final int confirm_button = 0x7f090137;
    public static final int connectBox = 0x7f090138;
    public static final int contact_description_tv = 2131296569;
    public static final int contact_title_tv = 2131296570;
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
    /**
     * crv_main, 2131296583, is 0x7f090147, one past counterclockwise at 0x7f090146.
     */
    public static final int crv_main = 2131296583;
    public static final int crv_sport_mode_select = 2131296584;
    public static final int currentDate = 0x7f090149;
    public static final int custom = 0x7f09014a;
    public static final int customPanel = 0x7f09014b;
    /**
     * customView, 2131296588 or 0x7f09014c, sits after customPanel (0x7f09014b) and before
     * custom_dial_view (2131296589), since the uppercase P and V both sort below the underscore.
     */
    public static final int customView = 2131296588;
    public static final int custom_dial_view = 2131296589;
    public static final int custom_image = 0x7f09014e;
    public static final int cut = 0x7f09014f;
    public static final int cv_bg = 0x7f090150;
    public static final int cv_bgk = 0x7f090151;
    public static final int cv_custom_unselect = 0x7f090152;
    public static final int cv_delete = 0x7f090153;
    /**
     * cv_ecg, 2131296596, is 0x7f090154, one past cv_delete at 0x7f090153.
     */
    public static final int cv_ecg = 2131296596;
    public static final int cv_female_cycle = 2131296597;
    public static final int cv_heart = 2131296598;
    public static final int cv_icon = 0x7f090157;
    public static final int cv_name_ic = 0x7f090158;
    public static final int cv_notification_ic = 0x7f090159;
    public static final int cv_plan2 = 0x7f09015a;
    public static final int cv_plan_beginner_content2 = 2131296603;
    public static final int cv_plan_beginner_content3 = 0x7f09015c;
    public static final int cv_plan_beginner_content33 = 2131296605;
    public static final int cv_pressure = 2131296606;
    public static final int cv_running_sport = 0x7f09015f;
    public static final int cv_settings_conn_ic = 2131296608;
    public static final int cv_settings_disconn_ic = 2131296609;
    public static final int cv_settings_googlefit_ic = 2131296610;
    /**
     * First blank final: it has no initializer here and receives 2131296611 in the static block,
     * one past cv_settings_googlefit_ic at 2131296610. A blank static final is not a compile-time
     * constant, so it cannot serve as a switch case label, and reads of it happen at run time
     * after the class has initialized; inline-literal fields, by contrast, are copied into the
     * reading code when that code is compiled, so changing one of them takes effect elsewhere only
     * after recompiling the readers.
     */
    public static final int cv_settings_googlefit_novel;
    /**
     * cv_settings_health_connect_ic and cv_settings_health_connect_novel get 2131296612 and
     * 2131296613 in the static block, continuing from cv_settings_googlefit_novel.
     */
    public static final int cv_settings_health_connect_ic;
    public static final int cv_settings_health_connect_novel;
    /**
     * cv_settings_help_ic resumes inline hex at 0x7f090166, which is 2131296614; the three blank
     * names above it take 2131296611 to 2131296613, so the numbering runs on without a hole once
     * both places are read together.
     */
    public static final int cv_settings_help_ic = 0x7f090166;
    public static final int cv_settings_help_novel = 0x7f090167;
    public static final int cv_smartWatch_ic = 0x7f090168;
    /**
     * cv_specific_blood_glucose gets 2131296617 in the static block, that is 0x7f090169, one past
     * cv_smartWatch_ic at 0x7f090168; cv_sm sorts below cv_sp, and the next name, cv_specific_bo,
     * is inline at 2131296618.
     */
    public static final int cv_specific_blood_glucose;
    public static final int cv_specific_bo = 2131296618;
    /**
     * cv_specific_bp through cv_specific_temp are five blank finals assigned 2131296619 to
     * 2131296623; none of them is a constant expression, so a switch that needs them has to become
     * an if-else chain.
     */
    public static final int cv_specific_bp;
    public static final int cv_specific_manager;
    public static final int cv_specific_sleep;
    public static final int cv_specific_sport;
    public static final int cv_specific_temp;
    /**
     * cv_wechat_business_card_bg is 0x7f090170, that is 2131296624, between cv_specific_temp
     * (2131296623) and cv_week_plan_1 (2131296625).
     */
    public static final int cv_wechat_business_card_bg = 0x7f090170;
    /**
     * cv_week_plan_1 to cv_week_plan_4 take 2131296625 to 2131296628 in the static block and
     * cv_weight 2131296629; cv_wee sorts before cv_wei because e is below i.
     */
    public static final int cv_week_plan_1;
    public static final int cv_week_plan_2;
    public static final int cv_week_plan_3;
    public static final int cv_week_plan_4;
    public static final int cv_weight;
    /**
     * dark, 0x7f090176, is 2131296630, one past cv_weight; the inline hex resumes right where the
     * static block's run ends.
     */
    public static final int dark = 0x7f090176;
    public static final int date_picker_actions = 0x7f090177;
    public static final int day = 0x7f090178;
    public static final int dcv_dial_design_item_icon = 0x7f090179;
    public static final int decelerate = 0x7f09017a;
    public static final int decelerateAndComplete = 0x7f09017b;
    public static final int decor_content_parent = 0x7f09017c;
    public static final int default_activity_button = 0x7f09017d;
    public static final int delete_cd = 0x7f09017e;
    /**
     * delete_edit_img gets 2131296639 in the static block, which is 0x7f09017f, one past delete_cd
     * at 0x7f09017e.
     */
    public static final int delete_edit_img;
    public static final int delete_iv;
    public static final int delete_rl;
    public static final int delete_tip_tv;
    /**
     * deltaRelative is 0x7f090183, 2131296643, just after delete_tip_tv at 2131296642; dele sorts
     * below delt because e is below t.
     */
    public static final int deltaRelative = 0x7f090183;
    public static final int dependency_ordering = 0x7f090184;
    /**
     * describe_tv gets 2131296645, that is 0x7f090185, one past dependency_ordering at 0x7f090184.
     */
    public static final int describe_tv;
    public static final int design_bottom_sheet = 0x7f090186;
    public static final int design_menu_item_action_area = 0x7f090187;
    public static final int design_menu_item_action_area_stub = 0x7f090188;
    public static final int design_menu_item_text = 0x7f090189;
    public static final int design_navigation_view = 0x7f09018a;
    /**
     * dial_design_element_direction gets 2131296651, which is 0x7f09018b, between
     * design_navigation_view (0x7f09018a) and dial_design_element_select (0x7f09018c); design
     * sorts below dial because e is below i.
     */
    public static final int dial_design_element_direction;
    public static final int dial_design_element_select = 0x7f09018c;
    public static final int dial_design_item_bg = 0x7f09018d;
    /**
     * dial_design_push_bt gets 2131296654, one past dial_design_item_bg at 0x7f09018d, which is
     * 2131296653.
     */
    public static final int dial_design_push_bt;
    public static final int dial_design_round_dial_element1;
    public static final int dial_design_round_dial_element2;
    public static final int dial_design_round_dial_element3;
    public static final int dial_design_round_dial_element4;
    public static final int dial_element_rv;
    public static final int dial_fragment_container;
    /**
     * dial_img_iv is 0x7f090195, 2131296661, directly after dial_fragment_container at 2131296660.
     */
    public static final int dial_img_iv = 0x7f090195;
    public static final int dial_layout_element_pointer = 0x7f090196;
    public static final int dial_layout_element_pointer1 = 0x7f090197;
    public static final int dial_layout_element_pointer2 = 0x7f090198;
    public static final int dialog_button = 0x7f090199;
    public static final int dialog_title_tv = 0x7f09019a;
    public static final int dialog_view_bg = 0x7f09019b;
    public static final int dialog_view_bg_toast = 0x7f09019c;
    public static final int dialog_window_background = 0x7f09019d;
    public static final int dimensions = 0x7f09019e;
    public static final int direct = 0x7f09019f;
    /**
     * direction_tv gets 2131296672, that is 0x7f0901a0, one past direct at 0x7f09019f; direct is a
     * prefix of it and so comes first.
     */
    public static final int direction_tv;
    public static final int disableHome = 0x7f0901a1;
    public static final int disablePostScroll = 0x7f0901a2;
    public static final int disableScroll = 0x7f0901a3;
    public static final int disjoint = 0x7f0901a4;
    /**
     * dispaly_graph gets 2131296677, which is 0x7f0901a5, one past disjoint at 0x7f0901a4.
     */
    public static final int dispaly_graph;
    public static final int distance_num_tv;
    public static final int distance_tv;
    /**
     * down is 0x7f0901a8, 2131296680, right after distance_tv at 2131296679.
     */
    public static final int down = 0x7f0901a8;
    public static final int dragDown = 0x7f0901a9;
    public static final int dragEnd = 0x7f0901aa;
    public static final int dragLeft = 0x7f0901ab;
    public static final int dragRight = 0x7f0901ac;
    public static final int dragStart = 0x7f0901ad;
    public static final int dragUp = 0x7f0901ae;
    public static final int dropdown_menu = 0x7f0901af;
    /**
     * dsv_day gets 2131296688, that is 0x7f0901b0, one past dropdown_menu at 0x7f0901af; dr sorts
     * below ds because r is below s.
     */
    public static final int dsv_day;
    public static final int dsv_day_bp;
    /**
     * dsv_demo is inline at 0x7f0901b2, 2131296690, between dsv_day_bp (2131296689) and dsv_month
     * (2131296691), both set in the static block.
     */
    public static final int dsv_demo = 0x7f0901b2;
    public static final int dsv_month;
    public static final int dsv_month_bp;
    public static final int dsv_sport_date;
    public static final int dsv_week;
    public static final int dsv_week_bp;
    public static final int easeIn = 0x7f0901b8;
    public static final int easeInOut = 0x7f0901b9;
    public static final int easeOut = 0x7f0901ba;
    /**
     * ecg_peport_view gets 2131296699, that is 0x7f0901bb, one past easeOut at 0x7f0901ba.
     */
    public static final int ecg_peport_view;
    public static final int ecg_view;
    /**
     * edit_query is 0x7f0901bd, 2131296701, between ecg_view (2131296700) and edit_text_et
     * (2131296702).
     */
    public static final int edit_query = 0x7f0901bd;
    public static final int edit_text_et;
    public static final int edit_text_layout;
    /**
     * elastic is 0x7f0901c0, 2131296704, one past edit_text_layout at 2131296703.
     */
    public static final int elastic = 0x7f0901c0;
    public static final int element_bg_c;
    public static final int element_bg_l;
    public static final int element_bg_r;
    /**
     * end is 0x7f0901c4, 2131296708, one past element_bg_r at 2131296707; end comes first among
     * the end names as their common prefix.
     */
    public static final int end = 0x7f0901c4;
    public static final int endToStart = 0x7f0901c5;
    public static final int end_padder = 0x7f0901c6;
    public static final int enterAlways = 0x7f0901c7;
    public static final int enterAlwaysCollapsed = 0x7f0901c8;
    public static final int error_frame = 0x7f0901c9;
    public static final int error_x = 0x7f0901ca;
    /**
     * esv_detail gets 2131296715, which is 0x7f0901cb, between error_x (0x7f0901ca) and esv_main
     * (0x7f0901cc).
     */
    public static final int esv_detail;
    public static final int esv_main = 0x7f0901cc;
    public static final int esv_main_card = 0x7f0901cd;
    /**
     * et_brand gets 2131296718, that is 0x7f0901ce, one past esv_main_card at 0x7f0901cd; es sorts
     * below et because s is below t.
     */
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
    /**
     * exitUntilCollapsed is 0x7f0901d8, 2131296728, one past et_world_clock_abbreviation at
     * 2131296727.
     */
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
    /**
     * fl_map_detail is inline at 0x7f0901f3, 2131296755, between fl_map_container (2131296754) and
     * fl_privacy_policy_txt (2131296756), both set in the static block.
     */
    public static final int fl_map_detail = 0x7f0901f3;
    public static final int fl_privacy_policy_txt;
    public static final int fl_profile_birthday;
    public static final int fl_profile_height;
    public static final int fl_profile_weight;
    public static final int fl_sport_detail_calories;

    /**
     * The empty line above holds no declaration and the numbering skips nothing across it:
     * fl_sport_detail_calories gets 2131296760 and fl_stride_title 2131296761, both in the static
     * block.
     */
    public static final int fl_stride_title;
    public static final int fl_welcome_choose;
    public static final int fl_welcome_connect_notdevice;
    public static final int fl_welcome_connectsuccess_title;
    public static final int fl_welcome_setmygoals_default;
    public static final int fl_welcome_setmysetp_title;
    public static final int fl_welcome_usergender_title;
    /**
     * flag_1_iv, 2131296768, is 0x7f090200, one past fl_welcome_usergender_title at 2131296767;
     * fl_ sorts below fla because the underscore is below a.
     */
    public static final int flag_1_iv = 2131296768;
    public static final int flag_2_iv = 2131296769;
    public static final int flip = 2131296770;
    public static final int floating = 2131296771;
    /**
     * focus_index gets 2131296772 in the static block, between the inline floating (2131296771)
     * and folder_list (2131296773).
     */
    public static final int focus_index;
    public static final int folder_list = 2131296773;
    public static final int forever = 2131296774;
    public static final int fragment_clock = 2131296775;
    public static final int fragment_container_view_tag = 2131296776;
    /**
     * fragment_containers gets 2131296777, between fragment_container_view_tag (2131296776) and
     * fragment_containers_training_mission (2131296778); container_ sorts below containers because
     * the underscore is below s.
     */
    public static final int fragment_containers;
    public static final int fragment_containers_training_mission = 2131296778;
    public static final int fragment_dial_container_bg;
    public static final int fragment_dial_design_main_bg;
    public static final int fragment_dial_design_scale_bg;
    public static final int fragment_dial_design_wallpaper_bg;
    public static final int fragment_main = 2131296783;
    public static final int front = 2131296784;
    /**
     * gallery_content and gallery_title get 2131296785 and 2131296786, following front at
     * 2131296784.
     */
    public static final int gallery_content;
    public static final int gallery_title;
    public static final int ghost_view = 2131296787;
    public static final int ghost_view_holder = 2131296788;
    public static final int giv_type = 2131296789;
    public static final int glide_custom_view_target_tag = 2131296790;
    public static final int gone = 2131296791;
    public static final int graph = 2131296792;
    public static final int graph_wrap = 2131296793;
    public static final int group_divider = 2131296794;
    public static final int grouping = 2131296795;
    public static final int groups = 2131296796;
    public static final int guideline = 2131296797;
    public static final int header_title = 2131296798;
    /**
     * heart_chart_agerage and heart_chart_fastest get 2131296799 and 2131296800, following
     * header_title at 2131296798; hea then d against r places header first.
     */
    public static final int heart_chart_agerage;
    public static final int heart_chart_fastest;
    public static final int hideable = 2131296801;
    public static final int high_light_view = 2131296802;
    public static final int history_image_ll = 2131296803;
    public static final int history_more_tv;
    public static final int history_title_tv;
    public static final int home = 2131296806;
    public static final int homeAsUp = 2131296807;
    public static final int honorRequest = 2131296808;
    public static final int horizontal = 2131296809;
    public static final int horizontalProgressBar = 2131296810;
    /**
     * horizontal_img gets 2131296811, one past horizontalProgressBar at 2131296810, since the
     * uppercase P sorts below the underscore.
     */
    public static final int horizontal_img;
    public static final int hour = 2131296812;
    public static final int hybrid = 2131296813;
    public static final int ib_delete = 2131296814;
    public static final int icon = 2131296815;
    public static final int icon_group = 2131296816;
    public static final int icon_only = 2131296817;
    public static final int id_iv_tip = 2131296818;
    public static final int id_recycler = 2131296819;
    /**
     * id_save gets 2131296820, one past id_recycler at 2131296819.
     */
    public static final int id_save;
    public static final int ifRoom = 2131296821;
    public static final int ignore = 2131296822;
    public static final int ignoreRequest = 2131296823;
    public static final int image = 2131296824;
    /**
     * imageButtonDown and imageButtonUp get 2131296825 and 2131296826; the camel-case image names
     * precede image_content_root (2131296830) because uppercase letters sort below the underscore.
     */
    public static final int imageButtonDown;
    public static final int imageButtonUp;
    public static final int imageDel = 2131296827;
    public static final int imageStatus = 2131296828;
    public static final int imageView = 2131296829;
    public static final int image_content_root = 2131296830;
    public static final int image_flash = 2131296831;
    public static final int image_preview = 2131296832;
    public static final int image_root = 2131296833;
    public static final int image_switch = 2131296834;
    public static final int image_view = 2131296835;
    public static final int image_view_crop = 2131296836;
    public static final int image_view_logo = 2131296837;
    public static final int image_view_state_aspect_ratio = 2131296838;
    public static final int image_view_state_rotate = 2131296839;
    public static final int image_view_state_scale = 2131296840;
    public static final int imagebuttonSet = 2131296841;
    /**
     * images_rv gets 2131296842, one past imagebuttonSet at 2131296841; imageb sorts below images,
     * and imagebuttonSet itself follows the image_ names since the underscore is below b.
     */
    public static final int images_rv;
    public static final int img_add_reminders_customize;
    public static final int img_add_reminders_eat;
    public static final int img_add_reminders_medicine;
    public static final int img_add_reminders_meeting;
    public static final int img_add_reminders_sleep;
    public static final int img_add_reminders_sport;
    public static final int img_add_reminders_wake;
    /**
     * img_ai_image_select, 2131296850, follows img_add_reminders_wake at 2131296849 because img_ad
     * sorts below img_ai.
     */
    public static final int img_ai_image_select = 2131296850;
    public static final int img_ai_iv = 2131296851;
    public static final int img_calendar_daysport = 2131296852;
    public static final int img_calendar_menstruation_daysport = 2131296853;
    public static final int img_date_next;
    public static final int img_date_previous;
    public static final int img_dial_bg_item_custom_icon = 2131296856;
    public static final int img_dial_bg_item_icon = 2131296857;
    public static final int img_dial_design_element_icon = 2131296858;
    public static final int img_dial_design_item_bg = 2131296859;
    public static final int img_dial_design_item_icon1 = 2131296860;
    public static final int img_dial_design_item_icon2 = 2131296861;
    public static final int img_dial_design_item_select = 2131296862;
    public static final int img_dial_design_layout_element_icon = 2131296863;
    /**
     * img_dial_design_main_number through img_dial_design_wallpaper_photo get 2131296864 to
     * 2131296870, after the inline img_dial_design_layout_element_icon at 2131296863.
     */
    public static final int img_dial_design_main_number;
    public static final int img_dial_design_main_pointer;
    public static final int img_dial_design_main_scale;
    public static final int img_dial_design_main_wallpaper;
    public static final int img_dial_design_page_close;
    public static final int img_dial_design_wallpaper_camera;
    public static final int img_dial_design_wallpaper_photo;
    public static final int img_dial_layout_element_hour;
    public static final int img_dial_layout_element_minute;
    public static final int img_dial_layout_element_pointer1;
    public static final int img_dial_layout_element_pointer2;
    public static final int img_dial_layout_element_top_right;
    /**
     * img_dial_layout_preview_round_bg is inline at 2131296876, one past
     * img_dial_layout_element_top_right, which the static block sets to 2131296875.
     */
    public static final int img_dial_layout_preview_round_bg = 2131296876;
    public static final int img_dial_layout_preview_round_scale = 2131296877;
    public static final int img_dial_layout_preview_square_bg;
    public static final int img_dial_layout_preview_square_num_bg;
    public static final int img_dial_layout_preview_square_scale;
    public static final int img_dial_select_item_icon = 2131296881;
    public static final int img_hr_report = 2131296882;
    public static final int img_icon = 2131296883;
    public static final int img_icon_reight = 2131296884;
    public static final int img_item_reminder_switch = 2131296885;
    public static final int img_list_reminder_dele = 2131296886;
    public static final int img_list_reminder_extension = 2131296887;
    public static final int img_list_reminder_type = 2131296888;
    public static final int img_list_weight_type = 2131296889;
    public static final int img_logo = 2131296890;
    public static final int img_plan_share_bg = 2131296891;
    public static final int img_plan_share_select = 2131296892;
    public static final int img_reminders_ico0 = 2131296893;
    public static final int img_reminders_ico1 = 2131296894;
    public static final int img_reminders_ico2 = 2131296895;
    public static final int img_reminders_ico3 = 2131296896;
    public static final int img_setting_item_update = 2131296897;
    /**
     * img_setting_permission gets 2131296898, one past img_setting_item_update at 2131296897;
     * after img_setting_, i sorts below p.
     */
    public static final int img_setting_permission;
    public static final int img_setting_permission_ic;
    public static final int img_specific_blood_glucose_switch;
    public static final int img_specific_bp_switch;
    public static final int img_specific_ecg_switch;
    public static final int img_specific_heart_switch;
    public static final int img_specific_po_switch;
    public static final int img_specific_pressure_switch;
    public static final int img_specific_temp_switch;
    public static final int img_specific_weight_switch;
    /**
     * img_stride_icon, 2131296908, is one past img_specific_weight_switch at 2131296907, the last
     * of eight switch names set in the static block.
     */
    public static final int img_stride_icon = 2131296908;
    public static final int img_theme_color_checked = 2131296909;
    public static final int img_today_permission;
    public static final int img_toolbar_right;
    /**
     * img_watch_face_item_preview, 2131296912, follows img_toolbar_right at 2131296911.
     */
    public static final int img_watch_face_item_preview = 2131296912;
    public static final int in_viewpager = 2131296913;
    public static final int info = 2131296914;
    public static final int invisible = 2131296915;
    public static final int inward = 2131296916;
    public static final int italic = 2131296917;
    public static final int item_dial_layout_bg = 2131296918;
    public static final int item_dial_layout_element_b_pointer = 2131296919;
    public static final int item_dial_layout_element_l_pointer = 2131296920;
    public static final int item_dial_layout_element_r_pointer = 2131296921;
    public static final int item_dial_layout_element_t_pointer = 2131296922;
    public static final int item_dial_rv = 2131296923;
    public static final int item_scroll_picker_round_dial_bg = 2131296924;
    public static final int item_touch_helper_previous_elevation = 2131296925;
    public static final int item_type_title = 2131296926;
    /**
     * ivArrow, 2131296927, opens the camel-case iv names, which precede iv__ and iv_ because the
     * uppercase letters sort below the underscore.
     */
    public static final int ivArrow = 2131296927;
    public static final int ivIcon = 2131296928;
    public static final int ivImage = 2131296929;
    public static final int ivPicture = 2131296930;
    public static final int ivPlay = 2131296931;
    public static final int ivStartShow = 2131296932;
    /**
     * iv__activityWellness_icarrow, 2131296933, has a doubled underscore; it follows ivStartShow
     * (2131296932) because S is below the underscore, and precedes iv_add because the second
     * underscore (95) is below a (97).
     */
    public static final int iv__activityWellness_icarrow = 2131296933;
    public static final int iv__activityWellness_novelarrow = 2131296934;
    public static final int iv__smartWatch_icarrow = 2131296935;
    public static final int iv__smartWatch_novelarrow = 2131296936;
    /**
     * iv_add through iv_addpic get 2131296937 to 2131296940, directly after
     * iv__smartWatch_novelarrow at 2131296936.
     */
    public static final int iv_add;
    public static final int iv_add_sport;
    public static final int iv_add_sport_old;
    public static final int iv_addpic;
    public static final int iv_agps_icon = 2131296941;
    public static final int iv_app;
    /**
     * iv_arrow, 2131296943, follows iv_app at 2131296942 because iv_ap sorts below iv_ar.
     */
    public static final int iv_arrow = 2131296943;
    public static final int iv_arrow_agps = 2131296944;
    public static final int iv_arrow_breast_detection_remainder = 2131296945;
    public static final int iv_arrow_business_card_facebook = 2131296946;
    public static final int iv_arrow_business_card_instagram = 2131296947;
    public static final int iv_arrow_business_card_linkedin = 2131296948;
    public static final int iv_arrow_business_card_other = 2131296949;
    public static final int iv_arrow_business_card_qq = 2131296950;
    public static final int iv_arrow_business_card_skype = 2131296951;
    public static final int iv_arrow_business_card_wechat = 2131296952;
    public static final int iv_arrow_business_card_whatsapp = 2131296953;
    public static final int iv_arrow_business_card_x = 2131296954;
    public static final int iv_arrow_conn = 2131296955;
    public static final int iv_arrow_conn_novel = 2131296956;
    public static final int iv_arrow_disconn = 2131296957;
    public static final int iv_arrow_disconn_novel = 2131296958;
    public static final int iv_arrow_ic_dailygoal = 2131296959;
    public static final int iv_arrow_ic_healthy_remainder = 2131296960;
    public static final int iv_arrow_ic_hour_formart = 2131296961;
    public static final int iv_arrow_ic_newTypeSetting_reminder = 2131296962;
    public static final int iv_arrow_ic_settings_business_card = 2131296963;
    public static final int iv_arrow_ic_settings_camera = 2131296964;
    public static final int iv_arrow_ic_settings_disturb = 2131296965;
    public static final int iv_arrow_ic_settings_find = 2131296966;
    public static final int iv_arrow_ic_settings_firmware = 2131296967;
    public static final int iv_arrow_ic_settings_hr = 2131296968;
    public static final int iv_arrow_ic_settings_pointer = 2131296969;
    public static final int iv_arrow_ic_settings_privacy_policy = 2131296970;
    public static final int iv_arrow_ic_settings_special_system = 2131296971;
    public static final int iv_arrow_ic_settings_sport_push = 2131296972;
    public static final int iv_arrow_ic_settings_stability = 2131296973;
    public static final int iv_arrow_ic_settings_wake_up = 2131296974;
    public static final int iv_arrow_novel = 2131296975;
    public static final int iv_arrow_reset = 2131296976;
    public static final int iv_arrow_stability = 2131296977;
    public static final int iv_arrow_world_clock = 2131296978;
    public static final int iv_avatar = 2131296979;
    /**
     * iv_avg_speed gets 2131296980, one past iv_avatar at 2131296979; iv_ava sorts below iv_avg
     * because a is below g.
     */
    public static final int iv_avg_speed;
    public static final int iv_back;
    public static final int iv_back_firm;
    public static final int iv_bgk;
    public static final int iv_bgks;
    public static final int iv_bir = 2131296985;
    public static final int iv_bp = 2131296986;
    public static final int iv_breast_detection_remainder = 2131296987;
    public static final int iv_business_card;
    public static final int iv_business_card_wechat = 2131296989;
    public static final int iv_calendar_item_day_ovulation = 2131296990;
    public static final int iv_calendar_item_day_plan = 2131296991;
    public static final int iv_calories;
    public static final int iv_candler;
    public static final int iv_circle = 2131296994;
    public static final int iv_conn;
    public static final int iv_connect;
    public static final int iv_connect_success;
    public static final int iv_contact_icon = 2131296998;
    public static final int iv_del = 2131296999;
    public static final int iv_detail = 2131297000;
    public static final int iv_dialog_running = 2131297001;
    public static final int iv_distance;
    public static final int iv_dot = 2131297003;
    public static final int iv_ecg_noData = 2131297004;
    public static final int iv_edit = 2131297005;
    public static final int iv_error = 2131297006;
    public static final int iv_exit;
    public static final int iv_female;
    public static final int iv_female_cycle = 2131297009;
    public static final int iv_female_pressure = 2131297010;
    public static final int iv_female_weight = 2131297011;
    public static final int iv_firm;
    public static final int iv_gender = 2131297013;
    public static final int iv_goal;
    public static final int iv_gps_port_faq;
    public static final int iv_height = 2131297016;
    public static final int iv_help;
    public static final int iv_hour = 2131297018;
    public static final int iv_hr;
    public static final int iv_ic_dailygoal = 2131297020;
    public static final int iv_ic_settings_find = 2131297021;
    public static final int iv_ic_settings_privacy_policy = 2131297022;
    public static final int iv_icon;
    public static final int iv_icon_about = 2131297024;
    public static final int iv_icon_activityWellness_ic = 2131297025;
    public static final int iv_icon_activityWellness_novel = 2131297026;
    public static final int iv_icon_agps = 2131297027;
    public static final int iv_icon_blood_glucose = 2131297028;
    public static final int iv_icon_bo = 2131297029;
    public static final int iv_icon_bp = 2131297030;
    public static final int iv_icon_business_card_facebook = 2131297031;
    public static final int iv_icon_business_card_instagram = 2131297032;
    public static final int iv_icon_business_card_line = 2131297033;
    public static final int iv_icon_business_card_other = 2131297034;
    public static final int iv_icon_business_card_qq = 2131297035;
    public static final int iv_icon_business_card_skype = 2131297036;
    public static final int iv_icon_business_card_whatsapp = 2131297037;
    public static final int iv_icon_business_card_x = 2131297038;
    public static final int iv_icon_ic_healthy_remainder = 2131297039;
    public static final int iv_icon_ic_hour_formart = 2131297040;
    public static final int iv_icon_ic_newTypeSetting_reminder = 2131297041;
    public static final int iv_icon_ic_settings_business_card = 2131297042;
    public static final int iv_icon_ic_settings_camera = 2131297043;
    public static final int iv_icon_ic_settings_disturb = 2131297044;
    public static final int iv_icon_ic_settings_firmware = 2131297045;
    public static final int iv_icon_ic_settings_hr = 2131297046;
    public static final int iv_icon_ic_settings_pointer = 2131297047;
    public static final int iv_icon_ic_settings_special_system = 2131297048;
    public static final int iv_icon_ic_settings_sport_push = 2131297049;
    public static final int iv_icon_ic_settings_stability = 2131297050;
    /**
     * iv_icon_ic_settings_update gets 2131297051, the one number between the inline
     * iv_icon_ic_settings_stability (2131297050) and iv_icon_ic_settings_wake_up (2131297052).
     */
    public static final int iv_icon_ic_settings_update;
    public static final int iv_icon_ic_settings_wake_up = 2131297052;
    public static final int iv_icon_menstruation_novel = 2131297053;
    public static final int iv_icon_newTypeSetting_ic = 2131297054;
    public static final int iv_icon_newTypeSetting_novel = 2131297055;
    public static final int iv_icon_notification_ic = 2131297056;
    public static final int iv_icon_notification_novel = 2131297057;
    public static final int iv_icon_reset = 2131297058;
    public static final int iv_icon_settings_weather_ic = 2131297059;
    public static final int iv_icon_settings_weather_novel = 2131297060;
    public static final int iv_icon_smartWatch_ic = 2131297061;
    public static final int iv_icon_smartWatch_novel = 2131297062;
    public static final int iv_icon_temp = 2131297063;
    public static final int iv_icon_world_clock = 2131297064;
    public static final int iv_image;
    public static final int iv_imageView;
    public static final int iv_img_sport_push = 2131297067;
    public static final int iv_img_theme_color = 2131297068;
    public static final int iv_ing = 2131297069;
    public static final int iv_kcal = 2131297070;
    public static final int iv_kcal2 = 2131297071;
    public static final int iv_known = 2131297072;
    public static final int iv_last_trimester = 2131297073;
    public static final int iv_lastmenstruation = 2131297074;
    public static final int iv_lastmenstruation2 = 2131297075;
    public static final int iv_level;
    public static final int iv_line = 2131297077;
    public static final int iv_loading = 2131297078;
    public static final int iv_lock = 2131297079;
    public static final int iv_mail;
    public static final int iv_manager_line = 2131297081;
    public static final int iv_manual_type = 2131297082;
    public static final int iv_map;
    public static final int iv_max_line = 2131297084;
    public static final int iv_max_speed;
    public static final int iv_menstrual = 2131297086;
    /**
     * iv_menstrual_cycle_back through iv_menstrual_long_open are eighteen blank finals in a row,
     * set to 2131297087 through 2131297104 in the static block, 17 steps from first to last.
     */
    public static final int iv_menstrual_cycle_back;
    public static final int iv_menstrual_cycle_complete_back;
    public static final int iv_menstrual_cycle_last_back;
    public static final int iv_menstrual_cycle_long_back;
    public static final int iv_menstrual_cycle_notice_back;
    public static final int iv_menstrual_cycle_previous;
    public static final int iv_menstrual_cycle_previous_complete;
    public static final int iv_menstrual_cycle_previous_last;
    public static final int iv_menstrual_cycle_previous_long;
    public static final int iv_menstrual_cycle_previous_notice;
    public static final int iv_menstrual_cycle_setting_back;
    public static final int iv_menstrual_cycle_setting_introduced_back;
    public static final int iv_menstrual_cycle_setting_pregnancy_back;
    public static final int iv_menstrual_cycle_setting_remind_back;
    public static final int iv_menstrual_days;
    public static final int iv_menstrual_days_open;
    public static final int iv_menstrual_long;
    public static final int iv_menstrual_long_open;
    /**
     * iv_menstruation_novelarrow is inline at 2131297105, one past iv_menstrual_long_open;
     * menstrua then l against t puts the menstrual names first.
     */
    public static final int iv_menstruation_novelarrow = 2131297105;
    public static final int iv_min_line = 2131297106;
    public static final int iv_my_location = 2131297107;
    public static final int iv_navtitle = 2131297108;
    public static final int iv_navtitle_pregnancy = 2131297109;
    public static final int iv_newTypeSetting_icarrow = 2131297110;
    public static final int iv_newTypeSetting_legal_ic = 2131297111;
    public static final int iv_newTypeSetting_legal_icarrow = 2131297112;
    public static final int iv_newTypeSetting_legal_novel = 2131297113;
    public static final int iv_newTypeSetting_legal_novelarrow = 2131297114;
    public static final int iv_newTypeSetting_novelarrow = 2131297115;
    public static final int iv_next;
    public static final int iv_next_arrow = 2131297117;
    public static final int iv_noselect;
    public static final int iv_noselect2;
    public static final int iv_notification_icarrow = 2131297120;
    public static final int iv_notification_novelarrow = 2131297121;
    public static final int iv_notsport;
    public static final int iv_novel = 2131297123;
    public static final int iv_ok;
    public static final int iv_open;
    public static final int iv_ovulation = 2131297126;
    public static final int iv_ovulationPeriodTitle = 2131297127;
    public static final int iv_pace;
    public static final int iv_pause;
    public static final int iv_permissons;
    public static final int iv_photo = 2131297131;
    public static final int iv_plan_beginner_all_data = 2131297132;
    public static final int iv_play = 2131297133;
    public static final int iv_pointer_add;
    public static final int iv_pointer_reduction;
    public static final int iv_previous;
    public static final int iv_progress;
    public static final int iv_repair = 2131297138;
    public static final int iv_respone;
    public static final int iv_restart;
    public static final int iv_right;
    public static final int iv_row = 2131297142;
    public static final int iv_row_ic = 2131297143;
    public static final int iv_rubbish = 2131297144;
    public static final int iv_safePeriodTitle = 2131297145;
    /**
     * iv_saveusername gets 2131297146, between the inline iv_safePeriodTitle (2131297145) and
     * iv_second_trimester (2131297147); iv_saf sorts below iv_sav.
     */
    public static final int iv_saveusername;
    public static final int iv_second_trimester = 2131297147;
    /**
     * iv_select through iv_selectphoto are fourteen names set to 2131297148 through 2131297161:
     * iv_select first as a prefix, then iv_select2 (the digit 2 is below the underscore), then the
     * iv_select_ names, and iv_selectphoto last because p is above the underscore.
     */
    public static final int iv_select;
    public static final int iv_select2;
    public static final int iv_select_1;
    public static final int iv_select_2;
    public static final int iv_select_3;
    public static final int iv_select_4;
    public static final int iv_select_5;
    public static final int iv_select_6;
    public static final int iv_select_7;
    public static final int iv_select_file;
    public static final int iv_select_kg;
    public static final int iv_select_lb;
    public static final int iv_select_st;
    public static final int iv_selectphoto;
    public static final int iv_settings;
    public static final int iv_settings_conn = 2131297163;
    public static final int iv_settings_conn_novel = 2131297164;
    public static final int iv_settings_disconn = 2131297165;
    public static final int iv_settings_disconn_novel = 2131297166;
    public static final int iv_settings_googlefit = 2131297167;
    public static final int iv_settings_googlefit_conn = 2131297168;
    public static final int iv_settings_googlefit_conn_novel = 2131297169;
    public static final int iv_settings_googlefit_novel = 2131297170;
    public static final int iv_settings_health_connect = 2131297171;
    public static final int iv_settings_health_connect_conn = 2131297172;
    public static final int iv_settings_health_connect_conn_novel = 2131297173;
    public static final int iv_settings_health_connect_novel = 2131297174;
    public static final int iv_settings_help_ic = 2131297175;
    public static final int iv_settings_help_icarrow = 2131297176;
    public static final int iv_settings_help_novel = 2131297177;
    public static final int iv_settings_help_novelarrow = 2131297178;
    public static final int iv_settings_weather_icarrow = 2131297179;
    public static final int iv_settings_weather_novelarrow = 2131297180;
    public static final int iv_settings_withdraw_ic = 2131297181;
    public static final int iv_settings_withdraw_icarrow = 2131297182;
    public static final int iv_settings_withdraw_novel = 2131297183;
    public static final int iv_settings_withdraw_novelarrow = 2131297184;
    public static final int iv_share;
    public static final int iv_sleep = 2131297186;
    public static final int iv_specific = 2131297187;
    public static final int iv_specific_icon = 2131297188;
    /**
     * iv_specific_sleep and iv_specific_sleep_switch get 2131297189 and 2131297190, after the
     * inline iv_specific_icon at 2131297188.
     */
    public static final int iv_specific_sleep;
    public static final int iv_specific_sleep_switch;
    public static final int iv_speed;
    public static final int iv_sport_device = 2131297192;
    public static final int iv_sport_hr = 2131297193;
    public static final int iv_sport_hr_max = 2131297194;
    public static final int iv_sport_hr_max_suffix;
    public static final int iv_sport_hr_min = 2131297196;
    public static final int iv_sport_icon = 2131297197;
    public static final int iv_sport_push = 2131297198;
    public static final int iv_sport_rest;

    /**
     * iv_sport_step gets 2131297200, one past iv_sport_rest at 2131297199; the empty line between
     * them skips no number.
     */
    public static final int iv_sport_step;
    public static final int iv_sport_type = 2131297201;
    public static final int iv_squares = 2131297202;
    public static final int iv_statistics;
    public static final int iv_step;
    public static final int iv_step_lenth = 2131297205;
    public static final int iv_step_min = 2131297206;
    public static final int iv_strava;
    /**
     * iv_stress_high is inline at 2131297208 and starts twelve stress names running to 2131297219,
     * after iv_strava at 2131297207; iv_stra sorts below iv_stre.
     */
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
     * iv_weekly through iv_weeklys take 2131297234 to 2131297241, except 2131297238, which belongs
     * to the inline iv_weekly_pedometer.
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
     * jumpToEnd, 2131297252, follows iv_womens_health at 2131297251; jumpToEnd precedes
     * jumpToStart because E is below S.
     */
    public static final int jumpToEnd = 2131297252;
    public static final int jumpToStart = 2131297253;
    /**
     * key_et gets 2131297254, between jumpToStart (2131297253) and labelGroup (2131297255).
     */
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
     * lc_blood_glucose through lc_weight_month are eleven blank finals set to 2131297264 through
     * 2131297274, right after layout_scale_wheel at 2131297263.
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
    /**
     * left, 2131297275, follows lc_weight_month; leftToRight precedes left_back because T is below
     * the underscore.
     */
    public static final int left = 2131297275;
    public static final int leftToRight = 2131297276;
    public static final int left_back = 2131297277;
    public static final int left_view = 2131297278;
    public static final int light = 2131297279;
    public static final int linChartLayout_sleep_details;
    public static final int line = 2131297281;
    /**
     * line0 gets 2131297282, between line (2131297281) and line1 (2131297283), both inline; line
     * comes first as the prefix.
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
    /**
     * llAlertBackground, 2131297291, follows list_item at 2131297290; the camel-case ll names
     * precede the ll_ names because uppercase sorts below the underscore.
     */
    public static final int llAlertBackground = 2131297291;
    public static final int llButtonContainer = 2131297292;
    public static final int llCalendarDaySport = 2131297293;
    public static final int llDayView = 2131297294;
    public static final int llDayView_s = 2131297295;
    /**
     * ll_about gets 2131297296, one past llDayView_s at 2131297295.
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
     * ll_background is inline at 2131297304, between ll_animation (2131297303) and ll_bg
     * (2131297305), both set in the static block.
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
    /**
     * ll_blood_pressures is inline at 2131297315, one past ll_blood_glucose_week_bgk at
     * 2131297314; ll_blood_g sorts below ll_blood_p.
     */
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
    public static final int ll_breast_bgk;
    public static final int ll_breast_detection_setting_layout;
    public static final int ll_cadence;
    public static final int ll_calender;
    public static final int ll_calender_bgk;
    public static final int ll_calibration_bgk;
    public static final int ll_calibration_grade_bgk;
    /**
     * ll_calories is inline at 2131297335, and its period names alternate between forms: _day
     * 2131297336 in the static block, _days 2131297337 inline, _month 2131297338 static, _months
     * 2131297339 inline, _week 2131297340 inline and _weeks 2131297341 static.
     */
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
    /**
     * ll_dial_bg_item and ll_dial_bg_item_custom are inline at 2131297360 and 2131297361, right
     * after ll_diagnostics_setting_bgk at 2131297359; dia sorts below dial.
     */
    public static final int ll_dial_bg_item = 2131297360;
    public static final int ll_dial_bg_item_custom = 2131297361;
    public static final int ll_dial_custom_design;
    public static final int ll_dial_custom_gallery;
    public static final int ll_dial_design_item = 2131297364;
    public static final int ll_dial_layout_element_b_pointer;
    public static final int ll_dial_layout_element_l_pointer;
    public static final int ll_dial_layout_element_r_pointer;
    public static final int ll_dial_layout_element_t_pointer;
    public static final int ll_dial_layout_element_time = 2131297369;
    public static final int ll_dial_layout_element_top_left_num;
    public static final int ll_dialog;
    public static final int ll_dialog_bgk = 2131297372;
    public static final int ll_dialog_running;
    public static final int ll_direction;
    public static final int ll_display;
    /**
     * ll_display_month is inline at 2131297376, between ll_display (2131297375) and
     * ll_display_months (2131297377), both set in the static block.
     */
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
    public static final int ll_ic_hour_formart = 2131297436;
    public static final int ll_ic_language;
    public static final int ll_ic_settings_agps;
    /**
     * ll_ic_stystem is inline at 2131297439, between ll_ic_settings_agps (2131297438) and
     * ll_ic_system_bgk (2131297440); st sorts below sy because t is below y.
     */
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
     * ll_pro_1 through ll_pro_6 are inline at 2131297482 through 2131297487, with ll_profile at
     * 2131297488 after them since the digit after ll_pro_ sorts below the f of ll_profile only
     * after the underscore comparison: _ is below f.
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
    /**
     * ll_sp, 2131297512, follows ll_sleep_week (2131297511) and precedes ll_special_bgk
     * (2131297513); sl sorts below sp, and ll_sp is a prefix of ll_special.
     */
    public static final int ll_sp = 2131297512;
    public static final int ll_special_bgk;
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
    /**
     * ll_sport_time and ll_sport_times are 2131297535 and 2131297536, with ll_spot_bgk at
     * 2131297537; spor sorts below spot because r is below t.
     */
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
    /**
     * llt_dial_bgk gets 2131297578, one past ll_wrist at 2131297577; ll_ sorts below llt because
     * the underscore is below t.
     */
    public static final int llt_dial_bgk;
    /**
     * load_more_load_end_view is inline at 2131297579; the three load_more names run end, fail,
     * loading, in letter order.
     */
    public static final int load_more_load_end_view = 2131297579;
    public static final int load_more_load_fail_view = 2131297580;
    public static final int load_more_loading_view = 2131297581;
    public static final int loading = 2131297582;
    public static final int loading_progress = 2131297583;
    public static final int loading_text = 2131297584;
    /**
     * location_description_tv and location_title_tv get 2131297585 and 2131297586, after
     * loading_text at 2131297584.
     */
    public static final int location_description_tv;
    public static final int location_title_tv;
    public static final int login_webview = 2131297587;
    public static final int longImg = 2131297588;
    public static final int lookPictureIv;
    /**
     * lpb_blood_glucose opens eleven lpb names from 2131297590 to 2131297600; lpb_hrv and
     * lpb_manual, 2131297595 and 2131297596, are set in the static block while the others are
     * inline.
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
    /**
     * lpv_long_click_end gets 2131297601, one past lpb_weight at 2131297600.
     */
    public static final int lpv_long_click_end;
    public static final int lv_view;
    public static final int mainContent;
    /**
     * mainframe_error_container_id is inline at 2131297604, one past mainContent at 2131297603;
     * the uppercase C sorts below f.
     */
    public static final int mainframe_error_container_id = 2131297604;
    public static final int mainframe_error_viewsub_id = 2131297605;
    public static final int mask_left = 2131297606;
    public static final int mask_right = 2131297607;
    public static final int masked = 2131297608;
    /**
     * material_clock_display, 2131297609, opens a run of material names ending with
     * material_value_index at 2131297627.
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
    /**
     * message gets 2131297631, between menu_loader (2131297630) and messageText (2131297632);
     * message comes first as a prefix, messageText next since T is below the underscore, then
     * message_body.
     */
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
     * mtrl_anchor_parent, 2131297650, opens the mtrl names, which run to
     * mtrl_view_tag_bottom_padding at 2131297672.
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
     * mv_pvView and mv_pvView2 get 2131297675 and 2131297676, after musicSeekBar at 2131297674.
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
    /**
     * negtive gets 2131297687, between negativeLayout (2131297686) and never (2131297688); nega
     * sorts below negt, and negt below neve.
     */
    public static final int negtive;
    public static final int never = 2131297688;
    public static final int new_picture_rv;
    public static final int new_picture_tv;
    public static final int noScroll = 2131297691;
    public static final int no_data_tv;
    /**
     * no_history_tv gets 2131297693 in the static block; taken with ALT at offset 0, it closes a
     * stretch of 1438 declared names spanning offsets 0 to 1437.
     */
    public static final int no_history_tv;


    /**
     * First field copied from R.id rather than written as a literal; it takes whatever
     * R.id.notification_title_tv holds, so it follows that class when resource numbers change,
     * which the literal fields cannot do. Whether it counts as a compile-time constant, and so can
     * appear as a switch case label, depends on how R.id declares the field. Renaming or removing
     * the R.id field makes this line fail to compile.
     */
    public static final int notification_title_tv = R.id.notification_title_tv;

    /**
     * Here notification_title_tv precedes notification_description_tv, so this run does not keep
     * character-code order at its start; since the numbers come from R.id and not from position,
     * the step-of-one reading used for the literal sections says nothing about these values.
     */
    public static final int notification_description_tv = R.id.notification_description_tv;

    public static final int notification_background = R.id.notification_background;

    public static final int notification_main_column = R.id.notification_main_column;

    public static final int notification_main_column_container = R.id.notification_main_column_container;

    /**
     * In this run each copy uses the same name on both sides of the assignment, so a search for
     * either spelling finds the pair; the blank lines between the copies carry no meaning for the
     * compiler.
     */
    public static final int none = R.id.none;

    public static final int normal = R.id.normal;

    public static final int nsv_main = R.id.nsv_main;

    public static final int nts_date = R.id.nts_date;

    public static final int nts_sport_goal = R.id.nts_sport_goal;

    public static final int nvp_detail = R.id.nvp_detail;

    public static final int nvp_dial_design = R.id.nvp_dial_design;

    public static final int ocv_calendar = R.id.ocv_calendar;

    public static final int off = R.id.off;

    public static final int on = R.id.on;

    public static final int openLight = R.id.openLight;

    public static final int open_ai_content = R.id.open_ai_content;

    public static final int open_ai_title = R.id.open_ai_title;

    public static final int options1 = R.id.options1;

    public static final int options2 = R.id.options2;

    public static final int options3 = R.id.options3;

    public static final int optionspicker = R.id.optionspicker;

    public static final int orange = R.id.orange;

    public static final int outline = R.id.outline;

    public static final int outmost_container = R.id.outmost_container;

    public static final int outward = R.id.outward;

    public static final int packed = R.id.packed;

    public static final int parallax = R.id.parallax;

    public static final int parent = R.id.parent;

    public static final int parentPanel = R.id.parentPanel;

    public static final int parentRelative = R.id.parentRelative;

    public static final int parent_matrix = R.id.parent_matrix;

    public static final int password = R.id.password;

    public static final int password_toggle = R.id.password_toggle;

    public static final int path = R.id.path;

    public static final int pathRelative = R.id.pathRelative;

    /**
     * pbOTAProgress through pbServerDial precede pb_calendar_step because their uppercase third
     * letters sort below the underscore; for the R.id copies the position in the list has no
     * effect on the value.
     */
    public static final int pbOTAProgress = R.id.pbOTAProgress;

    public static final int pbPhotoDial = R.id.pbPhotoDial;

    public static final int pbProgress = R.id.pbProgress;

    public static final int pbServerDial = R.id.pbServerDial;

    public static final int pb_calendar_step = R.id.pb_calendar_step;

    public static final int pb_loading = R.id.pb_loading;

    public static final int pb_step_line = R.id.pb_step_line;

    public static final int pb_wrap_content1 = R.id.pb_wrap_content1;

    public static final int pb_wrap_content2 = R.id.pb_wrap_content2;

    public static final int pb_wrap_content3 = R.id.pb_wrap_content3;

    public static final int pb_wrap_content4 = R.id.pb_wrap_content4;

    public static final int pc_blood_glucose = R.id.pc_blood_glucose;

    public static final int pc_bo = R.id.pc_bo;

    public static final int pc_bp = R.id.pc_bp;

    public static final int pc_calories = R.id.pc_calories;

    public static final int pc_distance = R.id.pc_distance;

    public static final int pc_ecg = R.id.pc_ecg;

    public static final int pc_female_cycle = R.id.pc_female_cycle;

    public static final int pc_heart = R.id.pc_heart;

    public static final int pc_manual = R.id.pc_manual;

    public static final int pc_pressure = R.id.pc_pressure;

    public static final int pc_sleep = R.id.pc_sleep;

    public static final int pc_sport = R.id.pc_sport;

    public static final int pc_sport_img = R.id.pc_sport_img;

    public static final int pc_sport_p = R.id.pc_sport_p;

    public static final int pc_step = R.id.pc_step;

    public static final int pc_step2 = R.id.pc_step2;

    public static final int pc_temp = R.id.pc_temp;

    public static final int pc_weight = R.id.pc_weight;

    public static final int peekHeight = R.id.peekHeight;

    public static final int percent = R.id.percent;

    public static final int performance = R.id.performance;

    public static final int permissionIcon = R.id.permissionIcon;

    public static final int permissionText = R.id.permissionText;

    public static final int permission_list_title = R.id.permission_list_title;

    public static final int permissionsLayout = R.id.permissionsLayout;

    public static final int phone_description_tv = R.id.phone_description_tv;

    public static final int phone_title_tv = R.id.phone_title_tv;

    public static final int pictureLeftBack = R.id.pictureLeftBack;

    public static final int picture_id_preview = R.id.picture_id_preview;

    public static final int picture_recycler = R.id.picture_recycler;

    public static final int picture_right = R.id.picture_right;

    public static final int picture_title = R.id.picture_title;

    public static final int picture_tv_cancel = R.id.picture_tv_cancel;

    public static final int picture_tv_ok = R.id.picture_tv_ok;

    public static final int picture_tv_photo = R.id.picture_tv_photo;

    public static final int picture_tv_video = R.id.picture_tv_video;

    public static final int pie_chart = R.id.pie_chart;

    public static final int pie_chart_month = R.id.pie_chart_month;

    public static final int pie_chart_week = R.id.pie_chart_week;

    public static final int pin = R.id.pin;

    public static final int plus_img = R.id.plus_img;

    public static final int point = R.id.point;

    public static final int pointer_first_align = R.id.pointer_first_align;

    public static final int position = R.id.position;

    public static final int positive = R.id.positive;

    public static final int positiveBtn = R.id.positiveBtn;

    public static final int positiveLayout = R.id.positiveLayout;

    public static final int postLayout = R.id.postLayout;

    public static final int ppg_view = R.id.ppg_view;

    public static final int preview_image = R.id.preview_image;

    public static final int preview_pager = R.id.preview_pager;

    public static final int primary_button = R.id.primary_button;

    public static final int profile_image = R.id.profile_image;

    public static final int progressBar_rl = R.id.progressBar_rl;

    public static final int progressWheel = R.id.progressWheel;

    public static final int progress_circular = R.id.progress_circular;

    public static final int progress_dialog = R.id.progress_dialog;

    public static final int progress_firmware_data = R.id.progress_firmware_data;

    public static final int progress_horizontal = R.id.progress_horizontal;

    public static final int progress_wheel = R.id.progress_wheel;

    public static final int prompt_et = R.id.prompt_et;

    public static final int prompt_tv = R.id.prompt_tv;

    public static final int pv_heart_1 = R.id.pv_heart_1;

    public static final int pv_heart_2 = R.id.pv_heart_2;

    public static final int pv_heart_3 = R.id.pv_heart_3;

    public static final int pv_heart_4 = R.id.pv_heart_4;

    public static final int pv_heart_5 = R.id.pv_heart_5;

    public static final int pv_heart_6 = R.id.pv_heart_6;

    public static final int pv_pace_1 = R.id.pv_pace_1;

    public static final int pv_pace_2 = R.id.pv_pace_2;

    public static final int pv_pace_3 = R.id.pv_pace_3;

    public static final int pv_pace_4 = R.id.pv_pace_4;

    public static final int pv_pace_5 = R.id.pv_pace_5;

    public static final int pv_pace_6 = R.id.pv_pace_6;

    public static final int pv_test = R.id.pv_test;

    public static final int radio = R.id.radio;

    public static final int ratio = R.id.ratio;

    public static final int rbtn_grade1 = R.id.rbtn_grade1;

    public static final int rbtn_grade2 = R.id.rbtn_grade2;

    public static final int rbtn_grade3 = R.id.rbtn_grade3;

    public static final int rbtn_grade4 = R.id.rbtn_grade4;

    public static final int rbtn_grade5 = R.id.rbtn_grade5;

    public static final int rectangle = R.id.rectangle;

    public static final int rectangles = R.id.rectangles;

    public static final int recyclerView_calendar = R.id.recyclerView_calendar;

    public static final int remind_null = R.id.remind_null;

    public static final int reverseSawtooth = R.id.reverseSawtooth;

    public static final int rg_grade = R.id.rg_grade;

    public static final int right = R.id.right;

    public static final int rightToLeft = R.id.rightToLeft;

    public static final int right_icon = R.id.right_icon;

    public static final int right_side = R.id.right_side;

    /**
     * If R.id.rlAlbum is a constant variable, its value is copied into this class when ViewIds is
     * compiled, so a rebuilt R with new numbers reaches this field only after ViewIds is compiled
     * again; if it is not, the value is read from R.id when ViewIds initializes, which first
     * initializes R.id.
     */
    public static final int rlAlbum = R.id.rlAlbum;

    public static final int rlSeekBar = R.id.rlSeekBar;

    public static final int rl_Long_press_end = R.id.rl_Long_press_end;

    public static final int rl_Time_format = R.id.rl_Time_format;

    public static final int rl_about = R.id.rl_about;

    public static final int rl_about_bgk = R.id.rl_about_bgk;

    public static final int rl_about_days_bgk = R.id.rl_about_days_bgk;

    public static final int rl_about_last_bgk = R.id.rl_about_last_bgk;

    public static final int rl_about_long_bgk = R.id.rl_about_long_bgk;

    public static final int rl_about_notice_bgk = R.id.rl_about_notice_bgk;

    public static final int rl_about_title = R.id.rl_about_title;

    public static final int rl_activityWellness_ic = R.id.rl_activityWellness_ic;

    public static final int rl_activityWellness_novel = R.id.rl_activityWellness_novel;

    public static final int rl_agps = R.id.rl_agps;

    public static final int rl_alarm_clock = R.id.rl_alarm_clock;

    public static final int rl_auto = R.id.rl_auto;

    public static final int rl_beginner_title = R.id.rl_beginner_title;

    public static final int rl_beginner_title_1km = R.id.rl_beginner_title_1km;

    public static final int rl_beginner_title_3km = R.id.rl_beginner_title_3km;

    public static final int rl_beginner_title_5km = R.id.rl_beginner_title_5km;

    public static final int rl_beginner_title_5km2 = R.id.rl_beginner_title_5km2;

    public static final int rl_bg = R.id.rl_bg;

    public static final int rl_bgks = R.id.rl_bgks;

    public static final int rl_birthday = R.id.rl_birthday;

    public static final int rl_body_bgk = R.id.rl_body_bgk;

    public static final int rl_bp = R.id.rl_bp;

    public static final int rl_business_card_facebook = R.id.rl_business_card_facebook;

    public static final int rl_business_card_instagram = R.id.rl_business_card_instagram;

    public static final int rl_business_card_linkedin = R.id.rl_business_card_linkedin;

    public static final int rl_business_card_other = R.id.rl_business_card_other;

    public static final int rl_business_card_qq = R.id.rl_business_card_qq;

    public static final int rl_business_card_skype = R.id.rl_business_card_skype;

    public static final int rl_business_card_wechat = R.id.rl_business_card_wechat;

    public static final int rl_business_card_whatsapp = R.id.rl_business_card_whatsapp;

    public static final int rl_business_card_x = R.id.rl_business_card_x;

    public static final int rl_caliration = R.id.rl_caliration;

    public static final int rl_calories = R.id.rl_calories;

    public static final int rl_calories_goal_proportion = R.id.rl_calories_goal_proportion;

    public static final int rl_card_dial_item = R.id.rl_card_dial_item;

    public static final int rl_clock = R.id.rl_clock;

    public static final int rl_clocks = R.id.rl_clocks;

    public static final int rl_conn = R.id.rl_conn;

    public static final int rl_count_down = R.id.rl_count_down;

    public static final int rl_crad_weight = R.id.rl_crad_weight;

    public static final int rl_cycle = R.id.rl_cycle;

    public static final int rl_cycle_last = R.id.rl_cycle_last;

    public static final int rl_dailygoal_bgk = R.id.rl_dailygoal_bgk;

    public static final int rl_date = R.id.rl_date;

    public static final int rl_days_women = R.id.rl_days_women;

    public static final int rl_detail = R.id.rl_detail;

    public static final int rl_details = R.id.rl_details;

    public static final int rl_diagnostics = R.id.rl_diagnostics;

    public static final int rl_dial_item = R.id.rl_dial_item;

    public static final int rl_dial_layout_element_pointer = R.id.rl_dial_layout_element_pointer;

    public static final int rl_dial_layout_preview_round_pointer = R.id.rl_dial_layout_preview_round_pointer;

    public static final int rl_dial_layout_preview_square_num = R.id.rl_dial_layout_preview_square_num;

    public static final int rl_dial_layout_preview_square_pointer = R.id.rl_dial_layout_preview_square_pointer;

    public static final int rl_dialog_bubble_answer = R.id.rl_dialog_bubble_answer;

    public static final int rl_dialog_bubble_question = R.id.rl_dialog_bubble_question;

    public static final int rl_dialog_running = R.id.rl_dialog_running;

    public static final int rl_distance = R.id.rl_distance;

    public static final int rl_ecg_bgk = R.id.rl_ecg_bgk;

    public static final int rl_faq = R.id.rl_faq;

    public static final int rl_feed = R.id.rl_feed;

    public static final int rl_firm = R.id.rl_firm;

    public static final int rl_firnware = R.id.rl_firnware;

    public static final int rl_first_trimester = R.id.rl_first_trimester;

    public static final int rl_gender = R.id.rl_gender;

    public static final int rl_goal_set_calories = R.id.rl_goal_set_calories;

    public static final int rl_goal_str_calories = R.id.rl_goal_str_calories;

    public static final int rl_goals_bgk = R.id.rl_goals_bgk;

    public static final int rl_goals_cycle = R.id.rl_goals_cycle;

    public static final int rl_gps = R.id.rl_gps;

    public static final int rl_heakth_report_bgk = R.id.rl_heakth_report_bgk;

    public static final int rl_heart = R.id.rl_heart;

    public static final int rl_height = R.id.rl_height;

    public static final int rl_help_bgk = R.id.rl_help_bgk;

    public static final int rl_history_reminder_time = R.id.rl_history_reminder_time;

    public static final int rl_ic_Time_format = R.id.rl_ic_Time_format;

    public static final int rl_ic_dailygoal = R.id.rl_ic_dailygoal;

    public static final int rl_ic_data = R.id.rl_ic_data;

    public static final int rl_ic_healthy_remainder = R.id.rl_ic_healthy_remainder;

    public static final int rl_ic_hour_formart = R.id.rl_ic_hour_formart;

    public static final int rl_ic_newTypeSetting_reminder = R.id.rl_ic_newTypeSetting_reminder;

    public static final int rl_ic_settings_business_card = R.id.rl_ic_settings_business_card;

    public static final int rl_ic_settings_camera = R.id.rl_ic_settings_camera;

    public static final int rl_ic_settings_disturb = R.id.rl_ic_settings_disturb;

    public static final int rl_ic_settings_find = R.id.rl_ic_settings_find;

    public static final int rl_ic_settings_firmware = R.id.rl_ic_settings_firmware;

    public static final int rl_ic_settings_google_drive = R.id.rl_ic_settings_google_drive;

    public static final int rl_ic_settings_hr = R.id.rl_ic_settings_hr;

    public static final int rl_ic_settings_pointer = R.id.rl_ic_settings_pointer;

    public static final int rl_ic_settings_privacy_policy = R.id.rl_ic_settings_privacy_policy;

    public static final int rl_ic_settings_reset = R.id.rl_ic_settings_reset;

    public static final int rl_ic_settings_special_permission = R.id.rl_ic_settings_special_permission;

    public static final int rl_ic_settings_special_system = R.id.rl_ic_settings_special_system;

    public static final int rl_ic_settings_sport_push = R.id.rl_ic_settings_sport_push;

    public static final int rl_ic_settings_stability = R.id.rl_ic_settings_stability;

    public static final int rl_ic_settings_wake_up = R.id.rl_ic_settings_wake_up;

    public static final int rl_ic_settings_world_clock = R.id.rl_ic_settings_world_clock;

    public static final int rl_ic_unit = R.id.rl_ic_unit;

    public static final int rl_icon = R.id.rl_icon;

    public static final int rl_interval = R.id.rl_interval;

    public static final int rl_item_ic = R.id.rl_item_ic;

    public static final int rl_item_ic_d = R.id.rl_item_ic_d;

    public static final int rl_item_languge = R.id.rl_item_languge;

    public static final int rl_item_sport_push_bgk = R.id.rl_item_sport_push_bgk;

    public static final int rl_kcal = R.id.rl_kcal;

    public static final int rl_kg_start = R.id.rl_kg_start;

    public static final int rl_last_trimester = R.id.rl_last_trimester;

    public static final int rl_lastmenstruation2 = R.id.rl_lastmenstruation2;

    public static final int rl_lock = R.id.rl_lock;

    public static final int rl_logo = R.id.rl_logo;

    public static final int rl_manage_distance = R.id.rl_manage_distance;

    public static final int rl_manager_access = R.id.rl_manager_access;

    public static final int rl_manual_bgk = R.id.rl_manual_bgk;

    public static final int rl_manual_operation = R.id.rl_manual_operation;

    public static final int rl_map = R.id.rl_map;

    public static final int rl_mens_lasttime = R.id.rl_mens_lasttime;

    public static final int rl_menstrual_days = R.id.rl_menstrual_days;

    public static final int rl_menstrual_long = R.id.rl_menstrual_long;

    public static final int rl_menstrual_longs = R.id.rl_menstrual_longs;

    public static final int rl_menstruation_novel = R.id.rl_menstruation_novel;

    public static final int rl_message_remind = R.id.rl_message_remind;

    public static final int rl_message_remind_bgk = R.id.rl_message_remind_bgk;

    public static final int rl_month_navtitle = R.id.rl_month_navtitle;

    public static final int rl_month_navtitle_pregnancy = R.id.rl_month_navtitle_pregnancy;

    public static final int rl_month_ovulation = R.id.rl_month_ovulation;

    public static final int rl_month_ovulationPeriodTitle = R.id.rl_month_ovulationPeriodTitle;

    public static final int rl_month_safePeriodTitle = R.id.rl_month_safePeriodTitle;

    public static final int rl_name_novel = R.id.rl_name_novel;

    public static final int rl_newTypeSetting_ic = R.id.rl_newTypeSetting_ic;

    public static final int rl_newTypeSetting_legal_ic = R.id.rl_newTypeSetting_legal_ic;

    public static final int rl_newTypeSetting_legal_novel = R.id.rl_newTypeSetting_legal_novel;

    public static final int rl_newTypeSetting_novel = R.id.rl_newTypeSetting_novel;

    public static final int rl_notice = R.id.rl_notice;

    public static final int rl_notification_ic = R.id.rl_notification_ic;

    public static final int rl_notification_novel = R.id.rl_notification_novel;

    public static final int rl_pace = R.id.rl_pace;

    public static final int rl_pc_zone = R.id.rl_pc_zone;

    public static final int rl_pc_zone_month = R.id.rl_pc_zone_month;

    public static final int rl_pc_zone_week = R.id.rl_pc_zone_week;

    public static final int rl_physiologicalMenstrualDescribe = R.id.rl_physiologicalMenstrualDescribe;

    public static final int rl_physiological_menstrual_title = R.id.rl_physiological_menstrual_title;

    public static final int rl_plan = R.id.rl_plan;

    public static final int rl_plan2 = R.id.rl_plan2;

    public static final int rl_plan_beginner = R.id.rl_plan_beginner;

    public static final int rl_plan_beginner_conten = R.id.rl_plan_beginner_conten;

    public static final int rl_plan_beginner_content2 = R.id.rl_plan_beginner_content2;

    public static final int rl_plan_beginner_content3 = R.id.rl_plan_beginner_content3;

    public static final int rl_plan_beginner_km = R.id.rl_plan_beginner_km;

    public static final int rl_plan_change_days = R.id.rl_plan_change_days;

    public static final int rl_plan_end = R.id.rl_plan_end;

    public static final int rl_plan_pb = R.id.rl_plan_pb;

    public static final int rl_plan_pb2 = R.id.rl_plan_pb2;

    public static final int rl_plan_running = R.id.rl_plan_running;

    public static final int rl_plan_training_schedule = R.id.rl_plan_training_schedule;

    public static final int rl_pointer_img = R.id.rl_pointer_img;

    public static final int rl_ppg = R.id.rl_ppg;

    public static final int rl_pre_month_time = R.id.rl_pre_month_time;

    public static final int rl_pregnancy_remind_bgk = R.id.rl_pregnancy_remind_bgk;

    public static final int rl_pregnancy_show = R.id.rl_pregnancy_show;

    public static final int rl_privacy_bgk = R.id.rl_privacy_bgk;

    public static final int rl_remind_star = R.id.rl_remind_star;

    public static final int rl_reminder_set_cycle = R.id.rl_reminder_set_cycle;

    public static final int rl_reminder_set_end = R.id.rl_reminder_set_end;

    public static final int rl_reminder_set_finish = R.id.rl_reminder_set_finish;

    public static final int rl_reminder_set_howlonginterval = R.id.rl_reminder_set_howlonginterval;

    public static final int rl_reminder_set_howlonglast = R.id.rl_reminder_set_howlonglast;

    public static final int rl_reminder_set_lastmenstruation = R.id.rl_reminder_set_lastmenstruation;

    public static final int rl_reminder_set_pregnancy_dueDate = R.id.rl_reminder_set_pregnancy_dueDate;

    public static final int rl_reminder_set_pregnancy_howlonginterval = R.id.rl_reminder_set_pregnancy_howlonginterval;

    public static final int rl_reminder_set_pregnancy_howlonglast = R.id.rl_reminder_set_pregnancy_howlonglast;

    public static final int rl_reminder_set_pregnancy_howlonglast2 = R.id.rl_reminder_set_pregnancy_howlonglast2;

    public static final int rl_reminder_set_pregnancy_lastmenstruation = R.id.rl_reminder_set_pregnancy_lastmenstruation;

    public static final int rl_reminder_set_pregnancy_remindertime = R.id.rl_reminder_set_pregnancy_remindertime;

    public static final int rl_reminder_set_pregnancy_setting = R.id.rl_reminder_set_pregnancy_setting;

    public static final int rl_reminder_set_pregnancy_startreminder = R.id.rl_reminder_set_pregnancy_startreminder;

    public static final int rl_reminder_set_remindertime = R.id.rl_reminder_set_remindertime;

    public static final int rl_reminder_set_setting = R.id.rl_reminder_set_setting;

    public static final int rl_reminder_set_startreminder = R.id.rl_reminder_set_startreminder;

    public static final int rl_reminder_time = R.id.rl_reminder_time;

    public static final int rl_reminders = R.id.rl_reminders;

    public static final int rl_remlnder = R.id.rl_remlnder;

    public static final int rl_reset = R.id.rl_reset;

    public static final int rl_rl_plan = R.id.rl_rl_plan;

    public static final int rl_rl_total_Time = R.id.rl_rl_total_Time;

    public static final int rl_second_trimester = R.id.rl_second_trimester;

    public static final int rl_setting_conn = R.id.rl_setting_conn;

    public static final int rl_setting_conn_ic = R.id.rl_setting_conn_ic;

    public static final int rl_setting_disconn = R.id.rl_setting_disconn;

    public static final int rl_setting_goals = R.id.rl_setting_goals;

    public static final int rl_setting_goals_cycle = R.id.rl_setting_goals_cycle;

    public static final int rl_setting_goals_prepare = R.id.rl_setting_goals_prepare;

    public static final int rl_setting_ic = R.id.rl_setting_ic;

    public static final int rl_setting_introduced_bgk = R.id.rl_setting_introduced_bgk;

    public static final int rl_setting_novel = R.id.rl_setting_novel;

    public static final int rl_setting_pregnancy = R.id.rl_setting_pregnancy;

    public static final int rl_setting_pregnancy_bgk = R.id.rl_setting_pregnancy_bgk;

    public static final int rl_setting_remind_bgk = R.id.rl_setting_remind_bgk;

    public static final int rl_setting_voice_calories = R.id.rl_setting_voice_calories;

    public static final int rl_settings_advanced_novel = R.id.rl_settings_advanced_novel;

    public static final int rl_settings_business_card_bgk = R.id.rl_settings_business_card_bgk;

    public static final int rl_settings_conn_ic = R.id.rl_settings_conn_ic;

    public static final int rl_settings_conn_novel = R.id.rl_settings_conn_novel;

    public static final int rl_settings_disconn_ic = R.id.rl_settings_disconn_ic;

    public static final int rl_settings_disconn_novel = R.id.rl_settings_disconn_novel;

    public static final int rl_settings_find_bgk = R.id.rl_settings_find_bgk;

    public static final int rl_settings_googlefit_ic = R.id.rl_settings_googlefit_ic;

    public static final int rl_settings_googlefit_novel = R.id.rl_settings_googlefit_novel;

    public static final int rl_settings_health_connect_ic = R.id.rl_settings_health_connect_ic;

    public static final int rl_settings_health_connect_novel = R.id.rl_settings_health_connect_novel;

    public static final int rl_settings_help_ic = R.id.rl_settings_help_ic;

    public static final int rl_settings_help_novel = R.id.rl_settings_help_novel;

    public static final int rl_settings_menstruation_novel = R.id.rl_settings_menstruation_novel;

    public static final int rl_settings_weather_ic = R.id.rl_settings_weather_ic;

    public static final int rl_settings_weather_novel = R.id.rl_settings_weather_novel;

    public static final int rl_settings_wechat_business_card_bgk = R.id.rl_settings_wechat_business_card_bgk;

    public static final int rl_settings_withdraw_ic = R.id.rl_settings_withdraw_ic;

    public static final int rl_settings_withdraw_novel = R.id.rl_settings_withdraw_novel;

    public static final int rl_settings_world_clock = R.id.rl_settings_world_clock;

    public static final int rl_settings_world_clocks = R.id.rl_settings_world_clocks;

    public static final int rl_simple = R.id.rl_simple;

    public static final int rl_sleep_pie = R.id.rl_sleep_pie;

    public static final int rl_smartWatch_ic = R.id.rl_smartWatch_ic;

    public static final int rl_smartWatch_novel = R.id.rl_smartWatch_novel;

    public static final int rl_specific_blood_glucose = R.id.rl_specific_blood_glucose;

    public static final int rl_specific_bo = R.id.rl_specific_bo;

    public static final int rl_specific_bp = R.id.rl_specific_bp;

    public static final int rl_specific_ecg = R.id.rl_specific_ecg;

    public static final int rl_specific_hr = R.id.rl_specific_hr;

    public static final int rl_specific_manager = R.id.rl_specific_manager;

    public static final int rl_specific_pressure = R.id.rl_specific_pressure;

    public static final int rl_specific_rate = R.id.rl_specific_rate;

    public static final int rl_specific_rate_bo = R.id.rl_specific_rate_bo;

    public static final int rl_specific_sleep = R.id.rl_specific_sleep;

    public static final int rl_specific_sleep2 = R.id.rl_specific_sleep2;

    public static final int rl_specific_sleep_time = R.id.rl_specific_sleep_time;

    public static final int rl_specific_temp = R.id.rl_specific_temp;

    public static final int rl_specific_weight = R.id.rl_specific_weight;

    public static final int rl_sport = R.id.rl_sport;

    public static final int rl_sport_detail = R.id.rl_sport_detail;

    public static final int rl_sport_detail_calories = R.id.rl_sport_detail_calories;

    public static final int rl_sport_hr_max = R.id.rl_sport_hr_max;

    public static final int rl_sport_hr_min = R.id.rl_sport_hr_min;

    public static final int rl_sport_hr_min2 = R.id.rl_sport_hr_min2;

    public static final int rl_sport_mode_select = R.id.rl_sport_mode_select;

    public static final int rl_sport_push = R.id.rl_sport_push;

    public static final int rl_sport_push_loading = R.id.rl_sport_push_loading;

    public static final int rl_sport_push_pb = R.id.rl_sport_push_pb;

    public static final int rl_sport_type_mode = R.id.rl_sport_type_mode;

    public static final int rl_stability = R.id.rl_stability;

    public static final int rl_step = R.id.rl_step;

    public static final int rl_steps_unit = R.id.rl_steps_unit;

    public static final int rl_stride_left = R.id.rl_stride_left;

    public static final int rl_stride_right = R.id.rl_stride_right;

    public static final int rl_swich = R.id.rl_swich;

    public static final int rl_time = R.id.rl_time;

    public static final int rl_time_1 = R.id.rl_time_1;

    public static final int rl_time_2 = R.id.rl_time_2;

    public static final int rl_time_3 = R.id.rl_time_3;

    public static final int rl_time_calender = R.id.rl_time_calender;

    public static final int rl_time_setting_introduced = R.id.rl_time_setting_introduced;

    public static final int rl_time_setting_introduced2 = R.id.rl_time_setting_introduced2;

    public static final int rl_time_setting_introduced3 = R.id.rl_time_setting_introduced3;

    public static final int rl_time_setting_introduced5 = R.id.rl_time_setting_introduced5;

    public static final int rl_time_setting_pregnancy = R.id.rl_time_setting_pregnancy;

    public static final int rl_time_setting_pregnancy2 = R.id.rl_time_setting_pregnancy2;

    public static final int rl_time_setting_pregnancy4 = R.id.rl_time_setting_pregnancy4;

    public static final int rl_time_setting_pregnancy_type = R.id.rl_time_setting_pregnancy_type;

    public static final int rl_time_setting_setting_type = R.id.rl_time_setting_setting_type;

    public static final int rl_time_setting_type = R.id.rl_time_setting_type;

    public static final int rl_title = R.id.rl_title;

    public static final int rl_title_goals = R.id.rl_title_goals;

    public static final int rl_title_introduced = R.id.rl_title_introduced;

    public static final int rl_title_pregnancy = R.id.rl_title_pregnancy;

    public static final int rl_title_pregnancy_goals = R.id.rl_title_pregnancy_goals;

    public static final int rl_toolbar_notice_title = R.id.rl_toolbar_notice_title;

    public static final int rl_training_start_time = R.id.rl_training_start_time;

    public static final int rl_tv_plan_clock_days = R.id.rl_tv_plan_clock_days;

    public static final int rl_unit_1 = R.id.rl_unit_1;

    public static final int rl_unit_2 = R.id.rl_unit_2;

    public static final int rl_unit_3 = R.id.rl_unit_3;

    public static final int rl_unit_4 = R.id.rl_unit_4;

    public static final int rl_unit_5 = R.id.rl_unit_5;

    public static final int rl_unit_6 = R.id.rl_unit_6;

    public static final int rl_unit_7 = R.id.rl_unit_7;

    public static final int rl_unit_kg = R.id.rl_unit_kg;

    public static final int rl_unit_lb = R.id.rl_unit_lb;

    public static final int rl_unit_st = R.id.rl_unit_st;

    public static final int rl_unit_time = R.id.rl_unit_time;

    public static final int rl_unit_title = R.id.rl_unit_title;

    public static final int rl_unit_title2 = R.id.rl_unit_title2;

    public static final int rl_user_run_stride = R.id.rl_user_run_stride;

    public static final int rl_user_walk_stride = R.id.rl_user_walk_stride;

    public static final int rl_weather_novel = R.id.rl_weather_novel;

    public static final int rl_webview = R.id.rl_webview;

    public static final int rl_wechat_business_card_wechat = R.id.rl_wechat_business_card_wechat;

    public static final int rl_wechat_business_card_wechat_text = R.id.rl_wechat_business_card_wechat_text;

    public static final int rl_week_time = R.id.rl_week_time;

    public static final int rl_week_time2 = R.id.rl_week_time2;

    public static final int rl_weekly = R.id.rl_weekly;

    public static final int rl_weeklys = R.id.rl_weeklys;

    public static final int rl_weight = R.id.rl_weight;

    public static final int rl_weight_add_data = R.id.rl_weight_add_data;

    public static final int rl_weight_all_record = R.id.rl_weight_all_record;

    public static final int rl_weight_pb = R.id.rl_weight_pb;

    public static final int rl_weight_show_all_data = R.id.rl_weight_show_all_data;

    public static final int rl_welcome_choose = R.id.rl_welcome_choose;

    public static final int rl_welcome_choose_left = R.id.rl_welcome_choose_left;

    public static final int rl_welcome_choose_right = R.id.rl_welcome_choose_right;

    public static final int rl_welcome_connect_success = R.id.rl_welcome_connect_success;

    public static final int rl_zennoVia_menstruationCalender = R.id.rl_zennoVia_menstruationCalender;

    public static final int rl_world_clock = R.id.rl_world_clock;

    public static final int rl_world_clock_abbreviation_bgk = R.id.rl_world_clock_abbreviation_bgk;

    public static final int rl_world_clock_add = R.id.rl_world_clock_add;

    public static final int rl_world_clock_add_bgk = R.id.rl_world_clock_add_bgk;

    public static final int rl_world_clock_add_img = R.id.rl_world_clock_add_img;

    public static final int rl_world_clock_bgk = R.id.rl_world_clock_bgk;

    public static final int rl_world_clock_this = R.id.rl_world_clock_this;

    public static final int rl_wrist = R.id.rl_wrist;

    public static final int rl_wv_two = R.id.rl_wv_two;

    public static final int rl_zone = R.id.rl_zone;

    public static final int rl_zone_month = R.id.rl_zone_month;

    public static final int rl_zone_week = R.id.rl_zone_week;

    /**
     * A lookup through one of these copies and a lookup through R.id directly yield the same int,
     * since the field holds nothing but that value.
     */
    public static final int rootView = R.id.rootView;

    public static final int rootViewBg = R.id.rootViewBg;

    public static final int rotate_scroll_wheel = R.id.rotate_scroll_wheel;

    public static final int round_dial_colon_tv = R.id.round_dial_colon_tv;

    public static final int round_dial_design_item = R.id.round_dial_design_item;

    public static final int round_dial_design_itme_bg = R.id.round_dial_design_itme_bg;

    public static final int round_dial_element_bg_1 = R.id.round_dial_element_bg_1;

    public static final int round_dial_element_bg_2 = R.id.round_dial_element_bg_2;

    public static final int round_dial_element_bg_3 = R.id.round_dial_element_bg_3;

    public static final int round_dial_element_bg_4 = R.id.round_dial_element_bg_4;

    public static final int round_dial_hour_img = R.id.round_dial_hour_img;

    public static final int round_dial_minute_img = R.id.round_dial_minute_img;

    public static final int round_dial_pointer_hour_img = R.id.round_dial_pointer_hour_img;

    public static final int round_dial_pointer_second_img = R.id.round_dial_pointer_second_img;

    public static final int round_dial_scale_img = R.id.round_dial_scale_img;

    public static final int rounded = R.id.rounded;

    public static final int row_index_key = R.id.row_index_key;

    public static final int rr_dial_design_item = R.id.rr_dial_design_item;

    public static final int rv_BP = R.id.rv_BP;

    public static final int rv_Temp = R.id.rv_Temp;

    public static final int rv_advanced = R.id.rv_advanced;

    public static final int rv_alarm = R.id.rv_alarm;

    public static final int rv_blood_glucose = R.id.rv_blood_glucose;

    public static final int rv_bp_day = R.id.rv_bp_day;

    public static final int rv_calendar_activity = R.id.rv_calendar_activity;

    public static final int rv_candler = R.id.rv_candler;

    public static final int rv_contacts = R.id.rv_contacts;

    public static final int rv_data_color_select = R.id.rv_data_color_select;

    public static final int rv_device_detaill = R.id.rv_device_detaill;

    public static final int rv_devices = R.id.rv_devices;

    public static final int rv_dial = R.id.rv_dial;

    public static final int rv_dial_bg = R.id.rv_dial_bg;

    /**
     * rv_dial_custom is the last R.id copy before a cluster of blank finals: rv_dial_design_color,
     * rv_dial_design_item, rv_dial_select and rv_ecg take 2131298191 to 2131298194 in the static
     * block.
     */
    public static final int rv_dial_custom = R.id.rv_dial_custom;


    public static final int rv_dial_design_color;
    public static final int rv_dial_design_item;
    public static final int rv_dial_select;
    public static final int rv_ecg;
    /**
     * rv_element, an R.id copy, sits between rv_ecg (2131298194) and rv_enable_motion
     * (2131298196); the static numbers skip exactly one value, 2131298195, matching the one copied
     * name between them.
     */
    public static final int rv_element = R.id.rv_element;

    public static final int rv_enable_motion;
    /**
     * rv_gallery stands in the same kind of gap: rv_enable_motion is 2131298196 and rv_iamges
     * 2131298198, so 2131298197 is the one number the static block leaves out.
     */
    public static final int rv_gallery = R.id.rv_gallery;

    public static final int rv_iamges;
    public static final int rv_language;

    /**
     * rv_manuai_model sits where the static numbers skip 2131298200, between rv_language at
     * 2131298199 and rv_notifi at 2131298201.
     */
    public static final int rv_manuai_model = R.id.rv_manuai_model;
    public static final int rv_notifi;
    public static final int rv_option_motion;
    public static final int rv_otherPermission;

    /**
     * rv_pointer_model sits where the static numbers skip 2131298204, between rv_otherPermission
     * at 2131298203 and rv_remind at 2131298205.
     */
    public static final int rv_pointer_model = R.id.rv_pointer_model;
    public static final int rv_remind;
    public static final int rv_settings;
    public static final int rv_share_bg_select;

    /**
     * rv_sport gets 2131298208, one past rv_share_bg_select at 2131298207; the empty line between
     * them skips no number.
     */
    public static final int rv_sport;
    public static final int rv_sport_model;
    public static final int rv_sport_models;
    public static final int rv_sport_push;
    public static final int rv_toolbar;
    /**
     * rv_topbar sits in the gap at 2131298213, between rv_toolbar (2131298212) and rv_weather
     * (2131298214); too sorts below top because o is below p.
     */
    public static final int rv_topbar = R.id.rv_topbar;
    public static final int rv_weather;
    public static final int rv_week_plan_1;
    public static final int rv_week_plan_2;
    public static final int rv_week_plan_3;
    public static final int rv_week_plan_4;

    /**
     * rv_welcome and the four names after it, satellite through sawtooth, are R.id copies standing
     * between rv_week_plan_4 at 2131298218 and sb_advanced_gesture_wrist at 2131298224; five
     * copied names, five skipped numbers, 2131298219 to 2131298223.
     */
    public static final int rv_welcome = R.id.rv_welcome;
    public static final int satellite = R.id.satellite;
    public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
    public static final int save_overlay_view = R.id.save_overlay_view;
    public static final int sawtooth = R.id.sawtooth;
    /**
     * sb_advanced_gesture_wrist gets 2131298224 in the static block and opens the sb names, which
     * mix blank finals and R.id copies.
     */
    public static final int sb_advanced_gesture_wrist;
    public static final int sb_date;
    public static final int sb_distance;

    public static final int sb_google_dirve_every_syn;
    public static final int sb_heart;
    public static final int sb_hour;
    public static final int sb_ic_hour;

    /**
     * sb_item and sb_line, two R.id copies, stand where the static numbers skip 2131298231 and
     * 2131298232, between sb_ic_hour (2131298230) and sb_message (2131298233).
     */
    public static final int sb_item = R.id.sb_item;
    public static final int sb_line = R.id.sb_line;
    public static final int sb_message;
    public static final int sb_motion_setting_cal;
    public static final int sb_settings_googlefit;
    public static final int sb_settings_googlefit_novel;

    /**
     * sb_settings_health_connect_novel, an R.id copy, sits where 2131298237 is skipped, between
     * sb_settings_googlefit_novel (2131298236) and sb_sync (2131298238).
     */
    public static final int sb_settings_health_connect_novel = R.id.sb_settings_health_connect_novel;
    public static final int sb_sync;
    public static final int sb_them;
    public static final int sb_time;

    /**
     * sb_time_lastmenstruation, an R.id copy, sits between sb_time (2131298240) and sb_timesystem
     * (2131298242); sb_time_ sorts below sb_times because the underscore is below s.
     */
    public static final int sb_time_lastmenstruation = R.id.sb_time_lastmenstruation;
    public static final int sb_timesystem;
    public static final int sb_unit;
    public static final int sb_voice;
    public static final int sb_voice2;
    public static final int sb_voice3;
    public static final int sb_voice4;
    public static final int sb_voice_setting;
    /**
     * scale and scale_scroll_wheel are copies standing where 2131298249 and 2131298250 are
     * skipped, between sb_voice_setting (2131298248) and scale_tv (2131298251).
     */
    public static final int scale = R.id.scale;
    public static final int scale_scroll_wheel = R.id.scale_scroll_wheel;
    public static final int scale_tv;
    public static final int screen = R.id.screen;
    public static final int scroll = R.id.scroll;
    public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
    public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
    public static final int scrollView;
    public static final int scroll_picker_dial_design;
    public static final int scroll_picker_round_dial_design;
    /**
     * From scrollable through settings_arrow, 22 R.id copies stand between
     * scroll_picker_round_dial_design (2131298258) and share_bg_iv (2131298281), the same count as
     * the 22 numbers 2131298259 to 2131298280 the static block leaves out.
     */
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
    public static final int send_flag_bt = R.id.send_flag_bt;
    public static final int settings_app_stability = R.id.settings_app_stability;
    public static final int settings_arrow = R.id.settings_arrow;
    public static final int share_bg_iv;
    public static final int share_layout;
    /**
     * shortcut through skipCollapsed are seven copies between share_layout (2131298282) and
     * sleep_pic_chart (2131298290), matching the seven skipped numbers 2131298283 to 2131298289.
     */
    public static final int shortcut = R.id.shortcut;
    public static final int showCustom = R.id.showCustom;
    public static final int showHome = R.id.showHome;
    public static final int showTitle = R.id.showTitle;
    public static final int sin = R.id.sin;
    public static final int singleBox = R.id.singleBox;
    public static final int skipCollapsed = R.id.skipCollapsed;

    public static final int sleep_pic_chart;
    /**
     * slide and smallLabel are two copies between sleep_pic_chart (2131298290) and
     * sms_description_tv (2131298293).
     */
    public static final int slide = R.id.slide;
    public static final int smallLabel = R.id.smallLabel;
    public static final int sms_description_tv;
    public static final int sms_title_tv;
    /**
     * From snackbar_action through sport_type_rl, twelve copies stand between sms_title_tv
     * (2131298294) and sport_type_rv (2131298307), matching the twelve skipped numbers 2131298295
     * to 2131298306.
     */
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
    /**
     * sport_type_tv, a copy, sits where 2131298308 is skipped, between sport_type_rv (2131298307)
     * and sport_user_image (2131298309).
     */
    public static final int sport_type_tv = R.id.sport_type_tv;
    public static final int sport_user_image;
    /**
     * From spread through srl_classics_update, eleven copies stand between sport_user_image
     * (2131298309) and srl_device (2131298321), matching the eleven skipped numbers 2131298310 to
     * 2131298320.
     */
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
    /**
     * srl_tag through startVertical are six copies between srl_main (2131298327) and
     * start_fragment_container (2131298334); start precedes startHorizontal as a prefix, and the
     * camel-case forms precede start_fragment_container because uppercase sorts below the
     * underscore.
     */
    public static final int srl_tag = R.id.srl_tag;
    public static final int standard = R.id.standard;
    public static final int start = R.id.start;
    public static final int startHorizontal = R.id.startHorizontal;
    public static final int startToEnd = R.id.startToEnd;
    public static final int startVertical = R.id.startVertical;
    public static final int start_fragment_container;
    /**
     * From state_aspect_ratio through stop, eight copies stand between start_fragment_container
     * (2131298334) and storage_description_tv (2131298343), matching the eight skipped numbers
     * 2131298335 to 2131298342.
     */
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
    /**
     * str_blood_glucose and str_blood_glucose_card are copies standing where 2131298345 and
     * 2131298346 are skipped, before str_highest at 2131298347.
     */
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
    /**
     * From str_temp through success_tick, six copies stand between str_lowest_week (2131298354)
     * and sv_bg (2131298361), matching the six skipped numbers.
     */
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
    /**
     * From tabMode through tag_window_insets_animation_callback, 27 copies stand between
     * system_key_title_tv (2131298369) and takePhoto (2131298397), matching the 27 skipped numbers
     * 2131298370 to 2131298396.
     */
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
    /**
     * takePhoto gets 2131298397 and precedes tb_breast_detection at 2131298398; ta sorts below tb.
     */
    public static final int takePhoto;
    public static final int tb_breast_detection;

    public static final int tb_time_setting_pregnancy_switch;
    public static final int tb_time_setting_switch;

    /**
     * From tb_time_setting_switch_zh through textTop, thirteen copies stand between
     * tb_time_setting_switch (2131298400) and textViewD (2131298414), matching the thirteen
     * skipped numbers 2131298401 to 2131298413.
     */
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
    /**
     * textViewD through textViewX are eight blank finals set to 2131298414 through 2131298421;
     * textViewM precedes textViewMY as its prefix.
     */
    public static final int textViewD;
    public static final int textViewJ;
    public static final int textViewL;
    public static final int textViewM;
    public static final int textViewMY;
    public static final int textViewS;
    public static final int textViewV;
    public static final int textViewX;
    /**
     * From text_input_end_icon through timepicker, fifteen copies stand between textViewX
     * (2131298421) and tip_line_tv (2131298437), matching the fifteen skipped numbers 2131298422
     * to 2131298436.
     */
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

    /**
     * title gets 2131298439, and the seven copies from titleBar through toggle stand where
     * 2131298440 to 2131298446 are skipped before toolbar at 2131298447.
     */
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
    /**
     * toolbar_contact, a copy, sits where 2131298450 is skipped, between toolbar_complete_title
     * (2131298449) and toolbar_edit_tv (2131298451).
     */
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
    /**
     * top, topPanel and topRly are copies standing where 2131298464 to 2131298466 are skipped,
     * between toolbar_title (2131298463) and top_item_bg (2131298467).
     */
    public static final int top = R.id.top;
    public static final int topPanel = R.id.topPanel;
    public static final int topRly = R.id.topRly;
    public static final int top_item_bg;
    /**
     * top_line, a copy, fills the place of 2131298468, between top_item_bg (2131298467) and
     * total_time_num_tv (2131298469).
     */
    public static final int top_line = R.id.top_line;
    public static final int total_time_num_tv;
    public static final int total_time_tv;
    /**
     * From touch_outside through triangle, nine copies stand between total_time_tv (2131298470)
     * and ttv_avg_cadence (2131298480), matching the nine skipped numbers.
     */
    public static final int touch_outside = R.id.touch_outside;
    public static final int transitionToEnd = R.id.transitionToEnd;
    public static final int transitionToStart = R.id.transitionToStart;
    public static final int transition_current_scene = R.id.transition_current_scene;
    public static final int transition_layout_save = R.id.transition_layout_save;
    public static final int transition_position = R.id.transition_position;
    public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
    public static final int transition_transform = R.id.transition_transform;
    public static final int triangle = R.id.triangle;

    /**
     * ttv_avg_cadence through ttv_bpm are twelve blank finals set to 2131298480 through 2131298491
     * in the static block.
     */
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
    /**
     * ttv_city, a copy, sits where 2131298498 is skipped, between ttv_center_text_3 (2131298497)
     * and ttv_conn (2131298499).
     */
    public static final int ttv_city = R.id.ttv_city;
    public static final int ttv_conn;

    /**
     * ttv_content, a copy, sits where 2131298500 is skipped, between ttv_conn (2131298499) and
     * ttv_count_down (2131298501).
     */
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
    /**
     * ttv_ok, a copy, sits where 2131298514 is skipped, between ttv_number (2131298513) and
     * ttv_pace_2 (2131298515).
     */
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
    /**
     * ttv_temp_curr and ttv_temp_max_min are copies standing where 2131298530 and 2131298531 are
     * skipped, between ttv_step (2131298529) and ttv_text (2131298532).
     */
    public static final int ttv_temp_curr = R.id.ttv_temp_curr;
    public static final int ttv_temp_max_min = R.id.ttv_temp_max_min;
    public static final int ttv_text;

    public static final int ttv_time_unit;
    /**
     * ttv_title, a copy, sits where 2131298534 is skipped, between ttv_time_unit (2131298533) and
     * ttv_title_cadence (2131298535).
     */
    public static final int ttv_title = R.id.ttv_title;
    public static final int ttv_title_cadence;
    public static final int ttv_title_pace;
    public static final int ttv_title_stride;
    public static final int ttv_total;
    public static final int ttv_unit_pace;
    /**
     * From ttv_weather_type through tv_Quit, 23 copies stand between ttv_unit_pace (2131298539)
     * and tv_Respone_message (2131298563), matching the 23 skipped numbers 2131298540 to
     * 2131298562.
     */
    public static final int ttv_weather_type = R.id.ttv_weather_type;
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
    public static final int tv_Long_press_end = R.id.tv_Long_press_end;
    public static final int tv_PlayPause = R.id.tv_PlayPause;
    public static final int tv_Quit = R.id.tv_Quit;

    /**
     * tv_Respone_message gets 2131298563; the uppercase tv names sit between tv and tv_a because
     * uppercase letters sort below the underscore's successors a to z, and R falls between Q and
     * S.
     */
    public static final int tv_Respone_message;
    public static final int tv_Stop = R.id.tv_Stop;

    /**
     * tv_about gets 2131298565, after tv_Stop, whose copy stands where 2131298564 is skipped.
     */
    public static final int tv_about;
    public static final int tv_about_date;
    public static final int tv_about_icp;
    public static final int tv_about_version;
    public static final int tv_activityWellness_ic_name;
    public static final int tv_activityWellness_novel_name;

    /**
     * tv_add1 through tv_add7 get 2131298571 through 2131298577; the digit names precede
     * tv_add_description because digits sort below the underscore.
     */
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
    /**
     * tv_agps, a copy, sits where 2131298590 is skipped, between tv_add_time (2131298589) and
     * tv_avg_speed (2131298591).
     */
    public static final int tv_agps = R.id.tv_agps;
    public static final int tv_avg_speed;
    public static final int tv_battery;
    public static final int tv_battery_ic;
    public static final int tv_bed_time;
    /**
     * tv_beginner_content1, 3 and 5 are copies standing where 2131298595 to 2131298597 are
     * skipped, between tv_bed_time (2131298594) and tv_bg_string (2131298598).
     */
    public static final int tv_beginner_content1 = R.id.tv_beginner_content1;
    public static final int tv_beginner_content3 = R.id.tv_beginner_content3;
    public static final int tv_beginner_content5 = R.id.tv_beginner_content5;
    public static final int tv_bg_string;
    public static final int tv_bg_string_1;
    public static final int tv_bg_string_2;
    public static final int tv_bg_string_3;
    public static final int tv_bg_string_4;
    /**
     * tv_bind, a copy, sits where 2131298603 is skipped, between tv_bg_string_4 (2131298602) and
     * tv_birthday (2131298604).
     */
    public static final int tv_bind = R.id.tv_bind;
    public static final int tv_birthday;

    /**
     * tv_blood_glucose_avg gets 2131298605, opening a run where blank finals and copies alternate.
     */
    public static final int tv_blood_glucose_avg;

    public static final int tv_blood_glucose_avg2;
    public static final int tv_blood_glucose_avg2_month;
    public static final int tv_blood_glucose_avg2_week;
    public static final int tv_blood_glucose_avg_month;
    /**
     * tv_blood_glucose_avg_month gets 2131298609 and tv_blood_glucose_avg_week 2131298613; the
     * three copies here, avg_time and its month and week forms, match the three numbers the static
     * block leaves out between them.
     */
    public static final int tv_blood_glucose_avg_time = R.id.tv_blood_glucose_avg_time;
    public static final int tv_blood_glucose_avg_time_month = R.id.tv_blood_glucose_avg_time_month;
    public static final int tv_blood_glucose_avg_time_week = R.id.tv_blood_glucose_avg_time_week;
    public static final int tv_blood_glucose_avg_week;
    /**
     * tv_blood_glucose_card, a copy, sits where 2131298614 is skipped, between avg_week
     * (2131298613) and tv_blood_glucose_highest (2131298615).
     */
    public static final int tv_blood_glucose_card = R.id.tv_blood_glucose_card;
    public static final int tv_blood_glucose_highest;
    public static final int tv_blood_glucose_highest2;
    public static final int tv_blood_glucose_highest2_month;
    public static final int tv_blood_glucose_highest2_week;
    public static final int tv_blood_glucose_highest_month;
    public static final int tv_blood_glucose_highest_time;
    public static final int tv_blood_glucose_highest_week;
    /**
     * tv_blood_glucose_line, a copy, stands where 2131298622 is skipped, before
     * tv_blood_glucose_line_temperature at 2131298623.
     */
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
    /**
     * tv_blood_pressures, tv_bloodglucose_data and tv_bloodglucose_time are three copies between
     * tv_blood_glucose_specific (2131298632) and tv_bo_line (2131298636); blood_ sorts below
     * bloodg because the underscore is below g.
     */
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

    /**
     * tv_body_blood_glucose_cards and tv_body_blood_glucoses are copies standing where 2131298647
     * and 2131298648 are skipped, before tv_body_temp at 2131298649.
     */
    public static final int tv_body_blood_glucose_cards = R.id.tv_body_blood_glucose_cards;
    public static final int tv_body_blood_glucoses = R.id.tv_body_blood_glucoses;
    public static final int tv_body_temp;
    /**
     * tv_body_temps and tv_bottom are copies standing where 2131298650 and 2131298651 are skipped,
     * before tv_bp at 2131298652.
     */
    public static final int tv_body_temps = R.id.tv_body_temps;
    public static final int tv_bottom = R.id.tv_bottom;
    public static final int tv_bp;
    public static final int tv_bp_blood;
    public static final int tv_bp_blood_day;
    /**
     * tv_bp_card and tv_bp_data are copies standing where 2131298655 and 2131298656 are skipped,
     * between tv_bp_blood_day (2131298654) and tv_bp_highest (2131298657).
     */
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
    /**
     * tv_bp_max and tv_bp_min are copies standing where 2131298678 and 2131298679 are skipped,
     * between tv_bp_lowests_week (2131298677) and tv_bp_rate (2131298680).
     */
    public static final int tv_bp_max = R.id.tv_bp_max;
    public static final int tv_bp_min = R.id.tv_bp_min;
    public static final int tv_bp_rate;
    public static final int tv_bp_str;

    public static final int tv_bp_time = R.id.tv_bp_time;
    public static final int tv_bpm;

    /**
     * tv_bpm1 and tv_bpm3 are copies, while tv_bpm (2131298683), tv_bpm2 (2131298685) and tv_bpms
     * (2131298687) are set in the static block, so the copies stand at the skipped 2131298684 and
     * 2131298686.
     */
    public static final int tv_bpm1 = R.id.tv_bpm1;
    public static final int tv_bpm2;

    public static final int tv_bpm3 = R.id.tv_bpm3;
    public static final int tv_bpms;
    public static final int tv_brand;
    public static final int tv_breast_detection;
    public static final int tv_breast_detection_remainder;
    /**
     * tv_breast_history_time and its _describe form are copies standing where 2131298691 and
     * 2131298692 are skipped, before tv_businesscard_binding at 2131298693.
     */
    public static final int tv_breast_history_time = R.id.tv_breast_history_time;
    public static final int tv_breast_history_time_describe = R.id.tv_breast_history_time_describe;
    public static final int tv_businesscard_binding;
    public static final int tv_businesscard_binding_steps_desc2;
    public static final int tv_businesscard_binding_steps_desc3;
    public static final int tv_businesscard_binding_steps_title;
    public static final int tv_businesscard_tutorial;

    /**
     * tv_calendar_item_day and tv_calendar_item_day_today are copies standing where 2131298698 and
     * 2131298699 are skipped, before tv_caliration_grade at 2131298700.
     */
    public static final int tv_calendar_item_day = R.id.tv_calendar_item_day;
    public static final int tv_calendar_item_day_today = R.id.tv_calendar_item_day_today;
    public static final int tv_caliration_grade;
    public static final int tv_calories;
    public static final int tv_calories_day;
    public static final int tv_calories_days;

    /**
     * From here the section returns to decimal literals, interleaved with blank finals:
     * tv_calories_goal_line is inline at 2131298704, tv_calories_goal_proportion gets 2131298705
     * in the static block, and tv_calories_line is inline at 2131298706.
     */
    public static final int tv_calories_goal_line = 2131298704;
    public static final int tv_calories_goal_proportion;
    public static final int tv_calories_line = 2131298706;
    public static final int tv_calories_month;
    public static final int tv_calories_month2;
    public static final int tv_calories_months;
    public static final int tv_calories_week;
    public static final int tv_calories_weeks;
    public static final int tv_calories_weeks2;
    public static final int tv_caloriess;
    public static final int tv_caloriesunit;
    public static final int tv_caloriesunit2;
    public static final int tv_caloriesunit_plan;
    public static final int tv_caloriesunit_value;
    public static final int tv_caloriesunit_value2;
    public static final int tv_caloriesunit_value_plan;
    /**
     * tv_center is inline at 2131298720, between tv_caloriesunit_value_plan (2131298719) and
     * tv_center_last_time (2131298721), both set in the static block.
     */
    public static final int tv_center = 2131298720;
    public static final int tv_center_last_time;
    public static final int tv_clock_caloriesunit;
    public static final int tv_clock_caloriesunit2;
    public static final int tv_clock_caloriesunit_value;
    public static final int tv_clock_caloriesunit_value2;
    public static final int tv_clock_detail_calories;
    public static final int tv_clock_detail_calories2;
    public static final int tv_clock_save;
    public static final int tv_clock_total_time;
    public static final int tv_clock_weight_kg1;
    public static final int tv_clock_weight_kg2;
    public static final int tv_clock_weight_max;
    public static final int tv_clock_weight_value;
    public static final int tv_clock_world_clock_search_no_result;
    public static final int tv_complete_content;
    public static final int tv_complete_title;
    /**
     * tv_confirm, inline at 2131298737, follows tv_complete_title (2131298736); comp sorts below
     * conf because m is below n.
     */
    public static final int tv_confirm = 2131298737;
    public static final int tv_conn;
    public static final int tv_conn_ic;
    public static final int tv_connect_old_app_mag;
    public static final int tv_connect_searching;
    public static final int tv_connect_success;
    /**
     * tv_contact_name, tv_contact_phone and tv_content are inline at 2131298743 to 2131298745;
     * conta sorts below conte.
     */
    public static final int tv_contact_name = 2131298743;
    public static final int tv_contact_phone = 2131298744;
    public static final int tv_content = 2131298745;
    public static final int tv_count_down;
    public static final int tv_custom_clock_text;
    /**
     * tv_cutdowm is inline at 2131298748, between tv_custom_clock_text (2131298747) and
     * tv_dail_goal_calories (2131298749).
     */
    public static final int tv_cutdowm = 2131298748;
    public static final int tv_dail_goal_calories;
    public static final int tv_dail_goal_distance;
    public static final int tv_dail_goal_step;
    public static final int tv_data_color_string;
    public static final int tv_date_str;
    public static final int tv_date_switch_time;
    public static final int tv_date_switch_today;
    public static final int tv_day;
    public static final int tv_day_before;
    public static final int tv_days_before;
    public static final int tv_deep_time;
    public static final int tv_describe;
    public static final int tv_detail_calories;
    public static final int tv_detail_calories2;
    public static final int tv_detail_calories_plan;
    /**
     * tv_device_address through tv_dial_bg_custom_item_edit are inline at 2131298764 to
     * 2131298767; dev sorts below dia.
     */
    public static final int tv_device_address = 2131298764;
    public static final int tv_device_name = 2131298765;
    public static final int tv_dial_bg_custom_item_delete = 2131298766;
    public static final int tv_dial_bg_custom_item_edit = 2131298767;
    public static final int tv_dial_custom_describe;
    public static final int tv_dial_design_element_name = 2131298769;
    public static final int tv_dial_design_layout_element_value = 2131298770;
    public static final int tv_dial_design_page_title;
    public static final int tv_dial_layout_element_top_left_num;
    public static final int tv_dial_select_item_edit = 2131298773;
    public static final int tv_dialog;
    public static final int tv_dialog_dlastollc;
    public static final int tv_dialog_systolic;
    public static final int tv_display;
    public static final int tv_display10;
    public static final int tv_display11;
    public static final int tv_display12;
    public static final int tv_display13;
    public static final int tv_display14;
    public static final int tv_display2;
    public static final int tv_display3;
    public static final int tv_display4;
    public static final int tv_display5;
    public static final int tv_display6;
    public static final int tv_display7;
    public static final int tv_display8;
    public static final int tv_display9;
    public static final int tv_display_Time_format;
    public static final int tv_display_set_theme_negtive_positive;
    public static final int tv_distance;
    /**
     * tv_distance_card and tv_distance_goal_line are inline at 2131298794 and 2131298795, after
     * tv_distance at 2131298793.
     */
    public static final int tv_distance_card = 2131298794;
    public static final int tv_distance_goal_line = 2131298795;
    public static final int tv_distance_goal_proportion;
    public static final int tv_distance_goal_proportion_month;
    public static final int tv_distance_goal_proportion_week;
    public static final int tv_distance_line = 2131298799;
    public static final int tv_distance_month;
    public static final int tv_distance_unit;
    public static final int tv_distance_unit_goal;
    public static final int tv_distance_unit_month;
    public static final int tv_distance_unit_week;
    public static final int tv_distance_week;
    public static final int tv_distances = 2131298806;
    public static final int tv_disturb_describe;
    public static final int tv_dnink;
    /**
     * tv_duration is inline at 2131298809, between tv_dnink (2131298808) and tv_ecg (2131298810).
     */
    public static final int tv_duration = 2131298809;
    public static final int tv_ecg;
    public static final int tv_ecg_details_gray_a_date_text_color;
    public static final int tv_ecg_details_hrv_health_index;
    public static final int tv_ecg_details_hrv_help_fatigue_title;
    public static final int tv_ecg_details_hrv_help_load_title;
    public static final int tv_ecg_details_hrv_help_quality_title;
    public static final int tv_ecg_details_manage_hr;
    public static final int tv_ecg_details_str_ecg_measure_hrv_par0;
    public static final int tv_ecg_details_str_main_bp;
    public static final int tv_ecg_measure_hrv_par0;
    public static final int tv_ecg_rate;
    public static final int tv_ecg_time;
    public static final int tv_ecg_title;
    public static final int tv_ecgs = 2131298823;
    public static final int tv_edit;
    public static final int tv_empty = 2131298825;
    public static final int tv_en;
    public static final int tv_feed;
    public static final int tv_feed_feedback_gratitude;
    public static final int tv_feed_submit;
    public static final int tv_feedback_devicetype;
    public static final int tv_female_cycle;
    public static final int tv_female_cycle_line;
    public static final int tv_female_cycle_time;
    /**
     * tv_female_pressure through tv_female_weight_unit_line are eight inline numbers, 2131298834
     * to 2131298841, after tv_female_cycle_time at 2131298833.
     */
    public static final int tv_female_pressure = 2131298834;
    public static final int tv_female_pressure_line = 2131298835;
    public static final int tv_female_pressure_time = 2131298836;
    public static final int tv_female_pressure_unit_line = 2131298837;
    public static final int tv_female_weight = 2131298838;
    public static final int tv_female_weight_line = 2131298839;
    public static final int tv_female_weight_time = 2131298840;
    public static final int tv_female_weight_unit_line = 2131298841;
    public static final int tv_firmware_address;
    public static final int tv_firmware_curent;
    public static final int tv_firmware_mac;
    public static final int tv_firmware_progress;
    public static final int tv_firmware_version;
    public static final int tv_folder_name = 2131298847;
    public static final int tv_fre;
    public static final int tv_gender;
    public static final int tv_gif = 2131298850;
    public static final int tv_goal;
    public static final int tv_goal2;
    public static final int tv_goal3;
    public static final int tv_goal4;
    public static final int tv_goal_calories;
    public static final int tv_goal_distance;
    public static final int tv_goal_proportion;
    public static final int tv_goal_proportion_month;
    public static final int tv_goal_proportion_week;
    public static final int tv_goal_set_calories_value;
    public static final int tv_goal_set_distance_value;
    public static final int tv_goal_set_sleep_value;
    public static final int tv_goal_set_steps_value;
    /**
     * tv_goal_sleep_hour and tv_goal_sleep_min are inline at 2131298864 and 2131298865; the
     * goal_str names continue inline from 2131298867 to 2131298875.
     */
    public static final int tv_goal_sleep_hour = 2131298864;
    public static final int tv_goal_sleep_min = 2131298865;
    public static final int tv_goal_step;
    public static final int tv_goal_str_calories = 2131298867;
    public static final int tv_goal_str_distance = 2131298868;
    public static final int tv_goal_str_distance_month = 2131298869;
    public static final int tv_goal_str_distance_week = 2131298870;
    public static final int tv_goal_str_sleep = 2131298871;
    public static final int tv_goal_str_step = 2131298872;
    public static final int tv_goalc = 2131298873;
    public static final int tv_goald = 2131298874;
    public static final int tv_goals = 2131298875;
    public static final int tv_google_dirve_every_day;
    public static final int tv_google_dirve_gmail;
    public static final int tv_google_dirve_last_time;
    public static final int tv_google_drive_tip;
    public static final int tv_google_drive_tip1;
    public static final int tv_google_drive_tip2;
    public static final int tv_google_drive_tip3;
    public static final int tv_google_fit;
    public static final int tv_google_fit_state;
    public static final int tv_gos = 2131298885;
    public static final int tv_guide;
    public static final int tv_h;
    public static final int tv_h2 = 2131298888;
    public static final int tv_h_deep;
    public static final int tv_h_light;
    public static final int tv_heart;
    public static final int tv_heart_1;
    public static final int tv_heart_2;
    public static final int tv_heart_3;
    public static final int tv_heart_4;
    public static final int tv_heart_5;
    public static final int tv_heart_6;
    public static final int tv_heart_avg;
    public static final int tv_heart_bpm1;
    public static final int tv_heart_bpm2;
    public static final int tv_heart_bpm3;
    public static final int tv_heart_max;
    public static final int tv_heart_min;
    public static final int tv_heart_rate;
    public static final int tv_heart_rate_aerobic;
    public static final int tv_heart_rate_easy;
    public static final int tv_heart_rate_nozone;
    public static final int tv_heart_rate_threshold;
    public static final int tv_heart_rate_warmup;
    /**
     * tv_heart_rates is inline at 2131298910, after tv_heart_rate_warmup at 2131298909;
     * tv_heart_rate_ sorts below tv_heart_rates since the underscore is below s.
     */
    public static final int tv_heart_rates = 2131298910;
    public static final int tv_heart_str;
    public static final int tv_height;
    public static final int tv_help;
    public static final int tv_help2;
    public static final int tv_hight;
    public static final int tv_history_reminder_time_breast_detection;
    public static final int tv_history_reminder_time_value_breast_detection = 2131298917;
    public static final int tv_home_stress;
    public static final int tv_home_stress_month;
    public static final int tv_home_stress_week;
    public static final int tv_hour_describe;
    public static final int tv_how_work_content1;
    public static final int tv_how_work_content2;
    public static final int tv_how_work_title;
    public static final int tv_hr;
    public static final int tv_hr_avg;
    public static final int tv_hr_line;
    public static final int tv_hr_max;
    public static final int tv_hr_max_line = 2131298929;
    public static final int tv_hr_min;
    /**
     * tv_hr_min_line and tv_hr_zone are inline at 2131298931 and 2131298932, between tv_hr_min
     * (2131298930) and tv_hrv (2131298933).
     */
    public static final int tv_hr_min_line = 2131298931;
    public static final int tv_hr_zone = 2131298932;
    public static final int tv_hrv;
    public static final int tv_hrv_1;
    public static final int tv_hrv_2;
    public static final int tv_hrv_3;
    public static final int tv_hrv_4;
    public static final int tv_hrv_5;
    public static final int tv_hrv_6;
    public static final int tv_hrv_health_advices;
    public static final int tv_hrv_health_index;
    public static final int tv_hrv_help_fatigue_title;
    public static final int tv_hrv_help_heart_title;
    public static final int tv_hrv_help_load_title;
    public static final int tv_hrv_help_quality_title;
    public static final int tv_hrv_index;
    public static final int tv_hrv_line = 2131298947;
    public static final int tv_hrv_text;
    public static final int tv_hrvs = 2131298949;
    public static final int tv_ic_blood_glucose;
    public static final int tv_ic_calories;
    public static final int tv_ic_calories_unit;
    public static final int tv_ic_display;
    /**
     * tv_ic_display10 gets 2131298954 and precedes tv_ic_display2 at 2131298958 because names
     * compare digit by digit, so 10 and 11 come right after the plain tv_ic_display.
     */
    public static final int tv_ic_display10;
    public static final int tv_ic_display10_bo;
    public static final int tv_ic_display10_bp;
    public static final int tv_ic_display11;
    public static final int tv_ic_display2;
    public static final int tv_ic_display3;
    public static final int tv_ic_display4;
    public static final int tv_ic_display8;
    /**
     * tv_ic_display9 is inline at 2131298962, one past tv_ic_display8 at 2131298961, both after
     * the display10 and display11 names.
     */
    public static final int tv_ic_display9 = 2131298962;
    public static final int tv_ic_display_Time_format;
    public static final int tv_ic_distance;
    public static final int tv_ic_distance_unit;
    public static final int tv_ic_settings_google_drive;
    public static final int tv_ic_settings_special_permission;
    public static final int tv_ic_step;
    public static final int tv_ic_step_unit;
    /**
     * tv_icon through tv_item are inline at 2131298970 to 2131298974; tv_isGif sits between
     * tv_index and tv_item because G is below t.
     */
    public static final int tv_icon = 2131298970;
    public static final int tv_imgs = 2131298971;
    public static final int tv_index = 2131298972;
    public static final int tv_isGif = 2131298973;
    public static final int tv_item = 2131298974;
    public static final int tv_kacls;
    public static final int tv_kcal;
    public static final int tv_kcal2;
    public static final int tv_kcal_card = 2131298978;
    public static final int tv_kcalc = 2131298979;
    public static final int tv_kg_start;
    public static final int tv_km;
    public static final int tv_km2;
    public static final int tv_km_unit_pace;
    public static final int tv_language;
    public static final int tv_last_blood_glucose_card_time = 2131298985;
    public static final int tv_last_blood_glucose_time;
    public static final int tv_last_bo_time;
    public static final int tv_last_bo_time3;
    public static final int tv_last_bo_time4;
    public static final int tv_last_bp_time;
    public static final int tv_last_ecg_time = 2131298991;
    public static final int tv_last_hr_time;
    public static final int tv_last_hr_time2;
    public static final int tv_last_hr_time3;
    public static final int tv_last_hr_time4;
    public static final int tv_last_hrv_time = 2131298996;
    public static final int tv_last_pressure_time;
    public static final int tv_last_pressure_time2;
    public static final int tv_last_sleep_time;
    public static final int tv_last_sync;
    public static final int tv_last_sync_ic;
    public static final int tv_last_temp_time;
    /**
     * tv_last_time and tv_last_trimester are inline at 2131299003 and 2131299004, after
     * tv_last_temp_time at 2131299002.
     */
    public static final int tv_last_time = 2131299003;
    public static final int tv_last_trimester = 2131299004;
    public static final int tv_last_version;
    public static final int tv_last_versions;
    public static final int tv_last_weight_time;
    public static final int tv_last_weight_time2;
    /**
     * tv_lastmenstruation, tv_lastmenstruation2 and tv_left are inline at 2131299009 to
     * 2131299011; tv_last_ sorts below tv_lastm.
     */
    public static final int tv_lastmenstruation = 2131299009;
    public static final int tv_lastmenstruation2 = 2131299010;
    public static final int tv_left = 2131299011;
    public static final int tv_light_time;
    /**
     * tv_list_reminder_repeat through tv_long_chart are inline at 2131299013 to 2131299017,
     * between tv_light_time (2131299012) and tv_low (2131299018).
     */
    public static final int tv_list_reminder_repeat = 2131299013;
    public static final int tv_list_reminder_time = 2131299014;
    public static final int tv_loading_tx = 2131299015;
    public static final int tv_location = 2131299016;
    public static final int tv_long_chart = 2131299017;
    public static final int tv_low;
    public static final int tv_main_tip = 2131299019;
    public static final int tv_manage_clock_distance;
    public static final int tv_manage_data_content1;
    public static final int tv_manage_data_content2;
    public static final int tv_manage_data_content3;
    public static final int tv_manage_data_title;
    public static final int tv_manage_distance;
    public static final int tv_manage_distance2;
    public static final int tv_manage_distance_plan;
    public static final int tv_manage_hr;
    public static final int tv_manage_sleep;
    public static final int tv_manager;
    public static final int tv_manager2;
    public static final int tv_manager_access;
    public static final int tv_manager_bgk;
    public static final int tv_manager_line;
    public static final int tv_manual_hint;
    public static final int tv_manual_operation;
    public static final int tv_manual_operation_title;
    public static final int tv_manual_type = 2131299038;
    public static final int tv_max_speed;
    public static final int tv_media_num = 2131299040;
    public static final int tv_menstrual_cycle;
    public static final int tv_menstrual_cycle_Know;
    public static final int tv_menstrual_cycle_Know_long;
    public static final int tv_menstrual_cycle_complete;
    public static final int tv_menstrual_cycle_last;
    public static final int tv_menstrual_cycle_long;
    public static final int tv_menstrual_cycle_notice;
    public static final int tv_menstrual_cycle_prompt;
    public static final int tv_menstrual_cycle_prompt_last;
    public static final int tv_menstrual_cycle_prompt_long;
    public static final int tv_menstrual_cycle_prompt_notice;
    public static final int tv_menstrual_day;
    public static final int tv_menstrual_day_long;
    public static final int tv_menstrual_days;
    public static final int tv_menstrual_long;
    /**
     * tv_menstrualperiod is inline at 2131299056, after tv_menstrual_long at 2131299055;
     * menstrual_ sorts below menstrualp.
     */
    public static final int tv_menstrualperiod = 2131299056;
    public static final int tv_menstruation_novel_name;
    public static final int tv_message;
    public static final int tv_millisecond_hrv;
    public static final int tv_millisecond_unit;
    public static final int tv_millisecond_unit2;
    public static final int tv_millisecond_unit_hrv;
    public static final int tv_min;
    public static final int tv_min2 = 2131299064;
    public static final int tv_min_deep;
    public static final int tv_min_light;
    public static final int tv_mins;
    public static final int tv_minute_describe;
    public static final int tv_month = 2131299069;
    public static final int tv_months;
    public static final int tv_more;
    public static final int tv_more_circle;
    public static final int tv_more_today;
    public static final int tv_motion_setting_cal;
    public static final int tv_movement_calories;
    public static final int tv_movement_calories2;
    public static final int tv_movement_calories3;
    /**
     * tv_musicStatus, tv_musicTime and tv_musicTotal are inline at 2131299078 to 2131299080; Ti
     * sorts below To.
     */
    public static final int tv_musicStatus = 2131299078;
    public static final int tv_musicTime = 2131299079;
    public static final int tv_musicTotal = 2131299080;
    public static final int tv_name;
    public static final int tv_name_business_card_facebook;
    public static final int tv_name_business_card_instagram;
    public static final int tv_name_business_card_line;
    public static final int tv_name_business_card_other;
    public static final int tv_name_business_card_qq;
    public static final int tv_name_business_card_skype;
    public static final int tv_name_business_card_wechat;
    public static final int tv_name_business_card_whatsapp;
    public static final int tv_name_business_card_x;
    public static final int tv_name_ic_dailygoal;
    public static final int tv_name_ic_healthy_remainder;
    public static final int tv_name_ic_hour_formart;
    public static final int tv_name_ic_newTypeSetting_reminder;
    public static final int tv_name_ic_privacy_policy;
    public static final int tv_name_ic_settings_business_card;
    public static final int tv_name_ic_settings_camera;
    public static final int tv_name_ic_settings_disturb;
    public static final int tv_name_ic_settings_find;
    public static final int tv_name_ic_settings_firmware;
    public static final int tv_name_ic_settings_pointer;
    public static final int tv_name_ic_settings_special_system;
    public static final int tv_name_ic_settings_sport_push;
    public static final int tv_name_ic_settings_stability;
    public static final int tv_name_ic_settings_wake_up;
    public static final int tv_name_novel;
    public static final int tv_name_world_clock;
    /**
     * tv_name_world_clocks, tv_navtitle and tv_navtitle_pregnancy are inline at 2131299108 to
     * 2131299110, after tv_name_world_clock at 2131299107.
     */
    public static final int tv_name_world_clocks = 2131299108;
    public static final int tv_navtitle = 2131299109;
    public static final int tv_navtitle_pregnancy = 2131299110;
    public static final int tv_newTypeSetting_ic_name;
    public static final int tv_newTypeSetting_legal_name;
    public static final int tv_newTypeSetting_legal_name_novel;
    public static final int tv_newTypeSetting_novel_name;
    public static final int tv_none;
    public static final int tv_notifi;
    public static final int tv_notifi_view_solution;
    public static final int tv_notification_ic_name;
    public static final int tv_notification_novel_name;
    public static final int tv_number;
    public static final int tv_ovulation = 2131299121;
    public static final int tv_ovulationPeriodTit = 2131299122;
    public static final int tv_pace;
    public static final int tv_pace_1;
    /**
     * tv_pace_2 through tv_pace_6 are inline at 2131299125 to 2131299129, while tv_pace_1 gets
     * 2131299124 in the static block.
     */
    public static final int tv_pace_2 = 2131299125;
    public static final int tv_pace_3 = 2131299126;
    public static final int tv_pace_4 = 2131299127;
    public static final int tv_pace_5 = 2131299128;
    public static final int tv_pace_6 = 2131299129;
    public static final int tv_pace_str;
    public static final int tv_pace_unit;
    public static final int tv_pedpmeter = 2131299132;
    public static final int tv_percentage = 2131299133;
    public static final int tv_percentage_card = 2131299134;
    public static final int tv_plan_beginner_all_data;
    public static final int tv_plan_beginner_conten3;
    public static final int tv_plan_beginner_content2;
    public static final int tv_plan_beginner_content_rate;
    public static final int tv_plan_beginner_title;
    public static final int tv_plan_clock_days;
    public static final int tv_plan_competitive_title;
    public static final int tv_plan_completed_day;
    public static final int tv_plan_content;
    /**
     * tv_plan_created is inline at 2131299144, between tv_plan_content (2131299143) and
     * tv_plan_data_week (2131299145).
     */
    public static final int tv_plan_created = 2131299144;
    public static final int tv_plan_data_week;
    public static final int tv_plan_day = 2131299146;
    public static final int tv_plan_running_day;
    public static final int tv_plan_share_date;
    public static final int tv_plan_share_date_string;
    public static final int tv_plan_start_date_q = 2131299150;
    public static final int tv_plan_sync_calendar_content;
    public static final int tv_plan_sync_later;
    public static final int tv_plan_sync_now;
    public static final int tv_plan_training_desc;
    public static final int tv_plan_training_schedule;
    public static final int tv_plan_week_km;
    public static final int tv_po_rate;
    public static final int tv_pointer;
    public static final int tv_pointer_describe;
    public static final int tv_pointer_save;
    public static final int tv_pop_display_negtive;
    public static final int tv_pop_display_positive;
    public static final int tv_pop_display_positive_title;
    public static final int tv_pp;
    public static final int tv_pre_month_breast_detection;
    public static final int tv_pre_month_value_breast_detection;
    public static final int tv_pressure = 2131299167;
    public static final int tv_pressure_line;
    public static final int tv_pressure_rate;
    public static final int tv_privacypolicy = 2131299170;
    public static final int tv_profile_birthday;
    public static final int tv_profile_height;
    public static final int tv_profile_weight;
    public static final int tv_prompt = 2131299174;
    public static final int tv_proportion;
    public static final int tv_proportion_month;
    public static final int tv_proportion_week;
    public static final int tv_qt;
    public static final int tv_qt_time_interval;
    public static final int tv_qt_time_interval2;
    public static final int tv_record_save;
    public static final int tv_reminder;
    public static final int tv_reminder_add_repeat_fri;
    public static final int tv_reminder_add_repeat_mon;
    public static final int tv_reminder_add_repeat_sat;
    public static final int tv_reminder_add_repeat_sun;
    /**
     * tv_reminder_add_repeat_sun1 is inline at 2131299187, between tv_reminder_add_repeat_sun
     * (2131299186) and tv_reminder_add_repeat_thu (2131299188).
     */
    public static final int tv_reminder_add_repeat_sun1 = 2131299187;
    public static final int tv_reminder_add_repeat_thu;
    public static final int tv_reminder_add_repeat_tue;
    public static final int tv_reminder_add_repeat_wed;
    public static final int tv_reminder_add_time;
    public static final int tv_reminder_time_breast_detection;
    public static final int tv_reminder_time_value_breast_detection;
    public static final int tv_reminders_str0 = 2131299194;
    public static final int tv_reminders_str1;
    public static final int tv_reminders_str2;
    public static final int tv_reminders_str3;
    /**
     * tv_reset and tv_right are inline at 2131299198 and 2131299199, before the six
     * tv_running_setting_stability names set in the static block.
     */
    public static final int tv_reset = 2131299198;
    public static final int tv_right = 2131299199;
    public static final int tv_running_setting_stability_background_permission_message;
    public static final int tv_running_setting_stability_background_permission_title;
    public static final int tv_running_setting_stability_battery_message;
    public static final int tv_running_setting_stability_battery_title;
    public static final int tv_running_setting_stability_eco_message;
    public static final int tv_running_setting_stability_eco_title;
    /**
     * tv_safePeriodTitle is inline at 2131299206, followed by tv_save (2131299207) and tv_scale
     * (2131299208) from the static block.
     */
    public static final int tv_safePeriodTitle = 2131299206;
    public static final int tv_save;
    public static final int tv_scale;


    /**
     * The closing run is written in hex with uppercase letters, which Java reads the same as
     * lowercase. 0x7F090B89 is offset 2953 from ALT, that is 2131299209, one past tv_scale. From
     * this line to zxing_viewfinder_view at 0x7F090D87 the first and last values are 510 apart,
     * and 511 names are declared from one to the other.
     */
    public static final int tv_second_trimester = 0x7F090B89;
    public static final int tv_select_date = 0x7F090B8A;
    public static final int tv_select_type = 0x7F090B8B;
    public static final int tv_selected = 0x7F090B8C;
    public static final int tv_seletedevice = 0x7F090B8D;
    public static final int tv_setting = 0x7F090B8E;
    public static final int tv_settings_conn = 0x7F090B8F;
    public static final int tv_settings_conn_novel = 0x7F090B90;
    public static final int tv_settings_disconn = 0x7F090B91;
    public static final int tv_settings_disconn_novel = 0x7F090B92;
    public static final int tv_settings_googlefit_conn = 0x7F090B93;
    public static final int tv_settings_googlefit_conn_novel = 0x7F090B94;
    public static final int tv_settings_health_connect_conn = 0x7F090B95;
    public static final int tv_settings_health_connect_conn_novel = 0x7F090B96;
    public static final int tv_settings_help_name = 0x7F090B97;
    public static final int tv_settings_help_name_novel = 0x7F090B98;
    public static final int tv_settings_privacy_policy = 0x7F090B99;
    public static final int tv_settings_weather_ic_name = 0x7F090B9A;
    public static final int tv_settings_weather_novel_name = 0x7F090B9B;
    public static final int tv_settings_withdraw_name = 0x7F090B9C;
    public static final int tv_settings_withdraw_name_novel = 0x7F090B9D;
    public static final int tv_show = 0x7F090B9E;
    public static final int tv_sign = 0x7F090B9F;
    public static final int tv_skip = 0x7F090BA0;
    /**
     * tv_sleep is 0x7F090BA1, 2131299233; tv_sleep1 to tv_sleep4 follow at 0x7F090BA2 to
     * 0x7F090BA5 because digits sort below the underscore of tv_sleep_avg.
     */
    public static final int tv_sleep = 0x7F090BA1;
    public static final int tv_sleep1 = 0x7F090BA2;
    public static final int tv_sleep2 = 0x7F090BA3;
    public static final int tv_sleep3 = 0x7F090BA4;
    public static final int tv_sleep4 = 0x7F090BA5;
    public static final int tv_sleep_avg = 0x7F090BA6;
    public static final int tv_sleep_bod = 0x7F090BA7;
    public static final int tv_sleep_deep = 0x7F090BA8;
    public static final int tv_sleep_details_goal = 0x7F090BA9;
    public static final int tv_sleep_details_time = 0x7F090BAA;
    public static final int tv_sleep_goal_proportion = 0x7F090BAB;
    public static final int tv_sleep_hour = 0x7F090BAC;
    public static final int tv_sleep_light = 0x7F090BAD;
    public static final int tv_sleep_min = 0x7F090BAE;
    public static final int tv_sleep_month_avg = 0x7F090BAF;
    public static final int tv_sleep_month_avgs = 0x7F090BB0;
    public static final int tv_sleep_month_deep = 0x7F090BB1;
    public static final int tv_sleep_month_light = 0x7F090BB2;
    public static final int tv_sleep_rate = 0x7F090BB3;
    public static final int tv_sleep_total = 0x7F090BB4;
    public static final int tv_sleep_wake = 0x7F090BB5;
    public static final int tv_sleep_week_awake = 0x7F090BB6;
    public static final int tv_sleep_week_deep = 0x7F090BB7;
    public static final int tv_sleep_week_light = 0x7F090BB8;
    public static final int tv_sleeply_wake_up = 0x7F090BB9;
    public static final int tv_sleeps = 0x7F090BBA;
    public static final int tv_smartWatch_ic_name = 0x7F090BBB;
    public static final int tv_smartWatch_novel_name = 0x7F090BBC;
    public static final int tv_sp = 0x7F090BBD;
    public static final int tv_special = 0x7F090BBE;
    public static final int tv_specific_sleep = 0x7F090BBF;
    public static final int tv_specific_sleep_deep = 0x7F090BC0;
    public static final int tv_specific_sleep_hour = 0x7F090BC1;
    public static final int tv_specific_sleep_light = 0x7F090BC2;
    public static final int tv_specific_sleep_min = 0x7F090BC3;
    public static final int tv_specific_sleep_min_deep = 0x7F090BC4;
    public static final int tv_specific_sleep_min_light = 0x7F090BC5;
    public static final int tv_specific_type = 0x7F090BC6;
    public static final int tv_speed = 0x7F090BC7;
    /**
     * tv_sport is 0x7F090BC8, offset 3016, that is 2131299272, and opens the tv_sport names that
     * run to tv_sport_type_please at 0x7F090BEC.
     */
    public static final int tv_sport = 0x7F090BC8;
    public static final int tv_sport_chart_hr_zone = 0x7F090BC9;
    public static final int tv_sport_chart_start = 0x7F090BCA;
    public static final int tv_sport_chart_time = 0x7F090BCB;
    public static final int tv_sport_date = 0x7F090BCC;
    public static final int tv_sport_days = 0x7F090BCD;
    public static final int tv_sport_detail_calories = 0x7F090BCE;
    public static final int tv_sport_details_calories = 0x7F090BCF;
    public static final int tv_sport_details_distance = 0x7F090BD0;
    public static final int tv_sport_details_distance_suffix = 0x7F090BD1;
    public static final int tv_sport_details_pace = 0x7F090BD2;
    public static final int tv_sport_details_step_lenth = 0x7F090BD3;
    public static final int tv_sport_details_step_min = 0x7F090BD4;
    public static final int tv_sport_details_time = 0x7F090BD5;
    public static final int tv_sport_details_times = 0x7F090BD6;
    public static final int tv_sport_details_total_time = 0x7F090BD7;
    public static final int tv_sport_details_unit = 0x7F090BD8;
    public static final int tv_sport_distance = 0x7F090BD9;
    public static final int tv_sport_distance_unit = 0x7F090BDA;
    public static final int tv_sport_hr = 0x7F090BDB;
    public static final int tv_sport_hr2 = 0x7F090BDC;
    public static final int tv_sport_hr_max = 0x7F090BDD;
    public static final int tv_sport_hr_min = 0x7F090BDE;
    public static final int tv_sport_icon = 0x7F090BDF;
    public static final int tv_sport_kcal = 0x7F090BE0;
    public static final int tv_sport_kg = 0x7F090BE1;
    public static final int tv_sport_mode = 0x7F090BE2;
    public static final int tv_sport_model = 0x7F090BE3;
    public static final int tv_sport_pace = 0x7F090BE4;
    public static final int tv_sport_push = 0x7F090BE5;
    public static final int tv_sport_push_hint = 0x7F090BE6;
    public static final int tv_sport_time = 0x7F090BE7;
    public static final int tv_sport_times = 0x7F090BE8;
    public static final int tv_sport_total_distance = 0x7F090BE9;
    public static final int tv_sport_type = 0x7F090BEA;
    public static final int tv_sport_type_all = 0x7F090BEB;
    public static final int tv_sport_type_please = 0x7F090BEC;
    public static final int tv_stability = 0x7F090BED;
    public static final int tv_step = 0x7F090BEE;
    public static final int tv_step_goal_line = 0x7F090BEF;
    public static final int tv_step_goal_proportion = 0x7F090BF0;
    public static final int tv_step_line = 0x7F090BF1;
    public static final int tv_step_month = 0x7F090BF2;
    public static final int tv_step_week = 0x7F090BF3;
    public static final int tv_steps = 0x7F090BF4;
    public static final int tv_steps1 = 0x7F090BF5;
    public static final int tv_steps2 = 0x7F090BF6;
    public static final int tv_steps_day = 0x7F090BF7;
    public static final int tv_steps_day2 = 0x7F090BF8;
    public static final int tv_steps_mobth2_step = 0x7F090BF9;
    public static final int tv_steps_month = 0x7F090BFA;
    public static final int tv_steps_month2 = 0x7F090BFB;
    public static final int tv_steps_week = 0x7F090BFC;
    public static final int tv_steps_week2 = 0x7F090BFD;
    public static final int tv_steps_week2_step = 0x7F090BFE;
    public static final int tv_str_goal = 0x7F090BFF;
    public static final int tv_str_hr = 0x7F090C00;
    public static final int tv_str_kcal = 0x7F090C01;
    public static final int tv_str_km = 0x7F090C02;
    public static final int tv_str_time = 0x7F090C03;
    public static final int tv_str_total = 0x7F090C04;
    /**
     * tv_stress_high is 0x7F090C05, 2131299333; tv_stress_high2 and its month and week forms
     * precede tv_stress_high_month because the digit 2 sorts below the underscore.
     */
    public static final int tv_stress_high = 0x7F090C05;
    public static final int tv_stress_high2 = 0x7F090C06;
    public static final int tv_stress_high2_month = 0x7F090C07;
    public static final int tv_stress_high2_week = 0x7F090C08;
    public static final int tv_stress_high_month = 0x7F090C09;
    public static final int tv_stress_high_scope = 0x7F090C0A;
    public static final int tv_stress_high_scope_month = 0x7F090C0B;
    public static final int tv_stress_high_scope_week = 0x7F090C0C;
    public static final int tv_stress_high_week = 0x7F090C0D;
    public static final int tv_stress_medium = 0x7F090C0E;
    public static final int tv_stress_medium2 = 0x7F090C0F;
    public static final int tv_stress_medium2_month = 0x7F090C10;
    public static final int tv_stress_medium2_week = 0x7F090C11;
    public static final int tv_stress_medium_chart = 0x7F090C12;
    public static final int tv_stress_medium_chart_month = 0x7F090C13;
    public static final int tv_stress_medium_chart_week = 0x7F090C14;
    public static final int tv_stress_medium_high = 0x7F090C15;
    public static final int tv_stress_medium_high_month = 0x7F090C16;
    public static final int tv_stress_medium_high_week = 0x7F090C17;
    public static final int tv_stress_medium_month = 0x7F090C18;
    public static final int tv_stress_medium_scope = 0x7F090C19;
    public static final int tv_stress_medium_scope_month = 0x7F090C1A;
    public static final int tv_stress_medium_scope_week = 0x7F090C1B;
    public static final int tv_stress_medium_week = 0x7F090C1C;
    public static final int tv_stress_normal = 0x7F090C1D;
    public static final int tv_stress_normal2 = 0x7F090C1E;
    public static final int tv_stress_normal2_month = 0x7F090C1F;
    public static final int tv_stress_normal2_week = 0x7F090C20;
    public static final int tv_stress_normal_chart = 0x7F090C21;
    public static final int tv_stress_normal_chart_month = 0x7F090C22;
    public static final int tv_stress_normal_chart_week = 0x7F090C23;
    public static final int tv_stress_normal_month = 0x7F090C24;
    public static final int tv_stress_normal_scope = 0x7F090C25;
    public static final int tv_stress_normal_scope_month = 0x7F090C26;
    public static final int tv_stress_normal_scope_week = 0x7F090C27;
    public static final int tv_stress_normal_week = 0x7F090C28;
    public static final int tv_stress_relax_chart = 0x7F090C29;
    public static final int tv_stress_relax_chart_month = 0x7F090C2A;
    public static final int tv_stress_relax_chart_week = 0x7F090C2B;
    public static final int tv_stress_relax_scope = 0x7F090C2C;
    public static final int tv_stress_relax_scope_month = 0x7F090C2D;
    public static final int tv_stress_relax_scope_week = 0x7F090C2E;
    public static final int tv_stride_title = 0x7F090C2F;
    public static final int tv_sync = 0x7F090C30;
    public static final int tv_sync_content = 0x7F090C31;
    public static final int tv_sync_title = 0x7F090C32;
    /**
     * tv_temp_avg is 0x7F090C33, offset 3123, that is 2131299379; tv_temp_avg2 follows before
     * tv_temp_avg_month for the same digit-before-underscore reason.
     */
    public static final int tv_temp_avg = 0x7F090C33;
    public static final int tv_temp_avg2 = 0x7F090C34;
    public static final int tv_temp_avg2_month = 0x7F090C35;
    public static final int tv_temp_avg2_week = 0x7F090C36;
    public static final int tv_temp_avg_month = 0x7F090C37;
    public static final int tv_temp_avg_time = 0x7F090C38;
    public static final int tv_temp_avg_time_month = 0x7F090C39;
    public static final int tv_temp_avg_time_week = 0x7F090C3A;
    public static final int tv_temp_avg_week = 0x7F090C3B;
    public static final int tv_temp_highest = 0x7F090C3C;
    public static final int tv_temp_highest2 = 0x7F090C3D;
    public static final int tv_temp_highest2_month = 0x7F090C3E;
    public static final int tv_temp_highest2_week = 0x7F090C3F;
    public static final int tv_temp_highest_month = 0x7F090C40;
    public static final int tv_temp_highest_time = 0x7F090C41;
    public static final int tv_temp_highest_week = 0x7F090C42;
    public static final int tv_temp_line = 0x7F090C43;
    public static final int tv_temp_line_temperature = 0x7F090C44;
    public static final int tv_temp_lowest = 0x7F090C45;
    public static final int tv_temp_lowest2 = 0x7F090C46;
    public static final int tv_temp_lowest2_month = 0x7F090C47;
    public static final int tv_temp_lowest2_week = 0x7F090C48;
    public static final int tv_temp_lowest_month = 0x7F090C49;
    public static final int tv_temp_lowest_time = 0x7F090C4A;
    public static final int tv_temp_lowest_week = 0x7F090C4B;
    public static final int tv_temp_max = 0x7F090C4C;
    public static final int tv_temp_min = 0x7F090C4D;
    public static final int tv_temp_rate = 0x7F090C4E;
    public static final int tv_temp_zone = 0x7F090C4F;
    public static final int tv_text = 0x7F090C50;
    public static final int tv_text_main = 0x7F090C51;
    public static final int tv_them = 0x7F090C52;
    public static final int tv_theme = 0x7F090C53;
    /**
     * tv_time is 0x7F090C54, offset 3156, that is 2131299412, and precedes the many tv_time_ names
     * as their common prefix.
     */
    public static final int tv_time = 0x7F090C54;
    public static final int tv_time_breast_detection = 0x7F090C55;
    public static final int tv_time_cycle = 0x7F090C56;
    public static final int tv_time_date = 0x7F090C57;
    public static final int tv_time_date_start = 0x7F090C58;
    public static final int tv_time_end = 0x7F090C59;
    public static final int tv_time_howlonglast = 0x7F090C5A;
    public static final int tv_time_howlonglast2 = 0x7F090C5B;
    public static final int tv_time_interval = 0x7F090C5C;
    public static final int tv_time_interval_breast_detection = 0x7F090C5D;
    public static final int tv_time_lastmenstruation = 0x7F090C5E;
    public static final int tv_time_one_day = 0x7F090C5F;
    public static final int tv_time_plan_setting_type = 0x7F090C60;
    public static final int tv_time_plan_setting_type3 = 0x7F090C61;
    public static final int tv_time_pregnancy_dueDate = 0x7F090C62;
    public static final int tv_time_pregnancy_end = 0x7F090C63;
    public static final int tv_time_pregnancy_lastmenstruation = 0x7F090C64;
    public static final int tv_time_pregnancy_startreminder = 0x7F090C65;
    public static final int tv_time_remindertime = 0x7F090C66;
    public static final int tv_time_remindertime2 = 0x7F090C67;
    public static final int tv_time_setting_howlonginterval = 0x7F090C68;
    public static final int tv_time_setting_howlonglast = 0x7F090C69;
    public static final int tv_time_setting_introduced = 0x7F090C6A;
    public static final int tv_time_setting_introduced2 = 0x7F090C6B;
    public static final int tv_time_setting_pregnancy = 0x7F090C6C;
    public static final int tv_time_setting_pregnancy2 = 0x7F090C6D;
    public static final int tv_time_setting_pregnancy3 = 0x7F090C6E;
    public static final int tv_time_setting_pregnancy4 = 0x7F090C6F;
    public static final int tv_time_setting_pregnancy5 = 0x7F090C70;
    public static final int tv_time_setting_pregnancy_end = 0x7F090C71;
    public static final int tv_time_setting_pregnancy_howlonginterval = 0x7F090C72;
    public static final int tv_time_setting_pregnancy_howlonglast = 0x7F090C73;
    public static final int tv_time_setting_pregnancy_howlonglast2 = 0x7F090C74;
    public static final int tv_time_setting_pregnancy_type = 0x7F090C75;
    public static final int tv_time_setting_type = 0x7F090C76;
    public static final int tv_time_setting_type1 = 0x7F090C77;
    public static final int tv_time_setting_type2 = 0x7F090C78;
    public static final int tv_time_setting_type3 = 0x7F090C79;
    public static final int tv_time_setting_type_cycle = 0x7F090C7A;
    public static final int tv_time_setting_type_lastmenstruation = 0x7F090C7B;
    public static final int tv_time_setting_type_pregnancy_dueDate = 0x7F090C7C;
    public static final int tv_time_setting_type_pregnancy_lastmenstruation = 0x7F090C7D;
    public static final int tv_time_setting_type_pregnancy_startreminder = 0x7F090C7E;
    public static final int tv_time_setting_type_remindertime = 0x7F090C7F;
    public static final int tv_time_setting_type_remindertime2 = 0x7F090C80;
    public static final int tv_time_setting_type_startreminder = 0x7F090C81;
    public static final int tv_time_setting_type_zh = 0x7F090C82;
    public static final int tv_time_start = 0x7F090C83;
    public static final int tv_time_startreminder = 0x7F090C84;
    public static final int tv_time_three_day = 0x7F090C85;
    public static final int tv_time_two_day = 0x7F090C86;
    public static final int tv_time_zennoVia_menstruationCalender = 0x7F090C87;
    public static final int tv_times = 0x7F090C88;
    public static final int tv_tip = 0x7F090C89;
    public static final int tv_title = 0x7F090C8A;
    public static final int tv_title_activity = 0x7F090C8B;
    public static final int tv_title_sport_time = 0x7F090C8C;
    public static final int tv_title_type = 0x7F090C8D;
    public static final int tv_to = 0x7F090C8E;
    public static final int tv_toady_sport_card_records = 0x7F090C8F;
    public static final int tv_today_calorie = 0x7F090C90;
    public static final int tv_today_distance = 0x7F090C91;
    public static final int tv_today_goal_step = 0x7F090C92;
    public static final int tv_today_goal_step_percent = 0x7F090C93;
    public static final int tv_today_time = 0x7F090C94;
    public static final int tv_top = 0x7F090C95;
    public static final int tv_top_title = 0x7F090C96;
    public static final int tv_total = 0x7F090C97;
    public static final int tv_total2 = 0x7F090C98;
    public static final int tv_total_calories = 0x7F090C99;
    public static final int tv_total_deep = 0x7F090C9A;
    public static final int tv_total_distance = 0x7F090C9B;
    public static final int tv_total_light = 0x7F090C9C;
    public static final int tv_total_specific_sleep = 0x7F090C9D;
    public static final int tv_total_time = 0x7F090C9E;
    public static final int tv_total_time2 = 0x7F090C9F;
    public static final int tv_total_time_plan = 0x7F090CA0;
    public static final int tv_totals = 0x7F090CA1;
    public static final int tv_training_start_q = 0x7F090CA2;
    public static final int tv_training_start_time = 0x7F090CA3;
    public static final int tv_tuoluo = 0x7F090CA4;
    public static final int tv_tv_km = 0x7F090CA5;
    /**
     * tv_unit is 0x7F090CA6, 2131299494; tv_unit1 through tv_unit6 follow, then tv_unit_bp, digits
     * again sorting below the underscore.
     */
    public static final int tv_unit = 0x7F090CA6;
    public static final int tv_unit1 = 0x7F090CA7;
    public static final int tv_unit2 = 0x7F090CA8;
    public static final int tv_unit3 = 0x7F090CA9;
    public static final int tv_unit4 = 0x7F090CAA;
    public static final int tv_unit5 = 0x7F090CAB;
    public static final int tv_unit6 = 0x7F090CAC;
    public static final int tv_unit_bp = 0x7F090CAD;
    public static final int tv_unit_bp_card = 0x7F090CAE;
    public static final int tv_unit_bp_card2 = 0x7F090CAF;
    public static final int tv_unit_kg = 0x7F090CB0;
    public static final int tv_unit_lb = 0x7F090CB1;
    public static final int tv_unit_st = 0x7F090CB2;
    public static final int tv_unit_stride = 0x7F090CB3;
    public static final int tv_unit_time = 0x7F090CB4;
    public static final int tv_unit_time2 = 0x7F090CB5;
    public static final int tv_unit_time3 = 0x7F090CB6;
    public static final int tv_unit_time4 = 0x7F090CB7;
    public static final int tv_unit_time5 = 0x7F090CB8;
    public static final int tv_unit_time6 = 0x7F090CB9;
    public static final int tv_unit_time7 = 0x7F090CBA;
    public static final int tv_unit_title = 0x7F090CBB;
    public static final int tv_unit_title2 = 0x7F090CBC;
    public static final int tv_user = 0x7F090CBD;
    public static final int tv_user2 = 0x7F090CBE;
    public static final int tv_user3 = 0x7F090CBF;
    public static final int tv_user4 = 0x7F090CC0;
    public static final int tv_user5 = 0x7F090CC1;
    public static final int tv_user6 = 0x7F090CC2;
    public static final int tv_user_name = 0x7F090CC3;
    public static final int tv_user_run_stride = 0x7F090CC4;
    public static final int tv_user_walk_stride = 0x7F090CC5;
    public static final int tv_view1 = 0x7F090CC6;
    public static final int tv_view2 = 0x7F090CC7;
    public static final int tv_view3 = 0x7F090CC8;
    public static final int tv_view_motion = 0x7F090CC9;
    public static final int tv_view_motion1 = 0x7F090CCA;
    public static final int tv_view_motion2 = 0x7F090CCB;
    public static final int tv_view_motion3 = 0x7F090CCC;
    public static final int tv_view_motion4 = 0x7F090CCD;
    public static final int tv_view_motion_cycle = 0x7F090CCE;
    public static final int tv_view_motion_cycle2 = 0x7F090CCF;
    public static final int tv_view_motion_prepare = 0x7F090CD0;
    public static final int tv_wallpaper = 0x7F090CD1;
    public static final int tv_week = 0x7F090CD2;
    public static final int tv_week_avg = 0x7F090CD3;
    public static final int tv_week_calories = 0x7F090CD4;
    public static final int tv_week_slepp_percentage = 0x7F090CD5;
    public static final int tv_week_sport = 0x7F090CD6;
    public static final int tv_week_string = 0x7F090CD7;
    public static final int tv_week_time = 0x7F090CD8;
    public static final int tv_week_total = 0x7F090CD9;
    public static final int tv_week_total_time = 0x7F090CDA;
    public static final int tv_weekly_average_sleep = 0x7F090CDB;
    public static final int tv_weekly_calories = 0x7F090CDC;
    public static final int tv_weekly_calories_up = 0x7F090CDD;
    public static final int tv_weekly_distance = 0x7F090CDE;
    public static final int tv_weekly_distance_up = 0x7F090CDF;
    public static final int tv_weekly_sleep = 0x7F090CE0;
    public static final int tv_weekly_step = 0x7F090CE1;
    public static final int tv_weekly_step_up = 0x7F090CE2;
    public static final int tv_weeks_before = 0x7F090CE3;
    public static final int tv_weeks_time = 0x7F090CE4;
    /**
     * tv_weight is 0x7F090CE5, offset 3301, that is 2131299557, and opens the tv_weight names.
     */
    public static final int tv_weight = 0x7F090CE5;
    public static final int tv_weight_add_data = 0x7F090CE6;
    public static final int tv_weight_all_record = 0x7F090CE7;
    public static final int tv_weight_avg = 0x7F090CE8;
    public static final int tv_weight_card = 0x7F090CE9;
    public static final int tv_weight_change = 0x7F090CEA;
    public static final int tv_weight_kg = 0x7F090CEB;
    public static final int tv_weight_kg1 = 0x7F090CEC;
    public static final int tv_weight_kg1_plan = 0x7F090CED;
    public static final int tv_weight_kg2 = 0x7F090CEE;
    public static final int tv_weight_kg2_plan = 0x7F090CEF;
    public static final int tv_weight_kg3 = 0x7F090CF0;
    public static final int tv_weight_kg4 = 0x7F090CF1;
    public static final int tv_weight_line = 0x7F090CF2;
    public static final int tv_weight_max = 0x7F090CF3;
    public static final int tv_weight_max2 = 0x7F090CF4;
    public static final int tv_weight_max_plan = 0x7F090CF5;
    public static final int tv_weight_rate = 0x7F090CF6;
    public static final int tv_weight_show_all_data = 0x7F090CF7;
    public static final int tv_weight_target_title = 0x7F090CF8;
    public static final int tv_weight_v = 0x7F090CF9;
    public static final int tv_weight_value = 0x7F090CFA;
    public static final int tv_weight_value2 = 0x7F090CFB;
    public static final int tv_weight_value_plan = 0x7F090CFC;
    public static final int tv_welcome_choose = 0x7F090CFD;
    public static final int tv_welcome_connect_notdevice = 0x7F090CFE;
    public static final int tv_welcome_connectsuccess_title = 0x7F090CFF;
    public static final int tv_welcome_device = 0x7F090D00;
    public static final int tv_welcome_goals = 0x7F090D01;
    public static final int tv_welcome_personal = 0x7F090D02;
    public static final int tv_welcome_setmygoals_default = 0x7F090D03;
    public static final int tv_welcome_setmygoals_title = 0x7F090D04;
    public static final int tv_welcome_setmysetp_title = 0x7F090D05;
    public static final int tv_welcome_usergender_title = 0x7F090D06;
    public static final int tv_zennoVia_menstruationCalender = 0x7F090D07;
    public static final int tv_womens_health = 0x7F090D08;
    public static final int tv_womens_health_unit = 0x7F090D09;
    /**
     * tv_world_clock_abbreviation is 0x7F090D0A, offset 3338, that is 2131299594.
     */
    public static final int tv_world_clock_abbreviation = 0x7F090D0A;
    public static final int tv_world_clock_explain = 0x7F090D0B;
    public static final int tv_world_clock_gmt_add = 0x7F090D0C;
    public static final int tv_world_clock_modify = 0x7F090D0D;
    public static final int tv_world_clock_name = 0x7F090D0E;
    public static final int tv_world_clock_name_add = 0x7F090D0F;
    public static final int tv_world_clock_restore_default = 0x7F090D10;
    public static final int tv_world_clock_save = 0x7F090D11;
    public static final int tv_world_clock_time = 0x7F090D12;
    public static final int tv_world_clock_time_add = 0x7F090D13;
    public static final int tv_wrap_content = 0x7F090D14;
    public static final int tv_wrap_content2 = 0x7F090D15;
    public static final int tv_wrap_content2_month = 0x7F090D16;
    public static final int tv_wrap_content2_week = 0x7F090D17;
    public static final int tv_wrap_content_month = 0x7F090D18;
    public static final int tv_wrap_content_week = 0x7F090D19;
    public static final int tv_wrist = 0x7F090D1A;
    /**
     * tvstate, 0x7F090D1B or 2131299611, follows tv_wrist at 0x7F090D1A because tv_ sorts below
     * tvs, the underscore being below s.
     */
    public static final int tvstate = 0x7F090D1B;
    public static final int tvweight_edit_target = 0x7F090D1C;
    public static final int txt_title = 0x7F090D1D;
    public static final int ucrop = 0x7F090D1E;
    public static final int ucrop_frame = 0x7F090D1F;
    public static final int ucrop_photobox = 0x7F090D20;
    public static final int unchecked = 0x7F090D21;
    public static final int underline = 0x7F090D22;
    public static final int uniform = 0x7F090D23;
    public static final int unlabeled = 0x7F090D24;
    public static final int up = 0x7F090D25;
    public static final int useLogo = 0x7F090D26;
    public static final int user_name_tv = 0x7F090D27;
    /**
     * vLine is 0x7F090D28, offset 3368, and precedes vLine1 and vLine2 as their prefix;
     * v_blood_glucose at 0x7F090D2B follows because L is below the underscore.
     */
    public static final int vLine = 0x7F090D28;
    public static final int vLine1 = 0x7F090D29;
    public static final int vLine2 = 0x7F090D2A;
    public static final int v_blood_glucose = 0x7F090D2B;
    public static final int v_bo = 0x7F090D2C;
    public static final int v_heart = 0x7F090D2D;
    public static final int v_temp = 0x7F090D2E;
    public static final int v_we = 0x7F090D2F;
    /**
     * ver_stress_high is 0x7F090D30, offset 3376, that is 2131299632.
     */
    public static final int ver_stress_high = 0x7F090D30;
    public static final int ver_stress_high_month = 0x7F090D31;
    public static final int ver_stress_high_week = 0x7F090D32;
    public static final int ver_stress_medium = 0x7F090D33;
    public static final int ver_stress_medium_month = 0x7F090D34;
    public static final int ver_stress_medium_week = 0x7F090D35;
    public static final int ver_stress_normal = 0x7F090D36;
    public static final int ver_stress_normal_month = 0x7F090D37;
    public static final int ver_stress_normal_week = 0x7F090D38;
    public static final int ver_wrap_content = 0x7F090D39;
    public static final int ver_wrap_content_month = 0x7F090D3A;
    public static final int ver_wrap_content_week = 0x7F090D3B;
    public static final int ver_wrap_plan_content = 0x7F090D3C;
    /**
     * vertical, 0x7F090D3D, follows ver_wrap_plan_content at 0x7F090D3C because ver_ sorts below
     * vert, the underscore being below t.
     */
    public static final int vertical = 0x7F090D3D;
    public static final int vertical_img = 0x7F090D3E;
    public static final int video = 0x7F090D3F;
    public static final int video_line = 0x7F090D40;
    public static final int video_play_preview = 0x7F090D41;
    public static final int video_view = 0x7F090D42;
    /**
     * viewBorder and viewClickMask, 0x7F090D43 and 0x7F090D44, precede view_count_tag because
     * uppercase B and C sort below the underscore.
     */
    public static final int viewBorder = 0x7F090D43;
    public static final int viewClickMask = 0x7F090D44;
    public static final int view_count_tag = 0x7F090D45;
    /**
     * view_dial_layout_element_b_pointer is 0x7F090D46, offset 3398, that is 2131299654.
     */
    public static final int view_dial_layout_element_b_pointer = 0x7F090D46;
    public static final int view_dial_layout_element_c_num = 0x7F090D47;
    public static final int view_dial_layout_element_content_1 = 0x7F090D48;
    public static final int view_dial_layout_element_content_2 = 0x7F090D49;
    public static final int view_dial_layout_element_content_3 = 0x7F090D4A;
    public static final int view_dial_layout_element_content_4 = 0x7F090D4B;
    public static final int view_dial_layout_element_l_num = 0x7F090D4C;
    public static final int view_dial_layout_element_l_pointer = 0x7F090D4D;
    public static final int view_dial_layout_element_r_num = 0x7F090D4E;
    public static final int view_dial_layout_element_r_pointer = 0x7F090D4F;
    public static final int view_dial_layout_element_t_pointer = 0x7F090D50;
    public static final int view_goal = 0x7F090D51;
    public static final int view_index_tag = 0x7F090D52;
    public static final int view_line = 0x7F090D53;
    public static final int view_offset_helper = 0x7F090D54;
    public static final int view_overlay = 0x7F090D55;
    public static final int view_remind_Simple = 0x7F090D56;
    public static final int view_tag = 0x7F090D57;
    /**
     * view_tree_lifecycle_owner through view_tree_view_model_store_owner take 0x7F090D58 to
     * 0x7F090D5B, four consecutive values.
     */
    public static final int view_tree_lifecycle_owner = 0x7F090D58;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7F090D59;
    public static final int view_tree_saved_state_registry_owner = 0x7F090D5A;
    public static final int view_tree_view_model_store_owner = 0x7F090D5B;
    public static final int view_voice = 0x7F090D5C;
    /**
     * visible, 0x7F090D5D, precedes visible_removing_fragment_view_tag at 0x7F090D5E as its
     * prefix.
     */
    public static final int visible = 0x7F090D5D;
    public static final int visible_removing_fragment_view_tag = 0x7F090D5E;
    /**
     * vp_dial_design is 0x7F090D5F, offset 3423, that is 2131299679.
     */
    public static final int vp_dial_design = 0x7F090D5F;
    public static final int vp_round_dial_design = 0x7F090D60;
    public static final int vp_welcome = 0x7F090D61;
    public static final int vv_world_clock = 0x7F090D62;
    public static final int warning_frame = 0x7F090D63;
    public static final int weather_info_ll = 0x7F090D64;
    public static final int weather_ll = 0x7F090D65;
    public static final int web_parent_layout_id = 0x7F090D66;
    public static final int web_view = 0x7F090D67;
    public static final int wide = 0x7F090D68;
    public static final int withText = 0x7F090D69;
    public static final int withinBounds = 0x7F090D6A;
    /**
     * wp_welcome, 0x7F090D6B, follows withinBounds at 0x7F090D6A because wi sorts below wp.
     */
    public static final int wp_welcome = 0x7F090D6B;
    /**
     * wrap, 0x7F090D6C, comes before wrap_content (0x7F090D6D) and wrapper_controls (0x7F090D6E);
     * wrap_ sorts below wrapp because the underscore is below p.
     */
    public static final int wrap = 0x7F090D6C;
    public static final int wrap_content = 0x7F090D6D;
    public static final int wrapper_controls = 0x7F090D6E;
    public static final int wrapper_reset_rotate = 0x7F090D6F;
    public static final int wrapper_rotate_by_angle = 0x7F090D70;
    public static final int wrapper_states = 0x7F090D71;
    /**
     * wv_ecg is 0x7F090D72, offset 3442, that is 2131299698; wv_one, wv_three and wv_two follow in
     * letter order, o then t-h then t-w.
     */
    public static final int wv_ecg = 0x7F090D72;
    public static final int wv_one = 0x7F090D73;
    public static final int wv_three = 0x7F090D74;
    public static final int wv_two = 0x7F090D75;
    public static final int x = 0x7F090D76;
    public static final int y = 0x7F090D77;
    public static final int year = 0x7F090D78;
    public static final int z = 0x7F090D79;
    /**
     * zero_corner_chip is 0x7F090D7A, offset 3450, that is 2131299706.
     */
    public static final int zero_corner_chip = 0x7F090D7A;
    /**
     * zxing_back_button through zxing_viewfinder_view are thirteen names at 0x7F090D7B to
     * 0x7F090D87, twelve steps from first to last.
     */
    public static final int zxing_back_button = 0x7F090D7B;
    public static final int zxing_barcode_scanner = 0x7F090D7C;
    public static final int zxing_barcode_surface = 0x7F090D7D;
    public static final int zxing_camera_closed = 0x7F090D7E;
    public static final int zxing_camera_error = 0x7F090D7F;
    public static final int zxing_decode = 0x7F090D80;
    public static final int zxing_decode_failed = 0x7F090D81;
    public static final int zxing_decode_succeeded = 0x7F090D82;
    public static final int zxing_possible_result_points = 0x7F090D83;
    public static final int zxing_preview_failed = 0x7F090D84;
    public static final int zxing_prewiew_size_ready = 0x7F090D85;
    public static final int zxing_status_view = 0x7F090D86;
    /**
     * zxing_viewfinder_view is 0x7F090D87, offset 3463 from ALT, that is 2131299719.
     */
    public static final int zxing_viewfinder_view = 0x7F090D87;

    static {
        // Runs once, when the JVM initializes ViewIds, after the field initializers above, because
        // initializers and static blocks run in source order and this block comes last. Each blank
        // final declared above must be assigned here exactly once; a missing or repeated
        // assignment is a compile error. Until this block finishes, code that reaches one of these
        // fields during a circular class initialization would read the default 0.
        cv_settings_googlefit_novel = 2131296611;
        cv_settings_health_connect_ic = 2131296612;
        cv_settings_health_connect_novel = 2131296613;
        // cv_specific_blood_glucose gets 2131296617, and cv_specific_bp jumps to 2131296619
        // because the inline cv_specific_bo holds 2131296618 between them.
        cv_specific_blood_glucose = 2131296617;
        cv_specific_bp = 2131296619;
        cv_specific_manager = 2131296620;
        cv_specific_sleep = 2131296621;
        cv_specific_sport = 2131296622;
        cv_specific_temp = 2131296623;
        cv_week_plan_1 = 2131296625;
        cv_week_plan_2 = 2131296626;
        cv_week_plan_3 = 2131296627;
        cv_week_plan_4 = 2131296628;
        cv_weight = 2131296629;
        // delete_edit_img through delete_tip_tv take 2131296639 to 2131296642, the four slots
        // between delete_cd (0x7f09017e, 2131296638) and deltaRelative (0x7f090183, 2131296643);
        // the assignments follow the declaration order, though Java only requires each to happen
        // once.
        delete_edit_img = 2131296639;
        delete_iv = 2131296640;
        delete_rl = 2131296641;
        delete_tip_tv = 2131296642;
        describe_tv = 2131296645;
        dial_design_element_direction = 2131296651;
        dial_design_push_bt = 2131296654;
        dial_design_round_dial_element1 = 2131296655;
        dial_design_round_dial_element2 = 2131296656;
        dial_design_round_dial_element3 = 2131296657;
        dial_design_round_dial_element4 = 2131296658;
        dial_element_rv = 2131296659;
        dial_fragment_container = 2131296660;
        direction_tv = 2131296672;
        dispaly_graph = 2131296677;
        distance_num_tv = 2131296678;
        distance_tv = 2131296679;
        // dsv_demo is missing from this list because it is declared inline as 0x7f0901b2,
        // 2131296690; the numbers here jump from dsv_day_bp at 2131296689 to dsv_month at
        // 2131296691 around it.
        dsv_day = 2131296688;
        dsv_day_bp = 2131296689;
        dsv_month = 2131296691;
        dsv_month_bp = 2131296692;
        dsv_sport_date = 2131296693;
        dsv_week = 2131296694;
        dsv_week_bp = 2131296695;
        ecg_peport_view = 2131296699;
        ecg_view = 2131296700;
        edit_text_et = 2131296702;
        edit_text_layout = 2131296703;
        element_bg_c = 2131296705;
        element_bg_l = 2131296706;
        element_bg_r = 2131296707;
        // esv_detail gets 2131296715, and et_brand jumps to 2131296718 because esv_main and
        // esv_main_card hold 2131296716 and 2131296717 inline.
        esv_detail = 2131296715;
        et_brand = 2131296718;
        et_jiaozhundiaolog_dbp = 2131296719;
        et_jiaozhundiaolog_sbp = 2131296720;
        et_key = 2131296721;
        et_message = 2131296722;
        et_model = 2131296723;
        et_remind = 2131296724;
        et_text = 2131296725;
        et_username = 2131296726;
        et_world_clock_abbreviation = 2131296727;
        // These fl_ assignments leave out 2131296755, which belongs to the inline fl_map_detail;
        // fl_map_container gets 2131296754 and fl_privacy_policy_txt 2131296756.
        fl_main = 2131296750;
        fl_manage_distance = 2131296751;
        fl_manage_sleep = 2131296752;
        fl_map = 2131296753;
        fl_map_container = 2131296754;
        fl_privacy_policy_txt = 2131296756;
        fl_profile_birthday = 2131296757;
        fl_profile_height = 2131296758;
        fl_profile_weight = 2131296759;
        fl_sport_detail_calories = 2131296760;
        fl_stride_title = 2131296761;
        fl_welcome_choose = 2131296762;
        fl_welcome_connect_notdevice = 2131296763;
        fl_welcome_connectsuccess_title = 2131296764;
        fl_welcome_setmygoals_default = 2131296765;
        fl_welcome_setmysetp_title = 2131296766;
        fl_welcome_usergender_title = 2131296767;
        // focus_index gets 2131296772 and fragment_containers 2131296777; the four numbers between
        // them belong to inline declarations from folder_list to fragment_container_view_tag.
        focus_index = 2131296772;
        fragment_containers = 2131296777;
        fragment_dial_container_bg = 2131296779;
        fragment_dial_design_main_bg = 2131296780;
        fragment_dial_design_scale_bg = 2131296781;
        fragment_dial_design_wallpaper_bg = 2131296782;
        gallery_content = 2131296785;
        gallery_title = 2131296786;
        heart_chart_agerage = 2131296799;
        heart_chart_fastest = 2131296800;
        history_more_tv = 2131296804;
        history_title_tv = 2131296805;
        horizontal_img = 2131296811;
        id_save = 2131296820;
        imageButtonDown = 2131296825;
        imageButtonUp = 2131296826;
        images_rv = 2131296842;
        img_add_reminders_customize = 2131296843;
        img_add_reminders_eat = 2131296844;
        img_add_reminders_medicine = 2131296845;
        img_add_reminders_meeting = 2131296846;
        img_add_reminders_sleep = 2131296847;
        img_add_reminders_sport = 2131296848;
        img_add_reminders_wake = 2131296849;
        img_date_next = 2131296854;
        img_date_previous = 2131296855;
        img_dial_design_main_number = 2131296864;
        img_dial_design_main_pointer = 2131296865;
        img_dial_design_main_scale = 2131296866;
        img_dial_design_main_wallpaper = 2131296867;
        img_dial_design_page_close = 2131296868;
        img_dial_design_wallpaper_camera = 2131296869;
        img_dial_design_wallpaper_photo = 2131296870;
        img_dial_layout_element_hour = 2131296871;
        img_dial_layout_element_minute = 2131296872;
        img_dial_layout_element_pointer1 = 2131296873;
        img_dial_layout_element_pointer2 = 2131296874;
        img_dial_layout_element_top_right = 2131296875;
        img_dial_layout_preview_square_bg = 2131296878;
        img_dial_layout_preview_square_num_bg = 2131296879;
        img_dial_layout_preview_square_scale = 2131296880;
        img_setting_permission = 2131296898;
        img_setting_permission_ic = 2131296899;
        img_specific_blood_glucose_switch = 2131296900;
        img_specific_bp_switch = 2131296901;
        img_specific_ecg_switch = 2131296902;
        img_specific_heart_switch = 2131296903;
        img_specific_po_switch = 2131296904;
        img_specific_pressure_switch = 2131296905;
        img_specific_temp_switch = 2131296906;
        img_specific_weight_switch = 2131296907;
        img_today_permission = 2131296910;
        img_toolbar_right = 2131296911;
        // iv_add to iv_addpic take 2131296937 to 2131296940 and iv_app takes 2131296942; the
        // skipped 2131296941 belongs to the inline iv_agps_icon.
        iv_add = 2131296937;
        iv_add_sport = 2131296938;
        iv_add_sport_old = 2131296939;
        iv_addpic = 2131296940;
        iv_app = 2131296942;
        iv_avg_speed = 2131296980;
        iv_back = 2131296981;
        iv_back_firm = 2131296982;
        iv_bgk = 2131296983;
        iv_bgks = 2131296984;
        iv_business_card = 2131296988;
        iv_calories = 2131296992;
        iv_candler = 2131296993;
        iv_conn = 2131296995;
        iv_connect = 2131296996;
        iv_connect_success = 2131296997;
        iv_distance = 2131297002;
        iv_exit = 2131297007;
        iv_female = 2131297008;
        iv_firm = 2131297012;
        iv_goal = 2131297014;
        iv_gps_port_faq = 2131297015;
        iv_help = 2131297017;
        iv_hr = 2131297019;
        iv_icon = 2131297023;
        // iv_icon_ic_settings_update gets 2131297051, the single number between its inline
        // neighbours at 2131297050 and 2131297052.
        iv_icon_ic_settings_update = 2131297051;
        iv_image = 2131297065;
        iv_imageView = 2131297066;
        iv_level = 2131297076;
        iv_mail = 2131297080;
        iv_map = 2131297083;
        iv_max_speed = 2131297085;
        // The eighteen iv_menstrual assignments run without a break from 2131297087 to 2131297104,
        // so no inline declaration sits among them.
        iv_menstrual_cycle_back = 2131297087;
        iv_menstrual_cycle_complete_back = 2131297088;
        iv_menstrual_cycle_last_back = 2131297089;
        iv_menstrual_cycle_long_back = 2131297090;
        iv_menstrual_cycle_notice_back = 2131297091;
        iv_menstrual_cycle_previous = 2131297092;
        iv_menstrual_cycle_previous_complete = 2131297093;
        iv_menstrual_cycle_previous_last = 2131297094;
        iv_menstrual_cycle_previous_long = 2131297095;
        iv_menstrual_cycle_previous_notice = 2131297096;
        iv_menstrual_cycle_setting_back = 2131297097;
        iv_menstrual_cycle_setting_introduced_back = 2131297098;
        iv_menstrual_cycle_setting_pregnancy_back = 2131297099;
        iv_menstrual_cycle_setting_remind_back = 2131297100;
        iv_menstrual_days = 2131297101;
        iv_menstrual_days_open = 2131297102;
        iv_menstrual_long = 2131297103;
        iv_menstrual_long_open = 2131297104;
        iv_next = 2131297116;
        iv_noselect = 2131297118;
        iv_noselect2 = 2131297119;
        iv_notsport = 2131297122;
        iv_ok = 2131297124;
        iv_open = 2131297125;
        iv_pace = 2131297128;
        iv_pause = 2131297129;
        iv_permissons = 2131297130;
        iv_pointer_add = 2131297134;
        iv_pointer_reduction = 2131297135;
        iv_previous = 2131297136;
        iv_progress = 2131297137;
        iv_respone = 2131297139;
        iv_restart = 2131297140;
        iv_right = 2131297141;
        iv_saveusername = 2131297146;
        // The fourteen iv_select assignments run from 2131297148 to 2131297161 in the same order
        // as the declarations: iv_select, iv_select2, the underscore forms, then iv_selectphoto.
        iv_select = 2131297148;
        iv_select2 = 2131297149;
        iv_select_1 = 2131297150;
        iv_select_2 = 2131297151;
        iv_select_3 = 2131297152;
        iv_select_4 = 2131297153;
        iv_select_5 = 2131297154;
        iv_select_6 = 2131297155;
        iv_select_7 = 2131297156;
        iv_select_file = 2131297157;
        iv_select_kg = 2131297158;
        iv_select_lb = 2131297159;
        iv_select_st = 2131297160;
        iv_selectphoto = 2131297161;
        iv_settings = 2131297162;
        iv_share = 2131297185;
        iv_specific_sleep = 2131297189;
        iv_specific_sleep_switch = 2131297190;
        iv_speed = 2131297191;
        iv_sport_hr_max_suffix = 2131297195;
        iv_sport_rest = 2131297199;
        iv_sport_step = 2131297200;
        iv_statistics = 2131297203;
        iv_step = 2131297204;
        iv_strava = 2131297207;
        iv_test = 2131297220;
        iv_time = 2131297222;
        iv_time_setting_howlonglast = 2131297224;
        iv_time_setting_pregnancy_howlonglast = 2131297225;
        iv_title_icon = 2131297227;
        iv_weekly = 2131297234;
        iv_weekly_back = 2131297235;
        iv_weekly_calories_up = 2131297236;
        iv_weekly_distance_up = 2131297237;
        iv_weekly_sleep = 2131297239;
        iv_weekly_step_up = 2131297240;
        iv_weeklys = 2131297241;
        key_et = 2131297254;
        layout_dial_design_page_bg = 2131297261;
        // The eleven lc_ assignments run from 2131297264 to 2131297274 without a gap.
        lc_blood_glucose = 2131297264;
        lc_cadence_chart = 2131297265;
        lc_specific_blood_glucose = 2131297266;
        lc_specific_ecg = 2131297267;
        lc_specific_hr = 2131297268;
        lc_specific_sleep = 2131297269;
        lc_specific_temp = 2131297270;
        lc_specific_weight = 2131297271;
        lc_stride_chart = 2131297272;
        lc_temp = 2131297273;
        lc_weight_month = 2131297274;
        linChartLayout_sleep_details = 2131297280;
        line0 = 2131297282;
        // These ll_ assignments skip each number that an inline ll_ declaration already holds,
        // such as 2131297304 for ll_background between ll_animation (2131297303) and ll_bg
        // (2131297305).
        ll_about = 2131297296;
        ll_about_bgk = 2131297297;
        ll_add_rcpcat = 2131297298;
        ll_add_remind = 2131297299;
        ll_agps = 2131297300;
        ll_agps_bgk = 2131297301;
        ll_ai_image_history = 2131297302;
        ll_animation = 2131297303;
        ll_bg = 2131297305;
        ll_bgk = 2131297306;
        ll_blood_bak = 2131297308;
        ll_blood_bak_day = 2131297309;
        ll_blood_bak_month = 2131297310;
        ll_blood_bak_week = 2131297311;
        ll_blood_glucose_bgk = 2131297312;
        ll_blood_glucose_month_bgk = 2131297313;
        ll_blood_glucose_week_bgk = 2131297314;
        ll_bp = 2131297322;
        ll_bp_bgk = 2131297323;
        ll_bp_bgk_day = 2131297324;
        ll_bp_bgk_month = 2131297325;
        ll_bp_bgk_week = 2131297326;
        ll_breast_bgk = 2131297328;
        ll_breast_detection_setting_layout = 2131297329;
        ll_cadence = 2131297330;
        ll_calender = 2131297331;
        ll_calender_bgk = 2131297332;
        ll_calibration_bgk = 2131297333;
        ll_calibration_grade_bgk = 2131297334;
        // ll_calories_day gets 2131297336, ll_calories_month 2131297338 and ll_calories_weeks
        // 2131297341; the numbers between them belong to the inline _days, _months and _week forms
        // and to ll_calories_week.
        ll_calories_day = 2131297336;
        ll_calories_month = 2131297338;
        ll_calories_weeks = 2131297341;
        ll_chart = 2131297342;
        ll_chatgpt_setting = 2131297343;
        ll_connect = 2131297344;
        ll_connect_bgk = 2131297345;
        ll_connect_not_icon = 2131297346;
        ll_contact = 2131297347;
        ll_contact_linkman = 2131297348;
        ll_custom_bgk = 2131297349;
        ll_customize = 2131297350;
        ll_data = 2131297351;
        ll_detail = 2131297354;
        ll_details_bgk = 2131297355;
        ll_diagnostics = 2131297356;
        ll_diagnostics_bg_bgk = 2131297357;
        ll_diagnostics_bgk = 2131297358;
        ll_diagnostics_setting_bgk = 2131297359;
        ll_dial_custom_design = 2131297362;
        ll_dial_custom_gallery = 2131297363;
        ll_dial_layout_element_b_pointer = 2131297365;
        ll_dial_layout_element_l_pointer = 2131297366;
        ll_dial_layout_element_r_pointer = 2131297367;
        ll_dial_layout_element_t_pointer = 2131297368;
        ll_dial_layout_element_top_left_num = 2131297370;
        ll_dialog = 2131297371;
        ll_dialog_running = 2131297373;
        ll_direction = 2131297374;
        ll_display = 2131297375;
        ll_display_months = 2131297377;
        ll_display_set_theme_bgk = 2131297378;
        ll_display_them = 2131297379;
        ll_display_unit = 2131297380;
        ll_distance_day = 2131297382;
        ll_distance_month = 2131297384;
        ll_distance_week = 2131297387;
        ll_drink = 2131297390;
        ll_ecg = 2131297391;
        ll_ecg_bgk = 2131297392;
        ll_ecg_details_bgk = 2131297393;
        ll_ecg_noData = 2131297394;
        ll_edit_display = 2131297396;
        ll_feed_back_bgk = 2131297397;
        ll_female_cycle = 2131297398;
        ll_gesture_bgk = 2131297401;
        ll_goal_bgk = 2131297402;
        ll_goal_set_calories = 2131297403;
        ll_goal_set_distance = 2131297404;
        ll_goal_set_sleep = 2131297405;
        ll_goal_set_steps = 2131297406;
        ll_google = 2131297407;
        ll_google_bgk = 2131297408;
        ll_google_dirve_every_day = 2131297409;
        ll_google_dirve_logged = 2131297410;
        ll_head_bgk = 2131297412;
        ll_head_bgk3 = 2131297414;
        ll_heakth_report_bgk = 2131297415;
        ll_health = 2131297416;
        ll_health_bgk = 2131297417;
        ll_health_connect = 2131297418;
        ll_health_connect_complete = 2131297419;
        ll_health_connect_setting = 2131297420;
        ll_health_fitcloud = 2131297421;
        ll_heart = 2131297422;
        ll_heartrate = 2131297424;
        ll_hour_formart = 2131297425;
        ll_hrv_bgk = 2131297426;
        ll_ic_about = 2131297428;
        ll_ic_blood_glucose = 2131297429;
        ll_ic_bo = 2131297430;
        ll_ic_bp = 2131297431;
        ll_ic_contact = 2131297432;
        ll_ic_display = 2131297433;
        ll_ic_display_unit = 2131297434;
        ll_ic_heart = 2131297435;
        // ll_ic_language and ll_ic_settings_agps get 2131297437 and 2131297438, and
        // ll_ic_system_bgk jumps to 2131297440 because the inline ll_ic_stystem holds 2131297439.
        ll_ic_language = 2131297437;
        ll_ic_settings_agps = 2131297438;
        ll_ic_system_bgk = 2131297440;
        ll_ic_temp = 2131297441;
        ll_in_message = 2131297442;
        ll_initalize = 2131297443;
        ll_introdictory_bgk = 2131297444;
        ll_kcal = 2131297449;
        ll_key_check_bgk = 2131297450;
        ll_language = 2131297451;
        ll_language_bgk = 2131297452;
        ll_last = 2131297453;
        ll_main = 2131297455;
        ll_medcine = 2131297457;
        ll_meeting = 2131297458;
        ll_month_new = 2131297460;
        ll_motion_bgk = 2131297461;
        ll_motion_setting_broadcast = 2131297462;
        ll_notDis = 2131297463;
        ll_notigi_bgk = 2131297464;
        ll_open_ai = 2131297465;
        ll_openai_image_show = 2131297466;
        ll_openai_select = 2131297467;
        ll_pace_line_view = 2131297469;
        ll_pace_step = 2131297470;
        ll_permission_bgk = 2131297471;
        ll_plan_created = 2131297473;
        ll_plan_detail = 2131297474;
        ll_plan_share = 2131297475;
        ll_pointer_bgk = 2131297477;
        ll_pop_display_bgk = 2131297478;
        ll_privacy_policy_text = 2131297480;
        ll_privacy_policy_txt = 2131297481;
        ll_remind_plan_set = 2131297489;
        ll_remind_set = 2131297490;
        ll_remind_simple = 2131297491;
        ll_reminder_day = 2131297492;
        ll_report = 2131297493;
        ll_row = 2131297494;
        ll_running_setting = 2131297497;
        ll_running_setting2 = 2131297498;
        ll_running_setting3 = 2131297499;
        ll_running_setting_bgk = 2131297500;
        ll_scale = 2131297502;
        ll_sedentary = 2131297503;
        ll_setting_conn_ic = 2131297504;
        ll_setting_disconn = 2131297505;
        ll_setting_disconn_bgk = 2131297506;
        ll_shield_bgk = 2131297507;
        ll_sleep = 2131297508;
        ll_sleep_month = 2131297510;
        ll_sleep_week = 2131297511;
        ll_special_bgk = 2131297513;
        ll_specific_bo = 2131297515;
        ll_specific_runnings = 2131297516;
        ll_sport_bgk = 2131297523;
        ll_sport_calories = 2131297524;
        ll_sport_detail_calories = 2131297525;
        ll_sport_details_calories = 2131297526;
        ll_sport_details_pace = 2131297527;
        ll_sport_edit_calories = 2131297530;
        ll_sport_map_calories = 2131297531;
        ll_sport_push_bgk = 2131297532;
        ll_sport_push_seat_bgk = 2131297533;
        ll_sport_sc = 2131297534;
        ll_step_days = 2131297539;
        ll_step_months = 2131297541;
        ll_step_weeks = 2131297543;
        ll_strava_respone_bgk = 2131297545;
        ll_stride = 2131297546;
        ll_sync_loading = 2131297548;
        ll_system_bgk = 2131297549;
        ll_temp = 2131297550;
        ll_temp_bgk = 2131297551;
        ll_temp_month_bgk = 2131297552;
        ll_temp_week_bgk = 2131297553;
        ll_unit_bgk = 2131297556;
        ll_unit_format_bgk = 2131297557;
        ll_user_bgk = 2131297558;
        ll_username = 2131297559;
        ll_view_motion_setting_bgk = 2131297561;
        ll_wake = 2131297562;
        ll_weather_bgk = 2131297563;
        ll_week_day = 2131297564;
        ll_weekly_bgk = 2131297568;
        ll_weekly_bgk3 = 2131297570;
        ll_welcome_choose = 2131297573;
        ll_womens_health = 2131297575;
        ll_world_clock_add_bgk = 2131297576;
        llt_dial_bgk = 2131297578;
        location_description_tv = 2131297585;
        location_title_tv = 2131297586;
        lookPictureIv = 2131297589;
        lpb_hrv = 2131297595;
        lpb_manual = 2131297596;
        lpv_long_click_end = 2131297601;
        lv_view = 2131297602;
        mainContent = 2131297603;
        // message gets 2131297631, between the inline menu_loader and messageText.
        message = 2131297631;
        minus_img = 2131297638;
        mv_pvView = 2131297675;
        mv_pvView2 = 2131297676;
        my_custom_made_title = 2131297677;
        my_design_content = 2131297678;
        my_design_title = 2131297679;
        my_surfaceView = 2131297680;
        nearly_device_description_tv = 2131297682;
        nearly_device_line = 2131297683;
        nearly_device_tv = 2131297684;
        negtive = 2131297687;
        new_picture_rv = 2131297689;
        new_picture_tv = 2131297690;
        // no_history_tv gets 2131297693, the last number here before the jump to the rv_ names.
        no_data_tv = 2131297692;
        no_history_tv = 2131297693;
        // rv_dial_design_color gets 2131298191, 498 above no_history_tv at 2131297693, so 497
        // numbers lie between them; the copies from notification_title_tv to rv_dial_custom are
        // also 497 names.
        rv_dial_design_color = 2131298191;
        rv_dial_design_item = 2131298192;
        rv_dial_select = 2131298193;
        rv_ecg = 2131298194;
        rv_enable_motion = 2131298196;
        rv_iamges = 2131298198;
        rv_language = 2131298199;
        rv_notifi = 2131298201;
        rv_option_motion = 2131298202;
        rv_otherPermission = 2131298203;
        rv_remind = 2131298205;
        rv_settings = 2131298206;
        rv_share_bg_select = 2131298207;
        rv_sport = 2131298208;
        rv_sport_model = 2131298209;
        rv_sport_models = 2131298210;
        rv_sport_push = 2131298211;
        rv_toolbar = 2131298212;
        rv_weather = 2131298214;
        rv_week_plan_1 = 2131298215;
        rv_week_plan_2 = 2131298216;
        rv_week_plan_3 = 2131298217;
        rv_week_plan_4 = 2131298218;
        // sb_advanced_gesture_wrist gets 2131298224; the sb_ assignments that follow skip
        // 2131298231 and 2131298232, 2131298237 and 2131298241, each at a place where R.id copies
        // are declared.
        sb_advanced_gesture_wrist = 2131298224;
        sb_date = 2131298225;
        sb_distance = 2131298226;
        sb_google_dirve_every_syn = 2131298227;
        sb_heart = 2131298228;
        sb_hour = 2131298229;
        sb_ic_hour = 2131298230;
        sb_message = 2131298233;
        sb_motion_setting_cal = 2131298234;
        sb_settings_googlefit = 2131298235;
        sb_settings_googlefit_novel = 2131298236;
        sb_sync = 2131298238;
        sb_them = 2131298239;
        sb_time = 2131298240;
        sb_timesystem = 2131298242;
        sb_unit = 2131298243;
        sb_voice = 2131298244;
        sb_voice2 = 2131298245;
        sb_voice3 = 2131298246;
        sb_voice4 = 2131298247;
        sb_voice_setting = 2131298248;
        // scale_tv gets 2131298251 and scrollView jumps to 2131298256, the four numbers between
        // them matching the four copies from screen to scrollIndicatorUp.
        scale_tv = 2131298251;
        scrollView = 2131298256;
        scroll_picker_dial_design = 2131298257;
        scroll_picker_round_dial_design = 2131298258;
        share_bg_iv = 2131298281;
        share_layout = 2131298282;
        sleep_pic_chart = 2131298290;
        sms_description_tv = 2131298293;
        sms_title_tv = 2131298294;
        sport_type_rv = 2131298307;
        sport_user_image = 2131298309;
        srl_device = 2131298321;
        srl_dial = 2131298322;
        srl_ecg = 2131298323;
        srl_header_clock_face = 2131298324;
        srl_header_connect = 2131298325;
        srl_header_today = 2131298326;
        srl_main = 2131298327;
        start_fragment_container = 2131298334;
        storage_description_tv = 2131298343;
        storage_title_tv = 2131298344;
        // str_highest through str_lowest_week take eight consecutive numbers, 2131298347 to
        // 2131298354.
        str_highest = 2131298347;
        str_highest_day = 2131298348;
        str_highest_month = 2131298349;
        str_highest_week = 2131298350;
        str_lowest = 2131298351;
        str_lowest_day = 2131298352;
        str_lowest_month = 2131298353;
        str_lowest_week = 2131298354;
        sv_bg = 2131298361;
        sv_bgk = 2131298362;
        sv_city = 2131298363;
        sv_city_world_clock = 2131298364;
        sv_settings_ic = 2131298365;
        sv_settings_novel = 2131298366;
        sv_share = 2131298367;
        sv_weight_bgk = 2131298368;
        system_key_title_tv = 2131298369;
        // takePhoto gets 2131298397, 28 above system_key_title_tv at 2131298369, leaving 27
        // numbers for the 27 copies declared between them.
        takePhoto = 2131298397;
        tb_breast_detection = 2131298398;
        tb_time_setting_pregnancy_switch = 2131298399;
        tb_time_setting_switch = 2131298400;
        // textViewD through textViewX get eight consecutive numbers, 2131298414 to 2131298421.
        textViewD = 2131298414;
        textViewJ = 2131298415;
        textViewL = 2131298416;
        textViewM = 2131298417;
        textViewMY = 2131298418;
        textViewS = 2131298419;
        textViewV = 2131298420;
        textViewX = 2131298421;
        tip_line_tv = 2131298437;
        tip_tv = 2131298438;
        // title gets 2131298439, and toolbar jumps to 2131298447 across the seven copies from
        // titleBar to toggle.
        title = 2131298439;
        toolbar = 2131298447;
        toolbar_back = 2131298448;
        toolbar_complete_title = 2131298449;
        toolbar_edit_tv = 2131298451;
        toolbar_last_title = 2131298452;
        toolbar_long_title = 2131298453;
        toolbar_notice_title = 2131298454;
        toolbar_r = 2131298455;
        toolbar_save = 2131298456;
        toolbar_setting = 2131298457;
        toolbar_setting_introduced_title = 2131298458;
        toolbar_setting_pregnancy_title = 2131298459;
        toolbar_setting_remind_title = 2131298460;
        toolbar_setting_title = 2131298461;
        toolbar_share = 2131298462;
        toolbar_title = 2131298463;
        top_item_bg = 2131298467;
        total_time_num_tv = 2131298469;
        total_time_tv = 2131298470;
        // The ttv_ assignments start at 2131298480 and skip 2131298498, 2131298500, 2131298514,
        // 2131298530, 2131298531 and 2131298534, the places of the ttv_ copies.
        ttv_avg_cadence = 2131298480;
        ttv_avg_pace = 2131298481;
        ttv_avg_stride = 2131298482;
        ttv_bo_max = 2131298483;
        ttv_bo_max_day = 2131298484;
        ttv_bo_max_month = 2131298485;
        ttv_bo_max_week = 2131298486;
        ttv_bo_min = 2131298487;
        ttv_bo_min_day = 2131298488;
        ttv_bo_min_month = 2131298489;
        ttv_bo_min_week = 2131298490;
        ttv_bpm = 2131298491;
        ttv_center_belw_text = 2131298492;
        ttv_center_belw_text_2 = 2131298493;
        ttv_center_belw_text_3 = 2131298494;
        ttv_center_text = 2131298495;
        ttv_center_text_2 = 2131298496;
        ttv_center_text_3 = 2131298497;
        ttv_conn = 2131298499;
        ttv_count_down = 2131298501;
        ttv_done = 2131298502;
        ttv_fast_cadence = 2131298503;
        ttv_fast_pace = 2131298504;
        ttv_fast_stride = 2131298505;
        ttv_fix = 2131298506;
        ttv_gps = 2131298507;
        ttv_gps_count = 2131298508;
        ttv_heart = 2131298509;
        ttv_heart_2 = 2131298510;
        ttv_heart_3 = 2131298511;
        ttv_model = 2131298512;
        ttv_number = 2131298513;
        ttv_pace_2 = 2131298515;
        ttv_pace_3 = 2131298516;
        ttv_pace_unit = 2131298517;
        ttv_permission = 2131298518;
        ttv_permission2 = 2131298519;
        ttv_permission3 = 2131298520;
        ttv_save = 2131298521;
        ttv_selectAll = 2131298522;
        ttv_set_back = 2131298523;
        ttv_set_whitelist = 2131298524;
        ttv_settingMethod = 2131298525;
        ttv_sport_time = 2131298526;
        ttv_sport_time_2 = 2131298527;
        ttv_sport_time_3 = 2131298528;
        ttv_step = 2131298529;
        ttv_text = 2131298532;
        ttv_time_unit = 2131298533;
        ttv_title_cadence = 2131298535;
        ttv_title_pace = 2131298536;
        ttv_title_stride = 2131298537;
        ttv_total = 2131298538;
        ttv_unit_pace = 2131298539;
        // tv_Respone_message gets 2131298563 and tv_about 2131298565; the skipped 2131298564 is
        // where the copy tv_Stop is declared.
        tv_Respone_message = 2131298563;
        tv_about = 2131298565;
        tv_about_date = 2131298566;
        tv_about_icp = 2131298567;
        tv_about_version = 2131298568;
        tv_activityWellness_ic_name = 2131298569;
        tv_activityWellness_novel_name = 2131298570;
        tv_add1 = 2131298571;
        tv_add2 = 2131298572;
        tv_add3 = 2131298573;
        tv_add4 = 2131298574;
        tv_add5 = 2131298575;
        tv_add6 = 2131298576;
        tv_add7 = 2131298577;
        tv_add_description = 2131298578;
        tv_add_rcpcat = 2131298579;
        tv_add_reminder = 2131298580;
        tv_add_reminder2 = 2131298581;
        tv_add_repeat_fri1 = 2131298582;
        tv_add_repeat_mon1 = 2131298583;
        tv_add_repeat_sat1 = 2131298584;
        tv_add_repeat_sun1 = 2131298585;
        tv_add_repeat_thu1 = 2131298586;
        tv_add_repeat_tue1 = 2131298587;
        tv_add_repeat_wed1 = 2131298588;
        tv_add_time = 2131298589;
        tv_avg_speed = 2131298591;
        tv_battery = 2131298592;
        tv_battery_ic = 2131298593;
        tv_bed_time = 2131298594;
        tv_bg_string = 2131298598;
        tv_bg_string_1 = 2131298599;
        tv_bg_string_2 = 2131298600;
        tv_bg_string_3 = 2131298601;
        tv_bg_string_4 = 2131298602;
        tv_birthday = 2131298604;
        // tv_blood_glucose_avg_month gets 2131298609 and tv_blood_glucose_avg_week 2131298613,
        // leaving three numbers for the three avg_time copies declared between them.
        tv_blood_glucose_avg = 2131298605;
        tv_blood_glucose_avg2 = 2131298606;
        tv_blood_glucose_avg2_month = 2131298607;
        tv_blood_glucose_avg2_week = 2131298608;
        tv_blood_glucose_avg_month = 2131298609;
        tv_blood_glucose_avg_week = 2131298613;
        tv_blood_glucose_highest = 2131298615;
        tv_blood_glucose_highest2 = 2131298616;
        tv_blood_glucose_highest2_month = 2131298617;
        tv_blood_glucose_highest2_week = 2131298618;
        tv_blood_glucose_highest_month = 2131298619;
        tv_blood_glucose_highest_time = 2131298620;
        tv_blood_glucose_highest_week = 2131298621;
        tv_blood_glucose_line_temperature = 2131298623;
        tv_blood_glucose_lowest = 2131298624;
        tv_blood_glucose_lowest2 = 2131298625;
        tv_blood_glucose_lowest2_month = 2131298626;
        tv_blood_glucose_lowest2_week = 2131298627;
        tv_blood_glucose_lowest_month = 2131298628;
        tv_blood_glucose_lowest_time = 2131298629;
        tv_blood_glucose_lowest_week = 2131298630;
        tv_blood_glucose_rate = 2131298631;
        tv_blood_glucose_specific = 2131298632;
        tv_bo_line = 2131298636;
        tv_bo_max = 2131298637;
        tv_bo_max_day = 2131298638;
        tv_bo_max_month = 2131298639;
        tv_bo_max_week = 2131298640;
        tv_bo_min = 2131298641;
        tv_bo_min_day = 2131298642;
        tv_bo_min_month = 2131298643;
        tv_bo_min_week = 2131298644;
        tv_bo_rate = 2131298645;
        tv_body_blood_glucose = 2131298646;
        tv_body_temp = 2131298649;
        tv_bp = 2131298652;
        tv_bp_blood = 2131298653;
        tv_bp_blood_day = 2131298654;
        tv_bp_highest = 2131298657;
        tv_bp_highest_day = 2131298658;
        tv_bp_highest_month = 2131298659;
        tv_bp_highest_time = 2131298660;
        tv_bp_highest_time_day = 2131298661;
        tv_bp_highest_week = 2131298662;
        tv_bp_highests = 2131298663;
        tv_bp_highests_day = 2131298664;
        tv_bp_highests_month = 2131298665;
        tv_bp_highests_week = 2131298666;
        tv_bp_line = 2131298667;
        tv_bp_lowest = 2131298668;
        tv_bp_lowest_day = 2131298669;
        tv_bp_lowest_month = 2131298670;
        tv_bp_lowest_time = 2131298671;
        tv_bp_lowest_time_day = 2131298672;
        tv_bp_lowest_week = 2131298673;
        tv_bp_lowests = 2131298674;
        tv_bp_lowests_day = 2131298675;
        tv_bp_lowests_month = 2131298676;
        tv_bp_lowests_week = 2131298677;
        tv_bp_rate = 2131298680;
        tv_bp_str = 2131298681;
        tv_bpm = 2131298683;
        tv_bpm2 = 2131298685;
        tv_bpms = 2131298687;
        tv_brand = 2131298688;
        tv_breast_detection = 2131298689;
        tv_breast_detection_remainder = 2131298690;
        tv_businesscard_binding = 2131298693;
        tv_businesscard_binding_steps_desc2 = 2131298694;
        tv_businesscard_binding_steps_desc3 = 2131298695;
        tv_businesscard_binding_steps_title = 2131298696;
        tv_businesscard_tutorial = 2131298697;
        tv_caliration_grade = 2131298700;
        // tv_calories gets 2131298701, tv_calories_days 2131298703, then
        // tv_calories_goal_proportion 2131298705 and tv_calories_month 2131298707; the skipped
        // 2131298704 and 2131298706 are the inline tv_calories_goal_line and tv_calories_line.
        tv_calories = 2131298701;
        tv_calories_day = 2131298702;
        tv_calories_days = 2131298703;
        tv_calories_goal_proportion = 2131298705;
        tv_calories_month = 2131298707;
        tv_calories_month2 = 2131298708;
        tv_calories_months = 2131298709;
        tv_calories_week = 2131298710;
        tv_calories_weeks = 2131298711;
        tv_calories_weeks2 = 2131298712;
        tv_caloriess = 2131298713;
        tv_caloriesunit = 2131298714;
        tv_caloriesunit2 = 2131298715;
        tv_caloriesunit_plan = 2131298716;
        tv_caloriesunit_value = 2131298717;
        tv_caloriesunit_value2 = 2131298718;
        tv_caloriesunit_value_plan = 2131298719;
        tv_center_last_time = 2131298721;
        tv_clock_caloriesunit = 2131298722;
        tv_clock_caloriesunit2 = 2131298723;
        tv_clock_caloriesunit_value = 2131298724;
        tv_clock_caloriesunit_value2 = 2131298725;
        tv_clock_detail_calories = 2131298726;
        tv_clock_detail_calories2 = 2131298727;
        tv_clock_save = 2131298728;
        tv_clock_total_time = 2131298729;
        tv_clock_weight_kg1 = 2131298730;
        tv_clock_weight_kg2 = 2131298731;
        tv_clock_weight_max = 2131298732;
        tv_clock_weight_value = 2131298733;
        tv_clock_world_clock_search_no_result = 2131298734;
        tv_complete_content = 2131298735;
        tv_complete_title = 2131298736;
        tv_conn = 2131298738;
        tv_conn_ic = 2131298739;
        tv_connect_old_app_mag = 2131298740;
        tv_connect_searching = 2131298741;
        tv_connect_success = 2131298742;
        tv_count_down = 2131298746;
        tv_custom_clock_text = 2131298747;
        tv_dail_goal_calories = 2131298749;
        tv_dail_goal_distance = 2131298750;
        tv_dail_goal_step = 2131298751;
        tv_data_color_string = 2131298752;
        tv_date_str = 2131298753;
        tv_date_switch_time = 2131298754;
        tv_date_switch_today = 2131298755;
        tv_day = 2131298756;
        tv_day_before = 2131298757;
        tv_days_before = 2131298758;
        tv_deep_time = 2131298759;
        tv_describe = 2131298760;
        tv_detail_calories = 2131298761;
        tv_detail_calories2 = 2131298762;
        tv_detail_calories_plan = 2131298763;
        tv_dial_custom_describe = 2131298768;
        tv_dial_design_page_title = 2131298771;
        tv_dial_layout_element_top_left_num = 2131298772;
        tv_dialog = 2131298774;
        tv_dialog_dlastollc = 2131298775;
        tv_dialog_systolic = 2131298776;
        // tv_display gets 2131298777, tv_display10 to tv_display14 get 2131298778 to 2131298782,
        // and tv_display2 follows at 2131298783, matching the digit-by-digit order of the
        // declarations.
        tv_display = 2131298777;
        tv_display10 = 2131298778;
        tv_display11 = 2131298779;
        tv_display12 = 2131298780;
        tv_display13 = 2131298781;
        tv_display14 = 2131298782;
        tv_display2 = 2131298783;
        tv_display3 = 2131298784;
        tv_display4 = 2131298785;
        tv_display5 = 2131298786;
        tv_display6 = 2131298787;
        tv_display7 = 2131298788;
        tv_display8 = 2131298789;
        tv_display9 = 2131298790;
        tv_display_Time_format = 2131298791;
        tv_display_set_theme_negtive_positive = 2131298792;
        tv_distance = 2131298793;
        tv_distance_goal_proportion = 2131298796;
        tv_distance_goal_proportion_month = 2131298797;
        tv_distance_goal_proportion_week = 2131298798;
        tv_distance_month = 2131298800;
        tv_distance_unit = 2131298801;
        tv_distance_unit_goal = 2131298802;
        tv_distance_unit_month = 2131298803;
        tv_distance_unit_week = 2131298804;
        tv_distance_week = 2131298805;
        tv_disturb_describe = 2131298807;
        tv_dnink = 2131298808;
        tv_ecg = 2131298810;
        tv_ecg_details_gray_a_date_text_color = 2131298811;
        tv_ecg_details_hrv_health_index = 2131298812;
        tv_ecg_details_hrv_help_fatigue_title = 2131298813;
        tv_ecg_details_hrv_help_load_title = 2131298814;
        tv_ecg_details_hrv_help_quality_title = 2131298815;
        tv_ecg_details_manage_hr = 2131298816;
        tv_ecg_details_str_ecg_measure_hrv_par0 = 2131298817;
        tv_ecg_details_str_main_bp = 2131298818;
        tv_ecg_measure_hrv_par0 = 2131298819;
        tv_ecg_rate = 2131298820;
        tv_ecg_time = 2131298821;
        tv_ecg_title = 2131298822;
        tv_edit = 2131298824;
        tv_en = 2131298826;
        tv_feed = 2131298827;
        tv_feed_feedback_gratitude = 2131298828;
        tv_feed_submit = 2131298829;
        tv_feedback_devicetype = 2131298830;
        tv_female_cycle = 2131298831;
        tv_female_cycle_line = 2131298832;
        tv_female_cycle_time = 2131298833;
        tv_firmware_address = 2131298842;
        tv_firmware_curent = 2131298843;
        tv_firmware_mac = 2131298844;
        tv_firmware_progress = 2131298845;
        tv_firmware_version = 2131298846;
        tv_fre = 2131298848;
        tv_gender = 2131298849;
        tv_goal = 2131298851;
        tv_goal2 = 2131298852;
        tv_goal3 = 2131298853;
        tv_goal4 = 2131298854;
        tv_goal_calories = 2131298855;
        tv_goal_distance = 2131298856;
        tv_goal_proportion = 2131298857;
        tv_goal_proportion_month = 2131298858;
        tv_goal_proportion_week = 2131298859;
        tv_goal_set_calories_value = 2131298860;
        tv_goal_set_distance_value = 2131298861;
        tv_goal_set_sleep_value = 2131298862;
        tv_goal_set_steps_value = 2131298863;
        tv_goal_step = 2131298866;
        tv_google_dirve_every_day = 2131298876;
        tv_google_dirve_gmail = 2131298877;
        tv_google_dirve_last_time = 2131298878;
        tv_google_drive_tip = 2131298879;
        tv_google_drive_tip1 = 2131298880;
        tv_google_drive_tip2 = 2131298881;
        tv_google_drive_tip3 = 2131298882;
        tv_google_fit = 2131298883;
        tv_google_fit_state = 2131298884;
        tv_guide = 2131298886;
        tv_h = 2131298887;
        tv_h_deep = 2131298889;
        tv_h_light = 2131298890;
        // tv_heart gets 2131298891 and opens a run to tv_heart_rate_warmup at 2131298909, before
        // the inline tv_heart_rates at 2131298910.
        tv_heart = 2131298891;
        tv_heart_1 = 2131298892;
        tv_heart_2 = 2131298893;
        tv_heart_3 = 2131298894;
        tv_heart_4 = 2131298895;
        tv_heart_5 = 2131298896;
        tv_heart_6 = 2131298897;
        tv_heart_avg = 2131298898;
        tv_heart_bpm1 = 2131298899;
        tv_heart_bpm2 = 2131298900;
        tv_heart_bpm3 = 2131298901;
        tv_heart_max = 2131298902;
        tv_heart_min = 2131298903;
        tv_heart_rate = 2131298904;
        tv_heart_rate_aerobic = 2131298905;
        tv_heart_rate_easy = 2131298906;
        tv_heart_rate_nozone = 2131298907;
        tv_heart_rate_threshold = 2131298908;
        tv_heart_rate_warmup = 2131298909;
        tv_heart_str = 2131298911;
        tv_height = 2131298912;
        tv_help = 2131298913;
        tv_help2 = 2131298914;
        tv_hight = 2131298915;
        tv_history_reminder_time_breast_detection = 2131298916;
        tv_home_stress = 2131298918;
        tv_home_stress_month = 2131298919;
        tv_home_stress_week = 2131298920;
        tv_hour_describe = 2131298921;
        tv_how_work_content1 = 2131298922;
        tv_how_work_content2 = 2131298923;
        tv_how_work_title = 2131298924;
        tv_hr = 2131298925;
        tv_hr_avg = 2131298926;
        tv_hr_line = 2131298927;
        tv_hr_max = 2131298928;
        tv_hr_min = 2131298930;
        tv_hrv = 2131298933;
        tv_hrv_1 = 2131298934;
        tv_hrv_2 = 2131298935;
        tv_hrv_3 = 2131298936;
        tv_hrv_4 = 2131298937;
        tv_hrv_5 = 2131298938;
        tv_hrv_6 = 2131298939;
        tv_hrv_health_advices = 2131298940;
        tv_hrv_health_index = 2131298941;
        tv_hrv_help_fatigue_title = 2131298942;
        tv_hrv_help_heart_title = 2131298943;
        tv_hrv_help_load_title = 2131298944;
        tv_hrv_help_quality_title = 2131298945;
        tv_hrv_index = 2131298946;
        tv_hrv_text = 2131298948;
        tv_ic_blood_glucose = 2131298950;
        tv_ic_calories = 2131298951;
        tv_ic_calories_unit = 2131298952;
        tv_ic_display = 2131298953;
        tv_ic_display10 = 2131298954;
        tv_ic_display10_bo = 2131298955;
        tv_ic_display10_bp = 2131298956;
        tv_ic_display11 = 2131298957;
        tv_ic_display2 = 2131298958;
        tv_ic_display3 = 2131298959;
        tv_ic_display4 = 2131298960;
        tv_ic_display8 = 2131298961;
        tv_ic_display_Time_format = 2131298963;
        tv_ic_distance = 2131298964;
        tv_ic_distance_unit = 2131298965;
        tv_ic_settings_google_drive = 2131298966;
        tv_ic_settings_special_permission = 2131298967;
        tv_ic_step = 2131298968;
        tv_ic_step_unit = 2131298969;
        tv_kacls = 2131298975;
        tv_kcal = 2131298976;
        tv_kcal2 = 2131298977;
        tv_kg_start = 2131298980;
        tv_km = 2131298981;
        tv_km2 = 2131298982;
        tv_km_unit_pace = 2131298983;
        tv_language = 2131298984;
        tv_last_blood_glucose_time = 2131298986;
        tv_last_bo_time = 2131298987;
        tv_last_bo_time3 = 2131298988;
        tv_last_bo_time4 = 2131298989;
        tv_last_bp_time = 2131298990;
        tv_last_hr_time = 2131298992;
        tv_last_hr_time2 = 2131298993;
        tv_last_hr_time3 = 2131298994;
        tv_last_hr_time4 = 2131298995;
        tv_last_pressure_time = 2131298997;
        tv_last_pressure_time2 = 2131298998;
        tv_last_sleep_time = 2131298999;
        tv_last_sync = 2131299000;
        tv_last_sync_ic = 2131299001;
        tv_last_temp_time = 2131299002;
        tv_last_version = 2131299005;
        tv_last_versions = 2131299006;
        tv_last_weight_time = 2131299007;
        tv_last_weight_time2 = 2131299008;
        tv_light_time = 2131299012;
        tv_low = 2131299018;
        tv_manage_clock_distance = 2131299020;
        tv_manage_data_content1 = 2131299021;
        tv_manage_data_content2 = 2131299022;
        tv_manage_data_content3 = 2131299023;
        tv_manage_data_title = 2131299024;
        tv_manage_distance = 2131299025;
        tv_manage_distance2 = 2131299026;
        tv_manage_distance_plan = 2131299027;
        tv_manage_hr = 2131299028;
        tv_manage_sleep = 2131299029;
        tv_manager = 2131299030;
        tv_manager2 = 2131299031;
        tv_manager_access = 2131299032;
        tv_manager_bgk = 2131299033;
        tv_manager_line = 2131299034;
        tv_manual_hint = 2131299035;
        tv_manual_operation = 2131299036;
        tv_manual_operation_title = 2131299037;
        tv_max_speed = 2131299039;
        tv_menstrual_cycle = 2131299041;
        tv_menstrual_cycle_Know = 2131299042;
        tv_menstrual_cycle_Know_long = 2131299043;
        tv_menstrual_cycle_complete = 2131299044;
        tv_menstrual_cycle_last = 2131299045;
        tv_menstrual_cycle_long = 2131299046;
        tv_menstrual_cycle_notice = 2131299047;
        tv_menstrual_cycle_prompt = 2131299048;
        tv_menstrual_cycle_prompt_last = 2131299049;
        tv_menstrual_cycle_prompt_long = 2131299050;
        tv_menstrual_cycle_prompt_notice = 2131299051;
        tv_menstrual_day = 2131299052;
        tv_menstrual_day_long = 2131299053;
        tv_menstrual_days = 2131299054;
        tv_menstrual_long = 2131299055;
        tv_menstruation_novel_name = 2131299057;
        tv_message = 2131299058;
        tv_millisecond_hrv = 2131299059;
        tv_millisecond_unit = 2131299060;
        tv_millisecond_unit2 = 2131299061;
        tv_millisecond_unit_hrv = 2131299062;
        tv_min = 2131299063;
        tv_min_deep = 2131299065;
        tv_min_light = 2131299066;
        tv_mins = 2131299067;
        tv_minute_describe = 2131299068;
        tv_months = 2131299070;
        tv_more = 2131299071;
        tv_more_circle = 2131299072;
        tv_more_today = 2131299073;
        tv_motion_setting_cal = 2131299074;
        tv_movement_calories = 2131299075;
        tv_movement_calories2 = 2131299076;
        tv_movement_calories3 = 2131299077;
        // tv_name gets 2131299081 and the business card and settings names follow without a gap to
        // tv_name_world_clock at 2131299107.
        tv_name = 2131299081;
        tv_name_business_card_facebook = 2131299082;
        tv_name_business_card_instagram = 2131299083;
        tv_name_business_card_line = 2131299084;
        tv_name_business_card_other = 2131299085;
        tv_name_business_card_qq = 2131299086;
        tv_name_business_card_skype = 2131299087;
        tv_name_business_card_wechat = 2131299088;
        tv_name_business_card_whatsapp = 2131299089;
        tv_name_business_card_x = 2131299090;
        tv_name_ic_dailygoal = 2131299091;
        tv_name_ic_healthy_remainder = 2131299092;
        tv_name_ic_hour_formart = 2131299093;
        tv_name_ic_newTypeSetting_reminder = 2131299094;
        tv_name_ic_privacy_policy = 2131299095;
        tv_name_ic_settings_business_card = 2131299096;
        tv_name_ic_settings_camera = 2131299097;
        tv_name_ic_settings_disturb = 2131299098;
        tv_name_ic_settings_find = 2131299099;
        tv_name_ic_settings_firmware = 2131299100;
        tv_name_ic_settings_pointer = 2131299101;
        tv_name_ic_settings_special_system = 2131299102;
        tv_name_ic_settings_sport_push = 2131299103;
        tv_name_ic_settings_stability = 2131299104;
        tv_name_ic_settings_wake_up = 2131299105;
        tv_name_novel = 2131299106;
        tv_name_world_clock = 2131299107;
        tv_newTypeSetting_ic_name = 2131299111;
        tv_newTypeSetting_legal_name = 2131299112;
        tv_newTypeSetting_legal_name_novel = 2131299113;
        tv_newTypeSetting_novel_name = 2131299114;
        tv_none = 2131299115;
        tv_notifi = 2131299116;
        tv_notifi_view_solution = 2131299117;
        tv_notification_ic_name = 2131299118;
        tv_notification_novel_name = 2131299119;
        tv_number = 2131299120;
        // tv_pace gets 2131299123 and tv_pace_1 2131299124; tv_pace_str jumps to 2131299130
        // because tv_pace_2 to tv_pace_6 are inline at 2131299125 to 2131299129.
        tv_pace = 2131299123;
        tv_pace_1 = 2131299124;
        tv_pace_str = 2131299130;
        tv_pace_unit = 2131299131;
        tv_plan_beginner_all_data = 2131299135;
        tv_plan_beginner_conten3 = 2131299136;
        tv_plan_beginner_content2 = 2131299137;
        tv_plan_beginner_content_rate = 2131299138;
        tv_plan_beginner_title = 2131299139;
        tv_plan_clock_days = 2131299140;
        tv_plan_competitive_title = 2131299141;
        tv_plan_completed_day = 2131299142;
        tv_plan_content = 2131299143;
        tv_plan_data_week = 2131299145;
        tv_plan_running_day = 2131299147;
        tv_plan_share_date = 2131299148;
        tv_plan_share_date_string = 2131299149;
        tv_plan_sync_calendar_content = 2131299151;
        tv_plan_sync_later = 2131299152;
        tv_plan_sync_now = 2131299153;
        tv_plan_training_desc = 2131299154;
        tv_plan_training_schedule = 2131299155;
        tv_plan_week_km = 2131299156;
        tv_po_rate = 2131299157;
        tv_pointer = 2131299158;
        tv_pointer_describe = 2131299159;
        tv_pointer_save = 2131299160;
        tv_pop_display_negtive = 2131299161;
        tv_pop_display_positive = 2131299162;
        tv_pop_display_positive_title = 2131299163;
        tv_pp = 2131299164;
        tv_pre_month_breast_detection = 2131299165;
        tv_pre_month_value_breast_detection = 2131299166;
        tv_pressure_line = 2131299168;
        tv_pressure_rate = 2131299169;
        tv_profile_birthday = 2131299171;
        tv_profile_height = 2131299172;
        tv_profile_weight = 2131299173;
        tv_proportion = 2131299175;
        tv_proportion_month = 2131299176;
        tv_proportion_week = 2131299177;
        tv_qt = 2131299178;
        tv_qt_time_interval = 2131299179;
        tv_qt_time_interval2 = 2131299180;
        tv_record_save = 2131299181;
        tv_reminder = 2131299182;
        tv_reminder_add_repeat_fri = 2131299183;
        tv_reminder_add_repeat_mon = 2131299184;
        tv_reminder_add_repeat_sat = 2131299185;
        // tv_reminder_add_repeat_sun gets 2131299186 and tv_reminder_add_repeat_thu 2131299188;
        // the skipped 2131299187 is the inline tv_reminder_add_repeat_sun1.
        tv_reminder_add_repeat_sun = 2131299186;
        tv_reminder_add_repeat_thu = 2131299188;
        tv_reminder_add_repeat_tue = 2131299189;
        tv_reminder_add_repeat_wed = 2131299190;
        tv_reminder_add_time = 2131299191;
        tv_reminder_time_breast_detection = 2131299192;
        tv_reminder_time_value_breast_detection = 2131299193;
        tv_reminders_str1 = 2131299195;
        tv_reminders_str2 = 2131299196;
        tv_reminders_str3 = 2131299197;
        tv_running_setting_stability_background_permission_message = 2131299200;
        tv_running_setting_stability_background_permission_title = 2131299201;
        tv_running_setting_stability_battery_message = 2131299202;
        tv_running_setting_stability_battery_title = 2131299203;
        tv_running_setting_stability_eco_message = 2131299204;
        tv_running_setting_stability_eco_title = 2131299205;
        // tv_save gets 2131299207, one past the inline tv_safePeriodTitle at 2131299206.
        tv_save = 2131299207;
        // tv_scale gets 2131299208, the last assignment here; the next declared name,
        // tv_second_trimester, is inline as 0x7F090B89, which converts to 2131299209, so the
        // static numbers and the final hex run meet without a gap.
        tv_scale = 2131299208;
        // tv_weight_kg1_plan (2131299565) falls between tv_weight_kg1 (2131299564) and
        // tv_weight_kg2 (2131299566), because "kg1_" sorts before "kg2". Similar names are not
        // grouped by their suffix.
        // wv_two, at 2131299701, carries the highest number in the class. All numbers are positive
        // ints below Integer.MAX_VALUE (2147483647). A new name placed after this one keeps the
        // rising order only if its number is higher still.
    }
}
