package app.core;

/**
 * Holds one int per view, with each name kept exactly as it stands. Every field is static and
 * final, and the class is final, so nothing can subclass it or reassign a value once it is set.
 * The explicitly assigned values rise by exactly one for each field declared between them, in
 * declaration order. Inserting, removing or reordering a declaration therefore shifts that spacing
 * for every value below it.
 */
public final class ViewIds {
    /**
     * A field with a literal initializer is a compile-time constant. javac copies the number into
     * each class that reads it, so a changed value here reaches those classes only when they are
     * recompiled. This is the lowest value in the file. tv_calories_line, two declarations further
     * down, is 2131298706, exactly two higher.
     */
    public static final int tv_calories_goal_line = 2131298704;
    /**
     * A field with no initializer is a blank final. It is not a constant expression, so it cannot
     * serve as a switch case label and is not copied into other classes at compile time. Java
     * allows it to be assigned exactly once.
     */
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
     * Worked check of the one-per-field spacing: tv_calories_line is 2131298706 and this line is
     * fourteen declarations later, so 2131298706 + 14 = 2131298720.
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
     * Seventeen declarations after tv_center: 2131298720 + 17 = 2131298737.
     */
    public static final int tv_confirm = 2131298737;
    public static final int tv_conn;
    public static final int tv_conn_ic;
    public static final int tv_connect_old_app_mag;
    public static final int tv_connect_searching;
    public static final int tv_connect_success;
    /**
     * These three adjacent declarations carry three consecutive values, 2131298743 to 2131298745.
     */
    public static final int tv_contact_name = 2131298743;
    public static final int tv_contact_phone = 2131298744;
    public static final int tv_content = 2131298745;
    public static final int tv_count_down;
    public static final int tv_custom_clock_text;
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
     * tv_cutdowm is 2131298748, and this field is sixteen declarations later, so 2131298748 + 16 =
     * 2131298764. tv_device_name directly below is one higher.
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
    public static final int tv_distance_card = 2131298794;
    public static final int tv_distance_goal_line = 2131298795;
    public static final int tv_distance_goal_proportion;
    public static final int tv_distance_goal_proportion_month;
    public static final int tv_distance_goal_proportion_week;
    /**
     * tv_distance_goal_line is 2131298795 and this field is five declarations after it, giving
     * 2131298800 - 1 = 2131298799. Both line fields keep the same step as the unnamed fields
     * between them.
     */
    public static final int tv_distance_line = 2131298799;
    public static final int tv_distance_month;
    public static final int tv_distance_unit;
    public static final int tv_distance_unit_goal;
    public static final int tv_distance_unit_month;
    public static final int tv_distance_unit_week;
    public static final int tv_distance_week;
    /**
     * Seven declarations after tv_distance_line: 2131298799 + 7 = 2131298806.
     */
    public static final int tv_distances = 2131298806;
    public static final int tv_disturb_describe;
    public static final int tv_dnink;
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
    /**
     * Seventeen declarations after tv_distances: 2131298806 + 17 = 2131298823. Moving any field in
     * between would change this number.
     */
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
     * tv_gif is 2131298850 and this field is fourteen declarations later, so 2131298850 + 14 =
     * 2131298864. The six goal_str fields below continue the run without a gap.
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
     * Twenty-five declarations after tv_gos: 2131298885 + 25 = 2131298910.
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
    public static final int tv_ic_display10;
    public static final int tv_ic_display10_bo;
    public static final int tv_ic_display10_bp;
    public static final int tv_ic_display11;
    public static final int tv_ic_display2;
    public static final int tv_ic_display3;
    public static final int tv_ic_display4;
    public static final int tv_ic_display8;
    public static final int tv_ic_display9 = 2131298962;
    public static final int tv_ic_display_Time_format;
    public static final int tv_ic_distance;
    public static final int tv_ic_distance_unit;
    public static final int tv_ic_settings_google_drive;
    public static final int tv_ic_settings_special_permission;
    public static final int tv_ic_step;
    public static final int tv_ic_step_unit;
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
    public static final int tv_last_time = 2131299003;
    public static final int tv_last_trimester = 2131299004;
    public static final int tv_last_version;
    public static final int tv_last_versions;
    public static final int tv_last_weight_time;
    public static final int tv_last_weight_time2;
    public static final int tv_lastmenstruation = 2131299009;
    public static final int tv_lastmenstruation2 = 2131299010;
    public static final int tv_left = 2131299011;
    public static final int tv_light_time;
    public static final int tv_list_reminder_repeat = 2131299013;
    public static final int tv_list_reminder_time = 2131299014;
    /**
     * tv_list_reminder_repeat through tv_long_chart sit on five adjacent lines and hold five
     * consecutive values, 2131299013 to 2131299017.
     */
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
     * tv_musicTotal is 2131299080 and this field is twenty-eight declarations later, so 2131299080
     * + 28 = 2131299108. The two navtitle fields follow at 2131299109 and 2131299110.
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
     * tv_ovulationPeriodTit is 2131299122. This field is three declarations later, so 2131299122 +
     * 3 = 2131299125, and the pace fields up to tv_pace_6 run on by one each.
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
     * Thirteen declarations after tv_prompt: 2131299174 + 13 = 2131299187.
     */
    public static final int tv_reminder_add_repeat_sun1 = 2131299187;
    public static final int tv_reminder_add_repeat_thu;
    public static final int tv_reminder_add_repeat_tue;
    public static final int tv_reminder_add_repeat_wed;
    public static final int tv_reminder_add_time;
    public static final int tv_reminder_time_breast_detection;
    public static final int tv_reminder_time_value_breast_detection;
    /**
     * Seven declarations after tv_reminder_add_repeat_sun1: 2131299187 + 7 = 2131299194. tv_reset
     * four lines later is 2131299198.
     */
    public static final int tv_reminders_str0 = 2131299194;
    public static final int tv_reminders_str1;
    public static final int tv_reminders_str2;
    public static final int tv_reminders_str3;
    public static final int tv_reset = 2131299198;
    public static final int tv_right = 2131299199;
    public static final int tv_running_setting_stability_background_permission_message;
    public static final int tv_running_setting_stability_background_permission_title;
    public static final int tv_running_setting_stability_battery_message;
    public static final int tv_running_setting_stability_battery_title;
    public static final int tv_running_setting_stability_eco_message;
    public static final int tv_running_setting_stability_eco_title;
    /**
     * Seven declarations after tv_right: 2131299199 + 7 = 2131299206. This is the highest explicit
     * value. It is 16,184,441 below Integer.MAX_VALUE (2147483647), so continuing the
     * one-per-field step through added declarations cannot overflow int for that many more fields.
     */
    public static final int tv_safePeriodTitle = 2131299206;
    public static final int tv_save;
    public static final int tv_scale;
}
