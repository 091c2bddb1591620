/*
 * Collects static helpers used across the app: analytics hits, the screen-capture flag, small
 * shared-preference flags and counters, runtime permission checks, one shared progress dialog, and
 * system notifications. The permission helpers all funnel into checkPermissionAndRun. After the
 * check, that method starts a thread, starts an activity or sends a handler message. Network
 * helpers choose a host from Uinfo.URL_ROOT, post map or form data through HttpUtil or oxHttp, and
 * parse the reply as a JSONObject. Each posted notification id is recorded in PreferenceStore, so
 * clearAllNotifications can later cancel it and reset the badge count. The progress dialog lives
 * in the static pd field, so showProgress, updateProgressText and dismissProgress all act on the
 * dialog shown last.
 */
package app.core;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.gun0912.tedpermission.TedPermission;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.nshc.ap.AppProtect;
import net.oxizen.core.oxStr;
import net.oxizen.http.oxHttp;
import net.oxizen.json.IJSONObjectListener;
import net.oxizen.json.LoaderListenerForJSON;
import net.oxizen.loader.Uloader;
import net.oxizen.utils.Uproject;

import org.json.JSONObject;

import sam.myanycar.samsungFire.AlarmBroadcastReceiver;
import sam.myanycar.samsungFire.BaseApplication;
import sam.myanycar.samsungFire.NotificationDeleteBroadcastReceiver;
import sam.myanycar.samsungFire.R;
import sam.myanycar.samsungFire.provide.Uinfo;

/**
 * Every member is static, and the only mutable fields, pd and isActive, are shared across the
 * whole process.
 */
public class AppHelper {
    /**
     * The single progress dialog used by showProgress, updateProgressText and dismissProgress; a
     * new one is created only when this is null or not showing.
     */
    public static AppCompatDialog pd;
    /**
     * Written only by setActiveFlag and read only by getActiveFlag; nothing else in this class
     * consults it.
     */
    public static boolean isActive = false;

    /**
     * Screen identifiers meant for sendScreenView; none of these constants is read anywhere in
     * this class itself.
     */
    public static final String SCREEN_TRAVEL_INTRO = "travel_intro";
    public static final String SCREEN_CAR_RESULT_AFTERMILE = "car_result_aftermile";
    public static final String SCREEN_MYDRIVE_CALC = "mydrive_calc";
    public static final String SCREEN_CAR_INTRO = "car_intro";
    public static final String SCREEN_INTRAVEL_INTRO = "intravel_intro";
    public static final String SCREEN_BABY_INTRO = "baby_intro";
    public static final String SCREEN_MYSWEETHOME_INTRO = "mysweethome_intro";
    public static final String SCREEN_CANCER_RESULT = "cancer_result";
    public static final String SCREEN_ANNUITYFD_RESULT = "annuityFD_result";
    public static final String SCREEN_MYSWEETHOME_CALC = "mysweethome_calc";
    public static final String SCREEN_KIDS_RESULT = "kids_result";
    public static final String SCREEN_ANNUITYFD_CALC = "annuityFD_calc";
    public static final String SCREEN_REALLOSS_RESULT = "realloss_result";
    public static final String SCREEN_CAR_PANEL_CALC = "car_panel_calc";
    public static final String SCREEN_ANNUITY_INTRO = "annuity_intro";
    public static final String SCREEN_MYSWEETHOME_RESULT = "mysweethome_result";
    public static final String SCREEN_ANNUITY_CALC = "annuity_calc";
    public static final String SCREEN_INTRAVEL_RESULT = "intravel_result";
    public static final String SCREEN_KIDS_CALC = "kids_calc";
    public static final String SCREEN_CAR_RESULT = "car_result";
    public static final String SCREEN_TRAVEL_RESULT = "travel_result";
    public static final String SCREEN_INTRAVEL_CALC = "intravel_calc";
    public static final String SCREEN_REALLOSS_CALC = "realloss_calc";
    public static final String SCREEN_KIDS_INTRO = "kids_intro";
    public static final String SCREEN_CANCER_CALC = "cancer_calc";
    public static final String SCREEN_CANCER_INTRO = "cancer_intro";
    public static final String SCREEN_BABY_CALC = "baby_calc";
    public static final String SCREEN_ANNUITY_RESULT = "annuity_result";
    public static final String SCREEN_BABY_RESULT = "baby_result";
    public static final String SCREEN_MYDRIVE_INTRO = "mydrive_intro";
    public static final String SCREEN_MYDRIVE_RESULT = "mydrive_result";
    public static final String SCREEN_TRAVEL_CALC = "travel_calc";
    public static final String SCREEN_ANNUITYFD_INTRO = "annuityFD_intro";
    public static final String SCREEN_REALLOSS_INTRO = "realloss_intro";


