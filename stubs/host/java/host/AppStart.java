package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sam.myanycar.samsungFire.R;

/**
 * The start (README: mvn test -Dtest=AppStart): brings up the backend stand-in, starts the app from
 * its launcher under Robolectric as a phone would, and for each screen prints its class and visible
 * texts and writes target/screens/NN-Class.png. On the first run the permission guide shows; its
 * button is pressed as a user would. For a WebView, which Robolectric doesn't render, it prints the
 * URL loaded and the title of the page the backend serves there.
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
        } finally {
            backend.stop();
        }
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
