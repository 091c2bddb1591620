package com.pririra.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.pririra.launcher.fcc.FCCEmptyActivity;
import com.pririra.launcher.fcc.FCCLockService;
import com.pririra.launcher.fcc.FCCLockServiceActivity;
import com.pririra.launcher.jsg.PSActivity;

import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import app.talsaren.CallLockManager;
import app.talsaren.ExitPromptDialog;
import app.talsaren.LauncherManager;
import app.talsaren.LocalPrefs;
import app.talsaren.ToastCheckListener;
import host.AppDriver;
import host.InsurerBackend;
import sam.myanycar.samsungFire.provide.Uinfo;

/**
 * The call launcher's push-started launches, as the app's push service hands them to
 * LauncherLinker: the prompt, accepting and refusing, the lock screen, the consent toggle and the
 * photo picker. The prompt's layout and buttons are looked up by hidden names (id 0).
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherLinkerTest {
    private static final String TARGET = "https://www.insurer.example/event";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Uinfo is static, so each test sets the production root again.
        Uinfo.initUrl(Uinfo.URL_PRODUCTION);
    }

    /** What the push service does with a launch message's data. */
    private void push() throws Exception {
        // An empty fallback means the target alone is tried.
        push(TARGET, "");
    }

    /** A launch message as FCM hands it to the app's messaging service, which passes it to the launcher. */
    private void push(String target, String fallback) throws Exception {
        // The target travels in "state" and the fallback in "date"; the launch key's value "42" is
        // the launch id.
        Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra(LauncherLinker.PUSH_KEY_LAUNCH, "42").putExtra("message", "Open the event page")
                .putExtra("name", "").putExtra("state", target).putExtra("date", fallback);
        new AppDriver().startService(message);
    }

    /** Accepts the waiting launch on the prompt and lets the launch's holder run it. */
    private FCCEmptyActivity accept() {
        // Drops the prompt's start so the next started activity read is the one the accept causes.
        shadowOf(app).getNextStartedActivity();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View accept = new View(host);
        // The prompt's buttons resolve to id 0, so a view with id 0 is taken as the accept button.
        accept.setId(0);
        promptOn(host).onClick(accept);
        assertTrue(host.isFinishing());
        Intent run = shadowOf(app).getNextStartedActivity();
        assertEquals(FCCEmptyActivity.class.getName(), run.getComponent().getClassName());
        FCCEmptyActivity holder = Robolectric.buildActivity(FCCEmptyActivity.class, run).setup().get();
        idle();
        return holder;
    }

    private ExitPromptDialog promptOn(Activity host) {
        return new ExitPromptDialog(host, "Open the event page");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchMessageOpensThePromptWhichStopsAtItsHiddenLayout() throws Exception {
        // A message without the launch key is not handled: false, and nothing is started.
        assertFalse(new LauncherLinker(app, null).handlePushMessage(new HashMap<>()));
        assertNull(shadowOf(app).getNextStartedActivity());

        push();

        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(FCCEmptyActivity.class.getName(), prompt.getComponent().getClassName());
        assertNull(prompt.getAction());
        assertEquals(TARGET, CallLockManager.getCurrentRecord().getState());
        // ExitPromptDialog.onCreate: setContentView(ResourceUtil.getIdentifier(hidden names)) is setContentView(0)
        assertThrows(Resources.NotFoundException.class, () -> Robolectric.buildActivity(FCCEmptyActivity.class, prompt).setup());
    }

    @Test
    public void acceptingRunsTheLaunch() throws Exception {
        push();

        FCCEmptyActivity holder = accept();

        assertNull(LauncherManager.getCallIntent());
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, launched.getAction());
        assertEquals(Uri.parse(TARGET), launched.getData());
        assertTrue(holder.isFinishing());
        // Running the launch clears both the waiting call intent and the current record.
        assertNull(CallLockManager.getCurrentRecord());
    }

    @Test
    public void targetThatNoAppOpensGoesToTheFallback() throws Exception {
        Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse(TARGET));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // A browser is registered only for the fallback URL and activity checking is on, so the
        // custom-scheme target has no handler and the launch goes to "date".
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(fallback, browser);
        shadowOf(app).checkActivities(true);
        push("insurer-event://42", TARGET);

        accept();

        assertEquals(Uri.parse(TARGET), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void refusingSendsTheAcknowledgementOnlyWithADeviceId() throws Exception {
        InsurerBackend backend = InsurerBackend.start();
        try {
            refuseTwice(backend);
        } finally {
            backend.stop();
        }
    }

    private void refuseTwice(InsurerBackend backend) throws Exception {
        // With no device id the first refusal sends no acknowledgement; only the second, with
        // "device-1", does.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        push();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        promptOn(host).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(host.isFinishing());
        assertNull(LauncherManager.getCallIntent());

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        push();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        promptOn(host).onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // The acknowledgement is sent off the main thread, so it is polled for up to 10 seconds,
        // idling the looper each 50 ms round.
        long deadline = System.currentTimeMillis() + 10000;
        while (backend.launcherAcks().isEmpty() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(1, backend.launcherAcks().size());
        JSONObject ack = new JSONObject(backend.launcherAcks().get(0));
        assertEquals("device-1", ack.getString("deviceId"));
        // A refusal acknowledges with an empty result.
        assertEquals("", ack.getString("result"));
    }

    @Test
    public void lockedScreenWaitsInTheServiceAndAsksOnUnlock() throws Exception {
        // Locked and not interactive: the launch waits in FCCLockService; locked alone goes to
        // FCCLockServiceActivity instead.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        push();

        Intent wait = shadowOf(app).getNextStartedService();
        assertEquals(FCCLockService.class.getName(), wait.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        ServiceController<FCCLockService> service = Robolectric.buildService(FCCLockService.class, wait).create().startCommand(0, 1);

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();

        assertEquals(FCCEmptyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The service stops itself once the prompt is started.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void lockScreenActivityStopsAtTheHiddenUnlockAction() throws Exception {
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        push();

        Intent wait = shadowOf(app).getNextStartedActivity();
        assertEquals(FCCLockServiceActivity.class.getName(), wait.getComponent().getClassName());
        FCCLockServiceActivity activity = Robolectric.buildActivity(FCCLockServiceActivity.class, wait).setup().get();

        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();

        // LockReceiver dispatches only for the hidden action (""): it finishes without asking
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void consentToggleStoresItsFlag() {
        // Creating the linker alone does not set the flag; only checking the box does.
        new LauncherLinker(app, null);
        assertFalse(new LocalPrefs(app).isLoaded());
        CheckBox consent = new CheckBox(app);
        consent.setOnCheckedChangeListener(new ToastCheckListener());

        consent.setChecked(true);

        assertTrue(new LocalPrefs(app).isLoaded());
        // the toasts are looked up by hidden names (0): none shows
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void photoBridgeReturnsThePickedImagePath() throws Exception {
        Uri photo = Uri.parse("content://media/external/images/media/7");
        byte[] image = {(byte) 0x89, 'P', 'N', 'G'};
        shadowOf(app.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(image));
        PSActivity picker = Robolectric.buildActivity(PSActivity.class).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        // Stands in for the chooser returning the picked image.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(photo));
        idle();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String path = shadowOf(picker).getResultIntent().getStringExtra(PSActivity.EXTRA_PATH);
        // The file at the returned path must hold exactly the bytes served for the picked URI.
        assertArrayEquals(image, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void noPhotoCancelsAndSaysSo() {
        PSActivity picker = Robolectric.buildActivity(PSActivity.class).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();

        // A cancel with no data makes the picker cancel and show its toast.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        idle();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals("No photo was chosen.", ShadowToast.getTextOfLatestToast());
    }
}
