/*
 * Provides a configurable entry point for a secure on-screen keypad. Setters only store options in
 * fields; nothing takes effect until a launch. A launch either starts one of three keypad
 * activities (character, numeric, serial-number) with every option copied into Intent extras, or
 * packs the same options into an NFilterViewTO that is handed to NFilterView or
 * NFilterDynamicView. Two WebView URL handlers parse query parameters into these same two routes.
 * buildEncryptedData encrypts caller data through NFilterIP. All strings, extra keys and resource
 * names come at run time from decodeString.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Debug;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.melvivio.nfilter.command.view.NFilterDynamicView;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterView;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.HeadSetIntentReceiver;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.RecycleUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Android nFilter External Call Module
 */
public class NFilter {

    public static final int ALPHA_ALL = 0;
    public static final int ALPHA_LOWER = 1;
    public static final int ALPHA_UPPER = 2;
    public static final int CANCELED = 110;
    /**
     * Masking modes are stored in masking and sent to the activity as a decimal string extra.
     * MASKING_ONE_FIELD_ID (0x05) has the same numeric value as MASKING_DEFAULT | MASKING_ID,
     * while MASKING_ALL uses a bit of its own.
     */
    public static final int MASKING_NON = 0x00;
    public static final int MASKING_DEFAULT = 0x01;
    public static final int MASKING_ALL = 0x02;
    public static final int MASKING_ID = 0x04;
    public static final int MASKING_ONE_FIELD_ID = 0x05;
    // 특수문자 편코드
    public static final int PAD_OPTION_1 = 0x01;
    public static final int PAD_OPTION_2 = 0x02;

    /**
     * Function bar selectors. setFunctionBar stores whatever long it is given, and both launch
     * routes forward it unchanged, so these act only as agreed opaque values.
     */
    public static final long FUNCTIONBAR_TOGGLE = 4634733121445232331L;
    public static final long FUNCTIONBAR_A = 2986451623921606016L;

    public static final int NOT_MATCHED_SIZE = 980;
    public static final int VIEW_NOT_FOUND = 950;
    public static final int PUBLIC_KEY_IS_INVALID = 990;
    public static final int INTERNET_PERMISSION_DENIED = 985;
    public static final int REPLACE_CLICK = 1000;
    /**
     * Opaque long selectors. KEYPADCHAR, KEYPADNUM and KEYPADSERIALNUM are matched with == in
     * onViewNFilter and startKeypadActivity. In onViewNFilter, any other value selects no layout
     * and leaves keypadView as it was.
     */
    public static final long CLOSEFOCUS = 203009789166367937L;
    public static final long KEYPADCHAR = 6868156910171058480L;
    public static final long KEYPADNUM = -2516352365369848050L;
    public static final long KEYPADSERIALNUM = -2515736638855147762L;
    public static final long PREFOCUS = 7265331176354107495L;
    public static final long NEXTFOCUS = 660169175562888022L;
    public static final long DONEFOCUS = -5743565934200411539L;
    protected static final String DROIDX = "DroidX";
    protected static final String ENCDATA = "encdata";
    protected static final String PLAINTXT = "plaintxt";
    protected static final String PLAINTXTLENGTH = "plaintxtlength";
    protected static final String NAME = "name";
    protected static final String DESC = "desc";
    protected static final String DESCCOLOR = "descColor";
    protected static final String DESCSECOND = "descSecond";
    protected static final String IS_MASKING = "masking";
    protected static final String LEN = "len";
    protected static final String CUSTOMLOGO = "customlogo";
    protected static final String CUSTOMLOGOLAYOUT = "customlogoLayout";
    protected static final String HONEYCOMBFULLSCREEN = "honeycombFullscreen";
    protected static final String KEYMODE = "keymode";
    protected static final String SKIN_BIGFONT = "bigfont";
    protected static final String DUMMYDATA = "dummydata";
    protected static final String XMLURL = "xmlurl";
    protected static final int NFILTER_ACTIVITY_VIEW_INIT = 1;
    protected static final int NFILTER_ACTIVITY_GET_INTENT = 2;
    protected static final int NFILTER_ACTIVITY_SET_DISPALY_LAYOUT = 3;
    protected static final int NFILTER_ACTIVITY_SET_KEYPAD_LAYOUT = 4;
    protected static final int NFILTER_ACTIVITY_SET_TOP_WIDGET = 5;
    protected static final int NFILTER_ACTIVITY_CONFIGURATION_CHANGED = 6;
    protected static final int NFILTER_ACTIVITY_TOP_VIEW_INIT = 6;
    protected static final int NFILTER_ACTIVITY_TOP_VIEW_ARRANGE = 7;
    protected static final int NFILTER_ACTIVITY_TOP_VIEW_VISIBLE = 8;
    public final static String NFILTER_ACTIVITY_RUN_FAILED_INFO = "nFilterActRunFailed";
    /**
     * The deprecated onNFilter(View, int, ...) maps NFILTER_ACTIVITY_CHANGE_DISPLAY_1 (100) to the
     * numeric keypad. Every other int, including 200, maps to the character keypad.
     */
    protected static final int NFILTER_ACTIVITY_CHANGE_DISPLAY_1 = 100;
    protected static final int NFILTER_ACTIVITY_CHANGE_DISPLAY_2 = 200;
    public static final String COWORKER_CODE = "YOUR_COWORKER_CODE";
    /**
     * Digit key identifiers; each value equals the digit it names, 0 through 9.
     */
    public static final int KEY_0 = 0;
    public static final int KEY_1 = 1;
    public static final int KEY_2 = 2;
    public static final int KEY_3 = 3;
    public static final int KEY_4 = 4;
    public static final int KEY_5 = 5;
    public static final int KEY_6 = 6;
    public static final int KEY_7 = 7;
    public static final int KEY_8 = 8;
    public static final int KEY_9 = 9;
    /**
     * Shared delta table read by decodeString: each character after the first is derived from the
     * previous one and one entry here. Some call sites also read single entries (indexes 0, 2, 3
     * and others) as arithmetic inputs for decodeString arguments, sometimes negated to form an
     * offset. Changing any entry therefore alters several decoded strings and argument values at
     * once.
     */
    private static final short[] decodeTable =
            {80, -118, 88, 53, -1123, -1133, -1143, -1131, -1128, -1132, -1145, -1134, -1089, -1133, -1119, -1118,
                    -1152, -1141, -1127, -1132, -1151, -1129, -1137, -1098, -1153, -1146, -1126, -1123, -1135, -1131,
                    -1148, -1096, -1173, -1126, -1123, -1137, -1147, -1129, -1134, -1131, -1142, -1123, -1141, -1129,
                    -1208, -1134, -1046, 9594, -1166, -11830, -1211, -1126, -1149, -1122, -1141, -1123, -1066, -1218,
                    -1127, -1137, -1097, -1160, -1154, -1093, -1151, -1137, -1066, -1164, -1134, -1104, -1126, -1137,
                    -1137, -1142, -1119, -1147, -1115, -1149, -1141, -1126, -1120, -1146, -1128, -1154, -1108, -1157,
                    -1121, -1130, -1152, -1131, -1128, -1058, -1164, -1134, -1134, -1134, -1126, -1127, -1149, -1141,
                    -1126, -1120, -1154, -1120, -1147, -1125, -1126, -1145, -1121, -1157, -1121, -1130, -1152, -1120,
                    -1147, -1138, -1117, -1147, -1100, -1171, -1115, -1144, -1131, -1128, -1142, -1102, -1160, -1154,
                    -1152, -1132, -1135, -1129, -1132, -1132, -1128, -1154, -1125, -1119, -1137, -1137, -1145, -1117,
                    -1155, -1121, -1145, -1139, -1130, -1123, -1142, -1139, -1092, -1163, -1153, -1115, -1127, -1143,
                    -1123, -1145, -1126, -1127, -1094, -1150, -1150, -1119, -1130, -1138, -1137, -1129, -1122, -1151,
                    -1123, -1136, -1139, -1096, -1163, -1138, -1132, -1135, -1146, -1132, -1125, -1128, -1142, -1102,
                    -1160, -1154, -1074, -1136, -1129, -1134, -1133, -1137, -1136, -1133, -1102, -1150, -1149, -1121,
                    -1134, -1143, -1100, -1155, -1151, -1123, -1132, -1116, -1150, -1149, -1121, -1134, -1143, -1139,
                    -1147, -1131, -1130, -1149, -1054, -1199, -1145, -1134, -1137, -1122, -1132, -1153, -1119, -1133,
                    -1066, -1217, -1124, -1151, -1113, -1126, -1073, -1135, -1103, -1151, -1137, -1134, -1139, -1139,
                    -1127, -1120, -1147, -1125, -1126, -1145, -1104, -1173, -1126, -1135, -1148, -1118, -1118, -1152,
                    -1132, -1146, -1133, -1124, -1130, -1123, -1142, -1139, -1140, -1138, -1130, -1126, -1127, -1143,
                    -1127, -1147, -1122, -1121, -1146, -1126, -1094, -1094, -1169, -1137, -1142, -1119, -1147, -1052,
                    -1220, -1117, -1147, -1066, -1120, -1143, -1122, -1152, -1132, -1116, -1135, -1144, -1127, -1171,
                    -1115, -1144, -1131, -1128, -1067, -1177, -1160, -1154, -1045, -1207, -1144, -1051, -1171, -1174,
                    -1137, -1138, -1139, -1045, -1188, -1145, -1145, -1143, -1118, -1079, -1139, -1140, -1119, -1143,
                    -1140, -1050, -1212, -1141, -1125, -1134, -1058, -1164, -1134, -1104, 20402, -6447, -5201, 3906,
                    938, -20402, -1210, -1123, -1158, -1124, -1140, -1133, -1050, 20373, -9477, 3786, -19218, 12148,
                    -496, -15054, 16631, -7963, -12084, -1120, -1199, -1136, -1151, -1123, -1147, -1121, -1145, -1139,
                    -1045, -1213, -1137, -1052, -1220, -1121, -1130, -1152, -1047, 16265, -2850, -2313, -1718, -15054,
                    9565, 2671, -15638, 9838, 2626, -15880, -1154, -1131, -1065, -1199, -1151, -1123, -1148, -1126,
                    -1126, -1143, -1140, -1050, -1207, -1144, -1051, -1151, -1117, -1200, -1137, -1149, -1137, -1116,
                    -1134, -1143, -1056, -1151, -1133, -1134, -1123, -1135, -1131, -1148, -1086, -1177, -1140, -1115,
                    -1144, -1127, -1117, -1147, -1149, -1120, -1131, -1137, -1098, -1175, -1121, -1135, -1144, -1127,
                    -1133, -1126, -1127, -1149, -1141, -1126, -1120, -1157, -1121, -1130, -1152, -1130, -1123, -1142,
                    -1139, -1140, -1138, -1130, -1130, -1093, -1185, -1133, -1134, -1129, -1133, -1104, -1151, -1151,
                    -1117, -1146, -1133, -1110, -1153, -1130, -1152, -1080, -1168, -1151, -1123, -1147, -1121, -1145,
                    -1139, -1091, -1126, -1169, -1137, -1142, -1119, -1147, -1081, -1134, -1134, -1134, -1134, -1134,
                    -1134, -1134, -1134, -1134, -1152, -1132, -1135, -1129, -1132, -1112, -1152, -1129, -1150, -1122,
                    -1137, -1122, -1132, -1145, -1127, -1102, -1175, -1121, -1135, -1144, -1127, -1141, -1133, -1125,
                    -1154, -1112, -1146, -1132, -1123, -1106, -1181, -1125, -1134, -1141, -1118, -1149, -1121, -1134,
                    -1143, -1126, -1169, -1137, -1142, -1119, -1147, -1052, -1180, -1126, -1169, -1137, -1142, -1119,
                    -1147, -1152, -1132, -1135, -1129, -1132, -1133, -1137, -1126, -1142, -1152, -1132, -1135, -1129,
                    -1132, -1093, -1171, -1144, -1131, -1130, -1123, -1158, -1126, -1169, -1137, -1142, -1119, -1147,
                    -1052, -1213, -1133, -1089, -1168, -1151, -1123, -1147, -1121, -1145, -1139, -1091, -1126, -1169,
                    -1137, -1142, -1119, -1147, -1052, -1127, -1135, -1148, -1088, -1169, -1130, -1141, -1126, -1141,
                    -1126, -1105, -1151, -1137, -1100, -1165, -1136, -1142, -1130, -1145, -1131, -1140, -1127, -1124,
                    -1135, -1148, -1118, -1067, -1164, -1134, -1134, -1134, -1122, -1157, -1089, -1160, -1154, -1093,
                    -1151, -1137, -1106, -1163, -1138, -1132, -1135, -1146, -1122, -1152, -1126, -1132, -1139, -1127,
                    -1130, -1133, -1132, -1140, -1180, -1089, -1178, -1088, -1133, -1178, -1135, -1090, -1178, -1088,
                    -1129, -1139, -1132, -1133, -1183, -1088, -1137, -1128, -1184, -1082, -1143, -1132, -1177, -1086,
                    -1135, -1181, -1091, -1141, -1132, -1133, -1143, -1133, -1140, -1136, -1151, -1123, -1147, -1121,
                    -1145, -1139, -1045, -1164, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134, -1134,
                    -1104, -1144, -1125, -1095, -1135, -1141, -1127, -1149, -1119, -1128, -1139, -1148, -1117, -1156,
                    -1112, -1135, -1144, -1127, -1128, -1154, -1120, -1149, -1138, -1130, -1141, -1126, -1100, -1160,
                    -1154, -1093, -1151, -1137, -1100, -1185, -1133, -1134, -1129, -1133, -1096, -1163, -1138, -1132,
                    -1135, -1146, -1139, -1127, -1151, -1135, -1148, -1118, -1096, -1135, -1148, -1118, -1102, -1178,
                    -1131, -1137, -1137, -1119, -1209, -1128, -1154, -1125, -1119, -1137, -1066, -1164, -1134, -1104,
                    -1133, -1136, -1142, -1130, -1145, -1131, -1140, -1127, -1124, -1129, -1139, -1148, -1117, -1156,
                    -1112, -1135, -1144, -1127, -1128, -1149, -1121, -1146, -1126, -1141, -1126, -1152, -1132, -1135,
                    -1129, -1132, -1097, -1163, -1138, -1132, -1135, -1146, -1119, -1137, -1113, -1167, -1138, -1123,
                    -1140, -1133, -1152, -1132, -1135, -1129, -1132, -1133, -1137, -1126, -1142, -1099, -1155, -1158,
                    -1124, -1140, -1133, -1135, -1148, -1118, -1118, -1152, -1132, -1146, -1133, -1124, -1101, -1178,
                    -1131, -1137, -1137, -1152, -1118, -1140, -1134, -1130, -1094, -1164, -1147, -1123, -1136, -1141,
                    -1093, -1171, -1127, -1147, -1127, -1132, -1152, -1132, -1135, -1129, -1132, -1132, -1128, -1154,
                    -1125, -1119, -1137, -1153, -1120, -1129, -1150, -1122, -1126, -1137, -1137, -1142, -1119, -1147,
                    -1115, -1149, -1141, -1126, -1120, -1154, -1120, -1147, -1125, -1126, -1145, -1121, -1146, -1128,
                    -1154, -1108, -1157, -1121, -1130, -1152, -1147, -1131, -1130, -1149, -1054, -1204, -1146, -1121,
                    -1134, -1126, -1073, -1121, -1145, -1130, -1123, -1136, -1136, -1128, -1139, -1148, -1117, -1156,
                    -1112, -1135, -1144, -1127, -1128, -1154, -1120, -1149, -1135, -1148, -1118, -1118, -1156, -1151,
                    -1113, -1136, -1123, -1135, -1139, -1127, -1151, -1095, -1160, -1154, -1093, -1151, -1137, -1100,
                    -1185, -1133, -1134, -1129, -1133, -1096, -1163, -1138, -1132, -1135, -1146, -1081, -1189, -1126,
                    -1137, -1137, -1142, -1119, -1147, -1115, -1138, -1139, -1127, -1151, -1115, -1146, -1128, -1154,
                    -1108, -1157, -1121, -1130, -1152, -1120, -1147, -1125, -1126, -1145, -1104, -1173, -1126, -1123,
                    -1137, -1147, -1089, -1165, -1139, -1145, -1104, -1153, -1130, -1152, -1126, -1169, -1137, -1142,
                    -1119, -1147, -1052, -1213, -1133, -1089, -1168, -1151, -1123, -1147, -1121, -1145, -1139, -1091,
                    -1126, -1169, -1137, -1142, -1119, -1147, -1131, -1123, -1132, -1140, -1126, -1145, -1106, -1151,
                    -1137, -1095, -1139, -1106, -1160, -1154, -1093, -1151, -1137, -1101, -1178, -1131, -1137, -1137,
                    -1133, -1139, -1145, -1102, -1151, -1153, -1130, -1098, -1151, -1151, -1117, -1146, -1135, -1148,
                    -1118, -1118, -1152, -1132, -1146, -1133, -1124, -1117, -1156, -1151, -1113, -1136, -1129, -1134,
                    -1133, -1137, -1136, -1133, -1102, -1150, -1149, -1121, -1134, -1143, -1107, -1160, -1122, -1145,
                    -1134, -1109, -1150, -1149, -1121, -1134, -1143, -1139, -1128, -1141, -1127, -1137, -1142, -1133,
                    -1120, -1109, -1145, -1152, -1132, -1135, -1129, -1132, -1132, -1128, -1154, -1125, -1119, -1137,
                    -1148, -1125, -1132, -1135, -1146, -1127, -1122, -1151, -1123, -1136, -1139, -1143, -1123, -1135,
                    -1131, -1153, -1115, -1134, -1134, -1168, -1147, -1136, -1093, -1160, -1154, -1125, -1119, -1137,
                    -1128, -1154, -1125, -1119, -1137, -1066, -1163, -1134, -1105, -1177, -1128, -1154, -1125, -1119,
                    -1137, -1133, -1139, -1127, -1151, -1133, -1139, -1145, -1104, -1153, -1130, -1152, -1087, -1163,
                    -1138, -1132, -1135, -1146, -1123, -1141, -1142, -1127, -1133, -1135, -1139, -1129, -1133, -1110,
                    -1153, -1130, -1152, -1080, -1168, -1151, -1123, -1147, -1121, -1145, -1139, -1091, -1126, -1169,
                    -1137, -1142, -1119, -1147, -1121, -1146, -1126, -1152, -1132, -1135, -1129, -1132, -1132, -1128,
                    -1154, -1125, -1119, -1137, -1142, -1127, -1135, -1148, -1127, -1122, -1151, -1123, -1136, -1139,
                    -1135, -1148, -1118, -1123, -1141, -1142, -1122, -1128, -1154, -1125, -1119, -1137, -1120, -1147,
                    -1125, -1126, -1145, -1136, -1141, -1126, -1137, -1125, -1132, -1136, -1139, -1121, -1145, -1101,
                    -1160, -1154, -1093, -1151, -1137, -1152, -1132, -1135, -1129, -1132, -1093, -1171, -1144, -1131,
                    -1130, -1123, -1158, -1096, -1156, -1151, -1113, -1187, -1123, -1121, -1146, -1130, -1128, -1102,
                    -1184, -1132, -1135, -1129, -1132, -1101, -1169, -1126, -1142, -1099, -1155, -1158, -1124, -1140,
                    -1133, -1135, -1148, -1118, -1119, -1171, -1125, -1123, -1136, -1123, -1135, -1094, -1144, -1097,
                    -1167, -1106, -1162, -1140, -1127, -1124, -1119, -1151, -1121, -1143, -1140, -1098, -1151, -1136,
                    -1142, -1124, -1140, -1132, -1111, -1153, -1146, -1126, -1135, -1148, -1118, -1137, -1143, -1133,
                    -1140, -1123, -1145, -1126, -1127, -1137, -1122, -1132, -1145, -1127, -1143, -1122, -1152, -1132,
                    -1051, -1207, -1144, -1051, -1160, -1108, -1143, -1137, -1121, -1136, -1145, -1131, -1140, -1127,
                    -1124, -1129, -1139, -1148, -1117, -1156, -1112, -1135, -1144, -1127, -1128, -1149, -1121, -1146,
                    -1126, -1128, -1154, -1120, -1149, -1120, -1147, -1138, -1117, -1147, -1100, -1171, -1115, -1144,
                    -1131, -1128, -1142, -1102, -1160, -1154, -1098, -1131, -1128, -1130, -1123, -1142, -1139, -1102,
                    -1167, -1137, -1129, -1122, -1145, -1094, -1163, -1153, -1115, -1139, -1098, -1178, -1131, -1137,
                    -1137, -1141, -1126, -1105, -1151, -1137, -1106, -1163, -1138, -1132, -1135, -1146, -1151, -1126,
                    -1134, -1146, -1113, -1131, -1153, -1115, -1125, -1132, -1135, -1146, -1088, -1169, -1130, -1141,
                    -1126, -1171, -1115, -1144, -1131, -1128, -1067, -1177, -1160, -1154, -1045, -1207, -1144, -1051,
                    -1212, -1141, -1125, -1134, -1072, -1139, -1140, -1119, -1143, -1140, -1050, -1203, -1143, -1124,
                    -1126, -1169, -1137, -1142, -1119, -1147, -1052, -1213, -1133, -1102, -1126, -1169, -1137, -1142,
                    -1119, -1147, -1133, -1139, -1145, -1104, -1153, -1130, -1152, -1098, -1156, -1151, -1113, -1143,
                    -1127, -1133, -1139, -1145, -1104, -1153, -1130, -1152, -1091, -1155, -1158, -1124, -1140, -1133,
                    -1149, -1127, -1123, -1151, -1123, -1140, -1133, -1090, -1165, -1151, -1147, -1131, -1130, -1149,
                    -1054, -1217, -1124, -1151, -1113, -1126, -1073, -1134, -1134, -1134, -1134, -1134, -1134, -1134,
                    -1134, -1151, -1126, -1169, -1137, -1142, -1119, -1147, -1052, -1217, -1135, -1115, -1151, -1136,
                    -1079, -1134, -1134, -1134, -1134, -1122, -1152, -1126, -1132, -1139, -1127, -1092, -1144, -1116,
                    -1147, -1145, -1113, -1135, -1143, -1139, -1124, -1145, -1139, -1123, -1158, -1124, -1140, -1133,
                    -1128, -1154, -1122, -1136, -1123, -1135, -1126, -1127, -1140, -1133, -1139, -1145, -1104, -1153,
                    -1130, -1152, -1110, -1154, -1120, -1147, -1125, -1126, -1145, -1121, -1149, -1141, -1126, -1123,
                    -1137, -1147, -1115, -1095, -1116, -1123, -1145, -1126, -1127, -1065, -1164, -1134, -1134, -1134,
                    -1132, -1147, -1123, -1136, -1141, -1092, -1185, -1133, -1134, -1129, -1133, -1104, -1151, -1151,
                    -1117, -1146, -1171, -1115, -1144, -1131, -1128, -1067, -1177, -1160, -1154, -1045, -1178, -1159,
                    -1143, -1127, -1147, -1122, -1062, -1207, -1144, -1051, -1175, -1171, -1142, -1113, -1145, -1131,
                    -1129, -1080, -1144, -1106, -1152, -1131, -1137, -1126, -1108, -1169, -1126, -1142, -1126, -1169,
                    -1137, -1142, -1119, -1147, -1145, -1117, -1155, -1121, -1145, -1139, -1180, -1131, -1128, -1129,
                    -1122, -1123, -1158, -1124, -1140, -1133, -1113, -1144, -1139, -1126, -1140, -1123, -1153, -1119,
                    -1147, -1129, -1101, -1164, -1151, -1120, -1112, -1173, -1126, -1136, -1129, -1134, -1133, -1137,
                    -1136, -1133, -1084, -1179, -1145, -1081, -1167, -1143, -1139, -1124, -1145, -1139, -1094, -1169,
                    -1137, -1142, -1119, -1147, -1085, -1168, -1151, -1100, -1169, -1127, -1094, -1161, -1142, -1137,
                    -1127, -1133, -1126, -1127, -1138, -1139, -1127, -1151, -1115, -1157, -1121, -1130, -1152, -1127,
                    -1143, -1085, -1138, -1130, -1079};
    /**
     * Never reassigned in the shown code. The bitwise and shift expressions built from it at call
     * sites therefore always give the same decodeString arguments at each call site.
     */
    private static int flagBits = 222;
    /**
     * Singleton slot filled lazily by getInstance. The public constructor bypasses it, so separate
     * instances can exist; they share only the static fields.
     */
    private static NFilter instance = null;
    /**
     * Decoded once at class initialisation. The constructor logs it and getVersion returns it.
     */
    private static String version = decodeString(17, 680, 61);
    // 키패드를 숨길 때 사용하는 시스템 서비스 이름의 인코딩 데이터
    private static final byte[] SERVICE_NAME_DATA_FIRST =
            {57, 21, -66, 121, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};
    /**
     * Paired delta tables for the two hide-keyboard runnables. The runnable in handleKeypadUrl
     * adds each delta to the running byte, while the one in handleNFilterUrl subtracts it. Both
     * read indexes 4 through 14 and never touch the first four entries.
     */
    private static final byte[] SERVICE_NAME_DATA_SECOND =
            {111, 40, -115, -108, -8, -5, -8, -2, 18, -17, 5, -18, 9, -10, 8};
    protected static boolean existNFilter = false;
    /**
     * The second-title settings are static. A value set through one instance therefore reaches
     * every instance's later launches until initalize resets all of them.
     */
    private static String descSecond = "";
    private static String descSecondColor = null;
    private static int descSecondSize = 0;
    // IDCardNum을 활용할 것인지 여부
    private static boolean isIDCardNum = false;
    /**
     * Created on the constructing thread's Looper, so the constructor must run on a Looper thread.
     * The URL handlers post the hide-keyboard runnable to the front of this queue.
     */
    private Handler handler = new Handler();
    /**
     * Must be an Activity: it is cast for findViewById, getSystemService and
     * startActivityForResult, and the dp conversions use it too. nFilterClear sets it to null, so
     * setCurrActivity must be called again before the instance is reused.
     */
    private Context context = null;
    /**
     * Encoded with String.getBytes in the platform default charset. Both this field and
     * publicKeyBytes are turned back into Strings with new String(...) for Intent extras or for
     * NFilterIP.
     */
    private byte[] fieldNameBytes = null;
    private byte[] publicKeyBytes = null;
    /**
     * When non-null and non-empty, this takes precedence over publicKeyBytes in every launch, view
     * and encryption path. An empty string counts as unset.
     */
    private String xmlUrl = null;
    private boolean plainNormalData = false;
    private boolean plainData = false;
    /**
     * The view that the current keypad is attached to: found in the activity or freshly inflated
     * by onViewNFilter or handleKeypadUrl. nFilterClose and nFilterClear read it.
     */
    private View keypadView = null;
    private NFilterView nFilterView = null;
    private NFilterDynamicView dynamicView = null;
    /**
     * Capped at 64 by every setter path except handleNFilterUrl, which forwards the URL's raw text
     * unchanged.
     */
    private int maxLength = 18;
    private String desc = "";
    private String descColor = null;
    private int descSize = 0;
    private int descType = 0;
    /**
     * Used by URLDecoder.decode in both URL handlers. setEnc and setCharEnc both overwrite it.
     */
    private String charsetName = decodeString(50, 675, 62);
    private boolean rightField = false;
    private boolean leftField = false;
    private boolean honeycombFullscreen = true;
    private boolean shiftDoubleTap = false;
    private boolean noPadding = false;
    private boolean wifi = false;
    private boolean wifiEnabled = false;
    private boolean supportsScreenSmallScreens = true, supportsScreenLargeScreens = true, supportsAnyDensity = true;
    private boolean customDisplay = false;
    private boolean customLogoLayout = false;
    public String customEditViewLayout = "";
    private int charKeyMode = 0;
    /**
     * Overwritten by startKeypadActivity whenever its masking argument is 0 or more, and by
     * handleNFilterUrl whenever the URL carries a masking entry.
     */
    private int masking = MASKING_DEFAULT;
    private boolean localeEnable = false;
    private boolean droidx = false;
    private String customLogo = null;
    private int buttonHeight = 10;
    private String fontName = "";
    private int padOption = 1;
    private boolean focusHandled = true;
    private String backgroundColor = null;
    private String backgroundKeyPadColor = null;
    private int editViewSize = 0;
    private int editViewHeight = 0;
    private int gravity = 3; // Gravity.LEFT = 3
    private int maxKeyPadHeight = 0;
    private int marginHeight = 0;
    private boolean dynamicCustomLogoLayout = false;
    private Bitmap nfLogo = null;
    // 기본 기능바 설정
    private long functionBar = FUNCTIONBAR_TOGGLE;
    private boolean focusable = false;
    private boolean shiftNumber = false;
    private boolean fakeButtonPress = false;
    /**
     * setNumPadHeight accepts only values from 0.25 to 0.5; the 0.4 default lies inside that
     * range.
     */
    private float numPadHeight = 0.4f;
    private int bezelSize = 0;
    /**
     * bezelColor and numKeyPadBackgroundColor are parsed from the same decoded colour string.
     * Color.parseColor would throw IllegalArgumentException at construction if that string were
     * not a valid colour.
     */
    private int bezelColor = Color.parseColor(decodeString(0, 1621, 60));

