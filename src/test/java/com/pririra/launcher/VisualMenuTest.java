package com.pririra.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.pririra.launcher.visualars.VARSTopLayout;
import com.pririra.launcher.visualars.VDPLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.talsaren.LauncherManager;
import host.LauncherSessionServer;

/**
 * The visual menu during a call: the app's start registers the call-state watch, and a call going
 * off-hook opens the menu with the session server's settings from the app's call intent.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualMenuTest {
    private LauncherSessionServer server;
    private TelephonyManager telephony;

    @Before
    public void setUp() throws Exception {
        // Started per test, so each test's call intent carries this server's port and no test sees
        // another's requests.
        server = LauncherSessionServer.start();
        telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @After
    public void tearDown() throws Exception {
        // The call intent is set through a static call and outlives the test; clearing it lets
        // offHookWithoutCallIntentOpensNothing start with none.
        LauncherManager.setCallIntent(null);
        server.stop();
    }

    /**
     * Off-hook opens the menu: its layout inflates, then VARSTopLayout looks up the window service by
     * a hidden name (null) and stops there, before the session starts.
     */
    @Test
    public void offHookOpensTheMenuUntilTheHiddenWindowServiceName() {
        LauncherManager.setCallIntent(new Intent()
                .putExtra(VDPLayout.EXTRA_HOST, "127.0.0.1")
                .putExtra(VDPLayout.EXTRA_PORT, String.valueOf(server.getPort())));

        NullPointerException stop = null;
        try {
            // The shadow notifies the call-state listener synchronously, so the menu's exception
            // is thrown from this call.
            shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        } catch (NullPointerException e) {
            stop = e;
        }

        // Only the top frame is checked, so an NPE thrown anywhere but VARSTopLayout fails the
        // test.
        assertTrue(stop != null && stop.getStackTrace()[0].getClassName().equals(VARSTopLayout.class.getName()));
        assertNull(VDPLayout.getShown());
        // Zero requests shows the session never started.
        assertEquals(0, server.received().size());
    }

    /** Without the app's call intent the launcher has no server to talk to: off-hook opens nothing. */
    @Test
    public void offHookWithoutCallIntentOpensNothing() {
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        // Going back to idle hands the listener a whole call; nothing is shown at either step.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);

        assertNull(VDPLayout.getShown());
    }
}