    /**
     * Builds a new tracker from the global_tracker configuration on every call, so no tracker
     * state carries over between hits; it sets the screen name, then sends one screen-view hit.
     */
    public static void sendScreenView(Context appCxt, String screenName) {
        Tracker mTracker = GoogleAnalytics.getInstance(appCxt).newTracker(R.xml.global_tracker);
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    /**
     * Sends a single event hit built from category, action and label, using a tracker newly
     * created from the same configuration.
     */
    public static void sendAnalyticsEvent(Context appCxt, String category, String action, String label) {
        Tracker mTracker = GoogleAnalytics.getInstance(appCxt).newTracker(R.xml.global_tracker);
        mTracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }
    /**
     * On API 28 and above, reads the display cutout from the decor view's root insets and discards
     * the result. Any exception is swallowed, including the one raised when the insets are null
     * because the view is not yet attached.
     */
    public static void setCutoutCheck(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            } catch (Exception e) {
                // do nothing.
            }
        }
    }

    /**
     * On API 21 and below, the flag is added whatever secure says; on newer versions, secure
     * chooses between adding and clearing it. A null Boolean fails on unboxing, is caught, and
     * only its message is logged.
     */
    public static void setSecureScreen(Activity activity, Boolean secure) {    // 화면 캡처 방지(FLAG_SECURE) 설정/해제
        try {
            if (Build.VERSION.SDK_INT <= 21) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                AppLogger.log(StringDecoder.xorDecode(""));
            } else if (secure) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                AppLogger.log(StringDecoder.xorDecode(""));
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                AppLogger.log(StringDecoder.xorDecode(""));
            }
        } catch (Exception e) {
            AppLogger.logPassThrough(e.getMessage());
        }
    }

    public static boolean getActiveFlag() {
        return isActive;
    }

    /**
     * Reads a boolean from a private preference file and returns false when the key has never been
     * written.
     */
    public static boolean getStoredFlag() {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(StringDecoder.xorDecode(""), Context.MODE_PRIVATE);
        return prefs.getBoolean(StringDecoder.xorDecode(""), false);
    }

    /**
     * Stores the value through PreferenceStore, which getPermissionPageFlag reads back.
     */
    public static void saveFlag(boolean b) {
        PreferenceStore.setPermissionPageView(b);
        return;
    }

    public static Boolean getPermissionPageFlag() {
        return PreferenceStore.isPermissionPageView();

    }

    /**
     * Starts RemoteFetchTask on a new thread, passing it a WebViewAlertHandler built for this
     * activity and WebView. The method returns without waiting for that thread.
     */
    public static void syncCookies(WebView mWeb, Activity activity, String appointHost) {
        WebViewAlertHandler subHandler = new WebViewAlertHandler(activity, mWeb);

        final String targetDomain = appointHost;
        Thread netRequest = new Thread(new RemoteFetchTask(subHandler, targetDomain));

        netRequest.start();

        return;
    }

    public static void setActiveFlag(boolean b) {
        isActive = b;
    }

    /**
     * Returns the stored string, or the decoded default when the key is absent.
     */
    public static String getStoredString() {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(StringDecoder.xorDecode(""), Context.MODE_PRIVATE);
        String ret = prefs.getString(StringDecoder.xorDecode(""), StringDecoder.xorDecode(""));
        return ret;
    }

    /**
     * commit writes synchronously, so a later getStoredString call sees the new value.
     */
    public static void saveStoredString(String content) {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(StringDecoder.xorDecode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(StringDecoder.xorDecode(""), content);
        edit.commit();
    }

    /**
     * The context lookup's result is discarded. The actual work is NavigationHelper.fetchJson,
     * with VersionCheckListener holding the caller's handler.
     */
    public static void checkNetwork(Handler mHandler) {
        BaseApplication.getContext();
        NavigationHelper.fetchJson(new VersionCheckListener(mHandler));
    }

    /**
     * Fires AlarmBroadcastReceiver 3000 ms after the given wall-clock time; for example,
     * triggerAtMillis 1,000,000 fires at 1,003,000, and the original time travels as an extra.
     * Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent from this method,
     * so only the latest alarm can deliver.
     */
    public static void scheduleAlarm(Context context, long triggerAtMillis) {
        Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
        intent.putExtra(StringDecoder.xorDecode(""), triggerAtMillis);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.xorDecode(""));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis + 3000, pendingIntent);
        return;
    }

    /**
     * Reads versionName of this app's own package; on NameNotFoundException it returns a decoded
     * fallback and prints the stack trace.
     */
    public static String getAppVersionName(Context context) {        // 현재 앱의 버전 read
        String version;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = StringDecoder.xorDecode("");
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Sizes the buffer from File.length before opening the file. A missing file has length 0, so
     * FileNotFoundException is caught and an empty array is returned.
     */
    public static byte[] readFileBytes(String url)
    {
        File f = new File(url);
        byte[] buffer = new byte[(int) f.length()];
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(f));
            in.read(buffer, 0, buffer.length);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream again after the normal close; a second close on a
            // BufferedInputStream has no effect, and this also covers the case where read threw
            // before the first close.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e3) {
                    AppLogger.logPassThrough(e3.getMessage());
                }
            }
        }

        return buffer;
    }

    /**
     * Acts only when the activity is the root of its task, so on deeper screens nothing is shown.
     * The positive button is handled by ExitAppListener and the negative by NoOpClickListener.
     */
    public static void showExitDialog(Activity activity) {    // 종료 여부 대화상자 노출
        if (activity == null || !activity.isTaskRoot()) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setMessage(StringDecoder.xorDecode(""))
                .setPositiveButton(StringDecoder.xorDecode(""), new ExitAppListener(activity))
                .setNegativeButton(StringDecoder.xorDecode(""), new NoOpClickListener()).create().show();
    }

    /**
     * Bumps the launch counter that checkAndResetCounter later reads and resets.
     */
    public static void countLaunch() {
        incrementCounter();
        return;
    }

    /**
     * Passes only targetTask; on versions below API 23 the thread is started at once.
     */
    public static void checkPermissionAndRunThread(Context context, String permission, final Thread targetTask) {
        checkPermissionAndRun(context, permission, null, targetTask, null);
    }// (스레드대상) 런타임 퍼미션 체크작동

    /**
     * Below API 23 there is no runtime check, and only the first non-null follow-up runs, checked
     * in the order targetTask, targetIntent, runHandler. From API 23 all three go to
     * PermissionCallback, and TedPermission calls it with the result.
     */
    public static void checkPermissionAndRun(Context context, String permission, Intent targetIntent, Thread targetTask, Handler runHandler) {        // 런타임 퍼미션 범용트랙생성
        if (Build.VERSION.SDK_INT >= 23) {
            // 권한 체크
            boolean alreadyRejected = false;
            // context must be an Activity for this cast. If the cast or the call throws, the flag
            // stays false and the request takes the branch that carries a denied message.
            try {
                alreadyRejected = TedPermission.canRequestPermission((Activity) context, permission);
            } catch (Exception e) {

            }

            PermissionCallback listener = new PermissionCallback(targetTask, targetIntent, context, runHandler);
            // When canRequestPermission returns true, the request is made plainly, with no
            // denied-message text or settings button.
            if (alreadyRejected) {
                TedPermission.with(context)
                        .setPermissionListener(listener)
                        .setPermissions(permission)
                        .check();
            } else {
                // 거부된 후 다시 시도범위
                String dialogContent = "";
                // Chooses the denied message by permission: the first two matches use the camera
                // text, the third uses a resource looked up by its raw id, and any other
                // permission falls to the storage text.
                if (permission.equals(StringDecoder.xorDecode("")) || permission.equals(StringDecoder.xorDecode(""))) {
                    dialogContent = context.getResources().getString(R.string.permission_for_camera);
                } else if (permission.equals(StringDecoder.xorDecode(""))) {
                    dialogContent = context.getResources().getString(2131493060);
                } else {
                    // dialogContent has not been assigned anywhere before this point, so it is
                    // always empty here and the storage text is always used.
                    if (dialogContent.isEmpty())
                        dialogContent = context.getResources().getString(R.string.permission_for_storage);
                }

                TedPermission.with(context)
                        .setPermissionListener(listener)
                        .setDeniedMessage(dialogContent)
                        .setGotoSettingButtonText(StringDecoder.xorDecode(""))
                        .setDeniedCloseButtonText(StringDecoder.xorDecode(""))
                        .setPermissions(permission).check();
            }
        } else {
            if (targetTask != null) {
                targetTask.start();
            } else if (targetIntent != null) {
                context.startActivity(targetIntent);
            } else if (runHandler != null) {
                // On these older versions the handler receives a message whose what is 1001 right
                // away.
                Message msgSend = runHandler.obtainMessage();
                msgSend.what = 1001;
                runHandler.sendMessage(msgSend);
            }
        }
    }

    /**
     * Runs the permission request only, with no follow-up action afterwards.
     */
    public static void checkPermissionOnly(Context context, String permission) {
        checkPermissionAndRun(context, permission, null, null, null);
    }

    public static void checkPermissionAndStart(Context context, String permission, Intent targetIntent) {
        checkPermissionAndRun(context, permission, targetIntent, null, null);
    }// 런타임 퍼미션 체크연달아 액티비티 스타팅

    public static void checkPermissionAndSendMessage(Context context, String permission, Handler runHandler) {
        checkPermissionAndRun(context, permission, null, null, runHandler);
    }// 런타임 퍼미션 체크연달아 핸들러 발송

    /**
     * URL_ROOT is set, concatenated into the loader URL, then set to null once Uloader.LOAD
     * returns. The parsed JSON is handed to inputListener through LoaderListenerForJSON.
     */
    public static void loadServerUrl(final IJSONObjectListener inputListener) {
        Uinfo.URL_ROOT = "https://www.insurer.example";

        Uloader.LOAD(Uloader.ARG().STR()
                .url(Uinfo.URL_ROOT + StringDecoder.xorDecode(""))
                .listener(new LoaderListenerForJSON(inputListener)));
        Uinfo.URL_ROOT = null;

        return;
    }

    /**
     * finish is called before System.exit(0), so the activity gets its finish request before the
     * VM ends.
     */
    public static void exitApp(Activity activity) {       // 전액션종료, 시스템레벨exit실행
        activity.finish();
        System.exit(0);

        return;
    }

    /**
     * Defaults to true, so push counts as enabled until setPushEnabled stores false.
     */
    public static Boolean isPushEnabled() {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(StringDecoder.xorDecode(""), Context.MODE_PRIVATE);
        return prefs.getBoolean(StringDecoder.xorDecode(""), true);
    }

    /**
     * Stores the choice and forces a second key to false, commits both in one write, then passes
     * the same choice to PushHelper.subscribeTopic.
     */
    public static void setPushEnabled(boolean push) {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(StringDecoder.xorDecode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(StringDecoder.xorDecode(""), push);
        edit.putBoolean(StringDecoder.xorDecode(""), false);
        edit.commit();
        PushHelper.subscribeTopic("", Boolean.valueOf(push));
        return;
    }

    /**
     * Writes pending cookies out before the process is killed: CookieSyncManager.sync below API
     * 21, CookieManager.flush from 21 on. A failure to write is logged, and the kill still
     * happens.
     */
    public static void clearCookiesAndKill() {
        try {
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().flush();
            }
        } catch (Exception e) {
            AppLogger.logPassThrough(e.getMessage());
        }
        // 프로세스 kill
        android.os.Process.killProcess(android.os.Process.myPid());
        return;
    }

    /**
     * If a dialog is already showing, it is reused and only its text is updated; otherwise a new
     * non-cancelable dialog with a transparent background and the progress layout is created and
     * shown. In both cases the frame animation is posted again, and a non-empty message is set.
     */
    public static void showProgress(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (pd != null && pd.isShowing()) {
            updateProgressText(message);
        } else {
            pd = new AppCompatDialog(activity);
            pd.setCancelable(false);
            pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pd.setContentView(R.layout.progress);
            pd.show();
        }

        ImageView iv = (ImageView) pd.findViewById(R.id.progressIV);
        // Set the animation on the ImageView
        AnimationDrawable ad = (AnimationDrawable) iv.getBackground();
        // AnimationStarter receives the drawable and is posted to the view's message queue instead
        // of running inline, so it runs after the current layout work.
        iv.post(new AnimationStarter(ad));

        // If a message is provided, set the TextView text
        TextView tv = (TextView) pd.findViewById(R.id.progressMsg);
        if (!TextUtils.isEmpty(message)) {
            tv.setText(message);
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden; pd keeps its reference after
     * dismissal.
     */
    public static void dismissProgress() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * A null or empty message leaves the current text unchanged, and nothing happens while no
     * dialog is showing.
     */
    public static void updateProgressText(String message) {
        // Ensure the ProgressDialog is showing
        if (pd != null && pd.isShowing()) {
            // Set the TextView text
            TextView tv = (TextView) pd.findViewById(R.id.progressMsg);
            if (!TextUtils.isEmpty(message)) {
                tv.setText(message);
            }
        }
    }

    /**
     * No map is passed, so the view type stays empty. The big-picture style therefore is not
     * applied, and the notification shows the given titles as plain text.
     */
    public static void showNotificationWithImage(Context context, Class<?> targetActivity, String smallTitle, String smallContent, String bigTitle, String bigContent, Bitmap img) {    // 이미지출력이 포함된 푸쉬노티 api
        buildAndShowNotification(context, targetActivity, smallTitle, smallContent, bigTitle, bigContent, img, null);
    }

    public static void showNotification(Context context, Class<?> targetActivity, String smallTitle, String smallContent) {    // 텍스트 only의 푸쉬노티 api
        buildAndShowNotification(context, targetActivity, smallTitle, smallContent, null, null, null, null);
    }

    /**
     * Reads TITLE, CONTENT, BIG_TITLE and BIG_CONTENT from the map; a value that is not a String
     * throws ClassCastException here.
     */
    public static void showNotificationFromMap(Context context, Class<?> targetActivity, Bitmap img, Map<?, ?> dataMap) {    // 맵타입의 매개변수 기반으로 푸쉬노티 만들기 api
        buildAndShowNotification(context, targetActivity, (String) dataMap.get("TITLE"), (String) dataMap.get("CONTENT"), (String) dataMap.get("BIG_TITLE"), (String) dataMap.get("BIG_CONTENT"), img, dataMap);
    }

    /**
     * The passed context is replaced by the application context before use. Nothing is posted when
     * either small text is null. TYPE, URL and CONTENT_ID default to empty strings, so the later
     * equals calls never see null.
     */
    private static void buildAndShowNotification(Context context, Class<?> targetActivity, String smallTitle, String smallContent, String bigTitle, String bigContent, Bitmap img, Map<?, ?> dataMap) {         // [노티동작 core] 전달된 매개변수 조건대로 푸쉬노티 완성하기 & 내부 notificationMgr에 작동명령
        context = BaseApplication.getContext();

        if (smallTitle == null || smallContent == null) {
            return;
        }

        String viewType = "";
        String customUrl = "";
        String customId = "";

        if (dataMap != null) {
            // type
            viewType = (String) dataMap.get("TYPE");
            if (viewType == null) {
                viewType = "";
            }
            // URL
            customUrl = (String) dataMap.get("URL");
            if (customUrl == null) {
                customUrl = "";
            }
            // ID
            customId = (String) dataMap.get("CONTENT_ID");
            if (customId == null) {
                customId = "";
            }
        }

        // set sound notification
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); // 사운드 Uri 생성

        // get NotificationManager reference
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.xorDecode(""));

        // Icon choice depends on API level; see getSmallIconRes.
        int iconId = getSmallIconRes();

        // random 노티 ID 만들기
        int nId = new Random().nextInt(1000000);

        // build notification
        Notification notification;
        // The Builder path is used from API 11. From API 26 the constructor also takes a channel
        // id.
        if (Build.VERSION.SDK_INT >= 11) {
            Notification.Builder builder;

            if (Build.VERSION.SDK_INT >= 26) {
                builder = new Notification.Builder(context, StringDecoder.xorDecode(""));
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setContentIntent(buildContentIntent(context, nId, targetActivity, customId, customUrl))
                    .setContentTitle(smallTitle)
                    .setContentText(smallContent)
                    .setSound(soundUri)
                    .setSmallIcon(iconId)
                    .setDeleteIntent(buildDeleteIntent(context, nId, customId))
                    .setAutoCancel(true);
            // Missing big texts fall back to the small ones; for example, a null BIG_TITLE with
            // TITLE "Sale" gives the big title "Sale".
            if (bigTitle == null)
                bigTitle = smallTitle;
            if (bigContent == null)
                bigContent = smallContent;

            // BIG_PICTURE style이 필요한 경우
            if (Build.VERSION.SDK_INT >= 15) {
                // Big-picture style needs both an image and TYPE equal to exactly BIG_PICTURE, and
                // it is built only from API 16.
                if (img != null && viewType.equals("BIG_PICTURE"))
                {
                    if (Build.VERSION.SDK_INT >= 16) {
                        Notification.BigPictureStyle bigs = new Notification.BigPictureStyle();
                        bigs.bigPicture(img)
                                .setBigContentTitle(bigTitle)
                                .setSummaryText(bigContent);
                        builder.setStyle(bigs);
                    }
                }

            }

            // Accent color and large icon are set only from API 25.
            if (Build.VERSION.SDK_INT >= 25) {
                // 색상설정
                int color = getNotificationColor(context);
                builder.setColor(color);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), getLargeIconRes()));
            }

            if (Build.VERSION.SDK_INT >= 21) {
            }

            // 단, Android Build가 JB 이상일 경우에만
            if (Build.VERSION.SDK_INT >= 16) {
                // Builder.build exists from API 16; older versions call getNotification instead.
                notification = builder.build();
            } else {
                notification = builder.getNotification();
            }
        } else {
            // Pre-API 11 path: the notification is filled in field by field, and its contentIntent
            // is the delete pending intent built for the same id.
            notification = new Notification();
            notification.icon = iconId;
            notification.tickerText = StringDecoder.xorDecode("") + smallTitle + StringDecoder.xorDecode("") + smallContent;
            notification.when = new Date().getTime();
            notification.number = 0;
            notification.contentIntent = buildDeleteIntent(context, nId, customId);
            notification.sound = soundUri;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
        }
        // The id is recorded before notify, so clearAllNotifications can cancel it later.
        PreferenceStore.addNotificationId(Integer.toString(nId));
        notificationManager.notify(nId, notification);
    }

    /**
     * URL and CONTENT_ID extras are added only when non-empty, so the target activity finds them
     * absent rather than empty.
     */
    private static PendingIntent buildContentIntent(Context context, int requestCode, Class<?> targetActivity, String customId, String customUrl) {    // 노티부 to 클릭부
        Intent intent = new Intent(context, targetActivity);
        if (customUrl != null && !customUrl.equals("")) {
            intent.putExtra("URL", customUrl);
        }
        if (customId != null && !customId.equals("")) {
            intent.putExtra("CONTENT_ID", customId);
        }
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Targets NotificationDeleteBroadcastReceiver and adds CONTENT_ID only when it is non-empty,
     * using the same request code as the content intent.
     */
    private static PendingIntent buildDeleteIntent(Context context, int requestCode, String customId) {    // 노티부 to 딜리트부
        Intent deleteIntent = new Intent(context, NotificationDeleteBroadcastReceiver.class);
        if (customId != null && !customId.equals("")) {
            deleteIntent.putExtra("CONTENT_ID", customId);
        }
        return PendingIntent.getBroadcast(context, requestCode, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Turns on the encrypt-server pattern before getting the AppProtect instance, then requests
     * verify data for the JSON and userCI with MD5 hashing. Library exceptions propagate to the
     * caller.
     */
    public static String getVerifyData(String sJson, String userCI) throws Exception {
        AppProtect mApp = null;
        AppProtect.setUseEncryptServerPattern(true);
        mApp = AppProtect.getInstance();
        return mApp.getApVerifyData(sJson, StringDecoder.xorDecode(""), userCI, "", "", AppProtect.HashAlgorithm.HASH_MD5);
    }

    /**
     * A dev root is swapped for the test root, and any other root is used as is. The reply from
     * HttpUtil.postSilently must be JSON text, otherwise the JSONObject constructor throws.
     */
    public static JSONObject requestServer(String host, HashMap reqData) throws Exception, Error {
        String httpTargetHost;
        if (Uinfo.URL_ROOT.equals("https://dev.insurer.example:15443")) {
            httpTargetHost = "https://test.insurer.example:15443";
        } else {
            httpTargetHost = Uinfo.URL_ROOT;
        }

        String res;
        res = HttpUtil.postSilently(httpTargetHost, host, reqData);

        JSONObject jo = new JSONObject(res);
        return jo;
    }

    /**
     * Puts key first, then one fixed pair, posts through HttpUtil.postAsync, and parses the string
     * that call returns.
     */
    public static JSONObject requestWithKey(String key) throws Exception, Error {
        String httpTargetHost;
        HashMap<String, Object> reqMap = new HashMap<String, Object>();
        //key 먼저추가
        reqMap.put(StringDecoder.xorDecode(""), key);
        reqMap.put(StringDecoder.xorDecode(""), StringDecoder.xorDecode(""));

        if (Uinfo.URL_ROOT.equals("https://dev.insurer.example:15443")) {
            httpTargetHost = "https://test.insurer.example:15443";
        } else {
            httpTargetHost = Uinfo.URL_ROOT;
        }
        String res = HttpUtil.postAsync(httpTargetHost, StringDecoder.xorDecode(""), reqMap);
        JSONObject jo = new JSONObject(res);
        return jo;
    }
    /**
     * Posts two fixed decoded pairs with the same dev-to-test host swap as requestServer.
     */
    public static JSONObject requestDefault() throws Exception, Error {
        HashMap<String, String> reqData = new HashMap<String, String>();
        reqData.put(StringDecoder.xorDecode(""), StringDecoder.xorDecode(""));
        reqData.put(StringDecoder.xorDecode(""), StringDecoder.xorDecode(""));
        String res = null;
        String httpTargetHost;
        if (Uinfo.URL_ROOT.equals("https://dev.insurer.example:15443")) {
            httpTargetHost = "https://test.insurer.example:15443";
        } else {
            httpTargetHost = Uinfo.URL_ROOT;
        }
        res = HttpUtil.postSilently(httpTargetHost, StringDecoder.xorDecode(""), reqData);
        JSONObject jo = new JSONObject(res);
        return jo;
    }

    /**
     * Builds a form body from splitUrl and payload joined with decoded fragments, then appends
     * toUrl. On the dev root the post goes to a decoded address on its own instead of a path under
     * URL_ROOT.
     */
    public static JSONObject postForm(String splitUrl, String payload, String toUrl) throws Exception, Error {
        String value;
        value = splitUrl + "" + payload + StringDecoder.xorDecode("") + StringDecoder.xorDecode("") + StringDecoder.xorDecode("");
        String data = StringDecoder.xorDecode("")+value+StringDecoder.xorDecode("")+toUrl;

        String res = null;
        if (Uinfo.URL_ROOT.equals("https://dev.insurer.example:15443")) {
            res = oxStr.str(oxHttp.post(StringDecoder.xorDecode(""), data));
        } else {
            res = oxStr.str(oxHttp.post(Uinfo.URL_ROOT + StringDecoder.xorDecode(""),data));
        }
        return new JSONObject(res);
    }

    /**
     * Uses the application context, so no activity is needed, and shows the toast for the long
     * duration.
     */
    public static void showToast(String msg) {
        Toast toast = Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Map keys become the list labels and map values the URLs. LinkedHashMap keeps insertion
     * order, so index i of namekey matches index i of url inside ServerSelectListener. Touching
     * outside does not close the dialog.
     */
    public static void showStartUrlDialog(Context context, Handler subHandler) {    // 실행url(들) 목록 dialog 노출
        if(subHandler == null){
            Message msgError = subHandler.obtainMessage();
            msgError.what = 444;
            subHandler.sendMessage(msgError);
            return;
        }
        LinkedHashMap<String, String> startUrlList = Uinfo.getStartUrlList();
        List<String> urlNamekeyList = new ArrayList<>(startUrlList.keySet());
        List<String> urlList = new ArrayList<>(startUrlList.values());
        String[] namekey = urlNamekeyList.toArray(new String[urlNamekeyList.size()]);
        String[] url = urlList.toArray(new String[urlList.size()]);

        AlertDialog dialog = new AlertDialog.Builder(context).setItems(
                namekey, new ServerSelectListener(url, subHandler)).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Splits on a decoded separator and returns the last piece. It returns an empty string when
     * the split yields nothing, as with input made only of separators, or when input is null,
     * because the resulting exception is caught and logged.
     */
    public static String getLastSegment(String input) {
        String ret = "";
        try {
            String[] split = input.split(StringDecoder.xorDecode(""));
            if (split.length != 0) {
                ret = split[split.length - 1];
            }
        } catch (Exception e) {
            AppLogger.logPassThrough(e.getMessage());
        }
        return ret;
    }

    /**
     * Connects and reads on the calling thread, so it cannot run on the main thread. It returns
     * null on any failure or when the stream does not decode as an image.
     */
    public static Bitmap downloadBitmap(String url) {    // url에서 비트맵 형태로 변환
        Bitmap bitmap = null;
        try {
            URL urlStr = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlStr.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Downloads the image only when the map has BIG_PICTURE; that download blocks the calling
     * thread.
     */
    public static void showNotificationWithPicture(Context context, Class<?> targetClass, Map<?, ?> data) {    // 푸쉬노티(맵변수) 보이기
        String bigPicUrl = (String) data.get("BIG_PICTURE");
        Bitmap img = null;

        // 이미지 요소가 실제로 있는경우
        if (bigPicUrl != null) {
            // 비트맵으로 변환
            img = downloadBitmap(bigPicUrl);
        }

        showNotificationFromMap(context, targetClass, img, data);
    }

    /**
     * Uses the "on" icon from API 25 and the "off" icon below.
     */
    private static int getSmallIconRes() {
        return Build.VERSION.SDK_INT >= 25 ? R.drawable.notify_icon_on : R.drawable.notify_icon_off;
    }

    private static int getLargeIconRes() {
        return R.drawable.notify_icon_off;
    }

    /**
     * Resolves colorPrimary through ContextCompat, which works across API levels.
     */
    private static int getNotificationColor(Context context) {
        return ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /**
     * proc_type is appended after payload as the charset label, and the post goes to URL_ROOT plus
     * a decoded path plus toUrl.
     */
    public static JSONObject postWithPath(String splitUrl, String payload, String toUrl, String submit) throws Exception, Error {
        String proc_type, value;
        proc_type = "UTF-8";
        value = splitUrl + "" + payload + StringDecoder.xorDecode("") + proc_type;
        String data = StringDecoder.xorDecode("")+value+StringDecoder.xorDecode("")+submit;

        String res = oxStr.str(oxHttp.post(Uinfo.URL_ROOT + StringDecoder.xorDecode("") + toUrl, data));
        return new JSONObject(res);
    }

    /**
     * Shows a centered short toast whose whole view is the wait image, with a loading content
     * description, built on Uproject's context.
     */
    public static void showLoadingToast() {
        Toast toast = new Toast(Uproject.GET_CONTEXT());
        ImageView img = new ImageView(Uproject.GET_CONTEXT());
        img.setImageResource(R.drawable.anim_wait_progress);
        img.setContentDescription(Uproject.GET_CONTEXT().getString(R.string.loading));
        toast.setView(img);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Queries this package for activities matching the decoded action and category, and returns
     * the first match's class name, or an empty string when none match.
     */
    private static String getLauncherActivityName() {
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(StringDecoder.xorDecode(""));
        intent.addCategory(StringDecoder.xorDecode(""));
        intent.setPackage(context.getApplicationContext().getPackageName());
        List<ResolveInfo> info = context.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
        String className = "";
        if(info != null && info.size() > 0) {
            className = info.get(0).activityInfo.name;
        }
        return className;
    }

    /**
     * Stores the count before broadcasting, so from API 26 getBadgeCount reads back the value just
     * committed. Below API 26 a fixed activity class name is sent instead of the looked-up one.
     * Broadcast failures are logged, and the stored count remains.
     */
    private static void updateBadgeCount(int count) {
        Context context = BaseApplication.getContext();
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.xorDecode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(StringDecoder.xorDecode(""), count);
        edit.commit();

        try {
            if (Build.VERSION.SDK_INT >= 26) {
                Intent intent = new Intent(StringDecoder.xorDecode(""));
                intent.putExtra(StringDecoder.xorDecode(""), context.getPackageName());
                intent.putExtra(StringDecoder.xorDecode(""), getLauncherActivityName());
                intent.putExtra(StringDecoder.xorDecode(""), getBadgeCount());
                context.sendBroadcast(intent);
            } else {
                Intent intent = new Intent(StringDecoder.xorDecode(""));
                intent.putExtra(StringDecoder.xorDecode(""), context.getPackageName());
                intent.putExtra(StringDecoder.xorDecode(""), "sam.myanycar.samsungFire.Loading");
                intent.putExtra(StringDecoder.xorDecode(""), count);
                context.sendBroadcast(intent);
            }
        } catch (Exception ex) {
            AppLogger.logPassThrough(ex.getMessage());
        }
    }

    /**
     * Increments only while a decoded boolean is false; once that flag is true the counter stops
     * changing.
     */
    private static void incrementCounter() {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(StringDecoder.xorDecode(""), Context.MODE_PRIVATE);
        if(!prefs.getBoolean(StringDecoder.xorDecode(""), false)) {
            int current = prefs.getInt(StringDecoder.xorDecode(""), 0);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(StringDecoder.xorDecode(""), current+1);
            edit.commit();
        }
        return;
    }

    /**
     * Returns true once the count reaches 5 and resets it to 0 in that case; for example, a count
     * of 4 gives false, while 5 gives true and is reset to 0.
     */
    public static Boolean checkAndResetCounter() {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(StringDecoder.xorDecode(""), Context.MODE_PRIVATE);
        int current = prefs.getInt(StringDecoder.xorDecode(""), 0);
        Boolean readyTime = current >= 5;
        if(readyTime) {
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt(StringDecoder.xorDecode(""), 0);
            edit.commit();
        }
        return readyTime;
    }

    /**
     * Resets the badge to 0, then cancels every recorded id, logging and skipping any that fail to
     * parse, and finally empties the stored list.
     */
    public static void clearAllNotifications() {
        updateBadgeCount(0);
        ArrayList<String> notiIdList = PreferenceStore.getNotificationIds();
        NotificationManager clearM = (NotificationManager)BaseApplication.getContext().getSystemService(StringDecoder.xorDecode(""));
        for(String notiId: notiIdList) {
            try {
                clearM.cancel(Integer.parseInt(notiId));
            } catch (Exception e) {
                AppLogger.logPassThrough(e.getMessage());
            }
        }
        PreferenceStore.clearNotificationIds();
    }

    /**
     * Read-modify-write of the stored badge count, with no locking between the read and the write.
     */
    public static void addOneBadge() {
        int current = getBadgeCount();
        updateBadgeCount(current+1);
    }

    public static void addBadgeCount(int count) {
        int current = getBadgeCount();
        updateBadgeCount(current+count);
    }

    /**
     * msgType is ignored; every call adds exactly 1.
     */
    public static void addBadgeOnMessage(String msgType) {
        addBadgeCount(1);
    }

    public static int getBadgeCount() {
        SharedPreferences prefs = BaseApplication.getContext().getSharedPreferences(StringDecoder.xorDecode(""), Context.MODE_PRIVATE);
        int current = prefs.getInt(StringDecoder.xorDecode(""), 0);
        return current;
    }

    /**
     * Collects only the permissions currently denied and requests them together with request code
     * 1; nothing is requested when all are granted.
     */
    public static void requestPermissions(Activity activity) {
        String[] askPermission = {
                StringDecoder.xorDecode(""),
                StringDecoder.xorDecode("")};

        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String per : askPermission) {
            if (ContextCompat.checkSelfPermission(activity, per) == PackageManager.PERMISSION_DENIED) {
                listPermissionsNeeded.add(per);
            }
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 1);
        }
    }

    /**
     * Returns its input unchanged.
     */
    public static String unscrambleA(String text) {
        return text;
    }
}
