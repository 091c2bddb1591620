package sam.myanycar.samsungFire.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.telsarix.enginesdk.AntiVirus;
import com.telsarix.enginesdk.RootChecker;
import com.telsarix.enginesdk.SDKManager;
import com.telsarix.enginesdk.av.ListScanAsyncTask;
import com.telsarix.enginesdk.av.ListScanCallback;
import com.telsarix.enginesdk.av.ListScanElement;
import com.telsarix.enginesdk.av.ListScanResult;
import com.telsarix.enginesdk.up.UpdateAsyncTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.core.SecurityEngineManager;
import host.engine.ShadowRcEngine;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import sam.myanycar.samsungFire.BaseApplication;

/**
 * The engine's jobs, begun behind the file verification and the licence check (TrustedFiles,
 * LicensedUpdater): each runs from the app's own call through the SDK to the engine stand-in and
 * back to the app's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TrustedFiles.class, LicensedUpdater.class}, instrumentedPackages = "com.telsarix.enginesdk.SDKVerify")
public class EngineJobsTest {
    private static final String BAD_PACKAGE = "com.example.badapp";
    /** The mtime that engine_meta.json gives the pattern file v3mobiled.v3d. */
    private static final long PATTERNS_MTIME = 1767225600000L;
    private BaseApplication app;

    @Before
    public void startEngine() throws Exception {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void unloadEngine() {
        System.clearProperty("engine.update.source");
        System.clearProperty("engine.report.smtp.host");
        System.clearProperty("engine.report.smtp.port");
        ShadowPausedAsyncTask.overrideExecutor(null);
        // Waits for both tasks to end before unloading, so none outlives the test.
        idleUntil(() -> ListScanAsyncTask.getInstance() == null && UpdateAsyncTask.getInstance() == null);
        if (app.mSDKManager != null) {
            AtomicInteger what = new AtomicInteger(-1);
            SecurityEngineManager.unloadEngines(app, new Handler(Looper.getMainLooper(), msg -> {
                what.set(msg.what);
                return true;
            }));
            // Unloading is done when the handler receives what 1.
            idleUntil(() -> what.get() == 1);
        }
    }

    private void initialize() throws Exception {
        SDKManager.initialize(app, "test-licence");
        app.mSDKManager = SDKManager.getInstance();
    }

    private static void idleUntil(BooleanSupplier done) {
        // Gives up after 20 s. It polls every 20 ms while running the main looper, so background
        // threads can post back.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void installBadPackage() throws Exception {
        installBadPackage(new File(app.getFilesDir(), "telsarix/engine/v3mobiled.v3d"));
    }

    /** Installs a package whose APK is a real file, and a pattern naming it in the given pattern file. */
    private void installBadPackage(File patterns) throws Exception {
        File apk = new File(app.getCacheDir(), "bad.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        PackageInfo info = new PackageInfo();
        info.packageName = BAD_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = BAD_PACKAGE;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        // The pattern line is appended, and CREATE makes the file if it is missing.
        Files.write(patterns.toPath(), ("package " + BAD_PACKAGE + " 7 Android-Trojan/Test\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** An update source (the setting that names it) holding the pattern file at the given version; returns that file. */
    private File updateSource(long version) throws Exception {
        File source = new File(app.getCacheDir(), "update");
        // mkdirs returns false if the folder exists, so this can run once per test.
        assertTrue(source.mkdirs());
        Files.write(new File(source, "versions.properties").toPath(), ("v3mobiled.v3d=" + version).getBytes(StandardCharsets.UTF_8));
        // Cleared again in unloadEngine.
        System.setProperty("engine.update.source", source.getPath());
        return new File(source, "v3mobiled.v3d");
    }

    /** prepareReport, then report to the recipient: what the report's observer gets. */
    private int sendReport(String recipient) {
        // 1 marks "not called yet"; the observers are expected to set another value.
        AtomicInteger prepared = new AtomicInteger(1);
        AtomicInteger sent = new AtomicInteger(1);
        SDKManager.prepareReport(app, prepared::set);
        idleUntil(() -> prepared.get() != 1);
        assertEquals(0, prepared.get());
        SDKManager.report(app, recipient, 0, sent::set);
        idleUntil(() -> sent.get() != 1);
        return sent.get();
    }

    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void listScanOfInstalledAppsAsksToRemoveTheDetectedOne() throws Exception {
        initialize();
        app.mSDKManager.getEngine(1);
        installBadPackage();

        SecurityEngineManager.runAntiVirusScan(app);
        // The scan's verdict arrives as a started removal activity.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent removal = shadowOf(app).getNextStartedActivity();
        assertEquals(BAD_PACKAGE, removal.getData().toString());
    }

    @Test
    public void cancelledListScanEndsWithCancel() throws Exception {
        initialize();
        // Engine 1 is the AntiVirus one.
        AntiVirus antiVirus = (AntiVirus) app.mSDKManager.getEngine(1);
        List<Runnable> queued = new ArrayList<>();
        // Tasks are queued here instead of run, so the cancel is requested before the scan starts.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        // 0 means no callback yet; onComplete sets 1, and the other callbacks set their code.
        AtomicInteger cancelled = new AtomicInteger(0);
        AtomicInteger cancelDone = new AtomicInteger(1);
        ListScanCallback callback = new ListScanCallback() {
            @Override public void onCancel(int scanId, ListScanElement element, ListScanResult result) { cancelled.set(scanId); }
            @Override public void onComplete(int scanId, ListScanElement element, ListScanResult result) { cancelled.set(1); }
            @Override public void onUpdateProgress(int scanId, int current, int total) { }
            @Override public void onScanError(int errorCode, ListScanElement element) { cancelled.set(errorCode); }
        };

        assertEquals(0, antiVirus.scan(new ListScanElement.Builder(app).setTargetAppScope(2).setScanScope(1).build(), callback));
        antiVirus.cancel(cancelDone::set);
        idleUntil(() -> !queued.isEmpty());
        Thread.sleep(200);
        // Run on its own thread, not the main one, so idleUntil can keep running the main looper
        // meanwhile.
        new Thread(queued.get(0)).start();
        idleUntil(() -> cancelled.get() != 0 && cancelDone.get() != 1);

        // -100 arrived through onCancel or onScanError; onComplete would have left 1.
        assertEquals(-100, cancelled.get());
        assertEquals(0, cancelDone.get());
    }

    @Test
    public void addedPackageIsScannedAndTheAppEnds() throws Exception {
        initialize();
        app.mSDKManager.getEngine(1);
        installBadPackage();

        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + BAD_PACKAGE));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(added, 0);
        // Exactly one receiver in the manifest answers ACTION_PACKAGE_ADDED.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, added);
        // After the scan the app kills its own process, and ShadowProcess records that.
        idleUntil(() -> ShadowProcess.wasKilled(Process.myPid()));

        Intent removal = shadowOf(app).getNextStartedActivity();
        assertNotNull(removal);
        assertEquals(BAD_PACKAGE, removal.getData().toString());
    }

    @Test
    public void rootCheckReportsARootTool() throws Exception {
        File su = new File(app.getCacheDir(), "su");
        assertTrue(su.createNewFile());
        // The set is static; removed in finally so later tests do not see a root tool.
        ShadowRcEngine.ROOT_FILES.add(su.getPath());
        try {
            initialize();
            SecurityEngineManager.startRootCheck(app);
            // The app logs "1" under its tag when a root tool is found.
            idleUntil(() -> logged(SecurityEngineManager.getTag(), "1"));
        } finally {
            ShadowRcEngine.ROOT_FILES.remove(su.getPath());
        }
    }

    @Test
    public void hookingCheckRunsWhenTheRootCheckerLoads() throws Exception {
        AtomicInteger hooked = new AtomicInteger(-1);
        // Set before initialize because the check runs while the root checker loads.
        RootChecker.setHookingCheckCallback(hooked::set);

        initialize();

        assertEquals(0, hooked.get());
        assertTrue(EngineStartTest.sdkLog(app).contains("hooking result check, result: 0 ruleID = 0"));
    }

    @Test
    public void reportMailReachesTheLocalSmtpServer() throws Exception {
        GreenMail smtp = new GreenMail(new ServerSetup(18025, InetAddress.getLoopbackAddress().getHostAddress(), "smtp"));
        System.setProperty("engine.report.smtp.host", smtp.getSmtp().getBindTo());
        System.setProperty("engine.report.smtp.port", "18025");
        smtp.start();
        try {
            initialize();
            try {
                // The SDK refuses an empty recipient before anything is sent.
                SDKManager.report(app, "", 0, null);
                fail("sent without a recipient");
            } catch (IllegalArgumentException expected) {
                // the SDK checks the recipient
            }

            assertEquals(0, sendReport("security@example.com"));
            MimeMessage[] mails = smtp.getReceivedMessages();
            assertEquals(1, mails.length);
            assertEquals("security@example.com", mails[0].getAllRecipients()[0].toString());
            // Body part 1 is the prepared report as attach.zip.
            assertEquals("attach.zip", ((MimeMultipart) mails[0].getContent()).getBodyPart(1).getFileName());
        } finally {
            smtp.stop();
        }
        // With the server stopped, the observer gets -11.
        assertEquals(-11, sendReport("security@example.com"));
    }

    @Test
    public void updateInstallsNewerPatternsAndTheAppScansAndChecksAgain() throws Exception {
        File su = new File(app.getCacheDir(), "su");
        assertTrue(su.createNewFile());
        ShadowRcEngine.ROOT_FILES.add(su.getPath());
        try {
            initialize();
            // One more than the shipped mtime, so the source counts as newer. The bad package's
            // pattern is only in the update, so it is detected only after the update is installed.
            installBadPackage(updateSource(PATTERNS_MTIME + 1));
            // one task after another, as on a phone, where the update's download outlasts the first scan
            ShadowPausedAsyncTask.overrideExecutor(AsyncTask.SERIAL_EXECUTOR);

            SecurityEngineManager.init(app);
            idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null && logged(SecurityEngineManager.getTag(), "1"));
        } finally {
            ShadowRcEngine.ROOT_FILES.remove(su.getPath());
        }
        assertEquals(BAD_PACKAGE, shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void updateWithNothingNewerEndsThere() throws Exception {
        initialize();
        // An equal mtime is not newer, so the update ends with result 2 and starts no further scan
        // or check.
        installBadPackage(updateSource(PATTERNS_MTIME));

        SecurityEngineManager.init(app);
        idleUntil(() -> sdkLogContains("update done. result: 2"));

        String log = EngineStartTest.sdkLog(app);
        assertEquals(log.indexOf("ListScan started."), log.lastIndexOf("ListScan started."));
        assertFalse(log.contains("one-time check start."));
    }

    @Test
    public void updateWithoutSourceEndsInTheErrorPath() throws Exception {
        initialize();

        SecurityEngineManager.init(app);
        idleUntil(() -> logged(SecurityEngineManager.getTag(), "-1102"));
    }

    @Test
    public void updateWithoutNetworkIsNotStarted() throws Exception {
        initialize();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // No active network. The check is made at once, so the log can be read without idling.
        shadowOf(cm).setActiveNetworkInfo(null);

        SecurityEngineManager.init(app);

        assertTrue(EngineStartTest.sdkLog(app).contains("network not connected."));
    }

    private boolean sdkLogContains(String text) {
        try {
            return EngineStartTest.sdkLog(app).contains(text);
        } catch (Exception e) {
            return false;
        }
    }
}
