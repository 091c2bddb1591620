package sam.myanycar.samsungFire.pririra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.pririra.launcher.PririraConstants;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Collections;
import java.util.List;

import app.core.AppHelper;
import app.core.PreferenceStore;
import host.AppDriver;
import host.InsurerBackend;
import sam.myanycar.samsungFire.AlarmBroadcastReceiver;
import sam.myanycar.samsungFire.Loading;
import sam.myanycar.samsungFire.MainView;
import sam.myanycar.samsungFire.NotificationDeleteBroadcastReceiver;
import sam.myanycar.samsungFire.R;
import sam.myanycar.samsungFire.provide.Uinfo;

/**
 * Push token, push messages, their notification's tap and delete intents, and the alarm, each sent as
 * Android sends it. The notification code stops at NotificationManager.notify: AppHelper looks the
 * manager up under a hidden service name (""), which gives null.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String PICTURE = "https://www.insurer.example/push/picture.png";
    private static InsurerBackend backend;
    private AppDriver driver;
    private Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = InsurerBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        backend.setStartInfo(InsurerBackend.DEFAULT_START_INFO);
        Uinfo.initUrl(Uinfo.URL_PRODUCTION);
        PreferenceStore.setPermissionPageView(true);
        driver = new AppDriver();
        app = RuntimeEnvironment.getApplication();
    }

    /** A push message as FCM hands it to the app: its data as the intent's extras. */
    private static Intent push(String... keysAndValues) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        return intent;
    }

    /** Delivers the message; the notification code runs until notify, where the hidden service name stops it. */
    private void receive(Intent message) {
        assertThrows(NullPointerException.class, () -> driver.startService(message));
    }

    /** The id the app gave its latest notification, which is also its intents' request code. */
    private static int lastNotificationId() {
        List<String> ids = PreferenceStore.getNotificationIds();
        return Integer.parseInt(ids.get(ids.size() - 1));
    }

    private List<String> requestsSince(int before) {
        List<String> all = backend.requests();
        return all.subList(before, all.size());
    }

    @Test
    public void tokenRefreshBroadcastsTheTokenToMainView() throws Exception {
        driver.launch();
        driver.settle();
        MainView main = (MainView) driver.foreground();

        driver.startService(new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT));
        driver.settle();

        Intent sent = null;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if (PririraConstants.PRIRIRA_ACTION_BROADCAST_TOKEN.equals(broadcast.getAction())) {
                sent = broadcast;
            }
        }
        assertEquals(app.getPackageName(), sent.getStringExtra(app.getPackageName()));
        assertEquals(FirebaseInstanceId.getInstance().getToken(), sent.getStringExtra("token"));
        // ReceiverRegisterListener registered MainView's receiver once the topic subscription succeeded,
        // but for a hidden action (""), so the token broadcast doesn't reach it and no user check is sent.
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == main.tokenBroadcastReceiver) {
                registered = "".equals(wrapper.intentFilter.getAction(0));
            }
        }
        assertTrue(registered);
        assertNull(MainView.getReceivedAToken(main));
        assertTrue(!backend.requests().contains("POST /push/user"));
    }

    @Test
    public void messageWithPictureDownloadsItAndReachesTheNotification() {
        int before = backend.requests().size();
        int badge = AppHelper.getBadgeCount();
        int shown = PreferenceStore.getNotificationIds().size();

        receive(push("TITLE", "Claim", "CONTENT", "Your claim is paid", "TYPE", "BIG_PICTURE", "BIG_PICTURE", PICTURE));

        assertEquals(Collections.singletonList("GET /push/picture.png"), requestsSince(before));
        assertEquals(badge + 1, AppHelper.getBadgeCount());
        assertEquals(shown + 1, PreferenceStore.getNotificationIds().size());
    }

    @Test
    public void messageBranches() throws Exception {
        int before = backend.requests().size();
        int shown = PreferenceStore.getNotificationIds().size();

        // no title: the notification code leaves it out
        driver.startService(push("CONTENT", "No title"));
        assertEquals(shown, PreferenceStore.getNotificationIds().size());

        // a picture that can't be had: the notification goes on without it
        receive(push("TITLE", "Claim", "CONTENT", "Paid", "TYPE", "BIG_PICTURE", "BIG_PICTURE",
                "https://www.insurer.example/push/missing.png"));
        assertEquals(Collections.singletonList("GET /push/missing.png"), requestsSince(before));
        assertEquals(shown + 1, PreferenceStore.getNotificationIds().size());

        // a badge number counts that many messages
        int badge = AppHelper.getBadgeCount();
        receive(push("TITLE", "News", "CONTENT", "Three new", "BADGE", "3"));
        assertEquals(badge + 3, AppHelper.getBadgeCount());
    }

    /** Two messages in a row: tapping the older one still opens the app at its own URL. */
    @Test
    public void tappingTheNotificationOpensTheAppAtTheMessageUrl() throws Exception {
        receive(push("TITLE", "Menu", "CONTENT", "See all", "URL", "https://www.insurer.example/fullmenu", "CONTENT_ID", "7"));
        int older = lastNotificationId();
        receive(push("TITLE", "News", "CONTENT", "Read", "URL", "https://www.insurer.example/news", "CONTENT_ID", "9"));
        PendingIntent tap = PendingIntent.getActivity(app, older, new Intent(app, Loading.class), PendingIntent.FLAG_NO_CREATE);
        assertEquals("7", shadowOf(tap).getSavedIntent().getStringExtra("CONTENT_ID"));

        driver.send(tap);
        driver.settle();

        WebView web = driver.foreground().findViewById(R.id.webview);
        assertEquals("https://www.insurer.example/fullmenu", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void swipingTheNotificationAwayCountsOneMessageLess() throws Exception {
        receive(push("TITLE", "Menu", "CONTENT", "See all", "CONTENT_ID", "8"));
        int badge = AppHelper.getBadgeCount();
        PendingIntent delete = PendingIntent.getBroadcast(app, lastNotificationId(), new Intent(app, NotificationDeleteBroadcastReceiver.class), PendingIntent.FLAG_NO_CREATE);
        assertEquals("8", shadowOf(delete).getSavedIntent().getStringExtra("CONTENT_ID"));

        driver.send(delete);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(badge - 1, AppHelper.getBadgeCount());
    }

    @Test
    public void alarmReachesItsReceiverAndTheNotification() {
        int shown = PreferenceStore.getNotificationIds().size();
        // as AlarmManager sends it (AppHelper.scheduleAlarm itself looks AlarmManager up under "": null)
        app.sendBroadcast(new Intent(app, AlarmBroadcastReceiver.class).putExtra("", System.currentTimeMillis()));

        assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertEquals(shown + 1, PreferenceStore.getNotificationIds().size());
    }
}
