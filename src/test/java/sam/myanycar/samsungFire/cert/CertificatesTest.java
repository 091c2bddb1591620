package sam.myanycar.samsungFire.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFAESEncryptor;
import com.nortevia.xecure.crypto.CertMgr;
import com.nortevia.xecure.util.XDetailData;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.core.CertHelper;
import app.core.CertManagerResetListener;
import app.core.NFilterHelper;
import app.core.XecureManageTask;
import host.ShadowCoreWrapper;
import sam.myanycar.samsungFire.R;
import sam.myanycar.samsungFire.MainView;
import sam.myanycar.samsungFire.provide.WebViewManager;
import sam.myanycar.samsungFire.xecureSmart2.XecureSmartUtil;

/**
 * The certificate jobs against the PKI core stand-in (host.ShadowCoreWrapper): a certificate is
 * imported into the core as the import screen does, passwords come in as the keypad's AES output.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificatesTest {
    static final byte[] KEYPAD_KEY = "0123456789abcdef".getBytes();
    static final String PASSWORD = "right-pass1";
    private String subjectDN;

    @Before
    public void setUp() throws Exception {
        ShadowCoreWrapper.keypadAesKey = KEYPAD_KEY;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        CertHelper.setSelectedCert(null);
        // Every test starts with exactly this one certificate stored. subjectDN is in
        // X500Principal's getName form, the form the list returns as value 2.
        subjectDN = importCertificate("CN=Hong Gildong,OU=personal,O=Test CA,C=KR", PASSWORD);
    }

    @After
    public void tearDown() {
        ShadowDialog.reset();
    }

    /** What the keypad hands over when the user types the password. */
    static void typeOnKeypad(String password) throws Exception {
        NFilterTO to = new NFilterTO();
        to.setFieldName("password".getBytes());
        to.setAESEncData(keypadOutput(password));
        NFilterHelper.onFilterEvent(to);
    }

    /** AES under the keypad's key, hex: the keypad's output format (NFAESEncryptor.encrypt). */
    static String keypadOutput(String password) throws Exception {
        // "AES" alone means ECB with PKCS5 padding, no IV, so a password always gives the same
        // output. "right-pass1" (11 bytes) pads to one 16-byte block, which is 32 hex digits.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEYPAD_KEY, "AES"));
        return NFAESEncryptor.getInstance().byteArrayToHex(cipher.doFinal(password.getBytes()));
    }

    /** A self-signed RSA certificate in a PKCS#12 file, imported the way CertImportTask does; its subject DN. */
    static String importCertificate(String dn, String password) throws Exception {
        assertEquals(0, importP12(pkcs12(dn, password), password));
        // The DN is normalised through X500Principal so it compares equal to what the core lists.
        return new javax.security.auth.x500.X500Principal(new X500Name(dn).getEncoded()).getName();
    }

    /** A self-signed RSA certificate and its key, as a PKCS#12 file under the password. */
    static byte[] pkcs12(String dn, String password) throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        // Serial 7, valid from now for 365 days. 365L keeps the product long: 365 × 86400000 =
        // 31,536,000,000, above the int limit.
        X509CertificateHolder holder = new JcaX509v3CertificateBuilder(new X500Name(dn), BigInteger.valueOf(7),
                new Date(), new Date(System.currentTimeMillis() + 365L * 86400000L), new X500Name(dn), pair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate()));
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(holder);
        KeyStore pfx = KeyStore.getInstance("PKCS12");
        // A KeyStore must be loaded, here empty, before entries can be set.
        pfx.load(null, null);
        // The key entry and the store share the password, so one password opens both.
        pfx.setKeyEntry("key", pair.getPrivate(), password.toCharArray(), new X509Certificate[] {cert});
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        pfx.store(out, password.toCharArray());
        return out.toByteArray();
    }

    /** A PKCS#12 file into the core as CertImportTask writes and imports it, the password typed on the keypad. */
    static int importP12(byte[] p12, String password) throws Exception {
        // One fixed file that each import overwrites.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "import.p12");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(p12);
        }
        String enc = keypadOutput(password);
        // Both password arguments take the same keypad output. 0 means imported.
        return CertMgr.getInstance().importCert(101, "".getBytes(), enc, enc, file.getPath(), null, null, null, null);
    }

    private static AlertDialog latestAlert() {
        // Runs the main looper first, so alerts posted to it have been shown before the latest is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("an alert shows", dialog);
        return dialog;
    }

    private XDetailData storedCert() {
        ArrayList<XDetailData> certs = CertHelper.loadCerts();
        // Fails unless exactly one certificate is stored.
        assertEquals(1, certs.size());
        return certs.get(0);
    }

    @Test
    public void listReadsImportedCertificateFromCore() {
        XDetailData cert = storedCert();
        assertEquals(subjectDN, cert.getValue(2));
        // Value 3 is the subject's CN, and value 4 is a yyyy-MM-dd date.
        assertEquals("Hong Gildong", cert.getValue(3));
        assertTrue(cert.getValue(4).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertTrue(CertHelper.hasCerts());
    }

    @Test
    public void listScreenWithoutCertificateSaysSoAndCloses() {
        CertHelper.setSelectedCert(storedCert());
        // Emptied before the list opens so it finds nothing.
        assertEquals(0, CertHelper.deleteCertificate(CertHelper.getSelectedCert()));
        // The screens are built without an intent; the list takes its mode from CertHelper, so the
        // mode is set first.
        CertHelper.setPendingMode(CertHelper.PKI_LIST_MODE_NORMAL);
        CertManagerActivity list = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        AlertDialog dialog = latestAlert();
        assertEquals(list.getString(R.string.cert_list_empty), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }

    /** The password screen as its caller asks for it (not started: it stops at the keypad's empty public key). */
    static Intent passwordScreenRequest(Activity caller) {
        // Takes the request off the shadow's queue, so a second call returns the next one.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(CertInputPasswordActivity.class.getName(), request.getComponent().getClassName());
        return request;
    }

    /**
     * The screen stops in onCreate: NFilterHelper.initKeypad hands the keypad the app's public key, a hidden
     * string (""), README. The check its OK button makes (CertHelper.isPasswordValid on the keypad's output)
     * runs without it.
     */
    @Test
    public void passwordScreenStopsAtKeypadKeyAndItsCheckRefusesWrongPassword() throws Exception {
        CertHelper.setSelectedCert(storedCert());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CertHelper.startPasswordInput(from);
        Intent request = passwordScreenRequest(from);
        ActivityController<CertInputPasswordActivity> screen = Robolectric.buildActivity(CertInputPasswordActivity.class, request);
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, screen::setup);
        assertEquals("Public Key is Empty Value.", stop.getMessage());
        // The views exist before the throw, so the screen got that far in onCreate.
        assertNotNull(screen.get().findViewById(R.id.nf_char_view));

        // The check reads NFilterHelper's latest output, so the screen is not needed.
        typeOnKeypad("wrong-pass");
        assertFalse(CertHelper.isPasswordValid());
        typeOnKeypad(PASSWORD);
        assertTrue(CertHelper.isPasswordValid());
    }

    @Test
    public void deleteRemovesCertificateAfterConfirmation() {
        CertHelper.setPendingMode(CertHelper.PKI_LIST_MODE_DELETE);
        CertManagerActivity list = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        CertHelper.setSelectedCert(storedCert());
        CertManagerActivity.onDeleteCertSelected(list);
        // The first alert is the confirmation, and the second is the result.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog result = latestAlert();
        assertEquals(list.getString(R.string.CERT_DELETED_SUCC), shadowOf(result).getMessage().toString());
        assertFalse(CertHelper.hasCerts());
        assertNull(CertHelper.getSelectedCert());
    }

    @Test
    public void deleteOfMissingCertificateReportsFailure() {
        CertHelper.setPendingMode(CertHelper.PKI_LIST_MODE_DELETE);
        CertManagerActivity list = Robolectric.buildActivity(CertManagerActivity.class).setup().get();
        XDetailData cert = storedCert();
        // Deleted before the confirmation, so the delete that the listener makes fails.
        CertHelper.deleteCertificate(cert);
        CertHelper.setSelectedCert(cert);
        new CertManagerResetListener(list).onClick(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(list.getString(R.string.CERT_DELETED_FAIL), shadowOf(latestAlert()).getMessage().toString());
    }

    @Test
    public void defaultCertificateScreenSavesChosenCertificate() throws Exception {
        CertMainlyUseActivity screen = Robolectric.buildActivity(CertMainlyUseActivity.class).setup().get();
        screen.selectedCert = storedCert();
        screen.findViewById(R.id.btn_cert_save_ok).performClick();
        // PreferenceStore writes through the context it took at class load (an earlier test's
        // application under Robolectric; the one application on a phone): read it there.
        java.lang.reflect.Field context = app.core.PreferenceStore.class.getDeclaredField("context");
        java.lang.reflect.Field name = app.core.PreferenceStore.class.getDeclaredField("PREFS_NAME");
        java.lang.reflect.Field key = app.core.PreferenceStore.class.getDeclaredField("KEY_CERT_SETTING_ID");
        context.setAccessible(true);
        name.setAccessible(true);
        key.setAccessible(true);
        // Mode 0 is MODE_PRIVATE, and "" is returned when nothing was saved.
        assertEquals(subjectDN, ((android.content.Context) context.get(null))
                .getSharedPreferences((String) name.get(null), 0).getString((String) key.get(null), ""));
        assertTrue(screen.isFinishing());
    }

    /** The main page's sign request (bridge handler 1001) up to what the page is sent back (null: nothing). */
    private String signFromPage(String password, int listResult) throws Exception {
        ActivityController<MainView> page = Robolectric.buildActivity(MainView.class).setup();
        // Kept for comparison: an unchanged URL means the page was never called back.
        String before = shadowOf(page.get().getWebView()).getLastLoadedUrl();
        JSONObject request = new JSONObject().put("data", "pay 1000");
        new app.core.WebViewSignHandler(new WebViewManager(page.get(), page.get()), request, page.get().getWebView())
                .handleMessage(android.os.Message.obtain(null, 1001));
        Intent main = shadowOf(page.get()).getNextStartedActivityForResult().intent;
        CertMainActivity router = Robolectric.buildActivity(CertMainActivity.class, main).setup().get();
        Intent listIntent = shadowOf(router).getNextStartedActivityForResult().intent;
        assertEquals(CertManagerActivity.class.getName(), listIntent.getComponent().getClassName());
        // The router sets the list's mode to normal for signing.
        assertEquals(CertHelper.PKI_LIST_MODE_NORMAL, CertHelper.getPendingMode());

        // Selection and password must be in place before the list's result arrives, since the
        // router signs when it receives it.
        CertHelper.setSelectedCert(storedCert());
        typeOnKeypad(password);
        shadowOf(router).receiveResult(listIntent, listResult, new Intent());
        assertTrue(router.isFinishing());
        // Hands the router's result to the page as the system would.
        shadowOf(page.get()).receiveResult(main, shadowOf(router).getResultCode(), shadowOf(router).getResultIntent());
        String after = shadowOf(page.get().getWebView()).getLastLoadedUrl();
        return after.equals(before) ? null : after;
    }

    @Test
    public void signRequestFromPageReturnsCmsSignatureToPage() throws Exception {
        String url = signFromPage(PASSWORD, Activity.RESULT_OK);
        assertNotNull("the page's callback is called", url);
        // The argument between the last '(' and the closing ')' is parsed as a JSON array element,
        // which unquotes it. For example, cb("QUJD") gives QUJD.
        String signed = new org.json.JSONArray("[" + url.substring(url.lastIndexOf('(') + 1, url.length() - 1) + "]").getString(0);
        CMSSignedData cms = new CMSSignedData(Base64.getDecoder().decode(signed));
        SignerInformation signer = cms.getSignerInfos().getSigners().iterator().next();
        // The signer's certificate is looked up in the CMS by its signer ID.
        X509CertificateHolder cert = (X509CertificateHolder) cms.getCertificates().getMatches(signer.getSID()).iterator().next();
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(cert)));
        assertEquals(subjectDN, new JcaX509CertificateConverter().getCertificate(cert).getSubjectX500Principal().getName());
    }

    @Test
    public void signWithWrongPasswordOrCancelledSelectionSendsNothing() throws Exception {
        assertNull(signFromPage("wrong-pass", Activity.RESULT_OK));
        // Each call builds its own page, so the two cases do not share state.
        assertNull(signFromPage(PASSWORD, Activity.RESULT_CANCELED));
    }

    /** A page's XecureSmart call with one argument (the bridge's xecureManage); what it answers. */
    private static Object pageCall(String method, String arg) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject call = new JSONObject().put("method", method).put("args", new org.json.JSONArray().put(arg));
        new XecureManageTask(new WebViewManager(activity, null), call).run();
        // The answer is static: the last call's result.
        return XecureSmartUtil.getLastResult();
    }

    @Test
    public void pageManageCallReachesCore() throws Exception {
        pageCall("DeleteCertificateWithSubjectDN", subjectDN);
        assertFalse(CertHelper.hasCerts());
    }

    @Test
    public void pageHasCertificateAnswersForStoredSubjectOnly() throws Exception {
        // A second certificate is stored, so the answer must depend on the subject and not merely
        // on a non-empty store.
        importCertificate("CN=Lee Younghee,OU=personal,O=Test CA,C=KR", PASSWORD);
        assertEquals(true, pageCall("HasCertificate", subjectDN));
        assertEquals(false, pageCall("HasCertificate", "CN=Nobody Here,OU=personal,O=Test CA,C=KR"));
    }

    @Test
    public void titleBarBackClosesEachScreenCancelled() {
        for (Class<? extends Activity> screen : java.util.Arrays.asList(CertMainActivity.class, CertManagerActivity.class,
                CertMainlyUseActivity.class, CertImportActivity.class)) {
            Activity shown = Robolectric.buildActivity(screen).setup().get();
            shown.findViewById(R.id.rl_action_bar_back).performClick();
            assertTrue(screen.getName(), shown.isFinishing());
            // Back must also set RESULT_CANCELED, not just finish.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(shown).getResultCode());
        }
    }
}
