package com.pririra.launcher;

import static host.AppDriver.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririra.launcher.webvoice.WVLayout;
import com.pririra.launcher.webvoice.WVRestoreLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.talsaren.CallInfoJson;
import app.talsaren.ServiceHolder;

/** Web voice: a pushed page opens in its window; the close button asks for the restore button; a page error gives a notice. */
@RunWith(RobolectricTestRunner.class)
public class WebVoiceTest {
    @After
    public void tearDown() {
        if (WVLayout.getShown() != null) {
            WVLayout.getShown().close();
        }
    }

    /**
     * The window opens with the pushed page; its close button builds the restore button, which
     * inflates its comment panel by a hidden layout name (0) and stops there.
     */
    @Test
    public void pushedPageOpensAndCloseAsksForTheRestoreButton() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceHolder push = new ServiceHolder();
        push.setValue(new CallInfoJson("{\"type\":\"NOTICE\",\"url\":\"https://127.0.0.1/voice\",\"text\":\"hello\"}"));

        WVLayout.show(app, push);

        WVLayout layout = WVLayout.getShown();
        assertEquals("https://127.0.0.1/voice", shadowOf(WVLayout.getWebView(layout)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, layout.getVisibility());

        Resources.NotFoundException stop = null;
        try {
            layout.findViewById(app.getResources().getIdentifier("wv_top_sub1", "id", app.getPackageName())).performClick();
        } catch (Resources.NotFoundException e) {
            stop = e;
        }
        assertTrue(stop != null && stackHas(stop, WVRestoreLayout.class.getName()));
    }

    /** A page that fails to load gives a notice: WebPageClient hands it through IntentHandler's thread to the window. */
    @Test
    public void pageErrorShowsANotice() throws InterruptedException {
        WebView view = showNoticePage();

        shadowOf(view).getWebViewClient().onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", "https://127.0.0.1/voice");

        waitForNotices();
        assertNotNull(ShadowToast.getLatestToast());
    }

    /** A main-frame load error on a current OS gives one notice; a failed image of a page that loads gives none. */
    @Test
    public void mainFrameErrorGivesOneNoticeAndSubResourceErrorNone() throws InterruptedException {
        WebView view = showNoticePage();
        WebViewClient client = shadowOf(view).getWebViewClient();

        client.onReceivedError(view, request("https://127.0.0.1/voice.png", false), hostLookupError());
        client.onReceivedError(view, request("https://127.0.0.1/voice", true), hostLookupError());

        waitForNotices();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /** Opens the window with a pushed notice page and gives its WebView. */
    private static WebView showNoticePage() {
        ServiceHolder push = new ServiceHolder();
        push.setValue(new CallInfoJson("{\"type\":\"NOTICE\",\"url\":\"https://127.0.0.1/voice\"}"));
        WVLayout.show(RuntimeEnvironment.getApplication(), push);
        return WVLayout.getWebView(WVLayout.getShown());
    }

    private static void waitForNotices() throws InterruptedException {
        for (int wait = 0; wait < 50 && ShadowToast.getLatestToast() == null; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static WebResourceError hostLookupError() {
        return new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "host lookup"; }
        };
    }

    private static boolean stackHas(Throwable e, String className) {
        for (StackTraceElement element : e.getStackTrace()) {
            if (element.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
