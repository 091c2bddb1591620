package sam.myanycar.samsungFire;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sam.myanycar.samsungFire.Alerts.message;
import static sam.myanycar.samsungFire.Alerts.shownAlert;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.core.PreferenceStore;
import host.AppDriver;
import host.InsurerBackend;
import sam.myanycar.samsungFire.provide.Uinfo;
import sam.myanycar.samsungFire.provide.WebViewManager;

/** The JavaScript bridge of the main screen, called as a page calls it, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private static InsurerBackend backend;
    private AppDriver driver;
    private MainView main;
    private WebView web;
    private WebViewManager.JSInterface bridge;

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() throws Exception {
        // started in the test's environment, not in @BeforeClass: there, when this class runs first in
        // the JVM, its TLS side comes up before Robolectric's security providers and the app's requests fail
        if (backend == null) {
            backend = InsurerBackend.start();
        }
        backend.setStartInfo(InsurerBackend.DEFAULT_START_INFO);
        Uinfo.initUrl(Uinfo.URL_PRODUCTION);
        PreferenceStore.setPermissionPageView(true);
        driver = new AppDriver();
        driver.launch();
        driver.settle();
        Activity top = driver.foreground();
        assertTrue("main screen: " + top + " " + (top == null ? "" : AppDriver.visibleTexts(top)) + " " + backend.requests(),
                top instanceof MainView);
        main = (MainView) top;
        web = main.findViewById(R.id.webview);
        bridge = AppDriver.bridge(web);
        assertNotNull("the main page finds the bridge", bridge);
    }

    @After
    public void tearDown() {
        ShadowDialog.reset();
    }

    private static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    @Test
    public void photoUploadWithTheServerDownTellsThePageItFailed() throws Exception {
        File photo = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "car.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        backend.stop();
        try {
            bridge.uploadPhoto("/upload/photo", photo.getPath());
            driver.settle();
        } finally {
            backend = InsurerBackend.start();
        }

        assertEquals("javascript:uploadPhotoDone(\"false\",\"" + main.getString(R.string.POPUP_PHOTO_FAIL) + "\",\"\")",
                AppDriver.lastLoaded(web));
    }

    @Test
    public void photoUploadOfAMissingFileFailsAndTheServerStillAnswers() throws Exception {
        // tried again, as the failure text asks: a try that opens a new connection (the first may reuse the
        // start's kept-alive one) leaves it open with no request on it
        for (int i = 0; i < 2; i++) {
            bridge.uploadPhoto("/upload/photo", new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "none.jpg").getPath());
            driver.settle();
            assertTrue(AppDriver.lastLoaded(web), AppDriver.lastLoaded(web).startsWith("javascript:uploadPhotoDone(\"false\""));
        }
        bridge.getAppVerifyData("user-ci");
        driver.settle();
        assertTrue(AppDriver.lastLoaded(web), AppDriver.lastLoaded(web).startsWith("javascript:appVerifyData("));
    }

    @Test
    public void photoUploadOfAFileOutsideThePicturesFolderSendsNothing() throws Exception {
        File data = new File(main.getFilesDir(), "notes.txt");
        Files.write(data.toPath(), new byte[]{1, 2, 3});
        bridge.uploadPhoto("/upload/photo", data.getPath());
        driver.settle();

        assertEquals("javascript:uploadPhotoDone(\"false\",\"" + main.getString(R.string.POPUP_PHOTO_FAIL) + "\",\"\")",
                AppDriver.lastLoaded(web));
    }

    @Test
    public void analyticsCallsSendOneHitEachToTheTracker() throws Exception {
        bridge.sendScreenView("car_intro");
        bridge.sendAnalyticsEvent("car", "quote", "intro");

        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker"); // the tracker logs each hit it is sent
        assertEquals(2, hits.size());
        String tracker = "tracker " + R.xml.global_tracker + " hit ";
        assertTrue(hits.get(0).msg, hits.get(0).msg.startsWith(tracker) && hits.get(0).msg.contains("hitType=screenview")
                && hits.get(0).msg.contains("screenName=car_intro"));
        assertTrue(hits.get(1).msg, hits.get(1).msg.startsWith(tracker) && hits.get(1).msg.contains("hitType=event")
                && hits.get(1).msg.contains("category=car") && hits.get(1).msg.contains("action=quote")
                && hits.get(1).msg.contains("label=intro"));
    }

    @Test
    public void savePolicyImageTellsThePageWhenNothingCanBeCaptured() throws Exception {
        // Robolectric's WebView never gets a size (it doesn't measure itself), so there is nothing to draw
        assertEquals(0, web.getWidth());
        bridge.savePolicyImage();
        driver.settle();

        assertEquals("javascript:savePolicyImageDone(\"false\")", AppDriver.lastLoaded(web));
        assertEquals(0, main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
    }

    @Test
    public void downloadSavesTheFileOnceStorageIsAllowed() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        byte[] policy = "policy document".getBytes(StandardCharsets.UTF_8);
        backend.putFile("policy.pdf", policy);

        bridge.download("https://www.insurer.example/files/policy.pdf");
        driver.settle();

        assertEquals(main.getString(R.string.download_complete), message(shownAlert()));
        File saved = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "policy.pdf");
        assertArrayEquals(policy, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void downloadOfAMissingFileSaysSo() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bridge.download("https://www.insurer.example/files/none.pdf");
        driver.settle();

        assertEquals(main.getString(R.string.no_file), message(shownAlert()));
    }

    @Test
    public void downloadWithStorageDeniedFetchesNothing() throws Exception {
        int before = backend.requests().size();
        bridge.download("https://www.insurer.example/files/policy.pdf");
        driver.settle();

        assertEquals(before, backend.requests().size());
        assertFalse(new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "policy.pdf").exists());
    }

    @Test
    public void densityDataReachesThePageAfterTheCameraPermission() throws Exception {
        grant(Manifest.permission.CAMERA);
        bridge.getDensity("{\"a\":\"1\"}");
        driver.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // the script's text around the values is hidden (DensityUrlLoader): what is left is the density first
        String density = String.valueOf(main.getResources().getDisplayMetrics().density);
        assertTrue(AppDriver.lastLoaded(web), AppDriver.lastLoaded(web).startsWith(density));
    }

    @Test
    public void appVerifyDataGoesBackToThePage() throws Exception {
        bridge.getAppVerifyData("user-ci");
        driver.settle();

        String answer = AppDriver.lastLoaded(web);
        assertTrue(answer, answer.matches("javascript:appVerifyData\\(\"\",\"[0-9a-f]{32}\"\\)"));
        assertTrue(backend.requests().contains("POST /"));
    }

    @Test
    public void appVerifyWithTheServerDownShowsTheClosingAlert() throws Exception {
        String page = AppDriver.lastLoaded(web);
        backend.stop();
        try {
            bridge.getAppVerifyData("user-ci");
            driver.settle();
        } finally {
            backend = InsurerBackend.start();
        }

        // its OK button exits the app (System.exit), so it is not pressed here
        assertNotNull(shownAlert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(page, AppDriver.lastLoaded(web));
    }

    @Test
    public void popupShowsItsPageAndClosesCanceled() throws Exception {
        bridge.openPopup("https://www.insurer.example/fullmenu", "Notice");
        driver.settle();

        PopupView popup = (PopupView) driver.foreground();
        assertEquals("Notice", ((TextView) popup.findViewById(R.id.popup_title)).getText().toString());
        assertEquals("https://www.insurer.example/fullmenu", AppDriver.lastLoaded(PopupView.getWebViewOf(popup)));
        assertNotNull(AppDriver.bridge(PopupView.getWebViewOf(popup)));

        popup.findViewById(R.id.popup_btn_no).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(popup).getResultCode());
        assertEquals(R.anim.activity_closedownpage, shadowOf(popup).getPendingTransitionExitAnimationResourceId());
        driver.settle();
        assertTrue(popup.isDestroyed());
        assertTrue(driver.foreground() instanceof MainView);
    }

    @Test
    public void nativePopupShowsTheTextAndCloses() throws Exception {
        bridge.openNativePopup("Notice", "The service stops at midnight.");
        driver.settle();

        NativePopupViewActivitiy popup = (NativePopupViewActivitiy) driver.foreground();
        assertTrue(AppDriver.visibleTexts(popup).contains("The service stops at midnight."));
        popup.findViewById(R.id.close_btn).performClick();
        assertEquals(R.anim.hold, shadowOf(popup).getPendingTransitionExitAnimationResourceId());
        driver.settle();
        assertTrue(driver.foreground() instanceof MainView);
    }

    @Test
    public void mapShowsThePlacesInfoWindowAndClosesCanceled() throws Exception {
        bridge.openMap("Branches", "[{\"title\":\"Gangnam branch\",\"snippet\":\"Open 9-18\",\"lat\":37.49,\"lng\":127.02},"
                + "{\"title\":\"Jongno branch\",\"snippet\":\"Open 9-17\",\"lat\":37.57,\"lng\":126.98}]");
        driver.settle();

        MapViewActivity map = (MapViewActivity) driver.foreground();
        assertEquals("Gangnam branch", MapViewActivity.getTitleView(map).getText().toString());
        assertEquals("Open 9-18", MapViewActivity.getSnippetView(map).getText().toString());
        ViewGroup mapView = map.findViewById(R.id.mapView_maincontainer);
        mapView.getChildAt(0).performClick();
        assertNull("a click on the info window hides it", map.findViewById(R.id.titleOnMapInfoWindow));

        map.findViewById(R.id.close_btn).performClick();
        ShadowActivity shadow = shadowOf(map);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        driver.settle();
        assertTrue(map.isDestroyed());
    }

    @Test
    public void mapWithoutPlacesSaysItCannotShowThem() throws Exception {
        bridge.openMap("Branches", "not a list");
        driver.settle();

        MapViewActivity map = (MapViewActivity) driver.foreground();
        assertEquals(map.getString(R.string.app_error_parking_loading_infomation_fail),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(map.findViewById(R.id.titleOnMapInfoWindow));
    }

    @Test
    public void fullMenuSlidesDownAndCloses() throws Exception {
        WebView menu = main.findViewById(R.id.fullmenuwab);
        assertEquals("https://www.insurer.example/fullmenu", AppDriver.lastLoaded(menu));
        View header = main.findViewById(R.id.topbar);
        View close = main.findViewById(R.id.closebtn);
        View menuButton = main.findViewById(R.id.menu_btn);
        assertEquals(View.INVISIBLE, header.getVisibility());

        menuButton.performClick();
        assertTrue(menuButton.isSelected());
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(View.VISIBLE, close.getVisibility());

        close.performClick();
        assertFalse(menuButton.isSelected());
        assertEquals(View.INVISIBLE, header.getVisibility());
        assertEquals(View.GONE, close.getVisibility());
    }

    @Test
    public void fullMenuLinkOpensInTheMainPageAndClosesTheMenu() throws Exception {
        WebView menu = main.findViewById(R.id.fullmenuwab);
        View menuButton = main.findViewById(R.id.menu_btn);
        menuButton.performClick();

        WebViewClient client = shadowOf(menu).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(menu, "https://www.insurer.example/main"));
        assertEquals("https://www.insurer.example/main", AppDriver.lastLoaded(web));
        assertFalse(menuButton.isSelected());
    }

    @Test
    public void linkToAnotherSiteOpensOutsideTheMainPage() throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, AppDriver.request("https://www.insurer.example/car", true)));
        assertTrue(client.shouldOverrideUrlLoading(web, AppDriver.request("https://www.insurer.example.other.example/", true)));
        assertEquals("https://www.insurer.example.other.example/", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void appSettingsDialogOpensTheSettingsScreen() throws Exception {
        bridge.openAppSettings("Allow the location permission in Settings.");
        AlertDialog dialog = shownAlert();
        assertEquals("Allow the location permission in Settings.", message(dialog));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, settings.requestCode);
        // the action and the URI's scheme are hidden strings: what is left is the package name
        assertEquals(main.getPackageName(), settings.intent.getData().toString());
    }

    @Test
    public void midWebOpensFromThePageWithItsTitle() throws Exception {
        bridge.openMidWeb("https://www.insurer.example/fullmenu", "N", "My policies");
        driver.settle();

        assertTrue(driver.foreground() instanceof MidWeb);
        // openMidWeb's three extras share one hidden key: the title is what arrives
        assertTrue(AppDriver.visibleTexts(driver.foreground()).contains("My policies"));
    }

    @Test
    public void backOnTheTaskRootAsksBeforeClosing() throws Exception {
        main.onBackPressed();

        assertNotNull(shownAlert().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(main.isFinishing());
    }
}
