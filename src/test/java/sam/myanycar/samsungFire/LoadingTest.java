package sam.myanycar.samsungFire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sam.myanycar.samsungFire.Alerts.message;
import static sam.myanycar.samsungFire.Alerts.shownAlert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.webkit.WebView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.core.PreferenceStore;
import host.AppDriver;
import host.InsurerBackend;
import sam.myanycar.samsungFire.provide.Uinfo;

/** The start-up sequence of the launcher screen, from the launcher intent on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
    /**
     * One backend for the class. Tests that stop it start a new one in a finally block, so later
     * tests find it running.
     */
    private static InsurerBackend backend;
    private AppDriver driver;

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
        // Reset per test, because tests overwrite the start info.
        backend.setStartInfo(InsurerBackend.DEFAULT_START_INFO);
        // Both values are reset here because the debuggable-build test changes the root URL and
        // turns forgery mode off.
        Uinfo.initUrl(Uinfo.URL_PRODUCTION);
        Uinfo.isForgeryMode = true;
        // True skips the permission guide; only firstRunShowsThePermissionGuideThenGoesOn sets
        // false.
        PreferenceStore.setPermissionPageView(true);
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // Without this reset, shownAlert could read an alert left over from an earlier test.
        ShadowDialog.reset();
    }

    private Activity startApp() throws Exception {
        driver.launch();
        driver.settle();
        return driver.foreground();
    }

    @Test
    public void launcherReachesMainViewWithTheStartPage() throws Exception {
        // The backend's request log spans tests, so only requests after this count are compared.
        int before = backend.requests().size();
        Activity top = startApp();

        assertTrue(top instanceof MainView);
        assertTrue(driver.started().get(0) instanceof Loading);
        // Loading hands over to MainView and finishes itself.
        assertTrue(driver.started().get(0).isDestroyed());
        WebView web = top.findViewById(R.id.webview);
        assertEquals("https://www.insurer.example/main", shadowOf(web).getLastLoadedUrl());
        // version check, notice check, init data: each once
        assertEquals(Collections.nCopies(3, "GET /"), backend.requests().subList(before, backend.requests().size()));
    }

    @Test
    public void notificationLinkOpensMainViewAtItsPage() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("URL", "https://www.insurer.example/fullmenu");
        driver.launch(extras);
        driver.settle();

        WebView web = driver.foreground().findViewById(R.id.webview);
        assertEquals("https://www.insurer.example/fullmenu", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void firstRunShowsThePermissionGuideThenGoesOn() throws Exception {
        PreferenceStore.setPermissionPageView(false);
        Activity top = startApp();
        assertTrue(top instanceof PermissionPopup);

        top.findViewById(R.id.btn_permission_check).performClick();
        driver.settle();

        assertTrue(top.isDestroyed());
        assertTrue(driver.foreground() instanceof MainView);
        assertTrue(PreferenceStore.isPermissionPageView());
    }

    @Test
    public void versionTooOldAsksForAnUpdateAndCloses() throws Exception {
        // 9.0.0 makes the installed version too old.
        backend.setStartInfo("{\"\":{\"\":{\"\":\"9.0.0\"}}}");
        Activity loading = startApp();

        assertTrue(loading instanceof Loading);
        AlertDialog dialog = shownAlert();
        assertEquals(loading.getString(R.string.app_update_required), message(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        assertTrue(loading.isDestroyed());
        // Only Loading was ever started: the app closes without going on.
        assertEquals(1, driver.started().size());
    }

    @Test
    public void noticeIsShownAndTheAppCloses() throws Exception {
        backend.setStartInfo("{\"\":{\"\":\"\"}}");
        Activity loading = startApp();

        assertTrue(loading instanceof Loading);
        AlertDialog dialog = shownAlert();
        // Not cancelable, so only the button can leave the alert, and pressing it closes the app.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        assertTrue(loading.isDestroyed());
        assertEquals(1, driver.started().size());
    }

    @Test
    public void unreachableServerShowsTheInitInfoError() throws Exception {
        // Stopped before launch and restarted in a finally block, so later tests get a running
        // backend even if an assertion fails.
        backend.stop();
        try {
            Activity loading = startApp();

            assertTrue(loading instanceof Loading);
            assertEquals(loading.getString(R.string.app_error_network_init_info), message(shownAlert()));
        } finally {
            backend = InsurerBackend.start();
        }
    }

    @Test
    public void noNetworkStopsBeforeAnyRequest() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. The start checks this before any request, so
        // the count stays the same.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int before = backend.requests().size();
        Activity loading = startApp();

        assertEquals(loading.getString(R.string.app_error_start_network), message(shownAlert()));
        assertEquals(before, backend.requests().size());
    }

    @Test
    public void debuggableBuildLoadsTheInitDataFromTheChosenServer() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity loading = startApp();
        AlertDialog choice = shownAlert();
        // The debuggable build offers six server choices.
        assertEquals(6, choice.getListView().getCount());

        // "Test, no forgery check": nothing serves test.insurer.example:15443 here
        shadowOf(choice).clickOnItem(4);
        driver.settle();

        // Choice 4 turns forgery mode off and points the root URL at the test server.
        assertFalse(Uinfo.isForgeryMode);
        assertEquals(Uinfo.URL_TEST, Uinfo.URL_ROOT);
        assertEquals(loading.getString(R.string.app_error_network_init_info), message(shownAlert()));
    }
}
