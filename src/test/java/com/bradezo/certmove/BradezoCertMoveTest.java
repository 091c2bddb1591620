package com.bradezo.certmove;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import host.CertRelay;
import host.InsurerBackend;
import sam.myanycar.samsungFire.provide.Uinfo;

/** Moving a PKCS#12 by the 12-digit code through the relay stand-in, sender and receiver side by side. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
public class BradezoCertMoveTest {
    private static final byte[] PKCS12 = "a PKCS#12 file".getBytes();
    private static InsurerBackend backend;
    private static CertRelay relay;

    @BeforeClass
    public static void startRelay() throws Exception {
        backend = InsurerBackend.start();
        relay = CertRelay.mountOn(backend);
    }

    @AfterClass
    public static void stopRelay() {
        backend.stop();
    }

    /** The URL that CertHelper.getCertRelayUrl() gives for the production root. */
    private static BradezoCertMove client() {
        return new BradezoCertMove(Uinfo.URL_PRODUCTION + CertRelay.PATH, RuntimeEnvironment.getApplication());
    }

    private static CompletableFuture<BradezoCertMoveResult> send(BradezoCertMove sender) {
        return CompletableFuture.supplyAsync(() -> sender.sendPKCS12(PKCS12));
    }

    @Test
    public void certificateMovesByTheCode() throws Exception {
        BradezoCertMove sender = client();
        BradezoCertMoveResult code = sender.requestAuthCode();
        assertEquals(0, code.getErrorCode());
        assertTrue(code.getAuthCode(), code.getAuthCode().matches("[0-9]{12}"));

        // The sender runs on its own thread so the receiver's request can be made meanwhile; its
        // result is read only after the receive, within 10 seconds.
        CompletableFuture<BradezoCertMoveResult> sent = send(sender);
        BradezoCertMoveResult received = client().requestPKCS12(code.getAuthCode());

        assertEquals(received.toString(), 0, received.getErrorCode());
        assertArrayEquals(PKCS12, received.getPKCS12());
        assertEquals(0, sent.get(10, TimeUnit.SECONDS).getErrorCode());
    }

    @Test
    public void wrongCodeIsRefusedByTheRelay() {
        BradezoCertMoveResult code = client().requestAuthCode();
        // Changes only the seventh digit, so the code keeps 12 digits but is not the issued one:
        // 123456789012 becomes 123456089012.
        String wrong = code.getAuthCode().substring(0, 6) + (code.getAuthCode().charAt(6) == '0' ? '1' : '0') + code.getAuthCode().substring(7);

        BradezoCertMoveResult received = client().requestPKCS12(wrong);

        assertEquals(12, received.getErrorCode());
        assertEquals(10101, received.getDetailErrorCode());
    }

    @Test
    public void cancelledExportEndsTheSenderAndClosesTheCode() throws Exception {
        BradezoCertMove sender = client();
        String authCode = sender.requestAuthCode().getAuthCode();
        CompletableFuture<BradezoCertMoveResult> sent = send(sender);
        // Gives the sender time to start before it is cancelled.
        Thread.sleep(300);

        assertEquals(0, sender.cancelSendPKCS12().getErrorCode());

        assertEquals(8, sent.get(10, TimeUnit.SECONDS).getErrorCode());
        // After the cancel the code no longer delivers: receiving with it fails like a wrong code.
        assertEquals(12, client().requestPKCS12(authCode).getErrorCode());
    }

    @Test
    public void relayErrorCodeEndsTheCodeRequest() {
        // The relay's error "7" comes back as error 12 with detail 10007.
        relay.failWith("7");
        try {
            BradezoCertMoveResult code = client().requestAuthCode();
            assertEquals(12, code.getErrorCode());
            assertEquals(10007, code.getDetailErrorCode());
        } finally {
            // Reset in finally because the relay is shared by every test in the class.
            relay.failWith(null);
        }
    }
}
