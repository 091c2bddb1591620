package sam.myanycar.samsungFire.provide;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.UUID;

import app.core.BuildInfo;
import sam.myanycar.samsungFire.BaseApplication;

/**
 * The server the app talks to (URL root, start-URL choices, page paths), the app's identity sent
 * to it, and the JavaScript callbacks through which native screens answer the web pages.
 */
public class Uinfo {
    public static final String URL_PRODUCTION = "https://www.insurer.example";
    public static final String URL_DEVELOPMENT = "https://dev.insurer.example:15443";
    public static final String URL_TEST = "https://test.insurer.example:15443";
    public static final String URL_LOCAL = "http://localhost:3333";

    private static final String MAIN_PATH = "/main";
    private static final String FULL_MENU_PATH = "/fullmenu";
    private static final String PREFS_NAME = "uinfo";
    private static final String KEY_CLIENT_UUID = "client_uuid";

    public static String URL_ROOT = URL_PRODUCTION;
    public static boolean isForgeryMode = true;
    private static String startUrl = URL_PRODUCTION;

    public static void initUrl(String url) {
        startUrl = url;
        URL_ROOT = url;
    }

    public static String getStartUrl() {
        return startUrl;
    }

    /** Server choices of a debuggable build, by name; the entries from index 3 on run without the forgery check. */
    public static LinkedHashMap<String, String> getStartUrlList() {
        LinkedHashMap<String, String> list = new LinkedHashMap<>();
        list.put("Production", URL_PRODUCTION);
        list.put("Development", URL_DEVELOPMENT);
        list.put("Test", URL_TEST);
        list.put("Development, no forgery check", URL_DEVELOPMENT);
        list.put("Test, no forgery check", URL_TEST);
        list.put("Local", URL_LOCAL);
        return list;
    }

    public static String getClientUUID() {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_CLIENT_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_CLIENT_UUID, uuid).apply();
        }
        return uuid;
    }

    public static String getAppVersion() {
        return BuildInfo.VERSION_NAME;
    }

    public static String getMainURL() {
        return MAIN_PATH;
    }

    public static String getFullMenuURL() {
        return FULL_MENU_PATH;
    }

    public static void loadURL(WebView webView, String root, String path) {
        webView.loadUrl(root + path);
    }

    private static String call(String function, Object... args) {
        StringBuilder js = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
        }
        return js.append(')').toString();
    }

    public static String CMD_FILE_UPLOAD_PROGRESS(int read, int total) {
        return call("fileUploadProgress", read, total);
    }

    public static String CMD_SAVE_POLICY_IMAGE_DONE(String result) {
        return call("savePolicyImageDone", result);
    }

    public static String CMD_APP_VERIFY_DATA(String verifyData, String token) {
        return call("appVerifyData", verifyData, token);
    }

    public static String CMD_UPLOAD_IAMGE_JOIN_ONE_DAY_DONE(String success, String content) {
        return call("uploadImageJoinOneDayDone", success, content);
    }

    public static String CMD_UPLOAD_PHOTO_DONE(String success, String error, String result) {
        return call("uploadPhotoDone", success, error, result);
    }

    /** Calls the page's own callback, whose name the page handed over with the sign request. */
    public static String CMD_SIGN(String javascriptName, String keyName) {
        return call(javascriptName, keyName);
    }
}