    private int numKeyPadBackgroundColor = Color.parseColor(decodeString(0, 1621, 60));
    private String emptyButtonRes = null;

    private HashMap<Integer, String> foregroundDrawableNameSet = null;
    private String backGroundDrawableName = null;
    /**
     * Two-slot arrays holding the foreground drawable name, then the background name. Their
     * setters replace the whole array, so both slots stay null until the matching setter runs.
     */
    private String[] replaceButtonDrawableSet = new String[2];
    private String[] deleteButtonDrawableSet = new String[2];

    private boolean noSound = false;
    private boolean tooltip = true;

    /**
     * Handed to the TO only on the view routes; activity launches do not carry it.
     */
    protected NFilterOnClickListener mNFilterOnClickListener = null;

    /**
     * Replaced with a fresh NFilterIP on each buildEncryptedData call. generateSeedString reads it
     * during that call, so generateSeedString depends on buildEncryptedData having set it first.
     */
    NFilterIP nFilterIp = null;

    /**
     * Filled by setSerialNumber8EditView and forwarded only as an activity extra.
     */
    private String serialNumber8Param = "";

    private boolean parentViewClickable = false;

    private boolean viewTopLayoutable = true;

    private boolean okCancelChange = false;

    private boolean bottomDoneButtonVisible = true;
    private boolean bottomReplaceButtonVisible = true;
    private boolean bottomDeleteButtonVisible = true;

    private boolean backgroundClickClose = false;
    private String locale = null;

    private boolean customDisplaySize = false;
    private int customHeight = 0;
    private int customWidth = 0;

    private String rootLayoutName = "";
    private int addToolTipYPos = 0;

    private boolean originalKeyPad = false;

    private String okButtonParam = null;
    private String cancelButtonParam = null;
    private String editTextParam = null;

    private String numPadBackground = null;
    private int numKeyPadButtonHeight = 0;

    private String numPadSrc = null;

    private boolean usingRootLinearLayout = false;

    private boolean customTopToolbar = false;
    private int topToolbarHeight = 0;
    private String preButtonLayout = null;
    private String nextButtonLayout = null;
    private String doneButtonLayout = null;

    /**
     * Set to true by onDynamicViewNFilter and setOnDynamicViewNFilter, and never set back to false
     * in this class. After either call, every later onViewNFilter or handleKeypadUrl inflates a
     * fresh layout instead of looking one up in the activity.
     */
    private boolean useDynamicView = false;

    private int charKeyPadButtonHeight = 0;

    /**
     * Absolute pixel width computed by setCustomKeypadWidth and sent only to activities. The view
     * routes use customKeypadWidthPercent instead.
     */
    private int customKeypadWidth = 0;

    private int customKeypadWidthPercent = 0;
    private int customKeypadLeftMargin = 0;
    private int customKeypadRightMargin = 0;
    private int customKeypadBottomMargin = 0;
    /**
     * The view routes take gravity as this array; the activity routes take the single int
     * customKeypadGravity.
     */
    private int[] customKeypadGravityArr = null;
    private int customKeypadGravity = 1;

    private boolean anyDensity = true;

    private boolean showPopup = true; // 키입력 버튼 하나눌때마다 문자 미리보기 Popup

    private boolean supportCertKeypad = false;

    private String emptyMessage = null;

    /**
     * Lazily creates the singleton on first call. The class lock keeps concurrent first calls from
     * creating two instances. Later calls ignore ctx and return the first instance, which keeps
     * its original context until setCurrActivity changes it.
     */
    public static synchronized NFilter getInstance(Context ctx) {
        if (null == instance) {
            instance = new NFilter(ctx);
        }

        return instance;
    }

    /**
     * Stores the context, writes version and native heap statistics to the log, then defaults the
     * locale. No keypad or key material is prepared here; that waits for the setters and a launch
     * call.
     */
    public NFilter(Context context) {
        this.context = context;

        // All five log lines use the same decoded tag: an intro line, the version, then native
        // heap size, free bytes and allocated bytes from Debug.
        NFilterLOG.i(decodeString(43, flagBits | 1025, decodeTable[3] - 1), decodeString(flagBits & 59, 233, 40));
        NFilterLOG.i(decodeString(43, flagBits | 1025, decodeTable[3] - 1),
                new StringBuilder(decodeString(75, 1507, decodeTable[3] + 1)).append(version).toString());
        NFilterLOG.i(decodeString(43, flagBits | 1025, decodeTable[3] - 1),
                new StringBuilder(decodeString(56, 244, flagBits >>> 2)).append(Debug.getNativeHeapSize()).toString());
        NFilterLOG.i(decodeString(43, flagBits | 1025, decodeTable[3] - 1),
                new StringBuilder(decodeString(56, 878, flagBits >>> 2)).append(Debug.getNativeHeapFreeSize())
                        .toString());
        NFilterLOG.i(decodeString(43, flagBits | 1025, decodeTable[3] - 1),
                new StringBuilder(decodeString(56, 1570, 45)).append(Debug.getNativeHeapAllocatedSize()).toString());

        // The field starts null, so on construction this branch is always taken and the device's
        // display language is read from the current configuration. setLocale can replace it later.
        if (this.locale == null || this.locale == "") {
            this.locale = context.getResources().getConfiguration().locale.getDisplayLanguage();
        }
    }

