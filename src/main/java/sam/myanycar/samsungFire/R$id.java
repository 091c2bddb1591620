/*
 * Maps names to integer resource identifiers that Android layouts and code share to find views and
 * other items keyed by id. Every field is a static final int with a constant initializer, so it is
 * a compile-time constant: classes that use it copy the number into their own code instead of
 * reading the field at run time. The values form one unbroken run, one higher per declaration,
 * from 0x7f080000 to 0x7f08020d. There are no methods and no mutable state, so no call order or
 * shared state needs care.
 */
package sam.myanycar.samsungFire;

/**
 * Final and made only of static constants, so nothing subclasses it and nothing needs an instance.
 * Callers read fields through the class name. Because the values are inlined, a value changed here
 * reaches only the classes recompiled against the new value.
 */
public final class R$id {
    /**
     * In the standard Android resource id layout, the top byte 0x7f marks the app's own package,
     * the next byte 0x08 is the type slot shared by every constant here, and the low 16 bits are
     * the entry index, here 0x0000. As an int, 0x7f080000 is 2131230720. That is below 2^31, so
     * every value in this class is positive and none equals View.NO_ID (-1).
     */
    public static final int ALT = 0x7f080000;
    public static final int CTRL = 0x7f080001;
    /**
     * Order follows character codes, not case-blind spelling. CTRL comes before CertListView
     * because 'T' (0x54) is lower than 'e' (0x65), so CTRL gets 0x7f080001 and CertListView gets
     * 0x7f080002.
     */
    public static final int CertListView = 0x7f080002;
    public static final int FUNCTION = 0x7f080003;
    public static final int META = 0x7f080004;
    public static final int SHIFT = 0x7f080005;
    public static final int SYM = 0x7f080006;
    public static final int StartImage = 0x7f080007;
    /**
     * The eight names that start with an uppercase letter, from ALT to StartImage, hold entries 0
     * through 7. Uppercase letters sort below lowercase, so the first lowercase name lands at
     * entry 8, which is 0x7f080008.
     */
    public static final int action0 = 0x7f080008;
    public static final int action_bar = 0x7f080009;
    public static final int action_bar_activity_content = 0x7f08000a;
    public static final int action_bar_back = 0x7f08000b;
    public static final int action_bar_container = 0x7f08000c;
    public static final int action_bar_root = 0x7f08000d;
    public static final int action_bar_spinner = 0x7f08000e;
    public static final int action_bar_subtitle = 0x7f08000f;
    public static final int action_bar_title = 0x7f080010;
    public static final int action_container = 0x7f080011;
    public static final int action_context_bar = 0x7f080012;
    public static final int action_divider = 0x7f080013;
    public static final int action_image = 0x7f080014;
    public static final int action_menu_divider = 0x7f080015;
    public static final int action_menu_presenter = 0x7f080016;
    public static final int action_mode_bar = 0x7f080017;
    public static final int action_mode_bar_stub = 0x7f080018;
    public static final int action_mode_close_button = 0x7f080019;
    /**
     * The entry index is the declaration's offset from ALT. action_text is the 26th constant after
     * ALT, and 26 is 0x1a, which gives 0x7f08001a. The same count holds at every line down to the
     * end.
     */
    public static final int action_text = 0x7f08001a;
    public static final int actionbar_title = 0x7f08001b;
    public static final int actions = 0x7f08001c;
    public static final int activity_chooser_view_content = 0x7f08001d;
    public static final int activity_xecure_smart_view = 0x7f08001e;
    public static final int add = 0x7f08001f;
    public static final int adjust_height = 0x7f080020;
    public static final int adjust_width = 0x7f080021;
    public static final int agree_web_view = 0x7f080022;
    public static final int alertTitle = 0x7f080023;
    public static final int all = 0x7f080024;
    public static final int always = 0x7f080025;
    public static final int async = 0x7f080026;
    public static final int auto = 0x7f080027;
    public static final int back_btn = 0x7f080028;
    public static final int background = 0x7f080029;
    public static final int balloon_inner_layout = 0x7f08002a;
    public static final int balloon_item_snippet = 0x7f08002b;
    public static final int balloon_item_title = 0x7f08002c;
    public static final int balloon_main_layout = 0x7f08002d;
    public static final int barrier = 0x7f08002e;
    public static final int beginning = 0x7f08002f;
    public static final int blocking = 0x7f080030;
    public static final int body = 0x7f080031;
    public static final int bottom = 0x7f080032;
    public static final int bottom_bar = 0x7f080033;
    public static final int browser = 0x7f080034;
    public static final int bt_cert_import = 0x7f080035;
    public static final int btn_agree = 0x7f080036;
    public static final int btn_camera = 0x7f080037;
    public static final int btn_cert_delete_cancel = 0x7f080038;
    public static final int btn_cert_delete_ok = 0x7f080039;
    public static final int btn_cert_go_mo_to_mo = 0x7f08003a;
    public static final int btn_cert_go_pc_to_mo = 0x7f08003b;
    public static final int btn_cert_mainly_setting = 0x7f08003c;
    public static final int btn_cert_save_cancel = 0x7f08003d;
    public static final int btn_cert_save_ok = 0x7f08003e;
    public static final int btn_permission_check = 0x7f08003f;
    public static final int btn_reject = 0x7f080040;
    public static final int buttonPanel = 0x7f080041;
    /**
     * Values follow declaration position, not the spelling of the name. The two pririra_webview_*
     * ids take 0x42 and 0x43 between buttonPanel (0x41) and cancel_action (0x44). Code must
     * compare ids only for equality and must not assume alphabetical numbering.
     */
    public static final int pririra_webview_bottom_button = 0x7f080042;
    public static final int pririra_webview_bottom_text = 0x7f080043;
    public static final int cancel_action = 0x7f080044;
    public static final int center = 0x7f080045;
    public static final int center_horizontal = 0x7f080046;
    public static final int center_vertical = 0x7f080047;
    /**
     * The cert_* ids run 0x49 to 0x4d, right after certKindImageView at 0x48. The 'K' in
     * certKindImageView (0x4b) is lower than '_' (0x5f), so it sorts first.
     */
    public static final int certKindImageView = 0x7f080048;
    public static final int cert_expire = 0x7f080049;
    public static final int cert_issuer = 0x7f08004a;
    public static final int cert_name = 0x7f08004b;
    public static final int cert_numpki = 0x7f08004c;
    public static final int cert_policy = 0x7f08004d;
    public static final int chains = 0x7f08004e;
    public static final int check = 0x7f08004f;
    public static final int checkbox = 0x7f080050;
    public static final int chronometer = 0x7f080051;
    public static final int clip_horizontal = 0x7f080052;
    public static final int clip_vertical = 0x7f080053;
    public static final int close = 0x7f080054;
    public static final int close_btn = 0x7f080055;
    public static final int close_img_button = 0x7f080056;
    public static final int closebtn = 0x7f080057;
    public static final int cmp_progress_dialog_layout = 0x7f080058;
    public static final int collapseActionView = 0x7f080059;
    public static final int content = 0x7f08005a;
    public static final int contentPanel = 0x7f08005b;
    public static final int custom = 0x7f08005c;
    public static final int customPanel = 0x7f08005d;
    public static final int dark = 0x7f08005e;
    public static final int decor_content_parent = 0x7f08005f;
    public static final int default_activity_button = 0x7f080060;
    public static final int dimensions = 0x7f080061;
    public static final int direct = 0x7f080062;
    public static final int disableHome = 0x7f080063;
    public static final int edit_query = 0x7f080064;
    public static final int empty_text = 0x7f080065;
    public static final int end = 0x7f080066;
    public static final int end_padder = 0x7f080067;
    /**
     * The three auth-code ids are adjacent, at 0x68, 0x69 and 0x6a. Code should still name each
     * field rather than add an offset to the first, since nothing in this class fixes that
     * spacing.
     */
    public static final int et_auth_code_num_1 = 0x7f080068;
    public static final int et_auth_code_num_2 = 0x7f080069;
    public static final int et_auth_code_num_3 = 0x7f08006a;
    public static final int et_cert_password = 0x7f08006b;
    public static final int expand_activities_button = 0x7f08006c;
    public static final int expanded_menu = 0x7f08006d;
    public static final int fill = 0x7f08006e;
    public static final int fill_horizontal = 0x7f08006f;
    public static final int fill_vertical = 0x7f080070;
    public static final int forever = 0x7f080071;
    public static final int fullmenu = 0x7f080072;
    public static final int fullmenuwab = 0x7f080073;
    /**
     * Like every id here, this is a plain int with nothing attached. What it keys, a view or a
     * tag, depends on the code that passes it to the platform.
     */
    public static final int glide_custom_view_target_tag = 0x7f080074;
    public static final int gone = 0x7f080075;
    public static final int gridview = 0x7f080076;
    public static final int group_divider = 0x7f080077;
    public static final int groups = 0x7f080078;
    public static final int guide = 0x7f080079;
    public static final int hand = 0x7f08007a;
    public static final int help_btn = 0x7f08007b;
    public static final int home = 0x7f08007c;
    public static final int homeAsUp = 0x7f08007d;
    public static final int home_btn = 0x7f08007e;
    public static final int hybrid = 0x7f08007f;
    public static final int icon = 0x7f080080;
    public static final int icon_group = 0x7f080081;
    public static final int icon_only = 0x7f080082;
    public static final int ifRoom = 0x7f080083;
    public static final int image = 0x7f080084;
    public static final int imageView = 0x7f080085;
    /**
     * imageView2 to imageView9 run in numeric order from 0x86 to 0x8d only because each suffix is
     * a single digit. Compare nf_key_10 below, where a two-digit suffix breaks that order.
     */
    public static final int imageView2 = 0x7f080086;
    public static final int imageView3 = 0x7f080087;
    public static final int imageView4 = 0x7f080088;
    public static final int imageView5 = 0x7f080089;
    public static final int imageView6 = 0x7f08008a;
    public static final int imageView7 = 0x7f08008b;
    public static final int imageView8 = 0x7f08008c;
    public static final int imageView9 = 0x7f08008d;
    public static final int imageView_permission_icon = 0x7f08008e;
    public static final int info = 0x7f08008f;
    public static final int input_password = 0x7f080090;
    public static final int invisible = 0x7f080091;
    public static final int italic = 0x7f080092;
    public static final int ivCert_RightImg = 0x7f080093;
    public static final int iv_frame_loading = 0x7f080094;
    public static final int justline_view1 = 0x7f080095;
    public static final int justline_view2 = 0x7f080096;
    public static final int left = 0x7f080097;
    public static final int light = 0x7f080098;
    public static final int line = 0x7f080099;
    public static final int line1 = 0x7f08009a;
    public static final int line3 = 0x7f08009b;
    public static final int linearLayout = 0x7f08009c;
    public static final int linearLayout2 = 0x7f08009d;
    public static final int listMode = 0x7f08009e;
    public static final int list_item = 0x7f08009f;
    public static final int list_title = 0x7f0800a0;
    public static final int listmain = 0x7f0800a1;
    public static final int listview_bt = 0x7f0800a2;
    public static final int llo_auth_code = 0x7f0800a3;
    public static final int llo_cert_import_button_layout = 0x7f0800a4;
    public static final int loading_frame_container = 0x7f0800a5;
    public static final int logo = 0x7f0800a6;
    public static final int mapView_maincontainer = 0x7f0800a7;
    public static final int media_actions = 0x7f0800a8;
    public static final int menu_btn = 0x7f0800a9;
    public static final int message = 0x7f0800aa;
    public static final int middle = 0x7f0800ab;
    public static final int multiply = 0x7f0800ac;
    public static final int native_popup_view_body = 0x7f0800ad;
    public static final int never = 0x7f0800ae;
    public static final int nf_alert_message = 0x7f0800af;
    public static final int nf_alert_toggle = 0x7f0800b0;
    public static final int nf_char_activity = 0x7f0800b1;
    public static final int nf_char_bg = 0x7f0800b2;
    public static final int nf_char_cancel = 0x7f0800b3;
    public static final int nf_char_custom_logo = 0x7f0800b4;
    public static final int nf_char_desc = 0x7f0800b5;
    public static final int nf_char_desc_second = 0x7f0800b6;
    public static final int nf_char_editText_new = 0x7f0800b7;
    public static final int nf_char_inputbox_layout = 0x7f0800b8;
    public static final int nf_char_keypad_parent = 0x7f0800b9;
    public static final int nf_char_layout = 0x7f0800ba;
    public static final int nf_char_logo = 0x7f0800bb;
    public static final int nf_char_logo_bottom_line = 0x7f0800bc;
    public static final int nf_char_logo_image = 0x7f0800bd;
    public static final int nf_char_logo_title = 0x7f0800be;
    public static final int nf_char_network_setting = 0x7f0800bf;
    public static final int nf_char_ok = 0x7f0800c0;
    public static final int nf_char_okcancel_layout = 0x7f0800c1;
    public static final int nf_char_top_layout = 0x7f0800c2;
    public static final int nf_char_top_parent_layout = 0x7f0800c3;
    public static final int nf_char_view = 0x7f0800c4;
    public static final int nf_custom_logo = 0x7f0800c5;
    /**
     * A base name sorts before its suffixed forms because it is a prefix of them. nf_editView_3
     * gets 0xc6, then nf_editView_3_0 to _3_2 get 0xc7 to 0xc9.
     */
    public static final int nf_editView_3 = 0x7f0800c6;
    public static final int nf_editView_3_0 = 0x7f0800c7;
    public static final int nf_editView_3_1 = 0x7f0800c8;
    public static final int nf_editView_3_2 = 0x7f0800c9;
    public static final int nf_editView_4 = 0x7f0800ca;
    public static final int nf_editView_4_0 = 0x7f0800cb;
    public static final int nf_editView_4_1 = 0x7f0800cc;
    public static final int nf_editView_4_2 = 0x7f0800cd;
    public static final int nf_editView_4_3 = 0x7f0800ce;
    public static final int nf_editView_6 = 0x7f0800cf;
    public static final int nf_editView_6_0 = 0x7f0800d0;
    public static final int nf_editView_6_1 = 0x7f0800d1;
    public static final int nf_editView_6_2 = 0x7f0800d2;
    public static final int nf_editView_6_3 = 0x7f0800d3;
    public static final int nf_editView_6_4 = 0x7f0800d4;
    public static final int nf_editView_6_5 = 0x7f0800d5;
    public static final int nf_editView_dot_left_2 = 0x7f0800d6;
    public static final int nf_editView_dot_left_2_0 = 0x7f0800d7;
    public static final int nf_editView_dot_left_2_1 = 0x7f0800d8;
    public static final int nf_editView_dot_right_2 = 0x7f0800d9;
    public static final int nf_editView_dot_right_2_0 = 0x7f0800da;
    public static final int nf_editView_dot_right_2_1 = 0x7f0800db;
    /**
     * The serial_number_8 base and its eight suffixed forms _0 to _7 take nine straight values,
     * 0xdc to 0xe4. Index k sits at 0xdd + k; for example, _7 is 0xe4.
     */
    public static final int nf_editView_serial_number_8 = 0x7f0800dc;
    public static final int nf_editView_serial_number_8_0 = 0x7f0800dd;
    public static final int nf_editView_serial_number_8_1 = 0x7f0800de;
    public static final int nf_editView_serial_number_8_2 = 0x7f0800df;
    public static final int nf_editView_serial_number_8_3 = 0x7f0800e0;
    public static final int nf_editView_serial_number_8_4 = 0x7f0800e1;
    public static final int nf_editView_serial_number_8_5 = 0x7f0800e2;
    public static final int nf_editView_serial_number_8_6 = 0x7f0800e3;
    public static final int nf_editView_serial_number_8_7 = 0x7f0800e4;
    public static final int nf_fun_bottom_serial_done = 0x7f0800e5;
    public static final int nf_fun_key_change = 0x7f0800e6;
    public static final int nf_fun_key_delete = 0x7f0800e7;
    public static final int nf_fun_key_done = 0x7f0800e8;
    public static final int nf_fun_key_next = 0x7f0800e9;
    public static final int nf_fun_key_np_done = 0x7f0800ea;
    public static final int nf_fun_key_np_next = 0x7f0800eb;
    public static final int nf_fun_key_np_paste = 0x7f0800ec;
    public static final int nf_fun_key_np_pre = 0x7f0800ed;
    public static final int nf_fun_key_paste = 0x7f0800ee;
    public static final int nf_fun_key_pre = 0x7f0800ef;
    public static final int nf_fun_key_replace = 0x7f0800f0;
    public static final int nf_fun_key_serial_done = 0x7f0800f1;
    public static final int nf_fun_key_serial_next = 0x7f0800f2;
    public static final int nf_fun_key_serial_paste = 0x7f0800f3;
    public static final int nf_fun_key_serial_pre = 0x7f0800f4;
    public static final int nf_fun_key_shift = 0x7f0800f5;
    public static final int nf_fun_key_space = 0x7f0800f6;
    public static final int nf_fun_key_special = 0x7f0800f7;
    public static final int nf_fun_np_top = 0x7f0800f8;
    public static final int nf_fun_serial_delete = 0x7f0800f9;
    public static final int nf_fun_serial_replace = 0x7f0800fa;
    public static final int nf_fun_serial_top = 0x7f0800fb;
    public static final int nf_fun_top = 0x7f0800fc;
    public static final int nf_idcard_bar = 0x7f0800fd;
    /**
     * Numeric suffixes sort as text. nf_key_1 is 0xfe, then nf_key_10 to nf_key_19 take 0xff to
     * 0x108, and nf_key_2 comes only at 0x109. The id for key n therefore cannot be computed as
     * nf_key_1 + n - 1.
     */
    public static final int nf_key_1 = 0x7f0800fe;
    public static final int nf_key_10 = 0x7f0800ff;
    /**
     * The entry index passes 0xff here and carries into the next hex digit (0x100). This stays
     * inside the low 16 bits, so the type byte is still 0x08. nf_key_1 to nf_key_36 fill 36
     * values, 0xfe to 0x121.
     */
    public static final int nf_key_11 = 0x7f080100;
    public static final int nf_key_12 = 0x7f080101;
    public static final int nf_key_13 = 0x7f080102;
    public static final int nf_key_14 = 0x7f080103;
    public static final int nf_key_15 = 0x7f080104;
    public static final int nf_key_16 = 0x7f080105;
    public static final int nf_key_17 = 0x7f080106;
    public static final int nf_key_18 = 0x7f080107;
    public static final int nf_key_19 = 0x7f080108;
    public static final int nf_key_2 = 0x7f080109;
    public static final int nf_key_20 = 0x7f08010a;
    public static final int nf_key_21 = 0x7f08010b;
    public static final int nf_key_22 = 0x7f08010c;
    public static final int nf_key_23 = 0x7f08010d;
    public static final int nf_key_24 = 0x7f08010e;
    public static final int nf_key_25 = 0x7f08010f;
    public static final int nf_key_26 = 0x7f080110;
    public static final int nf_key_27 = 0x7f080111;
    public static final int nf_key_28 = 0x7f080112;
    public static final int nf_key_29 = 0x7f080113;
    public static final int nf_key_3 = 0x7f080114;
    public static final int nf_key_30 = 0x7f080115;
    public static final int nf_key_31 = 0x7f080116;
    public static final int nf_key_32 = 0x7f080117;
    public static final int nf_key_33 = 0x7f080118;
    public static final int nf_key_34 = 0x7f080119;
    public static final int nf_key_35 = 0x7f08011a;
    public static final int nf_key_36 = 0x7f08011b;
    public static final int nf_key_4 = 0x7f08011c;
    public static final int nf_key_5 = 0x7f08011d;
    public static final int nf_key_6 = 0x7f08011e;
    public static final int nf_key_7 = 0x7f08011f;
    public static final int nf_key_8 = 0x7f080120;
    public static final int nf_key_9 = 0x7f080121;
    public static final int nf_key_fun = 0x7f080122;
    /**
     * The same text ordering applies to the np keys. nf_key_np1 is 0x123, nf_key_np10 follows at
     * 0x124, and nf_key_np2 comes after at 0x125.
     */
    public static final int nf_key_np1 = 0x7f080123;
    public static final int nf_key_np10 = 0x7f080124;
    public static final int nf_key_np2 = 0x7f080125;
    public static final int nf_key_np3 = 0x7f080126;
    public static final int nf_key_np4 = 0x7f080127;
    public static final int nf_key_np5 = 0x7f080128;
    public static final int nf_key_np6 = 0x7f080129;
    public static final int nf_key_np7 = 0x7f08012a;
    public static final int nf_key_np8 = 0x7f08012b;
    public static final int nf_key_np9 = 0x7f08012c;
    public static final int nf_key_row_1 = 0x7f08012d;
    public static final int nf_key_row_2 = 0x7f08012e;
    public static final int nf_key_row_3 = 0x7f08012f;
    public static final int nf_key_row_4 = 0x7f080130;
    public static final int nf_key_row_np1 = 0x7f080131;
    public static final int nf_key_row_np2 = 0x7f080132;
    public static final int nf_key_row_np3 = 0x7f080133;
    public static final int nf_key_row_np4 = 0x7f080134;
    public static final int nf_key_row_serial1 = 0x7f080135;
    public static final int nf_key_row_serial2 = 0x7f080136;
    public static final int nf_key_row_serial3 = 0x7f080137;
    public static final int nf_key_row_serial4 = 0x7f080138;
    /**
     * nf_key_serial (0x139) comes before nf_key_serial1 because it is a prefix of it. serial10 to
     * serial12 then take 0x13b to 0x13d, ahead of serial2 at 0x13e.
     */
    public static final int nf_key_serial = 0x7f080139;
    public static final int nf_key_serial1 = 0x7f08013a;
    public static final int nf_key_serial10 = 0x7f08013b;
    public static final int nf_key_serial11 = 0x7f08013c;
    public static final int nf_key_serial12 = 0x7f08013d;
    public static final int nf_key_serial2 = 0x7f08013e;
    public static final int nf_key_serial3 = 0x7f08013f;
    public static final int nf_key_serial4 = 0x7f080140;
    public static final int nf_key_serial5 = 0x7f080141;
    public static final int nf_key_serial6 = 0x7f080142;
    public static final int nf_key_serial7 = 0x7f080143;
    public static final int nf_key_serial8 = 0x7f080144;
    public static final int nf_key_serial9 = 0x7f080145;
    public static final int nf_np_fun_key_delete = 0x7f080146;
    public static final int nf_np_fun_key_replace = 0x7f080147;
    /**
     * The nf_num_* and nf_serial_num_* groups share many suffixes, but not at a fixed distance.
     * nf_num_activity (0x148) and nf_serial_num_activity (0x160) differ by 24. nf_num_top_layout
     * (0x15d) and nf_serial_num_top_layout (0x174) differ by 23, because nf_num_serial_view sits
     * between them in the first group only.
     */
    public static final int nf_num_activity = 0x7f080148;
    public static final int nf_num_cancel = 0x7f080149;
    public static final int nf_num_custom_editview = 0x7f08014a;
    public static final int nf_num_custom_logo = 0x7f08014b;
    public static final int nf_num_desc = 0x7f08014c;
    public static final int nf_num_desc_second = 0x7f08014d;
    public static final int nf_num_dot_left = 0x7f08014e;
    public static final int nf_num_dot_right = 0x7f08014f;
    public static final int nf_num_editText = 0x7f080150;
    public static final int nf_num_editText_02 = 0x7f080151;
    public static final int nf_num_inputbox_layout = 0x7f080152;
    public static final int nf_num_keypad_parent = 0x7f080153;
    public static final int nf_num_layout = 0x7f080154;
    public static final int nf_num_logo = 0x7f080155;
    public static final int nf_num_logo_bottom_line = 0x7f080156;
    public static final int nf_num_logo_image = 0x7f080157;
    public static final int nf_num_logo_title = 0x7f080158;
    public static final int nf_num_network_setting = 0x7f080159;
    public static final int nf_num_ok = 0x7f08015a;
    public static final int nf_num_okcancel_layout = 0x7f08015b;
    /**
     * This entry is one of the two names, with nf_num_view, that occur in the nf_num_* group and
     * have no nf_serial_num_* twin. This is why the distance between matching names shrinks after
     * this line.
     */
    public static final int nf_num_serial_view = 0x7f08015c;
    public static final int nf_num_top_layout = 0x7f08015d;
    public static final int nf_num_top_parent_layout = 0x7f08015e;
    public static final int nf_num_view = 0x7f08015f;
    public static final int nf_serial_num_activity = 0x7f080160;
    public static final int nf_serial_num_cancel = 0x7f080161;
    public static final int nf_serial_num_custom_editview = 0x7f080162;
    public static final int nf_serial_num_custom_logo = 0x7f080163;
    public static final int nf_serial_num_desc = 0x7f080164;
    public static final int nf_serial_num_desc_second = 0x7f080165;
    public static final int nf_serial_num_dot_left = 0x7f080166;
    public static final int nf_serial_num_dot_right = 0x7f080167;
    public static final int nf_serial_num_editText = 0x7f080168;
    public static final int nf_serial_num_editText_02 = 0x7f080169;
    public static final int nf_serial_num_inputbox_layout = 0x7f08016a;
    public static final int nf_serial_num_keypad_parent = 0x7f08016b;
    public static final int nf_serial_num_layout = 0x7f08016c;
    public static final int nf_serial_num_logo = 0x7f08016d;
    public static final int nf_serial_num_logo_bottom_line = 0x7f08016e;
    public static final int nf_serial_num_logo_image = 0x7f08016f;
    public static final int nf_serial_num_logo_title = 0x7f080170;
    public static final int nf_serial_num_network_setting = 0x7f080171;
    public static final int nf_serial_num_ok = 0x7f080172;
    public static final int nf_serial_num_okcancel_layout = 0x7f080173;
    public static final int nf_serial_num_top_layout = 0x7f080174;
    public static final int nf_serial_num_top_parent_layout = 0x7f080175;
    /**
     * Short common names such as none, normal and parent are ordinary ids in the same run. They
     * have no special meaning to code that compares ids; only the number matters.
     */
    public static final int none = 0x7f080176;
    public static final int normal = 0x7f080177;
    public static final int notice_content = 0x7f080178;
    public static final int notification_background = 0x7f080179;
    public static final int notification_main_column = 0x7f08017a;
    public static final int notification_main_column_container = 0x7f08017b;
    public static final int ok_btn = 0x7f08017c;
    public static final int packed = 0x7f08017d;
    public static final int parent = 0x7f08017e;
    public static final int parentPanel = 0x7f08017f;
    /**
     * password_edittext (0x180) and password_input_view (0x181) are distinct ids. Java names are
     * case- and spelling-exact, so each reaches only what was declared with that exact name.
     */
    public static final int password_edittext = 0x7f080180;
    public static final int password_input_view = 0x7f080181;
    public static final int percent = 0x7f080182;
    public static final int popup_bg = 0x7f080183;
    public static final int popup_btn_no = 0x7f080184;
    public static final int popup_btn_yes = 0x7f080185;
    public static final int popup_char = 0x7f080186;
    public static final int popup_content = 0x7f080187;
    public static final int popup_element = 0x7f080188;
    public static final int popup_main = 0x7f080189;
    public static final int popup_title = 0x7f08018a;
    public static final int private_info = 0x7f08018b;
    public static final int private_time = 0x7f08018c;
    public static final int progress_circular = 0x7f08018d;
    public static final int progress_horizontal = 0x7f08018e;
    public static final int promotion_open = 0x7f08018f;
    public static final int push_icon = 0x7f080190;
    public static final int radio = 0x7f080191;
    public static final int right = 0x7f080192;
    public static final int right_icon = 0x7f080193;
    public static final int right_side = 0x7f080194;
    /**
     * The uppercase 'C' after "rl_" (0x43) sorts below 'a' (0x61). This puts
     * rl_Certlist_ImageType_Arrow (0x195) and _Radio (0x196) before rl_action_bar_back (0x197).
     */
    public static final int rl_Certlist_ImageType_Arrow = 0x7f080195;
    public static final int rl_Certlist_ImageType_Radio = 0x7f080196;
    public static final int rl_action_bar_back = 0x7f080197;
    public static final int rootview = 0x7f080198;
    public static final int satellite = 0x7f080199;
    public static final int screen = 0x7f08019a;
    public static final int scrollIndicatorDown = 0x7f08019b;
    public static final int scrollIndicatorUp = 0x7f08019c;
    public static final int scrollView = 0x7f08019d;
    public static final int sd_cert_item_delete_layout = 0x7f08019e;
    public static final int sd_cert_item_layout = 0x7f08019f;
    public static final int sd_nfilter_custom_keyboard_layout = 0x7f0801a0;
    public static final int search_badge = 0x7f0801a1;
    public static final int search_bar = 0x7f0801a2;
    public static final int search_button = 0x7f0801a3;
    public static final int search_close_btn = 0x7f0801a4;
    public static final int search_edit_frame = 0x7f0801a5;
    public static final int search_go_btn = 0x7f0801a6;
    public static final int search_mag_icon = 0x7f0801a7;
    public static final int search_plate = 0x7f0801a8;
    public static final int search_src_text = 0x7f0801a9;
    public static final int search_voice_btn = 0x7f0801aa;
    public static final int select_dialog_listview = 0x7f0801ab;
    public static final int shortcut = 0x7f0801ac;
    public static final int showCustom = 0x7f0801ad;
    public static final int showHome = 0x7f0801ae;
    public static final int showTitle = 0x7f0801af;
    public static final int spacer = 0x7f0801b0;
    public static final int split_action_bar = 0x7f0801b1;
    public static final int spread = 0x7f0801b2;
    public static final int spread_inside = 0x7f0801b3;
    public static final int src_atop = 0x7f0801b4;
    public static final int src_in = 0x7f0801b5;
    public static final int src_over = 0x7f0801b6;
    public static final int standard = 0x7f0801b7;
    public static final int start = 0x7f0801b8;
    public static final int status_bar_latest_event_content = 0x7f0801b9;
    public static final int submenuarrow = 0x7f0801ba;
    public static final int submit_area = 0x7f0801bb;
    public static final int sv_cert_inputpassword = 0x7f0801bc;
    public static final int tabMode = 0x7f0801bd;
    /**
     * If the tag_* ids serve as keys for View.setTag(int, Object), they meet the platform rule
     * that such keys be app resource ids. A value with 0x7f in its top byte passes that check,
     * while a small hand-picked int would throw.
     */
    public static final int tag_transition_group = 0x7f0801be;
    public static final int tag_unhandled_key_event_manager = 0x7f0801bf;
    public static final int tag_unhandled_key_listeners = 0x7f0801c0;
    public static final int terrain = 0x7f0801c1;
    public static final int test_auth_code = 0x7f0801c2;
    public static final int test_ref_num = 0x7f0801c3;
    public static final int test_req_sign_btn = 0x7f0801c4;
    public static final int test_sign_data = 0x7f0801c5;
    public static final int test_textview = 0x7f0801c6;
    public static final int text = 0x7f0801c7;
    public static final int text2 = 0x7f0801c8;
    public static final int textSpacerNoButtons = 0x7f0801c9;
    public static final int textSpacerNoTitle = 0x7f0801ca;
    public static final int textView = 0x7f0801cb;
    /**
     * textView10 and textView11 take 0x1cc and 0x1cd, ahead of textView2 at 0x1ce. The same text
     * ordering applies here as with nf_key_10.
     */
    public static final int textView10 = 0x7f0801cc;
    public static final int textView11 = 0x7f0801cd;
    public static final int textView2 = 0x7f0801ce;
    public static final int textView3 = 0x7f0801cf;
    public static final int textView4 = 0x7f0801d0;
    public static final int textView5 = 0x7f0801d1;
    public static final int textView6 = 0x7f0801d2;
    public static final int textView7 = 0x7f0801d3;
    public static final int textView8 = 0x7f0801d4;
    public static final int textView9 = 0x7f0801d5;
    /**
     * '_' (0x5f) sorts above 'V' (0x56), so text_close (0x1d6) comes after every textView* entry.
     * text2 and textSpacer* sort before textView because '2' (0x32) and 'S' (0x53) are lower
     * still.
     */
    public static final int text_close = 0x7f0801d6;
    public static final int text_title = 0x7f0801d7;
    public static final int time = 0x7f0801d8;
    public static final int title = 0x7f0801d9;
    public static final int titleDividerNoCustom = 0x7f0801da;
    public static final int title_bar = 0x7f0801db;
    public static final int title_template = 0x7f0801dc;
    public static final int title_text = 0x7f0801dd;
    public static final int top = 0x7f0801de;
    public static final int topPanel = 0x7f0801df;
    public static final int top_right_button = 0x7f0801e0;
    public static final int topbar = 0x7f0801e1;
    public static final int tv_progress_message = 0x7f0801e2;
    public static final int uniform = 0x7f0801e3;
    public static final int up = 0x7f0801e4;
    public static final int useLogo = 0x7f0801e5;
    public static final int vars_help_layout_image = 0x7f0801e6;
    public static final int varsbottomlayout_linear_layout = 0x7f0801e7;
    public static final int varsbottomlayout_textview = 0x7f0801e8;
    public static final int varstoplayout_help_button = 0x7f0801e9;
    public static final int varstoplayout_transparency_button = 0x7f0801ea;
    public static final int varstoplayout_transparency_imageview = 0x7f0801eb;
    public static final int varstoplayout_transparency_seekbar = 0x7f0801ec;
    public static final int vdp_bottom_layout = 0x7f0801ed;
    public static final int vdp_middle_layout = 0x7f0801ee;
    public static final int vdp_restore_layout = 0x7f0801ef;
    public static final int vdp_webView = 0x7f0801f0;
    /**
     * webview (0x1f1), wv_webView (0x1ff) and wv_webview (0x200) are three separate ids, and the
     * last two differ only in letter case. If code passes the wrong one to findViewById, it gets a
     * different view, or null when no view in the hierarchy carries that id.
     */
    public static final int webview = 0x7f0801f1;
    public static final int wide = 0x7f0801f2;
    public static final int withText = 0x7f0801f3;
    public static final int wrap = 0x7f0801f4;
    public static final int wrap_content = 0x7f0801f5;
    public static final int wv_comment = 0x7f0801f6;
    public static final int wv_comment_close = 0x7f0801f7;
    public static final int wv_comment_layout = 0x7f0801f8;
    public static final int wv_top_layout = 0x7f0801f9;
    public static final int wv_top_sub1 = 0x7f0801fa;
    public static final int wv_top_sub2 = 0x7f0801fb;
    public static final int wv_top_sub3 = 0x7f0801fc;
    public static final int wv_top_sub4 = 0x7f0801fd;
    public static final int wv_top_sub5 = 0x7f0801fe;
    public static final int wv_webView = 0x7f0801ff;
    public static final int wv_webview = 0x7f080200;
    public static final int wv_webview_layout = 0x7f080201;
    public static final int xecure_inputpassword_cencel_btn = 0x7f080202;
    public static final int xecure_inputpassword_editText = 0x7f080203;
    public static final int xecure_inputpassword_ok_btn = 0x7f080204;
    public static final int xecure_inputpassword_ok_btn2 = 0x7f080205;
    public static final int xecure_makepassword_layout_btn_ok = 0x7f080206;
    public static final int xecure_makepassword_main_layout = 0x7f080207;
    public static final int xecure_password_edittext = 0x7f080208;
    public static final int xecure_password_ok_btn = 0x7f080209;
    /**
     * The name is used exactly as declared. It sorts after every xecure_* entry because 's' (0x73)
     * is above '_' (0x5f), so its values start at 0x20a.
     */
    public static final int xecuresamrt_view_main_textview_1 = 0x7f08020a;
    public static final int xecuresamrt_view_main_textview_2 = 0x7f08020b;
    public static final int xecuresamrt_view_main_textview_sub_0_0 = 0x7f08020c;
    /**
     * This is the last entry, index 0x20d, which is 525. Counting ALT at index 0, the class holds
     * 526 constants with no gaps. Because each value is a compile-time constant, it can also serve
     * as a switch case label on a view's id.
     */
    public static final int xecuresamrt_view_main_textview_sub_1 = 0x7f08020d;
}
