package app.core;

// View resource identifier constants.
public final class ViewIds {

    /**
     * Each field copies the generated R.id value of the same name when this class is initialized,
     * so renaming or deleting that view id in the resources breaks compilation here instead of
     * failing at lookup time. Keep each field name identical to its resource name as spelled,
     * including case and unusual spellings, so a search for either one finds both.
     */
    public static final int notification_title_tv = R.id.notification_title_tv;

    public static final int notification_description_tv = R.id.notification_description_tv;

    public static final int notification_background = R.id.notification_background;

    public static final int notification_main_column = R.id.notification_main_column;

    public static final int notification_main_column_container = R.id.notification_main_column_container;

    /**
     * Java only accepts these fields as switch case labels if the R.id fields they copy are
     * themselves compile-time constants. Otherwise each value is read once at class initialization
     * and can only be compared with if/else.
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

    /**
     * Entries are sorted by character code, not alphabetically. Uppercase letters and digits sort
     * before '_', and '_' sorts before lowercase, so openLight comes before open_ai_content. New
     * entries should follow the same ordering so duplicates stay easy to spot.
     */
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
     * pbOTAProgress sorts ahead of pb_calendar_step because 'O' has a lower character code than
     * '_'.
     */
    public static final int pbOTAProgress = R.id.pbOTAProgress;

    public static final int pbPhotoDial = R.id.pbPhotoDial;

    public static final int pbProgress = R.id.pbProgress;

    public static final int pbServerDial = R.id.pbServerDial;

    public static final int pb_calendar_step = R.id.pb_calendar_step;

    public static final int pb_loading = R.id.pb_loading;

    public static final int pb_step_line = R.id.pb_step_line;

    /**
     * pb_wrap_content1 to pb_wrap_content4 are four separate constants. Nothing here guarantees
     * their values are consecutive, so list the fields explicitly rather than adding an offset to
     * pb_wrap_content1.
     */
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

    /**
     * pv_heart_1 to pv_heart_6 and pv_pace_1 to pv_pace_6 are twelve independent ids. Index them
     * through an explicit array of these fields, not by arithmetic on pv_heart_1, because
     * generated id values are not guaranteed to be contiguous.
     */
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

    /**
     * rbtn_grade1 to rbtn_grade5 are five separate ids with no guaranteed numeric order. Mapping a
     * checked id back to a grade number needs an explicit comparison per field.
     */
    public static final int rbtn_grade1 = R.id.rbtn_grade1;

    public static final int rbtn_grade2 = R.id.rbtn_grade2;

    public static final int rbtn_grade3 = R.id.rbtn_grade3;

    public static final int rbtn_grade4 = R.id.rbtn_grade4;

    public static final int rbtn_grade5 = R.id.rbtn_grade5;

    /**
     * rectangle and rectangles are two distinct ids. In this ordering a name always comes before a
     * longer name that starts with it.
     */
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

    public static final int rlAlbum = R.id.rlAlbum;

    public static final int rlSeekBar = R.id.rlSeekBar;

    /**
     * rl_Long_press_end and rl_Time_format sort ahead of every lowercase rl_ entry because
     * uppercase letters have lower character codes than lowercase ones.
     */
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

    /**
     * The suffixes run introduced, 2, 3, 5 with no 4. A loop that builds names from consecutive
     * numbers would miss rl_time_setting_introduced5.
     */
    public static final int rl_time_setting_introduced = R.id.rl_time_setting_introduced;

    public static final int rl_time_setting_introduced2 = R.id.rl_time_setting_introduced2;

    public static final int rl_time_setting_introduced3 = R.id.rl_time_setting_introduced3;

    public static final int rl_time_setting_introduced5 = R.id.rl_time_setting_introduced5;

    /**
     * The pregnancy suffixes run pregnancy, 2, 4 with no 3, so generated names must skip the
     * missing number.
     */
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

    /**
     * rl_unit_1 to rl_unit_7 are seven independent ids. Code that treats them as a group has to
     * name each one, since nothing here guarantees ordered values.
     */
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

    /**
     * rv_BP and rv_Temp sort before rv_advanced because of their uppercase first letters, which
     * matches the ordering used throughout this list.
     */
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

    public static final int rv_dial_custom = R.id.rv_dial_custom;

}