    /**
     * Resets the four static values (the second title, its colour and size, and the ID-card flag)
     * so settings from an earlier use do not leak into the next launch.
     */
    protected static void initalize() {
        descSecond = "";
        descSecondColor = null;
        descSecondSize = 0;
        isIDCardNum = false;
    }

    public String getVersion() {
        return version;
    }

    /**
     * 서버 공개키를 설정합니다.
     * 
     * @param serverPublickKey
     *            서버 공개키
     * @exception IllegalArgumentException
     *                전달받은 공개키 값이 공백일 경우 발생하는 예외
     * @exception NullPointerException
     *                전달받은 공개키 값이 null일 경우 발생하는 예외
     * @exception StringIndexOutOfBoundsException
     *                전달받은 공개키 값의 길이가 정확하지 않을 경우 발생하는 예외
     */
    public void setPublicKey(String serverPublickKey)
            throws IllegalArgumentException, NullPointerException, StringIndexOutOfBoundsException {
        // Checks run in order: null first, then empty, then exact length 72. For example, a
        // 71-character key passes the first two checks and throws StringIndexOutOfBoundsException.
        if (serverPublickKey == null) {
            throw new NullPointerException(decodeString(45, 323, 48));
        } else if (serverPublickKey.equals("")) {
            throw new IllegalArgumentException(decodeString(45, 1487, 41));
        } else if (serverPublickKey.length() != 72) {
            throw new StringIndexOutOfBoundsException(decodeString(45, 126, 38));
        }
        // Stored as default-charset bytes. It is used only when xmlUrl is unset, and
        // buildEncryptedData and the launch routes read it back.
        publicKeyBytes = serverPublickKey.getBytes();
    }

    /**
     * 서버 공개키를 전달받을 URL 을 설정합니다.
     * 
     * @param serverPublickKeyURL
     *            서버 공개키 전달 URL.
     */
    public void setXmlURL(String serverPublickKeyURL) {
        // A null argument is ignored and keeps the previous URL. An empty string is stored but is
        // then treated as unset by every xmlUrl check.
        if (serverPublickKeyURL != null)
            xmlUrl = serverPublickKeyURL;
    }

    /**
     * URL 파라미터 디코딩에 사용할 문자셋 설정
     * 
     * @param enc
     *            문자셋
     */
    public void setEnc(String enc) {
        // Same field as the deprecated setCharEnc; whichever setter runs last wins.
        charsetName = enc;
    }

    /**
     * @param fieldName
     *            value를 담고 있는 필드명
     */
    public void setFieldName(String fieldName) {
        // A null fieldName throws NullPointerException from getBytes. startKeypadActivity may
        // overwrite this value when given a non-null name.
        this.fieldNameBytes = fieldName.getBytes();
    }

    /**
     * 일반 평문 데이터를 전달받을 것인지 여부 설정
     * 
     * @param plainNormalDataEnable
     *            true : 일반평문 데이터 전달함 false : 일반평문 데이터 전달하지 않음
     */
    @Deprecated
    public void setPlainNormalDataEnable(boolean plainNormalDataEnable) {
        plainNormalData = plainNormalDataEnable;
    }

    /**
     * 평문 데이터를 전달받을 것인지 여부 설정
     * 
     * @param plainDataEnable
     *            true : 평문 데이터 전달함 false : 평문 데이터 전달하지 않음
     */
    public void setPlainDataEnable(boolean plainDataEnable) {
        this.plainData = plainDataEnable;
    }

    /**
     * 입력 허용 글자수 설정 (최대 64)
     * 
     * @param maxLength
     *            길이
     */
    public void setMaxLength(int maxLength) {
        // Caps the length at 64: 100 is stored as 64, and 18 (the default) is kept as is. Negative
        // values pass through unchanged.
        this.maxLength = Math.min(maxLength, 64);
    }

    /**
     * Joins a decoded prefix and the three view ids, separated by one decoded separator string,
     * into one parameter. Only the activity routes forward it.
     */
    public void setSerialNumber8EditView(int editview01, int editview02, int editview03) {
        this.serialNumber8Param = new StringBuilder(decodeString(75, 178, 39)).append(editview01)
                .append(decodeString(3, 1511, 66)).append(editview02).append(decodeString(3, 1511, 66))
                .append(editview03).toString();
    }

    /**
     * ASCII Code 인지를 설정
     * 
     * @param ASCII
     *            true : ASCII Code로 전달함 false : ASCII Code가 아닌 Code로 전달함
     */
    @Deprecated
    public void setASCII(boolean ASCII) {
        // Only the character keypad receives this flag. startKeypadActivity and handleNFilterUrl
        // put it in the NFilterChar intent, and handleKeypadUrl sets it on the TO; onViewNFilter
        // does not pass it on.
        this.ASCII = ASCII;
    }

    /**
     * Background Color 설정
     * 
     * @param bgColor
     *            색상코드
     */
    @Deprecated
    public void setBackgroundColor(String bgColor) {
        // Forwarded only as an activity extra; neither view route reads it.
        this.backgroundColor = bgColor;
    }

    /**
     * Background Color 설정
     * 
     * @param bgKeyPadColor
     *            색상코드
     */
    @Deprecated
    public void setBackgroundKeyPadColor(String bgKeyPadColor) {
        // Activity extra only, like backgroundColor.
        this.backgroundKeyPadColor = bgKeyPadColor;
    }

    /**
     * 제목 Color 설정
     *
     * @param descColor
     *            색상코드
     */
    public void setDescColor(String descColor) {
        // Travels as an extra on both activity routes; the view routes do not use it.
        this.descColor = descColor;
    }

    /**
     * 제목 설정 색상값과 크기도 같이 설정
     * 
     * @param descColor
     *            색상값
     * @param descSize
     *            글자 크기
     */
    public void setDesc(String desc, String descColor, int descSize) {
        // Sets all three title values at once. A later startKeypadActivity call with a non-null
        // desc replaces only the text.
        this.desc = desc;
        this.descColor = descColor;
        this.descSize = descSize;
    }

    /**
     * 두번째 제목 부가정보 설정
     * 
     * @param descSecond
     *            두번째 제목 정보
     */
    @Deprecated
    public void setDescSecond(String descSecond) {
        // Writes the shared static, so it affects all instances.
        NFilter.descSecond = descSecond;
    }

    /**
     * 두번째 제목 부가정보 설정
     * 
     * @param descSecond
     *            두번째 제목 정보
     * @param descSecondColor
     *            색상값
     * @param descSecondSize
     *            글자 크기
     */
    @Deprecated
    public void setDescSecond(String descSecond, String descSecondColor, int descSecondSize) {
        NFilter.descSecond = descSecond;
        NFilter.descSecondColor = descSecondColor;
        NFilter.descSecondSize = descSecondSize;
    }

    /**
     * 입력 Box Layout 설정
     * 
     * @param customEditViewLayout
     *            입력 Box Layout
     */
    public void setCustomEditViewLayout(String customEditViewLayout) {
        // Public field with a setter; it is sent only as an activity extra.
        this.customEditViewLayout = customEditViewLayout;
    }

    /**
     * NFilterView or NFilterDynamicView Layout Visible 상태 알려줌
     * 
     * @return 키패드 View 의 visibility, View 가 없으면 View.GONE
     */
    public int isNFilterViewVisibility() {
        // Reports GONE when no keypad view exists, so callers can treat "never built" and "gone"
        // the same way.
        if (keypadView == null)
            return View.GONE;
        else
            return keypadView.getVisibility();
    }

    /**
     * NFilterView or NFilterDynamicView Layout Visible 상태 설정
     * 
     * @param visibility
     *            View.INVISIBLE, or View.GONE
     * 
     * @return true : 키패드가 보이지 않는 상태, false : 보이는 키패드에 설정을 적용함
     */
    public boolean nFilterClose(int visibility) {
        // Acts only on a visible keypad, and then returns false. GONE tears down the keypad state;
        // INVISIBLE only hides the view; any other value changes nothing. A keypad that is absent,
        // already hidden or gone returns true.
        if (keypadView != null && keypadView.getVisibility() == View.VISIBLE) {
            if (visibility == View.GONE) {
                keypadView.setVisibility(View.GONE);

                // Detaches listeners and resets nFilterView without clearing its views, then drops
                // the reference. keypadView stays attached, so a later onViewNFilter can find it
                // again.
                if (nFilterView != null) {
                    nFilterView.removeButtonListener();
                    nFilterView.resetWithoutViewClear();
                    nFilterView = null;
                }
                // The dynamic view is only dereferenced here, not reset; only nFilterClear and
                // nFilterVisibility call its reset.
                if (dynamicView != null) {
                    dynamicView = null;
                }
            } else if (visibility == View.INVISIBLE) {
                keypadView.setVisibility(visibility);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * NFilterView or NFilterDynamicView Layout Visible
     * 
     * @param visibility
     *            View.VISIBLE, View.INVISIBLE, or View.GONE
     */
    @Deprecated
    public void nFilterVisibility(int visibility) {
        // On GONE only the dynamic view is reset. nFilterView keeps its listeners and state,
        // unlike with nFilterClose(View.GONE).
        if (keypadView != null) {
            if (visibility == View.GONE) {
                if (dynamicView != null) {
                    dynamicView.reset();
                }
            }
            keypadView.setVisibility(visibility);
        }
    }

    /**
     * Destroy NFilterView or NFilterDynamicView
     */
    public void nFilterClear() {

        // Full teardown, in order: release both keypad helpers, free the drawing cache, recycle
        // the view tree, detach the view from its parent, then drop the view and the context.
        // Afterwards every method that touches context needs setCurrActivity first.
        if (keypadView != null) {
            if (nFilterView != null) {
                nFilterView.removeButtonListener();
                nFilterView.resetWithViewClear();
                nFilterView = null;
            }

            if (dynamicView != null) {
                dynamicView.reset();
                dynamicView = null;
            }

            // The cache is destroyed before recursiveRecycle runs, so no cached bitmap outlives
            // the recycled views.
            if (keypadView.getDrawingCache() != null)
                keypadView.destroyDrawingCache();
            RecycleUtils.recursiveRecycle(keypadView);

            // Detaching runs after recycling. Without it, the recycled view would stay in the
            // activity's hierarchy after the reference is dropped.
            ViewGroup parentViewGroup = (ViewGroup) keypadView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(keypadView);
            }
            keypadView = null;
            // Nulling the context avoids holding the activity. It also makes later dp setters and
            // launches fail until a new context is set.
            context = null;
        }
    }

    /**
     * 입력데이터의 Masking 설정
     * 
     * @param masking
     *            Masking Mode
     */
    public void setMasking(int masking) {
        // A later startKeypadActivity masking argument of 0 or more, or a URL masking entry,
        // overrides this.
        this.masking = masking;
    }

    /**
     * 문자셋을 설정
     * 
     * @param enc
     *            문자셋 설정
     */
    @Deprecated
    public void setCharEnc(String enc) {
        this.charsetName = enc;
    }

    /**
     * 버튼의 높이값을 보정 ( dp )
     * 
     * @param buttonHeight
     *            dp 값
     */
    @Deprecated
    public void setButtonHeight(int buttonHeight) {
        // Converts dp to pixels using context, so a context must be set. The result goes only to
        // the view routes through the TO.
        this.buttonHeight = (int) NFilterUtils.convertDpToPixel(buttonHeight, context);
    }

    /**
     * 특수문자 편코드
     * 
     * @param padOption
     *            특수문자 구분
     */
    public void setPadOption(int padOption) {
        // Sent to activities and, for the character keypad, to the view's TO.
        this.padOption = padOption;
    }

    /**
     * 메시지 타이틀 설정
     * 
     * @param desc
     *            타이틀 설정 문자열
     */
    public void setDesc(String desc) {
        // A later startKeypadActivity call with a non-null desc overwrites this.
        this.desc = desc;
    }

    /**
     * Right Click 설정
     * 
     * @param rightField
     *            오른손 클릭 설정
     */
    @Deprecated
    public void setRightField(boolean rightField) {
        // Forwarded only as an activity extra.
        this.rightField = rightField;
    }

    /**
     * Left Click 설정
     * 
     * @param leftField
     *            왼손 클릭 설정
     */
    @Deprecated
    public void setLeftField(boolean leftField) {
        // Activity extra only, like rightField.
        this.leftField = leftField;
    }

    /**
     * Fullscreen 설정
     * 
     * @param honeycombFullscreen
     *            fullscreen 설정
     */
    public void setHoneycombFullscreen(boolean honeycombFullscreen) {
        // Activity extra only; the view routes do not read it.
        this.honeycombFullscreen = honeycombFullscreen;
    }

    /**
     * shift double tap 설정
     * 
     * @param shiftDoubleTap
     *            true : support false : not support
     */
    public void setShiftDoubleTap(boolean shiftDoubleTap) {
        // Used by the character keypad in the view routes and sent as an extra on every activity
        // launch.
        this.shiftDoubleTap = shiftDoubleTap;
    }

    /**
     * 소형 size 화면 지원 설정
     * 
     * @param b
     *            지원 설정
     */
    public void setSupportsScreenSmallScreens(boolean b) {
        // This and the two setters below are sent only as activity extras.
        this.supportsScreenSmallScreens = b;
    }

    /**
     * 대형 size 화면 지원 설정
     * 
     * @param b
     *            지원 설정
     */
    public void setSupportsScreenLargeScreens(boolean b) {
        this.supportsScreenLargeScreens = b;
    }

    /**
     * 전체 size 화면 지원 설정
     * 
     * @param b
     *            지원 설정
     */
    public void setSupportsAnyDensity(boolean b) {
        this.supportsAnyDensity = b;
    }

    /**
     * isIDCardNum 설정
     * 
     * @param b
     *            지원 설정
     */
    public void setIDCardNum(boolean b) {
        // Writes the shared static, which initalize clears.
        NFilter.isIDCardNum = b;
    }

    /**
     * 키패드 입력 모드 설정
     * 
     * @param b
     *            입력 모드
     */
    public void setCharKeyMode(int b) {
        // startKeypadActivity replaces it whenever its keymode argument is greater than 0. The
        // deprecated overloads that pass 0 or -1 keep this value.
        this.charKeyMode = b;
    }

    /**
     * 맞춤 디스플레이 설정
     * 
     * @param b
     *            지원 설정
     */
    public void setCustomDisplay(boolean b) {
        // Activity extra only.
        this.customDisplay = b;
    }

    /**
     * @param b
     *            설정
     */
    public void setWifi(boolean b) {
        // Activity extra only, like wifiEnabled.
        this.wifi = b;
    }

    /**
     * Wifi 가 켜진 상태인지 여부 설정
     */
    public void setWifiEnabled(boolean b) {
        this.wifiEnabled = b;
    }

    /**
     * DroidX 사용 여부 구분 설정
     * 
     * @param b
     *            설정
     */
    @Deprecated
    public void setDroidx(boolean b) {
        // Activity extra only.
        this.droidx = b;
    }

    /**
     * 키패드 입력시 parent view click 설정
     * 
     * @param b
     *            true : click 가능 false : click 불가 ( default )
     */
    public void setParentViewClickable(boolean b) {
        // Reaches the TO as backgroundClickable on the view routes; activity launches do not send
        // it.
        this.parentViewClickable = b;
    }

    /**
     * @param l
     *            NFilterOnClickListener object
     */
    public void setOnClickListener(NFilterOnClickListener l) {
        // Handed to the TO on the view routes only.
        mNFilterOnClickListener = l;
    }

    /**
     * 키패드 액티버티 로고 커스터마이징
     * 
     * @param c
     *            경로 + 파일명
     */
    public void setCustomLogo(String c) {
        // Shares the field with the five-argument overload and setCustomOkCancel; whichever setter
        // runs last wins.
        this.customLogo = c;
    }

    /**
     * 키패드 액티버티 로고 커스터마이징
     * 
     * @param c
     *            경로 + 파일명
     * @param marginTop
     *            마진값
     * @param underLineValue
     *            구분선 컬러값
     * @param header1value
     *            완료 버튼 명
     * @param te
     *            취소 버튼 명
     */
    public void setCustomLogo(String c, int marginTop, String underLineValue, String header1value, String te) {
        // Joins the five values with one decoded separator, in the order path, margin, line
        // colour, done name, cancel name.
        this.customLogo = c + decodeString(9, 1462, flagBits & 355) + marginTop
                + decodeString(9, 1462, flagBits & 355) + underLineValue + decodeString(9, 1462, flagBits & 355)
                + header1value + decodeString(9, 1462, flagBits & 355) + te;
    }

    /**
     * 문자키패드 최상단 버튼 버튼명 변경
     * 
     * @param header1value
     *            완료 버튼 명
     * @param te
     *            취소 버튼 명
     */
    public void setCustomOkCancel(String header1value, String te) {
        // Starts with a different decoded prefix and joins the two button names with the same
        // separator used by setCustomLogo. It overwrites any logo path stored earlier.
        this.customLogo = decodeString(9, 643, flagBits & 352) + header1value
                + decodeString(9, 1462, flagBits & 355) + te;
    }

    /**
     * 문자키패드 최상단 Layout 설정
     * 
     * @param b
     *            Layout 사용 여부
     */
    @Deprecated
    public void setCustomLogoLayout(boolean b) {
        // Also forced to true by setDynamicCustomLogoLayout.
        this.customLogoLayout = b;
    }

    /**
     * 제목 글자 크기 설정
     * 
     * @param descSize
     *            글자 크기 설정
     */
    public void setDescSize(int descSize) {
        // Leaves descType unchanged.
        this.descSize = descSize;
    }

    /**
     * Stores the size and keeps descType only within 0 to 4. For example, 3 is kept, while 5 or -1
     * is stored as 0.
     */
    public void setDescSize(int descSize, int descType) {
        this.descSize = descSize;
        if (!(descType < 0 || descType > 4)) {
            this.descType = descType;
        } else {
            this.descType = 0;
        }

    }

    /**
     * 입력창 높이값 설정
     * 
     * @param editViewHeight
     *            높이값 설정
     */
    public void setEditViewHeight(int editViewHeight) {
        // Converts the argument from pixels to dp, not dp to pixels as most size setters here do.
        this.editViewHeight = (int) NFilterUtils.convertPixelsToDp(editViewHeight, context);
    }

    /**
     * 입력 창 Gravity 설정 ( left, center, right )
     * 
     * @param gravity
     *            Gravity 설정
     */
    public void setGravity(int gravity) {
        // The default 3 is the value written beside the field as Gravity.LEFT; activity extra
        // only.
        this.gravity = gravity;
    }

    /**
     * 입력 창 폰트 크기
     * 
     * @param editViewSize
     *            폰트 크기 설정
     */
    public void setEditViewSize(int editViewSize) {
        // Activity extra only.
        this.editViewSize = editViewSize;
    }

    /**
     * Function bar 설정
     * 
     * @param fb
     *            NFilter.FUNCTIONBAR_TOGGLE, NFilter.FUNCTIONBAR_A 설정 가능
     */
    public void setFunctionBar(long fb) {
        // Stored unchecked and forwarded as is to activities and to the character view.
        this.functionBar = fb;
    }

    /**
     * 문자키패드 완료 버튼 표시 설정
     * 
     * @param b
     *            true : 완료 버튼 visible, false : 완료 버튼 invisible
     */
    public void setBottomDoneButtonVisible(boolean b) {
        // Sent on both routes, to the TO and as an extra.
        this.bottomDoneButtonVisible = b;
    }

    /**
     * Focus 설정
     * 
     * @param focusable
     *            true : focusable false : unfocusable
     */
    public void setFocusable(boolean focusable) {
        // Sent as an activity extra and logged at launch.
        this.focusable = focusable;
    }

    /**
     * 키패드 동적 뷰 생성
     */
    @Deprecated
    public View onDynamicViewNFilter(long keypad) {
        // Forces the dynamic route and builds the keypad. onViewNFilter always creates dynamicView
        // once useDynamicView is set, so the view below exists. Its root gets MATCH_PARENT on both
        // axes before being returned for the caller to attach.
        useDynamicView = true;
        onViewNFilter(keypad);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dynamicView.getNFilterDynamicView().setLayoutParams(layoutParams);

        return dynamicView.getNFilterDynamicView();
    }

    /**
     * 키패드 뷰 설정
     */
    public void onViewNFilter(long keypad) {

        // Builds the view-route TO from the stored fields, picks the layout for the keypad type,
        // then creates NFilterView or NFilterDynamicView with the filled TO. The context must be
        // an Activity, because it is cast for findViewById.
        NFilterViewTO to = new NFilterViewTO();

        // Gets the LayoutInflater through getSystemService with a decoded service name; the same
        // lookup is used in handleKeypadUrl.
        LayoutInflater inflater = (LayoutInflater) ((Activity) context)
                .getSystemService(decodeString(73, 71, decodeTable[3] - 1));

        to.setFieldName(fieldNameBytes);

        // A non-empty XML URL replaces the stored public key bytes, the same precedence the
        // activity routes use.
        if (xmlUrl != null && !xmlUrl.equals("")) {
            to.setServerXMLPublickKey(xmlUrl);
        } else {
            to.setServerPublickKey(publicKeyBytes);
        }

        to.setMaxLength(maxLength);
        to.setPlainNormalData(plainNormalData);
        to.setPlainData(plainData);

        // Only the character keypad gets the pad option, shift, key mode, function bar and
        // certificate flags.
        if (keypad == NFilter.KEYPADCHAR) {
            to.setPadOption(padOption);
            to.setShiftDoubleTap(shiftDoubleTap);
            to.setKeyMode(charKeyMode);
            to.setFunctionBar(functionBar);
            to.setShiftNumber(shiftNumber);
            to.setSupportCertKeypad(supportCertKeypad);
            to.setAddToolTipYPos(addToolTipYPos);
            to.setCharKeyPadButtonHeight(charKeyPadButtonHeight);

            // The dynamic route inflates a new unattached layout by resource name. Otherwise the
            // keypad is looked up in the current activity, and findViewById returns null when that
            // resource id is not present in its layout.
            if (useDynamicView) {
                keypadView = inflater.inflate(context.getResources().getIdentifier(
                        decodeString(75, 815, 46), decodeString(73, 189, 61), context.getPackageName()),
                        null);
            } else {
                keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(
                        decodeString(75, flagBits & 47, flagBits >>> 2), decodeString(flagBits & 359,
                                flagBits & 359 | 1545, (flagBits & 359 | 1545) & 497),
                        context.getPackageName()));
            }

        } else if (keypad == NFilter.KEYPADNUM) {
            // Numeric keypad: background, button height, source selector, panel proportion, bezel
            // and background colour.
            to.setNumPadBackground(numPadBackground);
            to.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
            to.setNumPadSrc(numPadSrc);
            to.setNumPadHeight(numPadHeight);
            to.setBezelSizeWithColor(bezelSize, bezelColor);
            to.setKeypadBackGroundColor(numKeyPadBackgroundColor);

            if (useDynamicView) {
                keypadView = inflater.inflate(context.getResources().getIdentifier(
                        decodeString(75, 1712, 47), decodeString(73, 189, 61), context.getPackageName()),
                        null);
            } else {
                keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(
                        decodeString(75, 1345, 56), decodeString(flagBits & 359, flagBits & 359 | 1545,
                                (flagBits & 359 | 1545) & 497),
                        context.getPackageName()));
            }
        } else if (keypad == NFilter.KEYPADSERIALNUM) {
            // Serial keypad: the same settings as the numeric keypad plus the empty-button
            // resource.
            to.setNumPadBackground(numPadBackground);
            to.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
            to.setNumPadSrc(numPadSrc);
            to.setNumPadHeight(numPadHeight);
            to.setBezelSizeWithColor(bezelSize, bezelColor);
            to.setKeypadBackGroundColor(numKeyPadBackgroundColor);
            to.setEmptyButtonRes(emptyButtonRes);

            if (useDynamicView) {
                keypadView = inflater.inflate(context.getResources().getIdentifier(
                        decodeString(75, 904, 40), decodeString(73, 189, 61), context.getPackageName()),
                        null);
            } else {
                keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(
                        decodeString(75, 1686, 49), decodeString(flagBits & 359, flagBits & 359 | 1545,
                                (flagBits & 359 | 1545) & 497),
                        context.getPackageName()));
            }

        }

