/*
 * Maps each string resource name to the int ID that Android lookups such as Context.getString and
 * Resources.getString take to fetch the text. Each ID follows Android's 0xPPTTEEEE layout: package
 * byte 0x7f, type byte 0x0c for strings, and a 16-bit entry index. The class has no methods,
 * instances or mutable state, so no call order applies. Because every field is a static final int
 * set to a literal, Java copies its value into each class that reads it, so a changed value only
 * reaches classes that are rebuilt.
 */
package sam.myanycar.samsungFire;

/**
 * Final, with only static constants, so it is never subclassed and needs no instance.
 */
public final class R$string {
    /**
     * First entry of the string type, so its index is 0x0000. Example: Location_fail_title on the
     * next line is 0x7f0c0001, which splits into package 0x7f, type 0x0c and entry 1.
     */
    public static final int Location_fail_message = 0x7f0c0000;
    public static final int Location_fail_title = 0x7f0c0001;
    /**
     * Starts a run of 39 entries with the abc_ prefix, from index 0x02 up to
     * abc_toolbar_collapse_description at 0x28. They are ordinary string IDs and resolve through
     * the same string lookups as every other field here.
     */
    public static final int abc_action_bar_home_description = 0x7f0c0002;
    public static final int abc_action_bar_up_description = 0x7f0c0003;
    public static final int abc_action_menu_overflow_description = 0x7f0c0004;
    public static final int abc_action_mode_done = 0x7f0c0005;
    public static final int abc_activity_chooser_view_see_all = 0x7f0c0006;
    public static final int abc_activitychooserview_choose_application = 0x7f0c0007;
    public static final int abc_capital_off = 0x7f0c0008;
    public static final int abc_capital_on = 0x7f0c0009;
    /**
     * These font family names live in the string table under type 0x0c, so their values are text
     * read with the string APIs, not font resource IDs.
     */
    public static final int abc_font_family_body_1_material = 0x7f0c000a;
    public static final int abc_font_family_body_2_material = 0x7f0c000b;
    public static final int abc_font_family_button_material = 0x7f0c000c;
    public static final int abc_font_family_caption_material = 0x7f0c000d;
    public static final int abc_font_family_display_1_material = 0x7f0c000e;
    public static final int abc_font_family_display_2_material = 0x7f0c000f;
    public static final int abc_font_family_display_3_material = 0x7f0c0010;
    public static final int abc_font_family_display_4_material = 0x7f0c0011;
    public static final int abc_font_family_headline_material = 0x7f0c0012;
    public static final int abc_font_family_menu_material = 0x7f0c0013;
    public static final int abc_font_family_subhead_material = 0x7f0c0014;
    public static final int abc_font_family_title_material = 0x7f0c0015;
    public static final int abc_menu_alt_shortcut_label = 0x7f0c0016;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0c0017;
    public static final int abc_menu_delete_shortcut_label = 0x7f0c0018;
    public static final int abc_menu_enter_shortcut_label = 0x7f0c0019;
    public static final int abc_menu_function_shortcut_label = 0x7f0c001a;
    public static final int abc_menu_meta_shortcut_label = 0x7f0c001b;
    public static final int abc_menu_shift_shortcut_label = 0x7f0c001c;
    public static final int abc_menu_space_shortcut_label = 0x7f0c001d;
    public static final int abc_menu_sym_shortcut_label = 0x7f0c001e;
    public static final int abc_prepend_shortcut_label = 0x7f0c001f;
    public static final int abc_search_hint = 0x7f0c0020;
    public static final int abc_searchview_description_clear = 0x7f0c0021;
    public static final int abc_searchview_description_query = 0x7f0c0022;
    public static final int abc_searchview_description_search = 0x7f0c0023;
    public static final int abc_searchview_description_submit = 0x7f0c0024;
    public static final int abc_searchview_description_voice = 0x7f0c0025;
    public static final int abc_shareactionprovider_share_with = 0x7f0c0026;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0c0027;
    public static final int abc_toolbar_collapse_description = 0x7f0c0028;
    public static final int addmycar = 0x7f0c0029;
    /**
     * Ten app_error_ entries, indexes 0x2a to 0x33, sit in one contiguous run. Each is a separate
     * ID, so code has to pick one by name.
     */
    public static final int app_error_loading_not_found_url = 0x7f0c002a;
    public static final int app_error_network_init_info = 0x7f0c002b;
    public static final int app_error_other = 0x7f0c002c;
    public static final int app_error_parking_loading_fail = 0x7f0c002d;
    public static final int app_error_parking_loading_infomation_fail = 0x7f0c002e;
    public static final int app_error_start_appprotect_fail = 0x7f0c002f;
    public static final int app_error_start_info_fail = 0x7f0c0030;
    public static final int app_error_start_network = 0x7f0c0031;
    public static final int app_error_start_readjson_fail = 0x7f0c0032;
    public static final int app_error_start_tamper_fail = 0x7f0c0033;
    public static final int app_name = 0x7f0c0034;
    public static final int auth_status = 0x7f0c0035;
    /**
     * Index 0x36. From here the next entry, call_accept_text1 at 0x37, and the rest keep counting
     * up by one with no gaps.
     */
    public static final int button_confirm = 0x7f0c0036;
    /**
     * call_accept_text1 sorts ahead of the pririra_ names because '_' (0x5F) comes before 'g'
     * (0x67). This is the same byte-order rule that fixes every index here.
     */
    public static final int call_accept_text1 = 0x7f0c0037;
    public static final int call_accept_text2 = 0x7f0c0038;
    /**
     * The pririra_ run covers 42 entries, 0x39 to 0x62, and sits between call_accept_text2 and
     * cancel. Names in this class are therefore not in plain alphabetical order, and an ID's
     * position cannot be found from its name alone.
     */
    public static final int pririra_agree40_text_1 = 0x7f0c0039;
    public static final int pririra_agree40_text_2 = 0x7f0c003a;
    public static final int pririra_agree40_toast_1 = 0x7f0c003b;
    public static final int pririra_agree40_toast_2 = 0x7f0c003c;
    public static final int pririra_agree40_toast_3 = 0x7f0c003d;
    public static final int pririra_app_execute_not_installed = 0x7f0c003e;
    public static final int pririra_banner_default_text = 0x7f0c003f;
    /**
     * Despite the word color in its name, this is a string ID with type byte 0x0c, so its value is
     * text and must be read as a string.
     */
    public static final int pririra_bottom_text_color = 0x7f0c0040;
    public static final int pririra_cannot_call_cameara = 0x7f0c0041;
    public static final int pririra_cannot_execute_fcc_service = 0x7f0c0042;
    public static final int pririra_cannot_provide_service = 0x7f0c0043;
    public static final int pririra_cannot_use_launcher_id = 0x7f0c0044;
    public static final int pririra_empty_photo = 0x7f0c0045;
    public static final int pririra_failed_ack = 0x7f0c0046;
    public static final int pririra_guide_bottom_text = 0x7f0c0047;
    public static final int pririra_launcher_id_expired = 0x7f0c0048;
    public static final int pririra_need_to_gcm_registration = 0x7f0c0049;
    public static final int pririra_network_error_occurred = 0x7f0c004a;
    public static final int pririra_not_fcc_service = 0x7f0c004b;
    public static final int pririra_not_gcm_message_for_fcc = 0x7f0c004c;
    public static final int pririra_not_registered = 0x7f0c004d;
    public static final int pririra_not_valid_payload_info = 0x7f0c004e;
    public static final int pririra_parameter_info_error = 0x7f0c004f;
    public static final int pririra_payload_version_expired = 0x7f0c0050;
    public static final int pririra_permission_not_granted = 0x7f0c0051;
    public static final int pririra_photo_permission = 0x7f0c0052;
    public static final int pririra_popup_const_content = 0x7f0c0053;
    public static final int pririra_popup_const_title = 0x7f0c0054;
    public static final int pririra_rooting_device = 0x7f0c0055;
    public static final int pririra_succeed_fcc_service = 0x7f0c0056;
    public static final int pririra_title_photo = 0x7f0c0057;
    public static final int pririra_unknown_error = 0x7f0c0058;
    public static final int pririra_usim_not_exist = 0x7f0c0059;
    public static final int pririra_validation_failed = 0x7f0c005a;
    public static final int pririra_vdp_bottom_text_close = 0x7f0c005b;
    public static final int pririra_vdp_bottom_text_open = 0x7f0c005c;
    public static final int pririra_vv_network_error_msg = 0x7f0c005d;
    public static final int pririra_vv_service_fail_msg = 0x7f0c005e;
    public static final int pririra_wv_close = 0x7f0c005f;
    public static final int pririra_wv_network_error_msg = 0x7f0c0060;
    public static final int pririra_wv_service_fail_msg = 0x7f0c0061;
    public static final int pririra_wv_title = 0x7f0c0062;
    /**
     * Ordering by name picks up again after the pririra_ run. cancel takes 0x63, one past
     * pririra_wv_title at 0x62.
     */
    public static final int cancel = 0x7f0c0063;
    public static final int cannot_identify_connected_server = 0x7f0c0064;
    public static final int carnote = 0x7f0c0065;
    public static final int cert_actionbar_title_input_password = 0x7f0c0066;
    public static final int cert_actionbar_title_list = 0x7f0c0067;
    public static final int cert_actionbar_title_listndelete = 0x7f0c0068;
    public static final int cert_actionbar_title_mainuse = 0x7f0c0069;
    public static final int cert_actionbar_title_manager = 0x7f0c006a;
    public static final int cert_actionbar_title_mo_to_mo = 0x7f0c006b;
    public static final int cert_actionbar_title_mo_to_pc = 0x7f0c006c;
    public static final int cert_actionbar_title_pc_to_mo = 0x7f0c006d;
    public static final int cert_continue = 0x7f0c006e;
    public static final int cert_delete_fail = 0x7f0c006f;
    public static final int cert_delete_ok = 0x7f0c0070;
    public static final int cert_detail_info = 0x7f0c0071;
    public static final int cert_detail_info_desc = 0x7f0c0072;
    public static final int cert_detail_info_error_decorated = 0x7f0c0073;
    public static final int cert_detail_info_verify_normal_decorated = 0x7f0c0074;
    public static final int cert_detail_info_verify_sub_normal_decorated = 0x7f0c0075;
    public static final int cert_et_inputpassword_hint = 0x7f0c0076;
    public static final int cert_move_export_fail = 0x7f0c0077;
    public static final int cert_move_export_ok = 0x7f0c0078;
    public static final int cert_name_decorated = 0x7f0c0079;
    /**
     * Numbered suffixes such as _0, _1 and _2 are separate resources that happen to get
     * consecutive IDs, 0x7a to 0x7c. Reaching them by adding an offset to the _0 ID would break as
     * soon as an entry is inserted or removed, so each one should be referenced by its field.
     */
    public static final int cert_sd_info_inputpassword_0 = 0x7f0c007a;
    public static final int cert_sd_info_inputpassword_1 = 0x7f0c007b;
    public static final int cert_sd_info_inputpassword_2 = 0x7f0c007c;
    public static final int cert_sd_info_inputpassword_btn_0 = 0x7f0c007d;
    public static final int cert_sd_info_inputpassword_btn_1 = 0x7f0c007e;
    public static final int cert_sd_info_makepassword_0 = 0x7f0c007f;
    public static final int cert_sd_info_makepassword_1 = 0x7f0c0080;
    public static final int cert_sd_info_makepassword_2 = 0x7f0c0081;
    public static final int cert_sd_info_makepassword_sub_0 = 0x7f0c0082;
    public static final int cert_sd_info_makepassword_sub_0_0 = 0x7f0c0083;
    public static final int cert_sd_info_makepassword_sub_1 = 0x7f0c0084;
    public static final int cert_sd_info_makepassword_sub_2 = 0x7f0c0085;
    public static final int cert_stop = 0x7f0c0086;
    public static final int cert_verify_error_decorated = 0x7f0c0087;
    public static final int close = 0x7f0c0088;
    public static final int close_fullmenu = 0x7f0c0089;
    /**
     * From here through google_storage_bucket at 0xa9, several entries name configuration values
     * for libraries the app uses. Only their IDs are kept in this class; the strings themselves
     * are read at run time through the usual string lookup.
     */
    public static final int com_crashlytics_android_build_id = 0x7f0c008a;
    public static final int common_google_play_services_enable_button = 0x7f0c008b;
    public static final int common_google_play_services_enable_text = 0x7f0c008c;
    public static final int common_google_play_services_enable_title = 0x7f0c008d;
    public static final int common_google_play_services_install_button = 0x7f0c008e;
    public static final int common_google_play_services_install_text = 0x7f0c008f;
    public static final int common_google_play_services_install_title = 0x7f0c0090;
    public static final int common_google_play_services_notification_channel_name = 0x7f0c0091;
    public static final int common_google_play_services_notification_ticker = 0x7f0c0092;
    public static final int common_google_play_services_unknown_issue = 0x7f0c0093;
    public static final int common_google_play_services_unsupported_text = 0x7f0c0094;
    public static final int common_google_play_services_update_button = 0x7f0c0095;
    public static final int common_google_play_services_update_text = 0x7f0c0096;
    public static final int common_google_play_services_update_title = 0x7f0c0097;
    public static final int common_google_play_services_updating_text = 0x7f0c0098;
    public static final int common_google_play_services_wear_update_text = 0x7f0c0099;
    public static final int common_open_on_phone = 0x7f0c009a;
    public static final int common_signin_button_text = 0x7f0c009b;
    public static final int common_signin_button_text_long = 0x7f0c009c;
    public static final int completed = 0x7f0c009d;
    public static final int confirm = 0x7f0c009e;
    public static final int default_web_client_id = 0x7f0c009f;
    public static final int download_complete = 0x7f0c00a0;
    public static final int fcm_fallback_notification_channel_label = 0x7f0c00a1;
    public static final int firebase_database_url = 0x7f0c00a2;
    public static final int fullmenu = 0x7f0c00a3;
    public static final int gcm_defaultSenderId = 0x7f0c00a4;
    public static final int google_api_key = 0x7f0c00a5;
    public static final int google_app_id = 0x7f0c00a6;
    public static final int google_crash_reporting_api_key = 0x7f0c00a7;
    public static final int google_maps_key = 0x7f0c00a8;
    public static final int google_storage_bucket = 0x7f0c00a9;
    public static final int guide_flick = 0x7f0c00aa;
    public static final int home_btn = 0x7f0c00ab;
    /**
     * A string resource named id. Its type byte is 0x0c, so it refers to text, not to a view
     * identifier.
     */
    public static final int id = 0x7f0c00ac;
    public static final int input_password = 0x7f0c00ad;
    public static final int issuer_name_decorated = 0x7f0c00ae;
    public static final int login = 0x7f0c00af;
    public static final int memory_fail = 0x7f0c00b0;
    public static final int new_password_check_alert_message_samsung = 0x7f0c00b1;
    public static final int newpassword_invalid_error = 0x7f0c00b2;
    public static final int newpassword_length_error = 0x7f0c00b3;
    public static final int newpassword_syntax_error = 0x7f0c00b4;
    public static final int no_file = 0x7f0c00b5;
    public static final int not_supported_function = 0x7f0c00b6;
    /**
     * The field name must match the resource name exactly, case included, so oMenu0 keeps its
     * camel case where most other names use lowercase with underscores.
     */
    public static final int oMenu0 = 0x7f0c00b7;
    public static final int password = 0x7f0c00b8;
    public static final int password_check_error_1 = 0x7f0c00b9;
    public static final int password_check_error_2 = 0x7f0c00ba;
    public static final int password_check_error_try_10 = 0x7f0c00bb;
    public static final int password_length_error = 0x7f0c00bc;
    public static final int password_length_six_error = 0x7f0c00bd;
    public static final int password_renew_syntax_error = 0x7f0c00be;
    public static final int password_syntax_error = 0x7f0c00bf;
    /**
     * Six entries, 0xc0 to 0xc5, whose suffixes are spelled like android.Manifest.permission
     * constant names, plus OTHER. The uppercase letters are part of the resource names and have to
     * match exactly.
     */
    public static final int permission_deny_ACCESS_FINE_LOCATION = 0x7f0c00c0;
    public static final int permission_deny_CALL_PHONE = 0x7f0c00c1;
    public static final int permission_deny_OTHER = 0x7f0c00c2;
    public static final int permission_deny_READ_CALENDAR = 0x7f0c00c3;
    public static final int permission_deny_READ_EXTERNAL_STORAGE = 0x7f0c00c4;
    public static final int permission_deny_RECEIVE_SMS = 0x7f0c00c5;
    public static final int prev = 0x7f0c00c6;
    public static final int pw = 0x7f0c00c7;
    public static final int request_cert_progress_bar_message = 0x7f0c00c8;
    public static final int request_cert_progress_bar_title = 0x7f0c00c9;
    public static final int request_certificate_window_desc = 0x7f0c00ca;
    public static final int request_certificate_window_title = 0x7f0c00cb;
    public static final int search_menu_title = 0x7f0c00cc;
    public static final int see_connected_server_cert_info = 0x7f0c00cd;
    public static final int splash_start = 0x7f0c00ce;
    /**
     * Index 0xcf. Like every ID here it is only a handle, and the displayed text is looked up when
     * the app runs.
     */
    public static final int status_bar_notification_info_overflow = 0x7f0c00cf;
    public static final int tedpermission_close = 0x7f0c00d0;
    public static final int tedpermission_confirm = 0x7f0c00d1;
    public static final int tedpermission_setting = 0x7f0c00d2;
    public static final int terms_of_use = 0x7f0c00d3;
    public static final int upload_fail = 0x7f0c00d4;
    public static final int useinfo = 0x7f0c00d5;
    public static final int verify_server_error = 0x7f0c00d6;
    public static final int withoutlogin = 0x7f0c00d7;
    /**
     * Last entry, index 0xd8, for 217 string IDs in all, from 0x0000 to 0xd8. The numbers are
     * assigned when resources are built and can shift when strings are added or removed, so other
     * code should use these fields rather than literal numbers.
     */
    public static final int xecure_wait_dialog = 0x7f0c00d8;
}
