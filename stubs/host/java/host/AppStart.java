package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.talsaren.LauncherManager;
import com.pririra.launcher.visualars.VDPLayout;
import sam.myanycar.samsungFire.MainView;
import sam.myanycar.samsungFire.R;
import sam.myanycar.samsungFire.provide.WebViewManager;

/**
 * The start (README: mvn test -Dtest=AppStart): brings up the backend stand-in, starts the app from
 * its launcher under Robolectric as a phone would, and for each screen prints its class and visible
 * texts and writes target/screens/NN-Class.png. On the first run the permission guide shows; its
 * button is pressed as a user would. For a WebView, which Robolectric doesn't render, it prints the
 * URL loaded and the title of the page the backend serves there. On the main screen it then makes the
 * main page's bridge calls as the page would (AppDriver.bridge): each screen the bridge opens is shown
 * and closed again, and each answer the bridge loads back into the page is printed. Then a call goes
 * off-hook against the call launcher's session server stand-in, and it prints how far the visual menu gets.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        InsurerBackend backend = InsurerBackend.start();
        CertRelay.mountOn(backend);
        try {
            AppDriver driver = new AppDriver();
            List<Activity> shown = new ArrayList<>();
            show(driver.launch(), shown);
            for (int round = 0; round < 10; round++) {
                driver.settle();
                Activity top = driver.foreground();
                if (top == null || shown.contains(top)) {
                    break;
                }
                show(top, shown);
                if (top.findViewById(R.id.btn_permission_check) != null) {
                    System.out.println("  (pressing the permission guide's button)");
                    top.findViewById(R.id.btn_permission_check).performClick();
                }
            }
            if (driver.foreground() instanceof MainView) {
                bridgeCalls(driver, backend, shown);
            }
            call();
        } finally {
            backend.stop();
        }
    }

    /** A call goes off-hook with the launcher's call intent naming the session server stand-in. */
    private static void call() throws Exception {
        LauncherSessionServer server = LauncherSessionServer.start();
        try {
            LauncherManager.setCallIntent(new Intent().putExtra(VDPLayout.EXTRA_HOST, "127.0.0.1")
                    .putExtra(VDPLayout.EXTRA_PORT, String.valueOf(server.getPort())));
            TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            System.out.println("== Call off-hook: visual menu");
            try {
                shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
            } catch (RuntimeException e) {
                System.out.println("  stopped (hidden string): " + e + " at " + e.getStackTrace()[0]);
            }
            System.out.println("  menu shown: " + (VDPLayout.getShown() != null)
                    + ", session server received: " + server.received());
            shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        } finally {
            LauncherManager.setCallIntent(null);
            server.stop();
        }
    }

    private static void bridgeCalls(AppDriver driver, InsurerBackend backend, List<Activity> shown) throws Exception {
        Activity main = driver.foreground();
        WebView web = main.findViewById(R.id.webview);
        WebViewManager.JSInterface bridge = AppDriver.bridge(web);
        System.out.println("== The main page's bridge calls");
        main.findViewById(R.id.menu_btn).performClick();
        System.out.println("  menu_btn: full menu " + AppDriver.lastLoaded((WebView) main.findViewById(R.id.fullmenuwab)));
        show(main, shown);
        main.findViewById(R.id.closebtn).performClick();

        bridge.openMidWeb(InsurerBackend.pageUrl("/main"), "N", "My policies");
        openAndClose(driver, shown, R.id.back_btn);
        bridge.openFullWeb(InsurerBackend.pageUrl("/main"), "Direct");
        openAndClose(driver, shown, R.id.back_btn);
        bridge.openPopup(InsurerBackend.pageUrl("/fullmenu"), "Notice");
        openAndClose(driver, shown, R.id.popup_btn_no);
        bridge.openNativePopup("Notice", "The service stops at midnight.");
        openAndClose(driver, shown, R.id.close_btn);
        bridge.openMap("Branches", "[{\"title\":\"Gangnam branch\",\"snippet\":\"Open 9-18\",\"lat\":37.49,\"lng\":127.02}]");
        openAndClose(driver, shown, R.id.close_btn);

        bridge.uploadImageJoinOneDay("/join/oneday", "{\"name\":\"Kim\"}");
        answer(driver, web, "uploadImageJoinOneDay");
        File photo = new File(main.getCacheDir(), "car.jpg");
        Files.write(photo.toPath(), "a photo of the car".getBytes(StandardCharsets.UTF_8));
        bridge.uploadPhoto("/upload/photo", photo.getPath());
        answer(driver, web, "uploadPhoto");
        bridge.savePolicyImage();
        answer(driver, web, "savePolicyImage");
        bridge.getAppVerifyData("user-ci");
        answer(driver, web, "getAppVerifyData");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.putFile("policy.pdf", "policy document".getBytes(StandardCharsets.UTF_8));
        bridge.download(InsurerBackend.pageUrl("/files/policy.pdf"));
        driver.settle();
        System.out.println("  download: " + AppDriver.visibleTexts(main));
    }

    private static void openAndClose(AppDriver driver, List<Activity> shown, int closeButton) throws Exception {
        driver.settle();
        Activity screen = driver.foreground();
        show(screen, shown);
        screen.findViewById(closeButton).performClick();
        driver.settle();
    }

    private static void answer(AppDriver driver, WebView web, String call) throws Exception {
        driver.settle();
        System.out.println("  " + call + " -> " + AppDriver.lastLoaded(web));
    }

    private static void show(Activity activity, List<Activity> shown) throws Exception {
        shown.add(activity);
        String name = activity.getClass().getSimpleName();
        System.out.println("== Screen " + shown.size() + ": " + activity.getClass().getName());
        for (String text : AppDriver.visibleTexts(activity)) {
            System.out.println("  text: " + text);
        }
        WebView web = activity.findViewById(R.id.webview);
        if (web != null) {
            String url = shadowOf(web).getLastLoadedUrl();
            System.out.println("  web page: " + url + (url == null ? "" : " \"" + pageTitle(url) + "\""));
        }
        File png = new File(String.format("target/screens/%02d-%s.png", shown.size(), name));
        AppDriver.writePng(activity, png);
        System.out.println("  picture: " + png.getPath());
    }

    private static String pageTitle(String url) {
        try (InputStream in = new URL(url).openStream()) {
            Matcher title = Pattern.compile("<title>(.*?)</title>").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return title.find() ? title.group(1) : "";
        } catch (Exception e) {
            return "not loaded: " + e;
        }
    }
}