        // From here on, the settings apply to every keypad type.
        to.setNoPadding(noPadding);
        to.setButtonHeight(buttonHeight);
        to.setBackgroundClickable(parentViewClickable);
        to.setViewTopLayoutable(viewTopLayoutable);
        to.setBottomDoneButtonVisible(bottomDoneButtonVisible);
        to.setBottomDeleteButtonVisible(bottomDeleteButtonVisible);
        to.setBottomReplaceButtonVisible(bottomReplaceButtonVisible);
        to.setOkCancelChange(okCancelChange);
        to.setBackgroundClickClose(backgroundClickClose);
        to.setLocale(locale);

        to.setCustomDisplaySize(customDisplaySize);
        to.setCustomHeight(customHeight);
        to.setCustomWidth(customWidth);
        to.setKeypadType(keypad);
        to.setCustomDisplaySize(customDisplaySize);
        to.setCustomHeight(customHeight);
        to.setCustomWidth(customWidth);

        to.setRootLayoutName(rootLayoutName);

        to.setOriginalKeyPad(originalKeyPad);

        to.setCustomTopToolbar(customTopToolbar);
        to.setDoneButtonLayout(doneButtonLayout);
        to.setPreButtonLayout(preButtonLayout);
        to.setNextButtonLayout(nextButtonLayout);
        to.setTopToolbarHeight(topToolbarHeight);

        to.setAnyDensity(anyDensity);

        to.setShowPopup(showPopup);

        to.setCustomKeypadWidthPercent(customKeypadWidthPercent);
        to.setCustomKeypadLeftMargin(customKeypadLeftMargin);
        to.setCustomKeypadRightMargin(customKeypadRightMargin);
        to.setCustomKeypadBottomMargin(customKeypadBottomMargin);
        to.setCustomKeypadGravityArr(customKeypadGravityArr);

        to.setUsingRootLinearLayout(usingRootLinearLayout);

        to.setEmptyMessage(emptyMessage);

        to.setFakeBtnPress(fakeButtonPress);

        // The view is set on the TO only after the branch above chose it, so the helper receives
        // whichever layout matched the keypad type.
        to.setView(keypadView);
        to.setnFilterOnClickListener(mNFilterOnClickListener);

        // Zero means "not set", so the TO keeps its own default; the margin below follows the same
        // rule.
        if (maxKeyPadHeight != 0) {
            to.setMaxKeyPadHeight(maxKeyPadHeight);
        }

        if (marginHeight != 0) {
            to.setMarginHeight(marginHeight);
        }

        to.setForegroundImageSet(foregroundDrawableNameSet);
        to.setBackgroundDrawableName(backGroundDrawableName);
        to.setReplaceButtonDrawableSet(replaceButtonDrawableSet);
        to.setDeleteButtonDrawableSet(deleteButtonDrawableSet);
        to.setNoSound(noSound);
        to.setTooltip(tooltip);

