package sam.myanycar.samsungFire.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sam.myanycar.samsungFire.Alerts.message;
import static sam.myanycar.samsungFire.Alerts.shownAlert;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.bradezo.certmove.BradezoCertMove;
import com.bradezo.certmove.BradezoCertMoveResult;
import com.nortevia.xecure.crypto.CertMgr;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import app.core.CertExportTask;
import app.core.CertHelper;
import app.core.NFilterHelper;
import app.core.StringUnscrambler;
import host.AppDriver;
import host.CertRelay;
import host.InsurerBackend;
import host.ShadowCoreWrapper;
import sam.myanycar.samsungFire.R;
import sam.myanycar.samsungFire.provide.Uinfo;

/**
 * Certificate move through the screens, the relay stand-in and the PKI core stand-in. Each phone is an
 * AppDriver; both share this app's store, so the sender's certificate is deleted before the receiver imports it.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CertMoveScreensTest {
    private static final String DN = "CN=Kim Cheolsu,OU=personal,O=Test CA,C=KR";
    /**
     * Started once for the class and shared by every test; only the backend is stopped, and the
     * relay was mounted on it.
     */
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

    @Before
    public void setUp() {
        Uinfo.initUrl(Uinfo.URL_PRODUCTION);
        // Must be the same key as CertificatesTest.keypadOutput encrypts with, or the core reads
        // every typed password wrongly.
        ShadowCoreWrapper.keypadAesKey = CertificatesTest.KEYPAD_KEY;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The selection is static; it is cleared so one test's choice does not carry into the
        // next.
        CertHelper.setSelectedCert(null);
    }

    @After
    public void tearDown() {
        // Clears the dialogs so that shownAlert cannot return a dialog left by an earlier test.
        ShadowDialog.reset();
    }

    /** A relay client of its own, as the other phone's app would make it. */
    private static BradezoCertMove otherPhone() {
        // A new relay client on each call, with the same relay URL the app uses.
        return new BradezoCertMove(CertHelper.getCertRelayUrl(), RuntimeEnvironment.getApplication());
    }

    private static Intent certMain(String mode) {
        return new Intent(RuntimeEnvironment.getApplication(), CertMainActivity.class).putExtra(CertHelper.CERT_MODE_KEY, mode);
    }

    /**
     * A stored certificate chosen for export (CertHelper.startExport's intent, the list, the password): the
     * export screen. The list shows no row (CertListAdapter drops each record: hidden type names, README), so
     * the certificate is chosen as its click listener does. The password screen stops at the keypad's empty
     * public key (README): the list gets what its OK button returns for the right password.
     */
    private static Activity exportScreen(AppDriver phone) throws Exception {
        CertificatesTest.importCertificate(DN, CertificatesTest.PASSWORD);
        phone.start(certMain(CertHelper.EXPORT_MODE).putExtra(CertHelper.PKI_LIST_MODE_KEY, CertHelper.PKI_LIST_MODE_EXPORT));
        phone.settle();
        // get(0) is the certificate just imported only while the store held nothing before it.
        CertHelper.setSelectedCert(CertHelper.loadCerts().get(0));
        CertManagerActivity list = (CertManagerActivity) phone.foreground();
        CertManagerActivity.onExportCertSelected(list, null);
        // Typed before the result is delivered, so NFilterHelper holds the output that the list
        // reads when handling it.
        CertificatesTest.typeOnKeypad(CertificatesTest.PASSWORD);
        // Answers the very request the list made, carrying the keypad output just typed.
        shadowOf(list).receiveResult(CertificatesTest.passwordScreenRequest(list), Activity.RESULT_OK,
                new Intent().putExtra(StringUnscrambler.xorDecode(""), NFilterHelper.getAesEncData()));
        phone.settle();
        return phone.foreground();
    }

    /** The export screen's code request, which exportCertToFile's stop (hidden file name, README) leaves unstarted. */
    private static Activity requestCode(AppDriver phone) throws Exception {
        CertExportActivity export = (CertExportActivity) exportScreen(phone);
        new CertExportTask(export).start();
        phone.settle();
        return export;
    }

    /** The import screen as CertHelper.startImport opens it (phone to phone). */
    private static CertImportActivity importScreen(AppDriver phone) throws Exception {
        phone.start(certMain(CertHelper.IMPORT_MODE).putExtra(CertHelper.IMPORT_MO_TO_MO_MODE, true));
        phone.settle();
        return (CertImportActivity) phone.foreground();
    }

    private static String shownCode(Activity export) {
        // The code is three 4-digit fields joined, 12 digits in all. enterCode splits it back at 4
        // and 8.
        return ((TextView) export.findViewById(R.id.et_auth_code_num_1)).getText().toString()
                + ((TextView) export.findViewById(R.id.et_auth_code_num_2)).getText()
                + ((TextView) export.findViewById(R.id.et_auth_code_num_3)).getText();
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
    private static void enterCode(AppDriver phone, CertImportActivity importer, String code) throws Exception {
        // Part 3 has to go first (see above). The NullPointerException comes after its digits are
        // set, so it is swallowed and the text stays.
        try {
            type(importer, R.id.et_part3, code.substring(8));
        } catch (NullPointerException hiddenServiceName) {
        }
        type(importer, R.id.et_part1, code.substring(0, 4));
        type(importer, R.id.et_part2, code.substring(4, 8));
        // The button is enabled only once every part holds its digits.
        assertTrue(importer.findViewById(R.id.b_confirm).isEnabled());
        importer.findViewById(R.id.b_confirm).performClick();
        phone.settle();
    }

    /**
     * The chosen certificate goes from the store through the relay into the other phone's store. Hidden file
     * names stop both screens (README): CertHelper.exportCertToFile has the core write the PKCS#12 onto the
     * external storage directory (file name ""), so the export screen reports a failure; the sender's part then
     * goes on as the screen would, with the core's PKCS#12 of that certificate and the app's relay client. The
     * import screen asks for the password screen, which stops at the keypad's empty public key (not told it is an
     * import, it would also refuse every password; after it come the storage permission "" and CertImportTask's
     * file named ""): the host stores the received PKCS#12 as CertImportTask would.
     */
    @Test
    public void exportedCertificateIsImportedOnTheOtherPhone() throws Exception {
        assertTrue(exportScreen(new AppDriver()) instanceof CertExportActivity);
        // Value 2 of a record is its subject DN.
        String dn = CertHelper.getSelectedCert().getValue(2);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "export.p12");
        // The keypad's hex output, the form the core takes passwords in. The same value goes in
        // both password places.
        String password = CertificatesTest.keypadOutput(CertificatesTest.PASSWORD);
        // 0 is the core's success, as in importP12.
        assertEquals(0, CertMgr.getInstance().exportCert(101, dn, "".getBytes(), password, password, file.getPath()));
        BradezoCertMove sender = otherPhone();
        String code = sender.requestAuthCode().getAuthCode();
        // Sent off the test thread so the receiver's screens can run here meanwhile. The result is
        // read only after the receiver has entered the code, with a 10 s limit.
        CompletableFuture<BradezoCertMoveResult> sent = CompletableFuture.supplyAsync(() -> sender.sendPKCS12(readAll(file)));
        // Both phones share one store. Deleting the sender's record makes the received certificate
        // the only one, so get(0) below is that certificate.
        CertHelper.deleteCertificate(CertHelper.getSelectedCert());
        CertHelper.setSelectedCert(null);

        AppDriver receiver = new AppDriver();
        // Left unstarted because that screen throws in onCreate at the keypad key.
        receiver.leaveUnstarted(CertInputPasswordActivity.class);
        CertImportActivity importer = importScreen(receiver);
        enterCode(receiver, importer, code);

        assertEquals(0, sent.get(10, TimeUnit.SECONDS).getErrorCode());
        // Asserts that the import screen asked for the password screen once the PKCS#12 arrived.
        CertificatesTest.passwordScreenRequest(importer);
        assertEquals(0, CertificatesTest.importP12(importer.getPkcs12Bytes(), CertificatesTest.PASSWORD));
        assertEquals(dn, CertHelper.loadCerts().get(0).getValue(2));
    }

    private static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The core's result for a wrong PKCS#12 password, handed to the import screen as CertImportTask does; the
     * password screen asked for again stops at the keypad's empty public key (README) and is left unstarted.
     */
    @Test
    public void wrongPasswordOfTheReceivedCertificateAsksForItAgain() throws Exception {
        AppDriver receiver = new AppDriver();
        receiver.leaveUnstarted(CertInputPasswordActivity.class);
        CertImportActivity importer = importScreen(receiver);
        // The core's code for a wrong PKCS#12 password must equal the one the screen treats as the
        // import result.
        int result = CertificatesTest.importP12(CertificatesTest.pkcs12(DN, CertificatesTest.PASSWORD), "wrong-pass");
        assertEquals(CertImportActivity.getImportResultCode(importer), result);

        CertImportActivity.getImportHandler(importer).sendEmptyMessage(result);
        receiver.settle();
        shownAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        receiver.settle();

        CertificatesTest.passwordScreenRequest(importer);
        // The retry leaves nothing stored.
        assertFalse(CertHelper.hasCerts());
    }

    @Test
    public void wrongCodeShowsTheRelaysErrorCode() throws Exception {
        String code = otherPhone().requestAuthCode().getAuthCode();
        AppDriver receiver = new AppDriver();
        CertImportActivity importer = importScreen(receiver);

        // Changes the 7th digit to a different one. For example, "123456789012" becomes
        // "123456089012", and a '0' in that place becomes '1'.
        enterCode(receiver, importer, code.substring(0, 6) + (code.charAt(6) == '0' ? '1' : '0') + code.substring(7));

        assertEquals("12", message(shownAlert()));
        assertTrue(receiver.foreground() == importer);
    }

    @Test
    public void stoppedExportClosesTheCode() throws Exception {
        AppDriver sender = new AppDriver();
        Activity export = requestCode(sender);
        String code = shownCode(export);
        // The code is the message, so a mismatch shows what was displayed.
        assertTrue(code, code.matches("[0-9]{12}"));

        export.findViewById(R.id.btn_export_stop).performClick();
        sender.settle();

        assertEquals(export.getString(R.string.cert_move_export_canceled),
                ((TextView) export.findViewById(R.id.tv_export_status)).getText().toString());
        // 8 is the failure the screen reports for a stop.
        assertEquals(export.getString(R.string.cert_move_export_fail, 8), message(shownAlert()));
        // After the stop, the relay answers that code with 12, the same error a mistyped code
        // gets.
        assertEquals(12, otherPhone().requestPKCS12(code).getErrorCode());
    }

    @Test
    public void relayErrorIsReportedOnTheExportScreen() throws Exception {
        // The relay fails with "9", yet the screen reports 12: the shown code is the screen's own,
        // not the relay's value.
        relay.failWith("9");
        try {
            Activity export = requestCode(new AppDriver());
            assertEquals(export.getString(R.string.cert_move_export_fail, 12), message(shownAlert()));
        } finally {
            // In finally, because the relay is shared by the whole class and would otherwise fail
            // the tests that follow.
            relay.failWith(null);
        }
    }
}
