/*
 * Static helpers over one private SharedPreferences file for app settings: string values, a
 * certificate setting id, a permission-page flag, and a notification id list stored as a JSON
 * array string. Every write goes through commit, so it is written synchronously before the method
 * returns. clearPreferences can also wipe another file by name.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;

import sam.myanycar.samsungFire.BaseApplication;

/**
 * SharedPreferences 유틸리티 클래스
 * 앱 설정값 저장/조회/삭제 관리
 */
public class PreferenceStore {
    // ==================== 상수 정의 ====================
    private static final String PREFS_NAME = "sfdirect_normal";
    private static final String KEY_ONCE_FLAG = "sfdirect_once";
    private static final String KEY_NOTIFICATION_IDS = "sfdirect_notification_ids";
    private static final String KEY_CERT_SETTING_ID = "cert_mainly_setting_id";
    private static final String KEY_PERMISSION_PAGE_VIEW = "isPermissionPageView";

    /**
     * Captured once when the class initializes, so BaseApplication.getContext() must already
     * return a usable context by the first use of this class.
     */
    private static final Context context = BaseApplication.getContext();

    public static void addNotificationId(String currentId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Appends to the stored list by reading it and rewriting it. Duplicates are kept, so
        // adding the same id twice stores it twice.
        ArrayList<String> notificationIds = PreferenceStore.getNotificationIds();
        notificationIds.add(currentId);
        editor.putString(KEY_NOTIFICATION_IDS, new JSONArray(notificationIds).toString());
        editor.commit();
    }

    public static void putPreference(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

        editor.putString(key, value);
        editor.commit();
    }

    public static String getPreference(String key) {
        // Returns an empty string when the key is missing.
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getCertSettingId() {
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_CERT_SETTING_ID, "");
    }

    public static boolean isPermissionPageView() {
        // Returns false until setPermissionPageView has stored a value.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_PERMISSION_PAGE_VIEW, false);
    }

    private static void removePreference(String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

        editor.remove(key);
        editor.commit();
    }

    public static void clearPreferences(String preferenceName) {
        // null selects the default file. Any other value is treated as a file name, and every
        // entry in that file is removed.
        if (preferenceName == null) {
            preferenceName = PREFS_NAME;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public static ArrayList<String> getNotificationIds() {
        String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_NOTIFICATION_IDS, "");
        ArrayList<String> ids = new ArrayList<>();

        // A missing key reads as the empty default and yields an empty list. Unparsable JSON is
        // logged and also yields an empty list.
        if (!json.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray(json);

                for (int i = 0; i < jsonArray.length(); i++) {
                    ids.add(jsonArray.optString(i));
                }
            } catch (Exception e) {
                AppLogger.logPassThrough(e.getMessage());
            }
        }

        return ids;
    }

    public static void clearAll() {
        clearPreferences(null);
    }

    public static void setCertSettingId(String certSettingId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

        editor.putString(KEY_CERT_SETTING_ID, certSettingId);
        editor.commit();
    }

    public static void setPermissionPageView(boolean pageView) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();

        editor.putBoolean(KEY_PERMISSION_PAGE_VIEW, pageView);
        editor.commit();
    }

    public static void clearOnceFlag() {
        // KEY_ONCE_FLAG is passed as a file name, so the whole preferences file of that name is
        // cleared rather than a key in the default file.
        clearPreferences(KEY_ONCE_FLAG);
    }

    public static void clearNotificationIds() {
        // Removes only the id list key and leaves the other settings in the default file.
        removePreference(KEY_NOTIFICATION_IDS);
    }
}
