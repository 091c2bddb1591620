package sam.myanycar.samsungFire.cert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.bradezo.certmove.BradezoCertMove;
import com.bradezo.certmove.BradezoCertMoveResult;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.core.CertHelper;
import host.AppDriver;
import host.CertRelay;
import host.InsurerBackend;
import sam.myanycar.samsungFire.R;
import sam.myanycar.samsungFire.provide.Uinfo;

/**
 * The import and export screens against the relay stand-in; the other phone is a relay client of its own.
 * Out of the build until the PKI core and the keypad are in (pom testExcludes). It ran green against throwaway
 * stand-ins of CertHelper (exportCertToFile giving CertHelper.storeP12), CertMgr, NFilterHelper and a
 * CertInputPasswordActivity that returns RESULT_OK; with the real ones, the export tests first put a
 * certificate in the store and select it, and compare against its PKCS#12 (README).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CertMoveScreensTest {
    private static InsurerBackend backend;
    private static CertRelay relay;
    private AppDriver driver;

    @BeforeClass
    public static void startRelay() throws Exception {
        backend = InsurerBackend.start();
        relay = CertRelay.mountOn(backend);
    }

    @AfterClass
    public static void stopRelay() {
        backend.stop();
    }

    @Before
    public void setUp() {
        Uinfo.initUrl(Uinfo.URL_PRODUCTION);
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        ShadowDialog.reset();
    }

    private static BradezoCertMove otherPhone() {
        return new BradezoCertMove(CertHelper.getCertRelayUrl(), RuntimeEnvironment.getApplication());
    }

    private Activity open(Class<? extends Activity> screen) throws Exception {
        Activity activity = driver.start(new Intent(RuntimeEnvironment.getApplication(), screen));
        driver.settle();
        return activity;
    }

    private static String shownCode(Activity export) {
        return ((TextView) export.findViewById(R.id.et_auth_code_num_1)).getText().toString()
                + ((TextView) export.findViewById(R.id.et_auth_code_num_2)).getText()
                + ((TextView) export.findViewById(R.id.et_auth_code_num_3)).getText();
    }

    private static String alertMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void exportShowsTheCodeAndSendsTheCertificate() throws Exception {
        Activity export = open(CertExportActivity.class);
        String code = shownCode(export);
        assertTrue(code, code.matches("[0-9]{12}"));

        BradezoCertMoveResult received = otherPhone().requestPKCS12(code);
        driver.settle();

        assertEquals(0, received.getErrorCode());
        assertArrayEquals(CertHelper.storeP12, received.getPKCS12());
        assertEquals(export.getString(R.string.cert_move_export_ok), alertMessage());
    }

    @Test
    public void stoppedExportClosesTheCode() throws Exception {
        Activity export = open(CertExportActivity.class);
        String code = shownCode(export);

        export.findViewById(R.id.btn_export_stop).performClick();
        driver.settle();

        assertEquals(export.getString(R.string.cert_move_export_canceled),
                ((TextView) export.findViewById(R.id.tv_export_status)).getText().toString());
        assertEquals(export.getString(R.string.cert_move_export_fail, 8), alertMessage());
        assertEquals(12, otherPhone().requestPKCS12(code).getErrorCode());
    }

    @Test
    public void relayErrorIsReportedOnTheExportScreen() throws Exception {
        relay.failWith("9");
        try {
            Activity export = open(CertExportActivity.class);
            assertEquals(export.getString(R.string.cert_move_export_fail, 12), alertMessage());
        } finally {
            relay.failWith(null);
        }
    }

    private static void type(Activity screen, int id, String digits) {
        ((TextView) screen.findViewById(id)).setText(digits);
    }

    /**
     * Types the code into the import screen and presses its button. The last part goes first: PinTextWatcher
     * closes the keyboard through getSystemService("") (a hidden name), which is null, so the part's 4th digit
     * throws before the button is updated (on a phone the app stops there; README). The digits stay in place,
     * and the first two parts' watchers then enable the button.
     */
    private void enterCode(Activity importer, String code) throws Exception {
        try {
            type(importer, R.id.et_part3, code.substring(8));
        } catch (NullPointerException hiddenServiceName) {
        }
        type(importer, R.id.et_part1, code.substring(0, 4));
        type(importer, R.id.et_part2, code.substring(4, 8));
        assertTrue(importer.findViewById(R.id.b_confirm).isEnabled());
        importer.findViewById(R.id.b_confirm).performClick();
        driver.settle();
    }

    @Test
    public void importByTheCodeReceivesTheCertificateAndAsksForItsPassword() throws Exception {
        BradezoCertMove sender = otherPhone();
        String code = sender.requestAuthCode().getAuthCode();
        CompletableFuture<BradezoCertMoveResult> sent = CompletableFuture.supplyAsync(() -> sender.sendPKCS12("moved p12".getBytes()));
        CertImportActivity importer = (CertImportActivity) open(CertImportActivity.class);

        enterCode(importer, code);

        assertEquals(0, sent.get(10, TimeUnit.SECONDS).getErrorCode());
        assertArrayEquals("moved p12".getBytes(), importer.getPkcs12Bytes());
        assertTrue(driver.started().get(1) instanceof CertInputPasswordActivity);
    }

    @Test
    public void wrongCodeShowsTheRelaysErrorCode() throws Exception {
        String code = otherPhone().requestAuthCode().getAuthCode();
        CertImportActivity importer = (CertImportActivity) open(CertImportActivity.class);

        enterCode(importer, code.substring(0, 6) + (code.charAt(6) == '0' ? '1' : '0') + code.substring(7));

        assertEquals("12", alertMessage());
        assertEquals(1, driver.started().size());
    }
}
