package app.core;

// View resource identifier constants.
public final class ViewIds {
    /**
     * Declarations run in code-point order of their names, where uppercase letters sort before the
     * underscore and the underscore sorts before lowercase letters. Each constant that has a value
     * here is exactly one greater than the last such constant declared above it. Fields declared
     * final with no value here sit in the same order between those numbered neighbours. Such a
     * field is not a compile-time constant, so it cannot appear as a switch case label. Code that
     * branches on it has to compare with if/else instead.
     */
    public static final int fl_stride_title;
    public static final int fl_welcome_choose;
    public static final int fl_welcome_connect_notdevice;
    public static final int fl_welcome_connectsuccess_title;
    public static final int fl_welcome_setmygoals_default;
    public static final int fl_welcome_setmysetp_title;
    public static final int fl_welcome_usergender_title;
    /**
     * This is the lowest value assigned in the class, and the next line is 2131296769, one step
     * up. Because every later assignment is larger, no two assigned constants share a value. A
     * constant with a literal initializer is a compile-time constant, so javac copies the number
     * into every class that reads it. If a value here changes, each reader must be recompiled, or
     * it keeps using the old number.
     */
    public static final int flag_1_iv = 2131296768;
    public static final int flag_2_iv = 2131296769;
    public static final int flip = 2131296770;
    public static final int floating = 2131296771;
    /**
     * The numbered neighbours floating (2131296771) and folder_list (2131296773) leave exactly one
     * step between them. This field sits in that step. Like every blank final here, it is read
     * through the field at run time rather than inlined, and it cannot serve as a case label.
     */
    public static final int focus_index;
    public static final int folder_list = 2131296773;
    public static final int forever = 2131296774;
    public static final int fragment_clock = 2131296775;
    public static final int fragment_container_view_tag = 2131296776;
    /**
     * This and fragment_containers_training_mission (2131296778) are separate fields despite the
     * shared prefix. The longer name sorts after the shorter one because it extends it. Reading
     * one never yields the other's value.
     */
    public static final int fragment_containers;
    public static final int fragment_containers_training_mission = 2131296778;
    public static final int fragment_dial_container_bg;
    public static final int fragment_dial_design_main_bg;
    public static final int fragment_dial_design_scale_bg;
    public static final int fragment_dial_design_wallpaper_bg;
    public static final int fragment_main = 2131296783;
    public static final int front = 2131296784;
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
    public static final int horizontal_img;
    public static final int hour = 2131296812;
    public static final int hybrid = 2131296813;
    public static final int ib_delete = 2131296814;
    public static final int icon = 2131296815;
    public static final int icon_group = 2131296816;
    public static final int icon_only = 2131296817;
    public static final int id_iv_tip = 2131296818;
    public static final int id_recycler = 2131296819;
    public static final int id_save;
    public static final int ifRoom = 2131296821;
    public static final int ignore = 2131296822;
    public static final int ignoreRequest = 2131296823;
    public static final int image = 2131296824;
    /**
     * Code-point order explains where this name falls. It follows image (2131296824) and precedes
     * imageDel (2131296827), since 'B' sorts before 'D'. image_content_root comes later because
     * '_' sorts after every uppercase letter. imagebuttonSet comes later still because lowercase
     * 'b' sorts after '_'. So a name that looks alphabetically close can sit far away in the list.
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
    public static final int images_rv;
    public static final int img_add_reminders_customize;
    public static final int img_add_reminders_eat;
    public static final int img_add_reminders_medicine;
    public static final int img_add_reminders_meeting;
    public static final int img_add_reminders_sleep;
    public static final int img_add_reminders_sport;
    public static final int img_add_reminders_wake;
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
    public static final int img_stride_icon = 2131296908;
    public static final int img_theme_color_checked = 2131296909;
    public static final int img_today_permission;
    public static final int img_toolbar_right;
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
     * ivArrow (2131296927) and iv_arrow (2131296943) are different identifiers with different
     * numbers. Case and underscores are significant in both the Java name and the value, so
     * neither is an alias of the other. The capitalised form sorts first because 'A' precedes '_'.
     */
    public static final int ivArrow = 2131296927;
    public static final int ivIcon = 2131296928;
    public static final int ivImage = 2131296929;
    public static final int ivPicture = 2131296930;
    public static final int ivPlay = 2131296931;
    public static final int ivStartShow = 2131296932;
    /**
     * The doubled underscore is part of the name as written. It places this group ahead of iv_add,
     * because '_' sorts before 'a'. A reference using a single underscore names a different field,
     * or none at all.
     */
    public static final int iv__activityWellness_icarrow = 2131296933;
    public static final int iv__activityWellness_novelarrow = 2131296934;
    public static final int iv__smartWatch_icarrow = 2131296935;
    public static final int iv__smartWatch_novelarrow = 2131296936;
    public static final int iv_add;
    public static final int iv_add_sport;
    public static final int iv_add_sport_old;
    public static final int iv_addpic;
    public static final int iv_agps_icon = 2131296941;
    public static final int iv_app;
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
    public static final int iv_saveusername;
    public static final int iv_second_trimester = 2131297147;
    /**
     * iv_select, iv_select2 and iv_select_1 through iv_select_7 are ten independent fields.
     * iv_select2 sorts ahead of iv_select_1 because the digit '2' precedes '_'. Their order in the
     * source therefore does not follow their numeric suffixes.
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
    /**
     * iv_select_kg, iv_select_lb and iv_select_st are three separate fields with no shared value.
     * Code that picks one of them by unit has to name each explicitly, since none derives from
     * another.
     */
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
    public static final int iv_specific_sleep;
    public static final int iv_specific_sleep_switch;
    public static final int iv_speed;
    public static final int iv_sport_device = 2131297192;
    public static final int iv_sport_hr = 2131297193;
    public static final int iv_sport_hr_max = 2131297194;
    public static final int iv_sport_hr_max_suffix;
    /**
     * This is the highest value assigned in the class: 2131297196 = 2131296768 + 428. That matches
     * the 428 declarations that follow flag_1_iv up to here, counting blank ones too, since each
     * takes one step. The value is a positive int with 2147483647 - 2131297196 = 16186451 of
     * headroom below Integer.MAX_VALUE.
     */
    public static final int iv_sport_hr_min = 2131297196;
    public static final int iv_sport_icon = 2131297197;
    public static final int iv_sport_push = 2131297198;
    /**
     * This is the last field and has no value here. As with the other blank finals, callers read
     * it at run time and cannot use it as a switch case label.
     */
    public static final int iv_sport_rest;
}