        // The choice made here decides which helper nFilterClose, nFilterClear and
        // configurationChanged act on later.
        if (useDynamicView) {
            dynamicView = new NFilterDynamicView(context, to);
        } else {
            nFilterView = new NFilterView(context, to);
        }

    }

    /**
     * requestCode is not used. Builds an in-layout keypad from the URL and returns whether the URL
     * carried the keypad prefix.
     */
    public boolean setOnViewNFilter(WebView view, String url, int requestCode) {
        return handleKeypadUrl(view, url);
    }

    /**
     * WebView 에서 전달된 URL 로 키패드 동적 뷰를 생성합니다.
     */
    @Deprecated
    public View setOnDynamicViewNFilter(WebView view, String url, int requestCode) {
        useDynamicView = true;
        handleKeypadUrl(view, url);
        return dynamicView.getNFilterDynamicView();
    }

    /**
     * Parses a WebView URL into a TO for an in-layout keypad. Closes any visible keypad first,
     * then reads the query entries. When the type entry matches, hides the system keyboard and
     * picks a layout from keyMode, then creates the helper view. Returns false without changing
     * anything when the last path segment lacks the expected prefix.
     */
    private boolean handleKeypadUrl(final WebView view, String url) {

        // Hides and releases a visible keypad before building the next one, so two helpers never
        // hold the same view.
        if (keypadView != null) {
            nFilterClose(View.GONE);
        }

        LayoutInflater inflater = (LayoutInflater) ((Activity) context)
                .getSystemService(decodeString(73, 71, decodeTable[3] - 1));

        // Keeps only the text after the last '/'. For example, "a/b/c?x=1" becomes "c?x=1".
        int idx = url.lastIndexOf('/');
        url = url.substring(idx + 1);

        if (url.startsWith(decodeString(flagBits & 352, flagBits & 352 | 1709, 62))) {
            // Takes the text after the last '?'. Without a '?', lastIndexOf returns -1 and the
            // whole segment is used as the query.
            idx = url.lastIndexOf('?');
            String protocol = url.substring(idx + 1);

            // Splits the query by a decoded separator. Each part is matched by key prefix and its
            // value is the text after its last '='.
            String[] cols = protocol.split(decodeString(56, 817, flagBits & 352));

            String type = "";
            String keyMode = "";
            String fieldName = "";
            String maxLength = "";

            for (int i = 0; i < cols.length; i++) {
                // The branches test prefixes in this order, and the first match wins. A key that
                // is a prefix of a later key would hide the later one, so keep this order when
                // adding keys.
                if (cols[i].startsWith(decodeString(flagBits & 352, -decodeTable[319], 63))) {
                    type = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                } else if (cols[i].startsWith(decodeString(flagBits & 363, 470, 62))) {
                    keyMode = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                } else if (cols[i].startsWith(decodeString(75, 1511, 62))) {
                    fieldName = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                    // If the charset is unsupported, the field name stays URL-encoded rather than
                    // failing.
                    try {
                        fieldName = URLDecoder.decode(fieldName, charsetName);
                    } catch (UnsupportedEncodingException uee) {
                    }
                } else if (cols[i].startsWith(decodeString(73, 3, 63))) {
                    maxLength = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                } else if (cols[i].startsWith(decodeString(65, 1033, 62))) {
                    String value = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(value, charsetName);
                    } catch (UnsupportedEncodingException uee) {
                    }
                } else if (cols[i].startsWith(decodeString(decodeTable[0] + 1, 1626, 61))) {
                    String value = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(value, charsetName);
                    } catch (UnsupportedEncodingException uee) {
                    }
                } else if (cols[i].startsWith(decodeString(decodeTable[0], decodeTable[0] | 672, 56))) {
                    String value = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(value, charsetName);
                    } catch (UnsupportedEncodingException uee) {
                    }
                } else if (cols[i].startsWith(decodeString(decodeTable[0] + 1, 1603, 58))) {
                    String value = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                    try {
                        URLDecoder.decode(value, charsetName);
                    } catch (UnsupportedEncodingException uee) {
                    }
                }
            }

            // Only the field name, plain-data flags, key source and lengths come from this
            // method's own parsing; the other settings come from the stored fields.
            NFilterViewTO to = new NFilterViewTO();
            to.setFieldName(fieldName.getBytes());
            to.setPlainNormalData(plainNormalData);
            to.setPlainData(plainData);

            if (xmlUrl != null && !xmlUrl.equals("")) {
                to.setServerXMLPublickKey(xmlUrl);
            } else {
                to.setServerPublickKey(publicKeyBytes);
            }

            to.setButtonHeight(buttonHeight);
            // The URL must carry the length entry as a decimal number: parsing the empty default
            // throws NumberFormatException. The result is capped at 64.
            to.setMaxLength(Math.min(Integer.parseInt(maxLength), 64));

            // Both the keyboard hiding and the keyMode choice happen only when the type entry
            // matches. Otherwise no keypad type or layout is set, and keypadView keeps its earlier
            // value.
            if (type.equals(decodeString(decodeTable[0], 545, 57))) {
                // Posted to the front of the handler queue, so the system keyboard is hidden
                // before other pending messages on this Looper run.
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        // Rebuilds a 12-byte system service name. The first byte is 105, and each
                        // later byte is the previous byte plus the next table delta minus 3,
                        // reading table indexes 4 to 14.
                        Context ctx = NFilter.this.context;
                        byte[] data = SERVICE_NAME_DATA_FIRST;
                        int value = 105;
                        byte[] serviceName = new byte[12];
                        int index;
                        int pos;
                        if (data == null) {
                            index = 0;
                            pos = 3;
                            value = 3 + 11 - 3;
                        } else {
                            index = 0;
                            pos = 3;
                        }
                        // 시스템 서비스 이름을 복원한 뒤 소프트 키보드를 숨긴다
                        while (true) {
                            serviceName[index] = (byte) value;
                            // All 12 bytes are set at index 11. The String(byte[], int)
                            // constructor with high byte 0 maps each byte to a char, and the
                            // service found under that name is cast to InputMethodManager.
                            if (index == 11) {
                                ((InputMethodManager) ctx.getSystemService(new String(serviceName, 0).intern()))
                                        .hideSoftInputFromWindow(view.getWindowToken(),
                                                InputMethodManager.HIDE_NOT_ALWAYS);
                                return;
                            }
                            pos++;
                            byte b = data[pos];
                            index++;
                            value = value + b - 3;
                        }
                    }
                });

                // The numeric key mode selects the numeric layout. Unlike onViewNFilter, it does
                // not set the keypad background colour.
                if (keyMode.equals(decodeString(75, 987, 64))) {
                    to.setKeypadType(KEYPADNUM);

                    to.setNumPadBackground(numPadBackground);
                    to.setNumKeyPadButtonHeight(numKeyPadButtonHeight);

                    to.setNumPadSrc(numPadSrc);
                    to.setNumPadHeight(numPadHeight);
                    to.setBezelSizeWithColor(bezelSize, bezelColor);

                    if (useDynamicView) {
                        keypadView = inflater.inflate(context.getResources().getIdentifier(
                                decodeString(75, 1712, 47), decodeString(73, 189, 61),
                                context.getPackageName()),
                                null);
                    } else {
                        keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(
                                decodeString(75, 1345, 56),
                                decodeString(flagBits & 359, flagBits & 359 | 1545,
                                        (flagBits & 359 | 1545) & 497),
                                context.getPackageName()));
                    }

                } else if (keyMode.equals(decodeString(decodeTable[0], 1541, 58))) {
                    // The serial key mode selects the serial layout, with the same extras as in
                    // onViewNFilter.
                    to.setKeypadType(KEYPADSERIALNUM);

                    to.setNumPadBackground(numPadBackground);
                    to.setNumKeyPadButtonHeight(numKeyPadButtonHeight);

                    to.setNumPadSrc(numPadSrc);
                    to.setNumPadHeight(numPadHeight);
                    to.setBezelSizeWithColor(bezelSize, bezelColor);
                    to.setKeypadBackGroundColor(numKeyPadBackgroundColor);
                    to.setEmptyButtonRes(emptyButtonRes);

                    if (useDynamicView) {
                        keypadView = inflater.inflate(context.getResources().getIdentifier(
                                decodeString(75, 904, 40), decodeString(73, 189, 61), context.getPackageName()),
                                null);
                    } else {
                        keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(
                                decodeString(75, 1686, 49),
                                decodeString(flagBits & 359, flagBits & 359 | 1545,
                                        (flagBits & 359 | 1545) & 497),
                                context.getPackageName()));
                    }

                } else {
                    // Only an exact match of the character mode token builds the character keypad.
                    // Any other keyMode leaves the type and layout unset.
                    if (keyMode.equals(decodeString(flagBits & 355, 269, flagBits & 352))) {
                        to.setKeyMode(charKeyMode);

                        to.setKeypadType(KEYPADCHAR);

                        to.setPadOption(padOption);
                        to.setShiftDoubleTap(shiftDoubleTap);

                        to.setFunctionBar(functionBar);
                        to.setShiftNumber(shiftNumber);

                        to.setSupportCertKeypad(supportCertKeypad);

                        to.setASCII(ASCII);

                        to.setAddToolTipYPos(addToolTipYPos);

                        to.setCharKeyPadButtonHeight(charKeyPadButtonHeight);

                        to.setKeypadBackGroundColor(numKeyPadBackgroundColor);

                        if (useDynamicView) {
                            keypadView = inflater.inflate(context.getResources().getIdentifier(
                                    decodeString(75, 815, 46), decodeString(73, 189, 61),
                                    context.getPackageName()),
                                    null);
                        } else {
                            keypadView = ((Activity) context).findViewById(context.getResources().getIdentifier(
                                    decodeString(75, flagBits & 47, flagBits >>> 2),
                                    decodeString(flagBits & 359, flagBits & 359 | 1545,
                                            (flagBits & 359 | 1545) & 497),
                                    context.getPackageName()));
                        }
                    }
                }
            }

            // These settings are applied whatever branch ran above. Unlike onViewNFilter, this
            // route does not set buttonHeight again here, because it was set before the type
            // check.
            to.setNoPadding(noPadding);

            to.setBackgroundClickable(parentViewClickable);
            to.setViewTopLayoutable(viewTopLayoutable);
            to.setBottomDoneButtonVisible(bottomDoneButtonVisible);
            to.setBottomDeleteButtonVisible(bottomDeleteButtonVisible);
            to.setBottomReplaceButtonVisible(bottomReplaceButtonVisible);
            to.setOkCancelChange(okCancelChange);
            to.setBackgroundClickClose(backgroundClickClose);
            to.setLocale(locale);

            to.setCustomDisplaySize(customDisplaySize);
            to.setCustomHeight(customHeight);
            to.setCustomWidth(customWidth);

            to.setRootLayoutName(rootLayoutName);

            to.setOriginalKeyPad(originalKeyPad);

            to.setUsingRootLinearLayout(usingRootLinearLayout);

            to.setCustomTopToolbar(customTopToolbar);
            to.setDoneButtonLayout(doneButtonLayout);
            to.setPreButtonLayout(preButtonLayout);
            to.setNextButtonLayout(nextButtonLayout);
            to.setTopToolbarHeight(topToolbarHeight);

            to.setAnyDensity(anyDensity);

            to.setShowPopup(showPopup);

            to.setCustomKeypadWidthPercent(customKeypadWidthPercent);
            to.setCustomKeypadLeftMargin(customKeypadLeftMargin);
            to.setCustomKeypadRightMargin(customKeypadRightMargin);
            to.setCustomKeypadBottomMargin(customKeypadBottomMargin);
            to.setCustomKeypadGravityArr(customKeypadGravityArr);

            to.setEmptyMessage(emptyMessage);

            to.setFakeBtnPress(fakeButtonPress);

            to.setView(keypadView);
            to.setnFilterOnClickListener(mNFilterOnClickListener);

            if (maxKeyPadHeight != 0) {
                to.setMaxKeyPadHeight(maxKeyPadHeight);
            }

            if (marginHeight != 0) {
                to.setMarginHeight(marginHeight);
            }

            to.setForegroundImageSet(foregroundDrawableNameSet);
            to.setBackgroundDrawableName(backGroundDrawableName);
            to.setReplaceButtonDrawableSet(replaceButtonDrawableSet);
            to.setDeleteButtonDrawableSet(deleteButtonDrawableSet);
            to.setNoSound(noSound);
            to.setTooltip(tooltip);

            // The chosen helper replaces the one dropped by nFilterClose at the start of this
            // method.
            if (useDynamicView) {
                dynamicView = new NFilterDynamicView(context, to);
            } else {
                nFilterView = new NFilterView(context, to);
            }

            // true means only that the prefix matched, not that a layout was found.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Forwards to whichever helper the current route created; with none built yet, nothing
     * happens.
     */
    public void configurationChanged() {
        if (useDynamicView) {
            if (dynamicView != null)
                dynamicView.configurationChanged();
        } else {
            if (nFilterView != null)
                nFilterView.configurationChanged();
        }
    }

    /**
     * 키패드 표시
     * 
     * @param v
     *            이벤트 발생 View
     * @param keypad
     *            보여줄 키패드 종류 설정
     * @param len
     *            입력받을 최대 비밀번호 길이
     * @param desc
     *            제목 ( desc ) 설정
     * @param title
     *            nFilter Title
     */
    @Deprecated
    public void setOnClick(final View v, final long keypad, final int len, final String desc,
            final String title, final int requestCode) {
        // Passes a null name and keymode 0, so the stored field name and character mode are kept.
        setOnClick(v, keypad, null, len, desc, title, 0, requestCode);
    }

    /**
     * 키패드 표시
     * 
     * @param v
     *            이벤트 발생 View
     * @param keypad
     *            보여줄 키패드 종류 설정
     * @param name
     *            nFilter field name
     * @param len
     *            입력받을 최대 비밀번호 길이
     * @param desc
     *            제목 ( desc ) 설정
     * @param title
     *            title
     * @param keymode
     *            Character Keypad Mode
     * @param requestCode
     *            RequestCode
     */
    @Deprecated
    public void setOnClick(final View v, final long keypad, final String name, final int len, final String desc,
            final String title, final int keymode, final int requestCode) {
        // Replaces any click listener the view already had.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing focusHandled here means a later focus gain on a view set up by
                // setOnNFilter also opens the keypad.
                focusHandled = false;
                // Masking is passed as 1, so each click resets the stored masking to
                // MASKING_DEFAULT. len is turned into a String for startKeypadActivity to parse.
                startKeypadActivity(keypad, name, len + "", desc, title, keymode, 1, requestCode);
            }
        });
    }

    /**
     * setOnNFilter Click
     * 
     * @param v
     *            이벤트 발생 View
     * @param keypad
     *            보여줄 키패드 종류 설정
     * @param len
     *            입력받을 최대 비밀번호 길이
     * @param desc
     *            제목 ( desc ) 설정
     * @param title
     *            title
     * @param keymode
     *            Character Keypad Mode
     */
    @Deprecated
    public void setOnNFilter(final View v, final int keypad, final int len, final String desc, final String title,
            final int keymode, final int requestCode) {
        // The name is null and the two flags are fixed; keymode is forwarded as given.
        setOnNFilter(v, keypad, null, len, desc, title, keymode, true, false, requestCode);
    }

    /**
     * setOnNFilter Click
     * 
     * @param v
     *            이벤트 발생 View
     * @param keypad
     *            보여줄 키패드 종류 설정
     * @param len
     *            입력받을 최대 비밀번호 길이
     * @param desc
     *            제목 ( desc ) 설정
     * @param title
     *            title
     */
    @Deprecated
    public void setOnNFilter(final View v, final int keypad, final int len, final String desc, final String title,
            final int requestCode) {
        // Uses the stored charKeyMode, which startKeypadActivity keeps unless it is greater than
        // 0.
        setOnNFilter(v, keypad, null, len, desc, title, charKeyMode, true, false, requestCode);
    }

    /**
     * setOnNFilter Click
     * 
     * @param v
     *            이벤트 발생 View
     * @param keypad
     *            보여줄 키패드 종류 설정
     * @param name
     *            nFilter field name
     * @param len
     *            입력받을 최대 비밀번호 길이
     * @param desc
     *            제목 ( desc ) 설정
     * @param title
     *            title
     * @param keymode
     *            Character Keypad Mode
     */
    @Deprecated
    public void setOnNFilter(final View v, final int keypad, final String name, final int len, final String desc,
            final String title, final int keymode, final boolean specialPad, final boolean trickKey,
            final int requestCode) {
        // Opens the keypad on click and on focus gain. specialPad and trickKey are accepted but
        // not read. Both listeners replace the view's existing ones.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                focusHandled = false;
                startKeypadActivity(keypad, name, len + "", desc, title, keymode, 1, requestCode);
            }
        });

        // focusHandled starts true, so the very first focus gain opens nothing. Both listeners
        // then leave it false, so later focus gains open the keypad.
        v.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Opens the keypad only on gaining focus, never on losing it.
                if (hasFocus && !focusHandled) {
                    startKeypadActivity(keypad, name, len + "", desc, title, keymode, 1, requestCode);
                }
                focusHandled = false;
            }
        });
    }

    /**
     * setOnNFilter Click
     * 
     * @param v
     *            이벤트 발생 View
     * @param url
     *            보여줄 키패드 Url 정의
     */
    public boolean setOnNFilter(final WebView v, final String url, int requestCode) {

        // Launches an activity keypad from the URL and returns whether the URL carried the keypad
        // prefix.
        return handleNFilterUrl(v, url, requestCode);
    }

    /**
     * Parses a WebView URL and starts the matching keypad activity for a result. It reads more
     * entries than handleKeypadUrl (description, masking, title name, extra parameter), copies
     * every stored option into extras, and launches through startActivityForResult with
     * requestCode.
     */
    private boolean handleNFilterUrl(final WebView view, String url, final int requestCode) {

        int idx = url.lastIndexOf('/');
        url = url.substring(idx + 1);

        // Logs the trimmed segment, query included, before parsing.
        NFilterLOG.i(decodeString(43, -decodeTable[326], 41), new StringBuilder(decodeString(flagBits & 371, 1693, 59))
                .append(url).toString());

        Intent intent = null;

        if (url.startsWith(decodeString(flagBits & 352, flagBits & 352 | 1709, 62))) {

            idx = url.lastIndexOf('?');
            String protocol = url.substring(idx + 1);
            String[] cols = protocol.split(decodeString(56, 817, flagBits & 352));

            String type = "";
            String keyMode = "";
            String fieldName = "";
            String maxLength = "";
            String desc = "";
            String extraParam = "";
            String desName = "";

            for (int i = 0; i < cols.length; i++) {
                if (cols[i].startsWith(decodeString(flagBits & 352, -decodeTable[319], 63))) {
                    type = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                } else if (cols[i].startsWith(decodeString(flagBits & 363, 470, 62))) {
                    keyMode = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                } else if (cols[i].startsWith(decodeString(75, 1511, 62))) {
                    fieldName = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                    try {
                        fieldName = URLDecoder.decode(fieldName, charsetName);
                    } catch (UnsupportedEncodingException uee) {
                    }
                } else if (cols[i].startsWith(decodeString(73, 3, 63))) {
                    maxLength = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                } else if (cols[i].startsWith(decodeString(65, 1033, 62))) {
                    // If the charset is unsupported, the description stays encoded.
                    desc = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                    try {
                        desc = URLDecoder.decode(desc, charsetName);
                    } catch (UnsupportedEncodingException uee) {
                    }
                } else if (cols[i].startsWith(decodeString(flagBits & 363, flagBits & 363 | 133, 59))) {
                    // Overwrites the instance-wide masking, so the value also applies to later
                    // launches. A non-numeric value throws NumberFormatException, which is not
                    // caught here.
                    String maskingValue = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                    try {
                        this.masking = Integer.parseInt(URLDecoder.decode(maskingValue, charsetName));
                    } catch (UnsupportedEncodingException uee) {
                    }
                } else if (cols[i].startsWith(decodeString(decodeTable[0] + 1, 1626, 61))) {
                    desName = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                    try {
                        desName = URLDecoder.decode(desName, charsetName);
                    } catch (UnsupportedEncodingException uee) {
                    }
                } else if (cols[i].startsWith(decodeString(decodeTable[0] + 1, 0, 63))) {
                    extraParam = cols[i].substring(cols[i].lastIndexOf('=') + 1);
                    try {
                        extraParam = URLDecoder.decode(extraParam, charsetName);
                    } catch (UnsupportedEncodingException uee) {
                    }
                }
            }

            // Here only the keyboard hiding depends on type; the activity is chosen and launched
            // whatever the type.
            if (type.equals(decodeString(decodeTable[0], 545, 57))) {
                handler.postAtFrontOfQueue(new Runnable() {

                    @Override
                    public void run() {
                        // Rebuilds the same kind of 12-byte name as the other runnable. The first
                        // byte is 105, and each later byte is the previous byte minus the next
                        // table delta minus 3, reading indexes 4 to 14.
                        int value = 105;
                        int pos = 4;
                        Context ctx = NFilter.this.context;
                        byte[] data = SERVICE_NAME_DATA_SECOND;
                        byte[] serviceName = new byte[12];
                        int index;
                        if (data == null) {
                            index = 0;
                            value = -105 + 4 - 3;
                            pos = 4 + 1;
                        } else {
                            index = 0;
                        }
                        // 시스템 서비스 이름을 복원한 뒤 소프트 키보드를 숨긴다
                        while (true) {
                            int next = index + 1;
                            serviceName[index] = (byte) value;
                            // Twelve bytes are complete once next reaches 12. The named service is
                            // cast to InputMethodManager, which hides the keyboard for the
                            // WebView's window.
                            if (next == 12) {
                                ((InputMethodManager) ctx.getSystemService(new String(serviceName, 0).intern()))
                                        .hideSoftInputFromWindow(view.getWindowToken(),
                                                InputMethodManager.HIDE_NOT_ALWAYS);
                                return;
                            }
                            byte b = data[pos];
                            index = next;
                            value = -b + value - 3;
                            pos++;
                        }
                    }
                });

            }

            // keyMode picks the activity class; only the numeric activity gets the original-pad
            // flag.
            if (keyMode.equals(decodeString(75, 987, 64))) {
                intent = new Intent(context, NFilterNum.class);
                intent.putExtra(decodeString(flagBits & 365, 528, decodeTable[3]), originalKeyPad);
            } else if (keyMode.equals(decodeString(decodeTable[0], 1541, 58))) {
                intent = new Intent(context, NFilterSerialNum.class);
            } else {
                if (keyMode.equals(decodeString(flagBits & 355, 269, flagBits & 352))) {

                    // The character activity also gets shift-number, ASCII and certificate-keypad
                    // flags.
                    intent = new Intent(context, NFilterChar.class);

                    intent.putExtra(decodeString(decodeTable[0], decodeTable[0] | 1675, 56), shiftNumber);
                    intent.putExtra(decodeString(flagBits & 63, decodeTable[338] - 1, 62), ASCII);

                    intent.putExtra(decodeString(32, 641, 57), supportCertKeypad);
                }
            }

            // The XML URL and the key bytes go under different extra keys, so the activity can
            // tell which source is in use.
            if (xmlUrl != null && !xmlUrl.equals("")) {
                intent.putExtra(decodeString(decodeTable[0], 389, 48), xmlUrl);
            } else {
                intent.putExtra(decodeString(decodeTable[0], 1669, 51), publicKeyBytes);
            }

            NFilterLOG.i(decodeString(43, -decodeTable[326], 41),
                    new StringBuilder(decodeString(decodeTable[0] + 1, 151, 57)).append(desName).toString());
            // desName fills the extra that startKeypadActivity uses for its title argument.
            intent.putExtra(decodeString(decodeTable[0] + 1, 435, 62), desName);
            NFilterLOG.i(decodeString(43, -decodeTable[326], 41),
                    new StringBuilder(decodeString(65, -decodeTable[67], 58)).append(desc).toString());
            intent.putExtra(decodeString(65, 548, 63), desc);
            intent.putExtra(decodeString(65, 1029, 58), descColor);
            intent.putExtra(decodeString(65, 848, 59), descSize);
            intent.putExtra(decodeString(65, 477, 59), descType);
            intent.putExtra(decodeString(65, 1533, 57), descSecond);
            intent.putExtra(decodeString(65, 951, 52), descSecondColor);
            intent.putExtra(decodeString(65, 718, decodeTable[3]), descSecondSize);

            if (fieldName != null) {
                intent.putExtra(decodeString(75, 572, 63), new String(fieldName));
            }
            intent.putExtra(decodeString(67, 1495, 58), this.focusable);
            NFilterLOG.i(decodeString(43, 776, 42), new StringBuilder(decodeString(67, 426, 56)).append(this.focusable)
                    .toString());

            intent.putExtra(decodeString(flagBits & 363, 841, 63), keyMode);
            intent.putExtra(decodeString(77, 974, 58), padOption);
            // Sent as the raw URL text, without the 64 cap applied on the other routes.
            intent.putExtra(decodeString(73, 1628, 64), maxLength + "");
            // Always sent as an empty string, on both activity routes.
            intent.putExtra(decodeString(77, 458, 50), "");

            intent.putExtra(decodeString(73, -decodeTable[1283], 58), leftField);
            intent.putExtra(decodeString(decodeTable[0] - 1, 332, 57), rightField);
            intent.putExtra(decodeString(69, 1265, 48), honeycombFullscreen);
            intent.putExtra(decodeString(decodeTable[0], decodeTable[0] | 1288, decodeTable[3]), shiftDoubleTap);
            intent.putExtra(decodeString(flagBits & 359, 57, 58), NFilter.isIDCardNum);

            intent.putExtra(decodeString(flagBits & 360, 184, 60), charKeyMode);

            intent.putExtra(decodeString(77, 371, decodeTable[3] - 1), plainNormalData);
            intent.putExtra(decodeString(77, 1636, 58), plainData);

            intent.putExtra(decodeString(decodeTable[0], 49, 49), supportsAnyDensity);
            intent.putExtra(decodeString(decodeTable[0], 1595, 41), supportsScreenLargeScreens);
            intent.putExtra(decodeString(decodeTable[0], 705, 41), supportsScreenSmallScreens);
            intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 1160, decodeTable[3] + 1), customDisplay);
            intent.putExtra(decodeString(flagBits & 359, 98, 61), wifi);
            intent.putExtra(decodeString(flagBits & 373, 1355, 56), wifiEnabled);

            intent.putExtra(decodeString(33, flagBits & 365, 61), droidx);

            // Masking travels as its decimal text; for example, MASKING_ID is sent as "4".
            intent.putExtra(decodeString(flagBits & 363, -decodeTable[40], 60),
                    new StringBuilder(String.valueOf(this.masking)).toString());

            intent.putExtra(decodeString(63, 357, 60), backgroundColor);
            intent.putExtra(decodeString(63, 742, decodeTable[3] + 1), backgroundKeyPadColor);

            intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 1169, 57), customLogo);
            intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 902, 51), customLogoLayout);

            intent.putExtra(decodeString(67, flagBits | 32, (flagBits | 32) & 56), functionBar);

            intent.putExtra(decodeString(flagBits & 355, 280, flagBits >>> 2), editViewSize);
            intent.putExtra(decodeString(flagBits & 355, 613, decodeTable[3]), editViewHeight);
            intent.putExtra(decodeString(flagBits & 357, flagBits & 371, 60), gravity);

            intent.putExtra(decodeString(decodeTable[0] + 1, -decodeTable[91], flagBits & 352), extraParam);

            intent.putExtra(decodeString(flagBits & 355, 267, decodeTable[3]), customEditViewLayout);

            intent.putExtra(decodeString(decodeTable[0], 795, 47), serialNumber8Param);

            intent.putExtra(decodeString(flagBits & 365, 933, decodeTable[3]), okCancelChange);

            intent.putExtra(decodeString(33, 499, 44), dynamicCustomLogoLayout);

            // The logo bitmap, if any, is carried inside the Intent as a Parcelable.
            intent.putExtra(decodeString(75, 93, 61), nfLogo);

            intent.putExtra(decodeString(73, 431, 61), locale);

            intent.putExtra(decodeString(flagBits & 352, 515, 50), customDisplaySize);
            intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 921, flagBits >>> 2), customHeight);
            intent.putExtra(decodeString(flagBits & 352, 1286, 56), customWidth);
            intent.putExtra(decodeString(73, 1276, flagBits >>> 2), localeEnable);

            intent.putExtra(decodeString(flagBits & 359, 466, 58), noSound);
            intent.putExtra(decodeString(flagBits & 365, 1328, decodeTable[3] + 1), okButtonParam);
            intent.putExtra(decodeString(flagBits & 352, flagBits & 943, 50), cancelButtonParam);
            intent.putExtra(decodeString(flagBits & 355, flagBits & 355 | 664, decodeTable[3] + 1), editTextParam);

            intent.putExtra(decodeString(flagBits & 363, -decodeTable[715], decodeTable[3] - 1), maxKeyPadHeight);
            intent.putExtra(decodeString(flagBits & 363, flagBits & 363 | 1540, flagBits >>> 2), marginHeight);

            intent.putExtra(decodeString(75, -decodeTable[1741], 51), numPadBackground);
            intent.putExtra(decodeString(75, -decodeTable[410], 46), numKeyPadButtonHeight);

            intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 774, 45), charKeyPadButtonHeight);
            intent.putExtra(decodeString(decodeTable[0], 1769, decodeTable[3] - 1), numPadSrc);
            intent.putExtra(decodeString(75, 351, flagBits >>> 2), numPadHeight);

            intent.putExtra(decodeString(75, 1549, 58), noPadding);

            intent.putExtra(decodeString(65, 442, 59), fontName);

            intent.putExtra(decodeString(flagBits & 352, 920, 50), customKeypadWidth);
            intent.putExtra(decodeString(flagBits & 352, 569, 45), customKeypadLeftMargin);
            intent.putExtra(decodeString(flagBits & 352, 671, 44), customKeypadRightMargin);

            intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 1590, (flagBits & 352 | 1590) & 184),
                    customKeypadGravity);

            intent.putExtra(decodeString(flagBits & 359, flagBits & 1000, flagBits >>> 2), anyDensity);

            intent.putExtra(decodeString(decodeTable[0], decodeTable[0] | 520, 58), showPopup);

            intent.putExtra(decodeString(67, 416, 39), foregroundDrawableNameSet);
            intent.putExtra(decodeString(63, 1010, 43), backGroundDrawableName);
            intent.putExtra(decodeString(decodeTable[0] - 1, 867, 47), replaceButtonDrawableSet);
            intent.putExtra(decodeString(65, 1076, 48), deleteButtonDrawableSet);
            intent.putExtra(decodeString(decodeTable[0] + 1, (decodeTable[0] + 1) | 1664, 60), tooltip);

            // The cast requires context to be an Activity, as startActivityForResult needs.
            Activity activity = (Activity) context;
            if (intent != null) {
                activity.startActivityForResult(intent, requestCode);
            }
            // true reports only that the prefix matched.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 키패드 표시
     * 
     * @param v
     *            이벤트 발생 View
     * @param keypad
     *            보여줄 키패드 종류 설정 ( 100 이면 숫자 키패드, 그 외에는 문자 키패드 )
     * @param len
     *            입력받을 최대 비밀번호 길이
     * @param desc
     *            nFilter Description 값으로 제목을 설정한다.
     * @param title
     *            nFilter Title 값으로 제목을 설정한다.
     */
    @Deprecated
    public void onNFilter(View v, int keypad, int len, String desc, String title, int requestCode) {

        // keypad == 100 selects the numeric keypad; the first test adds nothing, because 100 is
        // never 200. Every other value becomes KEYPADCHAR.
        long checkType = KEYPADCHAR;
        if (keypad != NFILTER_ACTIVITY_CHANGE_DISPLAY_2 && keypad == NFILTER_ACTIVITY_CHANGE_DISPLAY_1) {
            checkType = KEYPADNUM;
        }

        NFilterLOG.i(decodeString(43, 296, 50),
                new StringBuilder(decodeString(flagBits & 48, 1739, 39)).append(checkType)
                        .append(decodeString(flagBits & 45, flagBits & 45 | 1009, flagBits >>> 2)).append(keypad)
                        .toString());

        // Continues through the long overload, which passes keymode 0, so the stored key mode is
        // kept.
        onNFilter(v, checkType, len, desc, title, requestCode);
    }

    /**
     * 키패드 표시
     * 
     * @param keypad
     *            보여줄 키패드 종류 설정
     */
    public void onNFilter(View v, long keypad, int requestCode) {

        // The nulls and -1 values leave every stored field untouched, so this launch uses only
        // what the setters configured.
        startKeypadActivity(keypad, null, null, null, null, -1, -1, requestCode);
    }

    /**
     * 키패드 표시
     * 
     * @param v
     *            이벤트 발생 View
     * @param keypad
     *            보여줄 키패드 종류 설정
     * @param len
     *            입력받을 최대 비밀번호 길이
     * @param desc
     *            nFilter Description 값으로 제목을 설정한다.
     * @param title
     *            nFilter Title 값으로 제목을 설정한다.
     * @param requestCode
     *            Intent RequestCode 값
     */
    @Deprecated
    public void onNFilter(View v, long keypad, int len, String desc, String title, int requestCode) {

        // keymode 0 is not greater than 0, so the stored charKeyMode is kept.
        onNFilter(v, keypad, null, len, desc, title, 0, requestCode);
    }

    @Deprecated
    public void onNFilter(View v, long keypad, int len, String desc, String title, int masking, int requestCode) {

        // Unlike its sibling, this forwards masking, which replaces the stored value when it is 0
        // or more.
        onNFilter(v, keypad, null, len, desc, title, 0, masking, requestCode);
    }

    /**
     * 키패드 표시
     * 
     * @param v
     *            이벤트 발생 View
     * @param keypad
     *            보여줄 키패드 종류 설정
     * @param name
     *            nFilter Field Name
     * @param len
     *            입력받을 최대 비밀번호 길이
     * @param desc
     *            nFilter Description 값으로 제목을 설정한다.
     * @param title
     *            nFilter Title 값으로 제목을 설정한다.
     * @param keymode
     *            Character Keypad Mode
     * @param requestCode
     *            Intent RequestCode 값
     */
    @Deprecated
    public void onNFilter(View v, long keypad, String name, int len, String desc, String title, int keymode,
            int requestCode) {

        // Masking -1 keeps the stored value.
        startKeypadActivity(keypad, name, len + "", desc, title, keymode, -1, requestCode);
    }

    /**
     * 키패드 표시
     * 
     * @param v
     *            이벤트 발생 View
     * @param keypad
     *            보여줄 키패드 종류 설정
     * @param name
     *            nFilter Field Name
     * @param len
     *            입력받을 최대 비밀번호 길이
     * @param desc
     *            nFilter Description 값으로 제목을 설정한다.
     * @param title
     *            nFilter Title 값으로 제목을 설정한다.
     * @param keymode
     *            Character Keypad Mode
     * @param masking
     *            Masking Mode
     * @param requestCode
     *            Intent RequestCode 값
     */
    @Deprecated
    public void onNFilter(View v, long keypad, String name, int len, String desc, String title, int keymode,
            int masking, int requestCode) {

        startKeypadActivity(keypad, name, len + "", desc, title, keymode, masking, requestCode);
    }

    /**
     * specialPad is accepted but not read.
     */
    @Deprecated
    public void onNFilter(View v, long keypad, String name, int len, String desc, String title, int keymode,
            boolean specialPad, int requestCode) {

        startKeypadActivity(keypad, name, len + "", desc, title, keymode, -1, requestCode);
    }

    /**
     * specialPad and trickKey are accepted but not read.
     */
    @Deprecated
    public void onNFilter(View v, long keypad, String name, int len, String desc, String title, int keymode,
            boolean specialPad, boolean trickKey, int requestCode) {

        startKeypadActivity(keypad, name, len + "", desc, title, keymode, -1, requestCode);
    }

    /**
     * 키패드 표시
     * 
     * @param v
     *            이벤트 발생 View
     * @param keypad
     *            보여줄 키패드 종류 설정
     * @param name
     *            nFilter Field Name
     * @param len
     *            입력받을 최대 비밀번호 length
     * @param desc
     *            nFilter Description 값으로 제목을 설정한다.
     * @param title
     *            nFilter Title 값으로 제목을 설정한다.
     * @param keymode
     *            Character Keypad Mode
     * @param masking
     *            Masking Mode
     * @param requestCode
     *            Intent RequestCode 값
     */
    @Deprecated
    public void onNFilter(View v, long keypad, String name, int len, String desc, String title, int keymode,
            boolean specialPad, int masking, int requestCode) {

        // specialPad is accepted but not read; masking applies when it is 0 or more.
        startKeypadActivity(keypad, name, len + "", desc, title, keymode, masking, requestCode);
    }

    /**
     * NFilter Start(Call)
     * 
     * @param keypad
     *            NFilter Type
     * @param name
     *            nFilter field name
     * @param len
     *            Data Length
     * @param desc
     *            nFilter Description
     * @param title
     *            nFilter Title
     * @param keymode
     *            nFilter Key Mode
     * @param masking
     *            nFilter Masking Mode
     * @param requestCode
     *            Intent RequestCode 값
     */
    private void startKeypadActivity(long keypad, String name, String len, String desc, String title, int keymode,
            int masking, int requestCode) {

        // Merges the arguments into the stored fields, picks the activity class by keypad type,
        // fills the extras from the fields, and starts the activity for a result. The arguments
        // are written back into the fields, so they also carry over to later launches and view
        // builds.
        Intent intent = null;
        NFilterLOG.i(decodeString(43, decodeTable[2], 60), decodeString(flagBits & 365, 1316, 36));

        // A null argument leaves the previously stored value in place; len and desc below follow
        // the same rule.
        if (name != null) {
            this.fieldNameBytes = name.getBytes();
        }

        if (len != null) {
            // len must be decimal text, or parseInt throws NumberFormatException. It is capped at
            // 64, so "100" is stored as 64.
            this.maxLength = Math.min(Integer.parseInt(len), 64);
        }

        if (desc != null) {
            this.desc = desc;
        }

        // Only positive modes replace the stored one, so 0 and -1 keep it.
        if (keymode > 0) {
            this.charKeyMode = keymode;
        }

        // Zero counts as a valid mode (MASKING_NON) and is stored; only negative values keep the
        // old one.
        if (masking >= 0) {
            this.masking = masking;
        }

        if (keypad == KEYPADCHAR) {

            intent = new Intent(context, NFilterChar.class);

            NFilterLOG.i(decodeString(43, decodeTable[2], 60), decodeString(flagBits & 360, flagBits & 360 | 560, 47));

            // The key-mode extra carries the same character token that buildEncryptedData compares
            // against.
            intent.putExtra(decodeString(flagBits & 363, 841, 63), decodeString(flagBits & 352, 1036, 63));
            intent.putExtra(decodeString(decodeTable[0], decodeTable[0] | 1675, 56), shiftNumber);

            intent.putExtra(decodeString(flagBits & 63, decodeTable[338] - 1, 62), ASCII);

            intent.putExtra(decodeString(32, 641, 57), supportCertKeypad);

        } else {

            if (keypad == KEYPADNUM) {

                intent = new Intent(context, NFilterNum.class);
                // The numeric activity gets the same numeric token that the URL handlers match for
                // keyMode.
                intent.putExtra(decodeString(flagBits & 363, 841, 63), decodeString(75, 987, 64));

                intent.putExtra(decodeString(flagBits & 365, 528, decodeTable[3]), originalKeyPad);
            } else if (keypad == KEYPADSERIALNUM) {

                intent = new Intent(context, NFilterSerialNum.class);
                // The serial activity gets its own token, decoded from a different table position
                // than the serial token the URL handlers match.
                intent.putExtra(decodeString(flagBits & 363, 841, 63), decodeString(decodeTable[0], 536, 58));
            }

        }

        // Logs when no activity class matched the keypad value.
        if (intent == null) {
            NFilterLOG.i(decodeString(flagBits & 365, 592, 46), decodeString(flagBits & 359, 1462, 0));
        }

        if (xmlUrl != null && !xmlUrl.equals("")) {
            intent.putExtra(decodeString(decodeTable[0], 389, 48), xmlUrl);
        } else {
            intent.putExtra(decodeString(decodeTable[0], 1669, 51), publicKeyBytes);
        }

        // The caller's title goes in the same extra that handleNFilterUrl fills with desName.
        intent.putExtra(decodeString(decodeTable[0] + 1, 435, 62), title);
        // Sends the merged stored description, not the raw argument, so a null desc keeps the
        // earlier title text.
        intent.putExtra(decodeString(65, 548, 63), this.desc);

        // Sent only when a field name was ever set, whether by setFieldName or by the name
        // argument.
        if (fieldNameBytes != null) {
            intent.putExtra(decodeString(75, 572, 63), new String(fieldNameBytes));
        }

        intent.putExtra(decodeString(77, 974, 58), padOption);
        intent.putExtra(decodeString(73, 1628, 64), maxLength + "");
        intent.putExtra(decodeString(77, 458, 50), "");

        intent.putExtra(decodeString(73, -decodeTable[1283], 58), leftField);
        intent.putExtra(decodeString(decodeTable[0] - 1, 332, 57), rightField);
        intent.putExtra(decodeString(69, 1265, 48), honeycombFullscreen);
        intent.putExtra(decodeString(decodeTable[0], decodeTable[0] | 1288, decodeTable[3]), shiftDoubleTap);
        intent.putExtra(decodeString(flagBits & 359, 57, 58), isIDCardNum);

        intent.putExtra(decodeString(flagBits & 360, 184, 60), charKeyMode);

        intent.putExtra(decodeString(77, 371, decodeTable[3] - 1), plainNormalData);
        intent.putExtra(decodeString(77, 1636, 58), plainData);

        intent.putExtra(decodeString(decodeTable[0], 49, 49), supportsAnyDensity);
        intent.putExtra(decodeString(decodeTable[0], 1595, 41), supportsScreenLargeScreens);
        intent.putExtra(decodeString(decodeTable[0], 705, 41), supportsScreenSmallScreens);
        intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 1160, decodeTable[3] + 1), customDisplay);
        intent.putExtra(decodeString(flagBits & 359, 98, 61), wifi);
        intent.putExtra(decodeString(flagBits & 373, 1355, 56), wifiEnabled);

        intent.putExtra(decodeString(33, flagBits & 365, 61), droidx);

        intent.putExtra(decodeString(67, 1495, 58), this.focusable);
        NFilterLOG.i(decodeString(43, 776, 42),
                new StringBuilder(decodeString(67, 426, 56)).append(focusable).toString());

        // The merged masking value is sent as decimal text.
        intent.putExtra(decodeString(flagBits & 363, -decodeTable[40], 60),
                new StringBuilder(String.valueOf(this.masking)).toString());

        intent.putExtra(decodeString(63, 357, 60), backgroundColor);
        intent.putExtra(decodeString(65, 1029, 58), descColor);
        intent.putExtra(decodeString(63, 742, decodeTable[3] + 1), backgroundKeyPadColor);

        intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 1169, 57), customLogo);
        intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 902, 51), customLogoLayout);

        intent.putExtra(decodeString(67, flagBits | 32, (flagBits | 32) & 56), functionBar);

        intent.putExtra(decodeString(65, 848, 59), descSize);
        intent.putExtra(decodeString(65, 477, 59), descType);

        intent.putExtra(decodeString(flagBits & 355, 280, flagBits >>> 2), editViewSize);
        intent.putExtra(decodeString(flagBits & 355, 613, decodeTable[3]), editViewHeight);
        intent.putExtra(decodeString(flagBits & 357, flagBits & 371, 60), gravity);

        intent.putExtra(decodeString(65, 1533, 57), descSecond);
        intent.putExtra(decodeString(65, 951, 52), descSecondColor);
        intent.putExtra(decodeString(65, 718, decodeTable[3]), descSecondSize);

        intent.putExtra(decodeString(flagBits & 355, 267, decodeTable[3]), customEditViewLayout);

        intent.putExtra(decodeString(decodeTable[0], 795, 47), serialNumber8Param);

        intent.putExtra(decodeString(flagBits & 365, 933, decodeTable[3]), okCancelChange);

        intent.putExtra(decodeString(33, 499, 44), dynamicCustomLogoLayout);

        intent.putExtra(decodeString(75, 93, 61), nfLogo);

        intent.putExtra(decodeString(73, 431, 61), locale);

        intent.putExtra(decodeString(flagBits & 352, 515, 50), customDisplaySize);
        intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 921, flagBits >>> 2), customHeight);
        intent.putExtra(decodeString(flagBits & 352, 1286, 56), customWidth);
        intent.putExtra(decodeString(73, 1276, flagBits >>> 2), localeEnable);

        intent.putExtra(decodeString(flagBits & 359, 466, 58), noSound);
        intent.putExtra(decodeString(flagBits & 365, 1328, decodeTable[3] + 1), okButtonParam);
        intent.putExtra(decodeString(flagBits & 352, flagBits & 943, 50), cancelButtonParam);
        intent.putExtra(decodeString(flagBits & 355, flagBits & 355 | 664, decodeTable[3] + 1), editTextParam);

        intent.putExtra(decodeString(flagBits & 363, -decodeTable[715], decodeTable[3] - 1), maxKeyPadHeight);
        intent.putExtra(decodeString(flagBits & 363, flagBits & 363 | 1540, flagBits >>> 2), marginHeight);

        intent.putExtra(decodeString(75, -decodeTable[1741], 51), numPadBackground);
        intent.putExtra(decodeString(75, -decodeTable[410], 46), numKeyPadButtonHeight);

        intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 774, 45), charKeyPadButtonHeight);
        intent.putExtra(decodeString(decodeTable[0], 1769, decodeTable[3] - 1), numPadSrc);
        intent.putExtra(decodeString(75, 351, flagBits >>> 2), numPadHeight);

        intent.putExtra(decodeString(75, 1549, 58), noPadding);

        intent.putExtra(decodeString(65, 442, 59), fontName);

        intent.putExtra(decodeString(flagBits & 352, 920, 50), customKeypadWidth);
        intent.putExtra(decodeString(flagBits & 352, 569, 45), customKeypadLeftMargin);
        intent.putExtra(decodeString(flagBits & 352, 671, 44), customKeypadRightMargin);

        intent.putExtra(decodeString(flagBits & 352, flagBits & 352 | 1590, (flagBits & 352 | 1590) & 184),
                customKeypadGravity);

        intent.putExtra(decodeString(flagBits & 359, flagBits & 1000, flagBits >>> 2), anyDensity);
        intent.putExtra(decodeString(decodeTable[0], decodeTable[0] | 520, 58), showPopup);

        intent.putExtra(decodeString(67, 416, 39), foregroundDrawableNameSet);
        intent.putExtra(decodeString(63, 1010, 43), backGroundDrawableName);
        intent.putExtra(decodeString(decodeTable[0] - 1, 867, 47), replaceButtonDrawableSet);
        intent.putExtra(decodeString(65, 1076, 48), deleteButtonDrawableSet);
        intent.putExtra(decodeString(decodeTable[0] + 1, (decodeTable[0] + 1) | 1664, 60), tooltip);

        NFilterLOG.i(decodeString(43, decodeTable[2], 60), decodeString(flagBits & 359, 305, 57));

        // The cast requires the stored context to be an Activity.
        Activity activity = (Activity) context;

        NFilterLOG.i(decodeString(43, decodeTable[2], 60), decodeString(62, -decodeTable[825], 46));

        // The result comes back to the activity's onActivityResult with requestCode.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 서버의 Public Key를 전달받아 암호화된 보안 메시지를 생성하는 메소드
     * 
     * @param serverPublickKey
     *            암호화를 위한 public key
     * @param publickKeyType
     *            키패드 종류
     * @param plainData
     *            암호화할 평문 데이터
     * 
     * @return 암호화된 메시지
     */
    public String getLocalEncdata(String serverPublickKey, String publickKeyType, byte[] plainData) {
        // Returns "" when the type or the data is null. serverPublickKey itself is not checked and
        // must be non-null.
        String encdata = "";

        if (publickKeyType != null && plainData != null) {
            // Overwrites the stored key, so later launches and encryptions use this key too. A
            // non-empty xmlUrl still takes precedence inside buildEncryptedData.
            this.publicKeyBytes = serverPublickKey.getBytes();
            encdata = buildEncryptedData(publickKeyType, plainData);
        }

        return encdata;
    }

    /**
     * NFilter.setPublicKey()를 이용해 서버 공개키를 설정한 경우
     */
    public String getLocalEncdata(String publickKeyType, byte[] plainData) {
        // Relies on a key set earlier through setPublicKey or setXmlURL.
        String encdata = "";

        if (publickKeyType != null && plainData != null) {
            encdata = buildEncryptedData(publickKeyType, plainData);
        }

        return encdata;
    }

    /**
     * Creates a fresh NFilterIP, loads the peer key from the XML URL or from the stored bytes,
     * then encrypts. For the numeric type, each digit is replaced by its position in a random
     * permutation wrapped in seed text before encryption. For the character type, the raw bytes
     * are encrypted. Returns the local public key followed by the ciphertext.
     */
    private String buildEncryptedData(String publickKeyType, byte[] plainData) {
        nFilterIp = new NFilterIP(null);

        String publickKeyURL = xmlUrl;
        // Key exchange through the URL; if ECDHProtocol reports failure, the result is "" and
        // nothing is encrypted.
        if (xmlUrl != null && !publickKeyURL.equals("")) {
            if (nFilterIp.ECDHProtocol(publickKeyURL) == false) {
                return "";
            }

            nFilterIp.Rensponder();
        } else {
            // Without a URL, the stored bytes are needed; they come from setPublicKey or the
            // three-argument getLocalEncdata.
            nFilterIp.setServerPublicKey(new String(publicKeyBytes));
            nFilterIp.Rensponder();
        }

        // Masks each signed byte to 0..255 so it can be compared with digit values. For example,
        // byte -1 becomes 255.
        byte[] rand = nFilterIp.GenPermutation(10);
        int[] g_rand = new int[10];

        for (int i = 0; i < rand.length; i++) {
            g_rand[i] = rand[i] & 0xFF;
        }

        String retString = "";

        // Numeric type: plainData must hold ASCII digits only, since each single byte is parsed
        // with Integer.parseInt.
        if (publickKeyType.equals(decodeString(75, 987, 64))) {
            String encStr = "";

            for (int j = 0, jmax = plainData.length; j < jmax; ++j) {
                String charStr = new String(plainData, j, 1);
                // If a digit does not appear in the permutation, the index is -1, and that value
                // is embedded as given.
                encStr += generateSeedString(indexInPermutation(g_rand, Integer.parseInt(charStr)));
            }

            // The key string is prepended so the receiver gets the peer key together with the
            // ciphertext.
            retString = nFilterIp.GetPublicKey() + nFilterIp.encrypt(encStr.getBytes());
        } else if (publickKeyType.equals(decodeString(flagBits & 352, 1036, 63))) {
            retString = nFilterIp.GetPublicKey() + nFilterIp.encrypt(plainData);
        }

        // Any other type string leaves the result "".
        return retString;
    }

    /**
     * Linear search of the first 10 entries; perm must hold at least 10. For example, perm {3, 7,
     * 0, ...} with n = 7 returns 1. With no match, it returns -1.
     */
    private static int indexInPermutation(int[] perm, int n) {
        for (int i = 0; i < 10; i++) {
            if (perm[i] == n) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Draws two random bytes: the first seeds NFilterIP's generator, and the second chooses which
     * slot of the generated array receives idx. The array is then written out as concatenated
     * decimal numbers. For example, rand {4, 1, 9} with pagi 1 and idx 6 gives "469". pagi must be
     * below the array length.
     */
    private String generateSeedString(int idx) {
        byte[] pad = nFilterIp.GenPadString(1, 10);
        // Masked to 0..255 so negative bytes do not become negative seeds or indexes.
        int seed = pad[0] & 0xFF;
        int pagi = pad[1] & 0xFF;

        int[] rand = nFilterIp.GenRandFromSeed(seed);
        rand[pagi] = idx;

        String seed_rand = "";

        for (int i = 0; i < rand.length; i++) {
            seed_rand += rand[i];
        }

        return seed_rand;
    }

    /**
     * Declared here but read throughout the class; instance fields can be referenced from methods
     * declared earlier in the file.
     */
    private boolean ASCII = false;

    /**
     * shift Number 설정
     * 
     * @param b
     *            true : 문자 최상단에 number row 추가함 , false : number row 추가 하지 않음
     */
    public void setShiftNumber(boolean b) {
        // Sent to the character activity and to the character view's TO.
        this.shiftNumber = b;
    }

    /**
     * 키패드 View 의 TopLayout 사용 여부 설정
     * 
     * @param viewTopLayoutable
     *            TopLayout 사용 여부
     */
    public void setViewTopLayoutable(boolean viewTopLayoutable) {
        // View routes only.
        this.viewTopLayoutable = viewTopLayoutable;
    }

    /**
     * 문자 키패드의 완료 버튼과 취소 버튼을 뒤바꾸기 위한 용도로 사용
     * 
     * @param okCancelChange
     *            true : ok 버튼, cancel 버튼 swap
     */
    public void setOkCancelChange(boolean okCancelChange) {
        // Sent on both routes.
        this.okCancelChange = okCancelChange;
    }

    /**
     * 키패드 최대 높이 설정 ( dp )
     * 
     * @param maxKeyPadHeight
     *            최대 높이
     */
    @Deprecated
    public void setMaxKeyPadHeight(int maxKeyPadHeight) {
        // Converted to pixels with the current context. On the view routes, 0 means unset; the
        // activity routes receive it as is.
        this.maxKeyPadHeight = (int) NFilterUtils.convertDpToPixel(maxKeyPadHeight, context);
    }

    /**
     * 키패드 하단 마진 설정 ( dp )
     * 
     * @param marginHeight
     *            하단 마진
     */
    @Deprecated
    public void setMarginHeight(int marginHeight) {
        // Same pixel conversion and same zero-means-unset rule as setMaxKeyPadHeight.
        this.marginHeight = (int) NFilterUtils.convertDpToPixel(marginHeight, context);
    }

    /**
     * @param b
     *            true : logo 있는 layout 사용, false : logo 없는 layout 사용( 기본 )
     */
    @Deprecated
    public void setDynamicCustomLogoLayout(boolean b) {
        // Forces customLogoLayout on whatever b is, then stores b.
        setCustomLogoLayout(true);
        this.dynamicCustomLogoLayout = b;
    }

    /**
     * 화면 크기에 맞게 크기를 조정한 로고 이미지를 설정
     * 
     * @param bitmap
     *            로딩해둔 bitmap
     */
    @Deprecated
    public void setNfLogo(Bitmap bitmap) {

        // Scales the bitmap to a target height picked from width + height of the real display. For
        // example, 480×800 sums to 1280, with height 800, giving type 3 and a 44-pixel height.
        // 1080×1920 sums to 3000, with height 1920, giving type 13 and 98 pixels. Sums not listed
        // keep the bitmap unscaled.
        int logoType = 1;
        // 화면사이즈 체크
        int resolutions[] = NFilterUtils.getRealDisplaySize(context);
        int width = resolutions[0];
        int height = resolutions[1];

        // The sum alone cannot tell 480×800 from 800×480, so each case then tests height to pick
        // between two types.
        int resolutionType = width + height;
        switch (resolutionType) {
            case 800:
                // Sum 800 with height 480 keeps type 1 (30 px); any other height there gives type
                // 2 (25 px).
                if (height != 480)
                    logoType = 2;
                break;
            case 1280:
                if (height == 800)
                    logoType = 3;
                else
                    logoType = 4;
                break;
            case 1624:
                if (height == 1024)
                    logoType = 5;
                else
                    logoType = 6;
                break;
            case 1792:
                if (height == 1024)
                    logoType = 7;
                else
                    logoType = 8;
                break;
            case 2000:
                if (height == 1280)
                    logoType = 9;
                else
                    logoType = 10;
                break;
            case 2080:
                if (height == 1280)
                    logoType = 11;
                else
                    logoType = 12;
                break;
            case 3000:
                if (height == 1920)
                    logoType = 13;
                else
                    logoType = 14;
                break;
            default:
                // Unlisted display sizes fall through to type 15, which leaves the bitmap
                // unscaled.
                logoType = 15;
                break;
        }

        switch (logoType) {
            case 1:
                bitmap = scaleBitmap(bitmap, 30);
                break;
            case 2:
                bitmap = scaleBitmap(bitmap, 25);
                break;
            case 3:
                bitmap = scaleBitmap(bitmap, 44);
                break;
            case 4:
                bitmap = scaleBitmap(bitmap, 36);
                break;
            case 5:
                bitmap = scaleBitmap(bitmap, 60);
                break;
            case 6:
                bitmap = scaleBitmap(bitmap, 48);
                break;
            case 7:
                bitmap = scaleBitmap(bitmap, 60);
                break;
            case 8:
                bitmap = scaleBitmap(bitmap, 54);
                break;
            case 9:
                bitmap = scaleBitmap(bitmap, 66);
                break;
            case 10:
                bitmap = scaleBitmap(bitmap, 55);
                break;
            case 11:
                bitmap = scaleBitmap(bitmap, 66);
                break;
            case 12:
                bitmap = scaleBitmap(bitmap, 66);
                break;
            case 13:
                bitmap = scaleBitmap(bitmap, 98);
                break;
            case 14:
                bitmap = scaleBitmap(bitmap, 72);
                break;
            case 15:
                break;
            default:
                bitmap = null;
                break;
        }

        // Sent as a Parcelable extra on the activity routes; the view routes do not use it.
        this.nfLogo = bitmap;
    }

    public void setBackgroundClickClose(boolean b) {
        this.backgroundClickClose = b;
    }

    /**
     * locale 설정, null 또는 빈 문자열이면 단말 기본 언어를 사용
     * 
     * @param locale
     *            locale 문자열
     */
    public void setLocale(String locale) {
        // null or "" falls back to the device's display language, the same default the constructor
        // sets.
        if (locale == null || "".equals(locale)) {
            this.locale = context.getResources().getConfiguration().locale.getDisplayLanguage();
        } else {
            this.locale = locale;
        }
    }

    /**
     * @param localeEnable
     *            locale 사용 여부
     */
    public void setLocaleEnable(boolean localeEnable) {
        // Activity extra only.
        this.localeEnable = localeEnable;
    }

    /**
     * display 크기 사용자가 정의할 수 있도록 설정
     * 
     * @param customDisplaySize
     *            default : false
     * @param customHeight
     *            default : 0
     * @param customWidth
     *            default : 0
     */
    @Deprecated
    public void setCustomDisplaySize(boolean customDisplaySize, int customHeight, int customWidth) {
        // Sent on both routes, as TO values and as extras.
        this.customDisplaySize = customDisplaySize;
        this.customHeight = customHeight;
        this.customWidth = customWidth;
    }

    /**
     * @param rootLayoutName
     *            default : ""
     */
    @Deprecated
    public void setRootLayoutName(String rootLayoutName) {
        // View routes only.
        this.rootLayoutName = rootLayoutName;
    }

    /**
     * ToolTip 위치를 설정
     * 
     * @param y
     *            default : 0
     */
    @Deprecated
    public void setAddToolTipYPos(int y) {
        // Read by the character view route.
        this.addToolTipYPos = y;
    }

    // 높이를 size 에 맞추어 비율대로 크기를 조정한다
    private static Bitmap scaleBitmap(Bitmap bitmapImage, int size) {
        // Scales uniformly so the height becomes size. For example, height 200 and size 50 give a
        // factor of 0.25, so a 400-pixel width becomes 100. A null bitmap throws inside the try
        // and yields a blank 60×100 ARGB_8888 bitmap instead.
        Bitmap scaleBitmap = null;
        try {
            float photoHeight = (float) bitmapImage.getHeight();
            float photoWidth = (float) bitmapImage.getWidth();

            // Percentage of the current height that equals size pixels.
            float parcent = size / (photoHeight / 100);

            photoHeight *= (parcent / 100f);
            photoWidth *= (parcent / 100f);

            scaleBitmap = Bitmap.createScaledBitmap(bitmapImage, (int) photoWidth, (int) photoHeight, true);
        } catch (NullPointerException e) {
            scaleBitmap = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        }

        return scaleBitmap;
    }

    /**
     * 원본 패드를 사용하고 싶은 경우 설정
     */
    @Deprecated
    public void setOriginalKeyPad(boolean b) {
        // Sent to the numeric activity and to the TO on both view routes.
        this.originalKeyPad = b;
    }

    /**
     * OK 버튼 크기를 변경
     */
    public void setOkButtnParam(int _width, int _height) {
        // Joins width and height with the same decoded separator that setSerialNumber8EditView
        // uses; the cancel and edit-text setters below do the same.
        this.okButtonParam = _width + decodeString(3, 1511, 66) + _height;
    }

    /**
     * 취소 버튼 크기를 변경
     */
    public void setCancelButtnParam(int _width, int _height) {
        this.cancelButtonParam = _width + decodeString(3, 1511, 66) + _height;
    }

    /**
     * Edittext 크기를 변경
     */
    public void setEditTextParam(int _width, int _height, int _margin) {
        // Three values joined in the order width, height, margin.
        this.editTextParam = _width + decodeString(3, 1511, 66) + _height + decodeString(3, 1511, 66)
                + _margin;
    }

    /**
     * 숫자 패드의 배경이미지를 설정
     * 
     * @param numPadBackground
     *            배경 Image
     */
    @Deprecated
    public void setNumPadBackground(String numPadBackground) {
        this.numPadBackground = numPadBackground;
    }

    /**
     * 숫자 패드의 버튼 높이를 설정
     * 
     * @param numKeyPadButtonHeight
     *            버튼 높이 ( dp )
     */
    public void setNumKeyPadButtonHeight(int numKeyPadButtonHeight) {
        // Converted to pixels with the current context, then sent on both routes;
        // setCharKeyPadButtonHeight below works the same way.
        this.numKeyPadButtonHeight = (int) NFilterUtils.convertDpToPixel(numKeyPadButtonHeight, context);
    }

    /**
     * 문자 키패드 버튼 높이 ( dp )
     */
    public void setCharKeyPadButtonHeight(int charKeyPadButtonHeight) {
        this.charKeyPadButtonHeight = (int) NFilterUtils.convertDpToPixel(charKeyPadButtonHeight, context);
    }

    /**
     * 숫자 패드의 배경 이미지를 설정하는 selector name
     * 
     * @param srcSelectorName
     *            배경 이미지 selector name
     */
    @Deprecated
    public void setNumPadSrc(String srcSelectorName) {
        // Used by the numeric and serial keypads on both routes.
        this.numPadSrc = srcSelectorName;
    }

    /**
     * RootLayout 설정을 LinearLayout 으로 처리
     * 
     * @param b
     *            true : root layout 을 LinearLayout 으로 설정
     */
    public void setUsingRootLinearLayout(boolean b) {
        // Sent on both routes.
        this.usingRootLinearLayout = b;
    }

    /**
     * 패드의 padding 사용을 배제
     * 
     * @param b
     *            true : 키패드를 감싸는 root layout padding 을 하지 않음.
     */
    public void setNoPadding(boolean b) {
        // Sent on both routes.
        this.noPadding = b;
    }

    /**
     * TopToolBar 사용 설정
     * 
     * @param b
     *            true : 사용, false : 미사용
     */
    public void setCustomTopToolbar(boolean b) {
        // View routes only, together with the toolbar height and button layouts.
        this.customTopToolbar = b;
    }

    /**
     * @param topToolbarHeight
     *            top toolbar 높이 ( dp )
     */
    public void setTopToolbarHeight(int topToolbarHeight) {
        // Converted to pixels, so the context must be set.
        this.topToolbarHeight = (int) NFilterUtils.convertDpToPixel(topToolbarHeight, context);
    }

    /**
     * @param preButtonWidth
     *            top toolbar view ( dp )
     * @param preButtonHeight
     *            top toolbar view ( dp )
     */
    public void setPreButtonLayout(int preButtonWidth, int preButtonHeight) {
        // Both sizes are converted to pixels before joining, so callers pass dp. next and done
        // below follow the same format.
        this.preButtonLayout = (int) NFilterUtils.convertDpToPixel(preButtonWidth, context)
                + decodeString(9, 1462, flagBits & 355)
                + (int) NFilterUtils.convertDpToPixel(preButtonHeight, context);
    }

    /**
     * @param nextButtonWidth
     *            top toolbar view ( dp )
     * @param nextButtonHeight
     *            top toolbar view ( dp )
     */
    public void setNextButtonLayout(int nextButtonWidth, int nextButtonHeight) {
        this.nextButtonLayout = (int) NFilterUtils.convertDpToPixel(nextButtonWidth, context)
                + decodeString(9, 1462, flagBits & 355)
                + (int) NFilterUtils.convertDpToPixel(nextButtonHeight, context);
    }

    /**
     * @param doneButtonWidth
     *            top toolbar view ( dp )
     * @param doneButtonHeight
     *            top toolbar view ( dp )
     */
    public void setDoneButtonLayout(int doneButtonWidth, int doneButtonHeight) {
        this.doneButtonLayout = (int) NFilterUtils.convertDpToPixel(doneButtonWidth, context)
                + decodeString(9, 1462, flagBits & 355)
                + (int) NFilterUtils.convertDpToPixel(doneButtonHeight, context);
    }

    /**
     * @param fontName
     *            font Face 명
     */
    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    @Deprecated
    public void unregisterReceiver() {
        // The static flag guards against double unregistering; it is cleared before the receiver
        // is unregistered.
        if (HeadSetIntentReceiver.isRegistered()) {
            HeadSetIntentReceiver.setRegistered(false);
            HeadSetIntentReceiver.getInstance(context).unregister();
        }

    }

    @Deprecated
    public void registerReceiver() {
        // The flag is set before registering, so a second call does nothing.
        if (!HeadSetIntentReceiver.isRegistered()) {
            HeadSetIntentReceiver.setRegistered(true);
            HeadSetIntentReceiver.getInstance(context).register();
        }
    }

    /**
     * 화면 폭 대비 퍼센트로 키패드 폭을 설정
     */
    public void setCustomKeypadWidth(int percent, int leftMargin, int rightMargin, int gravity)
            throws IllegalArgumentException {
        // Accepts 1 to 100 only; 0 or 101 throws IllegalArgumentException.
        if (percent <= 0 || percent >= 101) {
            throw new IllegalArgumentException(decodeString(49, 1396, 38));
        }

        // 화면사이즈 체크
        int resolutions[] = NFilterUtils.getRealDisplaySize(context);
        int width = resolutions[0];

        // The pixel width is fixed from the screen width at call time. For example, 1080 px at 50
        // percent gives 540. Rotation afterwards does not recompute it.
        this.customKeypadWidth = (int) ((float) width * percent / 100f);

        // A zero margin or gravity keeps the earlier value, so zero cannot reset these fields.
        if (leftMargin != 0)
            this.customKeypadLeftMargin = leftMargin;
        if (rightMargin != 0)
            this.customKeypadRightMargin = rightMargin;
        if (gravity != 0)
            this.customKeypadGravity = gravity;
    }

    /**
     * 키패드 폭과 위치를 설정
     * 
     * @param percent
     *            Width 퍼센트 설정
     * @param leftMargin
     *            margin
     * @param rightMargin
     *            margin
     * @param botomMargin
     *            margin
     * @param gravity
     *            Gravity 배열
     */
    public void setCustomKeypadWidthWithPosition(int percent, int leftMargin, int rightMargin, int botomMargin,
            int[] gravity) throws IllegalArgumentException {
        // Same 1-to-100 check as setCustomKeypadWidth.
        if (percent <= 0 || percent >= 101) {
            throw new IllegalArgumentException(decodeString(49, 1396, 38));
        }

        // Stores the percentage, not pixels; the view routes apply it themselves.
        this.customKeypadWidthPercent = percent;

        if (leftMargin != 0)
            this.customKeypadLeftMargin = leftMargin;
        if (rightMargin != 0)
            this.customKeypadRightMargin = rightMargin;
        if (botomMargin != 0)
            this.customKeypadBottomMargin = botomMargin;
        // A null array keeps the earlier gravity array.
        if (gravity != null)
            this.customKeypadGravityArr = gravity;
    }

    /**
     * Any-Density 적용 설정
     * 
     * @param b
     *            Any-Density 사용 여부
     */
    public void setAnyDensity(boolean b) {
        // Sent on both routes.
        this.anyDensity = b;
    }

    /**
     * show Popup 설정
     * 
     * @param b
     *            false : char keypad 클릭시 보이는 pop-up 처리하지 않음. 기본값은 true
     */
    public void setShowPopup(boolean b) {
        // Sent on both routes.
        this.showPopup = b;
    }

    /**
     * @param b
     *            default : false
     */
    public void setSupportCertKeypad(boolean b) {
        // Sent to the character activity and to the character view's TO.
        this.supportCertKeypad = b;
    }

    /**
     * 비워진 클립데이터일 때 표시할 메시지 설정
     * 
     * @param message
     *            메시지 문자열
     */
    public void setEmptyClipDataMessage(String message) {
        // View routes only.
        this.emptyMessage = message;
    }

    public void setFakeButtonPress(boolean b) {
        // View routes only.
        this.fakeButtonPress = b;
    }

    /**
     * 숫자 키패드 입력창 영역 비율 설정, 0.25 <= portion <= 0.5 범위만 적용한다.
     * 
     * @param portion
     *            비율
     */
    public void setNumPadHeight(float portion) {
        // Out-of-range values are ignored without error. For example, 0.6 is ignored and the
        // previous proportion stays, while 0.3 is stored.
        if (portion > 0.5f || portion < 0.25f)
            return;

        this.numPadHeight = portion;
    }

    /**
     * 입력 데이터를 표시하는 panel 경계선 설정
     * 
     * @param bezelDPSize
     *            경계선 크기 ( dp )
     * @param bezelColor
     *            색상 문자열
     */
    public void setBezelSizeWithColor(float bezelDPSize, String bezelColor) {
        // The size is converted to pixels with the current context. Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, which leaves the colour unchanged
        // but the new size already stored.
        this.bezelSize = (int) NFilterUtils.convertDpToPixel((float) bezelDPSize, context);
        this.bezelColor = Color.parseColor(bezelColor);
    }

    /**
     * 숫자 패드의 background color 설정
     * 
     * @param numKeyPadBackgroundColor
     *            color parse Type
     */
    public void setNumKeyPadBackGourndColor(String numKeyPadBackgroundColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
        // previous colour is then kept.
        this.numKeyPadBackgroundColor = Color.parseColor(numKeyPadBackgroundColor);
    }

    public void setBottomReplaceButtonVisible(boolean bottomReplaceButtonVisible) {
        // Sent to the TO on both view routes.
        this.bottomReplaceButtonVisible = bottomReplaceButtonVisible;
    }

    public void setBottomDeleteButtonVisible(boolean bottomDeleteButtonVisible) {
        this.bottomDeleteButtonVisible = bottomDeleteButtonVisible;
    }

    public void setEmptyButtonRes(String emptyButtonRes) {
        // Used by the serial keypad on both routes.
        this.emptyButtonRes = emptyButtonRes;
    }

    public void setForegroundDrawableNameSet(HashMap<Integer, String> foregroundImageSet) {
        // The map is kept by reference, so later changes to it by the caller show up in later
        // launches.
        this.foregroundDrawableNameSet = foregroundImageSet;
    }

    public void setBackGroundDrawableName(String backGroundDrawableName) {
        this.backGroundDrawableName = backGroundDrawableName;
    }

    /**
     * 버튼의 foreground / background drawable 명을 설정
     */
    public void setReplaceButtonDrawableSet(String foregroudDrawableName, String backgroundDrawableName) {
        // Replaces the whole two-slot array, foreground first.
        this.replaceButtonDrawableSet = new String[] {foregroudDrawableName, backgroundDrawableName};
    }

    public void setDeleteButtonDrawableSet(String foregroudDrawableName, String backgroundDrawableName) {
        this.deleteButtonDrawableSet = new String[] {foregroudDrawableName, backgroundDrawableName};
    }

    /**
     * 키패드 사운드 중지 옵션
     * 
     * @param b
     *            true : 키패드 사운드 재생 중지, false : 키패드 사운드 재생 처리( default )
     */
    public void setNoSound(boolean b) {
        // Sent on both routes.
        this.noSound = b;
    }

    /**
     * @param ctx
     *            현재 Activity
     */
    public void setCurrActivity(Context ctx) {
        // Needed after nFilterClear or when the keypad moves to another Activity; it must be an
        // Activity for the casts used at launch.
        this.context = ctx;
    }

    /**
     * Char Keypad Preview 팝업( tooltip ) 보일 것인지 여부 설정
     * 
     * @param tooltip
     *            true : 팝업 처리, false : 팝업 처리하지 않음
     */
    public void setToolTipVisible(boolean tooltip) {
        // Sent on both routes.
        this.tooltip = tooltip;
    }

    /**
     * Decodes one string. The first char is start + 35. Each next char is the previous value minus
     * the next table entry minus 1134, reading decodeTable from index 1782 - offset upward. The
     * length is 67 - lengthKey; for example, lengthKey 61 gives 6 characters from 5 table entries.
     * lengthKey must stay below 67, and the table window must stay in bounds. The result is
     * interned.
     */
    private static String decodeString(int start, int offset, int lengthKey) {
        int pos = 1781 - offset;
        int index = 0;
        short[] table = decodeTable;
        int value = start + 35;
        int length = 67 - lengthKey;
        char[] chars = new char[length];
        if (table == null) {
            value = -value + pos - 1134;
        }
        while (true) {
            // pos is advanced before each read, so the first entry used is at 1782 - offset, one
            // past the starting position.
            pos++;
            int next = index + 1;
            chars[index] = (char) value;
            // Returns as soon as the last char is stored, so exactly length - 1 table entries are
            // read.
            if (next == length) {
                return new String(chars).intern();
            }
            short delta = table[pos];
            index = next;
            // Each char depends on the previous one, so changing one table entry shifts every
            // later char in that string.
            value = -delta + value - 1134;
        }
    }
}
