/*
 * Static hub for the certificate screens: it loads certificates from the crypto library's store,
 * starts CertMainActivity or the password screen in a chosen mode, and keeps the state those
 * screens share in static fields. Each start method first records the calling view, the sign
 * parameters, the pending URL or the loading flag, then launches an activity, so the launched
 * screen can read them back through the getters. The selected certificate is held in selectedCert,
 * which isPasswordValid, exportCertToFile and hasSelectedCert read. A saved certificate id is
 * matched back to a list position through resultCode. All state is static and lasts until it is
 * overwritten.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.nortevia.xecure.anysign.XNESSignRequest;
import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.crypto.CertMgr;
import com.nortevia.xecure.util.XDetailData;
import com.nortevia.xecure.util.XDetailDataParser;
import com.bradezo.certmove.util.Base64;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import sam.myanycar.samsungFire.MainView;
import sam.myanycar.samsungFire.WebViewActivity;
import sam.myanycar.samsungFire.cert.CertInputPasswordActivity;
import sam.myanycar.samsungFire.cert.CertMainActivity;
import sam.myanycar.samsungFire.provide.Uinfo;
import sam.myanycar.samsungFire.xecureSmart2.XecureSmartUtil;

@SuppressWarnings("deprecation")
public class CertHelper {

    /**
     * Return code that CertMgr calls give on success; isPasswordValid and exportCertToFile compare
     * against it.
     */
    public static final int RESULT_SUCCESS = 0;
    /**
     * Intent extra key whose value is one of the *_MODE strings below; each start method puts it
     * on the intent it launches.
     */
    public static final String CERT_MODE_KEY = "CERT_MODE";
    public static final String IMPORT_MODE = "CERT_MODE_IMPORT";
    public static final String EXPORT_MODE = "CERT_MODE_EXPORT";
    public static final String DELETE_MODE = "CERT_MODE_DELETE";
    public static final String NORMAL_MODE = "CERT_MODE_NORMAL";
    public static final String IMPORT_MO_TO_MO_MODE = "CERT_MODE_IMPORT_MO_TO_MO";
    public static final String WEB_SIGN_MODE = "CERT_MODE_WEB_SIGN";
    public static final String PKI_LIST_MODE_NORMAL = "CERT_PKI_LIST_MODE_NORMAL";
    public static final String PKI_LIST_MODE_IMPORT = "CERT_PKI_LIST_MODE_IMPORT";
    public static final String PKI_LIST_MODE_EXPORT = "CERT_PKI_LIST_MODE_EXPORT";
    public static final String PKI_LIST_MODE_DELETE = "CERT_PKI_LIST_MODE_DELETE";
    public static final String PKI_LIST_MODE_KEY = "CERT_PKI_LIST_MODE";

    public static final int IMPORT_REQUEST_CODE = 2;
    public static final int EXPORT_REQUEST_CODE = 2;
    public static final int DELETE_REQUEST_CODE = 1;
    public static final int NORMAL_REQUEST_FLAG = 1;
    public static final int PASSWORD_REQUEST_CODE = 4;

    private static final String CERT_RELAY_URL = "https://www.insurer.example/bradezo/delfino/svc/delfino_certRelay.jsp";
    private static final String PASSWORD_TITLE = "인증서 비밀번호 입력";
    private static final String CERT_RELAY_PATH = "/CR_MyAnycarWeb/bradezo/delfino/svc/delfino_certRelay.jsp";

    /**
     * Index passed to XDetailData.getValue to get the value used as a certificate's id here;
     * several methods pass the literal 2 for the same index.
     */
    public static final int VALUE_INDEX = 2;
    public static final int CERT_TYPE_FILTER = 3;
    public static final int TREE_CHILD_LEVEL = 1;
    public static final int TREE_ROOT_LEVEL = 1;
    public static final int TREE_CERT_COUNT = 20;
    public static final int TREE_DEPTH = 5;
    public static final String SIGN_KEY_NAME = "CERT_MOVE_SIGNKEY";
    public static final String SIGN_CERT_NAME = "CERT_MOVE_SIGNCERT";
    public static final String SIGN_KEY_KM_NAME = "CERT_MOVE_SIGNKEY_KM";
    public static final String SIGN_CERT_KM_NAME = "CERT_MOVE_SIGNCERT_KM";

    /**
     * Service id passed to every CertMgr, CoreWrapper and XDetailDataParser call in this class.
     */
    private static final int CERT_SERVICE_ID = 101;
    private static final int PASSWORD_MAX_LENGTH = 40;

    /**
     * Activities registered by addActivity, created lazily; they are held until
     * finishAllActivities finishes and clears them.
     */
    private static ArrayList<Activity> ACTIVITY_STACK;
    /**
     * Base64 of the last file written by exportCertToFile; a failed export leaves it unchanged.
     */
    private static String exportedPkcs12Base64;
    private static XDetailData selectedCert;
    private static XNESSignRequest signRequest;
    /**
     * Set only through setLoading; startExport resets it to false on each call.
     */
    private static boolean loading = false;
    private static boolean passwordVerified = false;
    private static boolean fromJson = false;
    private static boolean moToMoMode = false;
    private static String pendingMode = "CERT_PKI_LIST_MODE_NORMAL";
    private static String signKeyData = "";
    private static String signRequestId = "";
    private static String signPayload = "";
    private static String signResult = "";
    /**
     * -1 means no list position is chosen; selectCertInList sets a matched position and
     * resetResultCode restores -1.
     */
    private static int resultCode = -1;
    /**
     * Last non-null view given to a start method; setCurrentView keeps the old one when given
     * null.
     */
    public static View currentView = null;
    private static String pendingUrl = "";

    public static boolean isPasswordValid() {
        CertMgr certMgr = CertMgr.getInstance();
        int certService = CERT_SERVICE_ID;
        // With no selected certificate there is nothing to verify, so the answer is false.
        if (getSelectedCert() != null) {

            // Checks the password that NFilterHelper holds (its byte array and AES-encrypted data)
            // against the selected certificate, found by its value at index 2.
            int result = certMgr.verifyPassword(certService, getSelectedCert().getValue(2), NFilterHelper.getEmptyBytes(), NFilterHelper.getAesEncData());
            if (result != RESULT_SUCCESS) {
                // A failed check still counts as valid when the crypto core's last error code
                // equals this one code; any other error returns false.
                return XecureSmartUtil.getXcoreUtil().lastErrCode() == 22000015;
            } else {
                return true;
            }
        } else {
            return false;

        }
    }

    private static String loadCertTree() {
        CertMgr certMgr = CertMgr.getInstance();
        int certService = CERT_SERVICE_ID;
        // Requests the tree as a string with filter 2, at most TREE_CERT_COUNT certificates and
        // depth TREE_DEPTH, passing the joined key list built below.
        int filter = 2;
        int count = TREE_CERT_COUNT;
        int depth = TREE_DEPTH;
        String keyList = buildKeyList();
        return certMgr.getCertTree(certService, filter, count, depth, keyList, null);
    }

    private static String buildKeyList() {
        // Adds ten keys, taken in turn from the two decoders, and joins them with one separator
        // into a single string.
        ArrayList<String> keyList = new ArrayList<>();
        keyList.add(CryptoUtil.unmaskText(""));
        keyList.add(JsonUtil.xorDecode(""));
        keyList.add(CryptoUtil.unmaskText(""));
        keyList.add(JsonUtil.xorDecode(""));
        keyList.add(CryptoUtil.unmaskText(""));
        keyList.add(JsonUtil.xorDecode(""));
        keyList.add(CryptoUtil.unmaskText(""));
        keyList.add(JsonUtil.xorDecode(""));
        keyList.add(CryptoUtil.unmaskText(""));
        keyList.add(JsonUtil.xorDecode(""));
        return TextUtils.join(CryptoUtil.unmaskText(""), keyList);
    }

    public static int compareDate(String attrCert) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(CryptoUtil.unmaskText(""));
        new Date();
        Date beginDate = new Date();
        // The result stays 0 when parsing fails or DateHelper.isNotBefore(endDate, today) is
        // false; it becomes 1 when that holds, and 2 when DateHelper.isNotBefore(oneMonthLater,
        // endDate) holds as well.
        int compareState = 0;
        try {
            Date today = DateHelper.startOfDay(beginDate);
            Date endDate = DateHelper.startOfDay(dateFormat.parse(attrCert));
            if (DateHelper.isNotBefore(endDate, today)) {
                compareState = 1;
                Date oneMonthLater = DateHelper.plusOneMonth(today);
                if (DateHelper.isNotBefore(oneMonthLater, endDate)) {
                    compareState = 2;
                }
            }
        } catch (ParseException e) {
            // A parse failure is only printed, and the method then returns 0, the same as the
            // first case.
            e.printStackTrace();
        }
        return compareState;
    }

    public static Map<String, byte[]> getExportedCertMap(XDetailData selectedCert) {
        // Holds the signing cert and key and the km cert and key as raw bytes under the CERT_MOVE
        // names; selectedCert must not be null, and each entry is whatever CoreWrapper returned.
        Map<String, byte[]> certMap = new HashMap<>();
        String certId = selectedCert.getValue(2);
        byte[] signCert = CoreWrapper.getExportRawSignCert(CERT_SERVICE_ID, certId);
        byte[] signKey = CoreWrapper.getExportRawSignKey(CERT_SERVICE_ID, certId);
        byte[] kmCert = CoreWrapper.getExportRawKmCert(CERT_SERVICE_ID, certId);
        byte[] kmKey = CoreWrapper.getExportRawKmKey(CERT_SERVICE_ID, certId);
        
        certMap.put(SIGN_CERT_NAME, signCert);
        certMap.put(SIGN_KEY_NAME, signKey);
        certMap.put(SIGN_CERT_KM_NAME, kmCert);
        certMap.put(SIGN_KEY_KM_NAME, kmKey);

        return certMap;
    }

    public static boolean isPasswordVerified() {
        return passwordVerified;
    }

    public static void setPasswordVerified(boolean passwordVerified) {
        CertHelper.passwordVerified = passwordVerified;
    }

    public static String extractSubjectValue(XDetailData certDetail) {
        String value = "";
        if (certDetail != null) {

            // Splits the value at index 2 and uses only the first part that contains the marker;
            // later parts are not examined.
            String[] subjectParts = certDetail.getValue(2).split(JsonUtil.xorDecode(""));
            for (int i = 0; i < subjectParts.length; i++) {
                if (subjectParts[i].contains(CryptoUtil.unmaskText(""))) {
                    value = subjectParts[i].replace(JsonUtil.xorDecode(""), "");
                    // idx is looked up in a copy of the part with a different token removed, then
                    // applied to value; on a match, the head up to and including idx is returned
                    // with the marker removed.
                    int idx = subjectParts[i].replace(CryptoUtil.unmaskText(""), "").indexOf(JsonUtil.xorDecode(""));
                    if (idx != -1) {
                        return value.substring(0, idx + 1).replace(CryptoUtil.unmaskText(""), "");
                    }
                    // When idx is -1 the loop stops, and the part with its token removed is
                    // returned as it is.
                    break;
                }
            }
        }
        // Empty when certDetail is null or no part contains the marker.
        return value;
    }

    public static XNESSignRequest getSignRequest() {
        return signRequest;
    }

    public static String extractSubjectTail(XDetailData certDetail) {
        String tail = "";
        if (certDetail != null) {

            String[] subjectParts = certDetail.getValue(2).split(JsonUtil.xorDecode(""));
            for (int i = 0; i < subjectParts.length; i++) {
                if (subjectParts[i].contains(CryptoUtil.unmaskText(""))) {
                    String value = subjectParts[i].replace(JsonUtil.xorDecode(""), "");
                    int idx = subjectParts[i].replace(CryptoUtil.unmaskText(""), "").indexOf(JsonUtil.xorDecode(""));
                    if (idx != -1) {
                        // On a match, returns what follows position idx in value, which is the
                        // text after the head that extractSubjectValue returns.
                        return value.substring(idx + 1);
                    }
                    // Unlike extractSubjectValue, a matching part with no idx gives an empty
                    // string here.
                    break;
                }
            }
        }
        return tail;
    }

    public static void executeSignRequest(XNESSignRequest signRequest) {
        try {
            // Waits for the sign request task to finish
            signRequest.execute(new Void[0]).get();
        } catch (Exception e) {
            // A failure or interruption is only logged; the request is still stored below, so
            // getSignRequest returns it whether or not it completed.
            AppLogger.logPassThrough(e.getMessage());
        }
        CertHelper.signRequest = signRequest;
    }

    public static void handleWebSignResult(WebViewActivity activity, Intent data) {
        // Reads two extras from the result intent and runs the Uinfo.CMD_SIGN command built from
        // them in the activity's WebView.
        String javascriptName = data.getStringExtra(CryptoUtil.unmaskText(""));
        String keyName = data.getStringExtra(JsonUtil.xorDecode(""));
        activity.getWebView().loadUrl(Uinfo.CMD_SIGN(javascriptName, keyName));
    }

    public static void handleSignIntent(View currentView, Map intentMap) {
        CryptoUtil.unmaskText("");
        // Delegates to startCertFlow, which picks the import variant from the map.
        startCertFlow(currentView, intentMap);
    }

    public static void setSignData(String signRequestId, String signKeyData, String signPayload, String signResult) {
        CertHelper.signRequestId = signRequestId;
        CertHelper.signKeyData = signKeyData;
        CertHelper.signPayload = signPayload;
        CertHelper.signResult = signResult;
    }

    public static String getSignRequestId() {
        return signRequestId;
    }

    public static String getSignKeyData() {
        return signKeyData;
    }

    public static String getSignPayload() {
        return signPayload;
    }

    public static String getSignResult() {
        return signResult;
    }

    private static void setCurrentView(View currentView) {
        // Null is ignored, so a call without a view keeps the last one.
        if (currentView != null) {
            CertHelper.currentView = currentView;
        }
    }

    public static boolean isMoToMoMode() {
        return moToMoMode;
    }

    public static void setMoToMoMode(boolean moToMoMode) {
        CertHelper.moToMoMode = moToMoMode;
    }

    public static String getCertRelayUrl() {
        String url = Uinfo.URL_ROOT + CERT_RELAY_PATH;
        // When URL_ROOT equals the one literal root checked here, the URL becomes a decoded
        // string; otherwise it is URL_ROOT plus CERT_RELAY_PATH.
        if (Uinfo.URL_ROOT.equals("http://localhost:3333")) {
            url = CryptoUtil.unmaskText("");
        }
        return url;
    }

    public static void finishAllActivities() {
        if (ACTIVITY_STACK != null) {
            // Finishes each registered activity and then clears the list so none is finished
            // twice; does nothing if addActivity was never called.
            for (Activity activity : ACTIVITY_STACK) {
                activity.finish();
            }
            ACTIVITY_STACK.clear();
        }
    }

    public static void startPasswordInput(Activity activity) {
        Intent intent = new Intent(activity, CertInputPasswordActivity.class);
        intent.putExtra(CERT_MODE_KEY, NORMAL_MODE);
        // The outcome comes back to this activity's onActivityResult with PASSWORD_REQUEST_CODE.
        activity.startActivityForResult(intent, PASSWORD_REQUEST_CODE);
    }

    private static String getCertFileLocation() {
        // A fixed path under external storage that exportCertToFile and deleteExportFile share, so
        // both act on the same file.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + JsonUtil.xorDecode("");
    }

    public static String getExportedPkcs12Base64() {
        return exportedPkcs12Base64;
    }

    public static boolean hasCerts() {
        // Rebuilds the whole certificate tree on every call; true when at least one certificate
        // parses.
        ArrayList<XDetailData> certList = loadCerts();
        return certList.size() > 0;
    }

    public static void startNormalSign(Activity activity, JSONObject jsonParams, View currentView) {
        setCurrentView(currentView);
        // Marks the sign data as taken from JSON; startWebSign does not change this flag.
        setFromJson(true);
        String signRequestId = "";
        String signKeyData = "";
        String signPayload = "";
        String signResult = "";
        try {
            // Keys are read in order: when one is missing getString throws, the earlier values
            // stay and the later ones remain empty.
            signRequestId = jsonParams.getString(CryptoUtil.unmaskText(""));
            signKeyData = jsonParams.getString(JsonUtil.xorDecode(""));
            signPayload = jsonParams.getString(CryptoUtil.unmaskText(""));
            signResult = jsonParams.getString(JsonUtil.xorDecode(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored statically so the values can be read back through getSignRequestId and the other
        // getters once the screen is open.
        setSignData(signRequestId, signKeyData, signPayload, signResult);
        Intent certIntent = new Intent(activity, CertMainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a CertMainActivity already on the stack and removes
        // anything above it, rather than stacking a second one.
        certIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        certIntent.putExtra(CERT_MODE_KEY, NORMAL_MODE);
        // The result comes back with request code 2000.
        activity.startActivityForResult(certIntent, 2000);
    }

    public static boolean isFromJson() {
        return fromJson;
    }

    public static void setFromJson(boolean fromJson) {
        CertHelper.fromJson = fromJson;
    }

    public static void startDelete(View currentView) {
        setCurrentView(currentView);
        // Started from the main context without a result callback, unlike the sign flows.
        Context context = MainView.getMainContext();
        Intent intent = new Intent(context, CertMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(CERT_MODE_KEY, DELETE_MODE);
        context.startActivity(intent);
    }

    public static void startExport(View currentView, Map intentMap) {
        setCurrentView(currentView);
        // Reset first, so an earlier export request cannot leave the flag set.
        setLoading(false);
        if (intentMap != null && intentMap.size() != 0) {
            try {
                // A missing key makes get return null and equals throw; this is caught and logged,
                // the flag stays false, and the export screen still opens.
                if (intentMap.get(CryptoUtil.unmaskText("")).equals(JsonUtil.xorDecode(""))) {
                    setLoading(true);
                }
            } catch (Exception e) {
                AppLogger.logPassThrough(e.getMessage());
            }
        }
        Context context = MainView.getMainContext();
        Intent intent = new Intent(context, CertMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(CERT_MODE_KEY, EXPORT_MODE);
        intent.putExtra(PKI_LIST_MODE_KEY, PKI_LIST_MODE_EXPORT);
        context.startActivity(intent);
    }

    public static void startCertFlow(View currentView, Map intentMap) {
        try {
            // The mo-to-mo import is chosen only for a non-empty map whose entry matches; a map
            // without that key throws on equals, which is caught and logged, so no import screen
            // starts at all.
            if (intentMap != null && intentMap.size() != 0 && intentMap.get(JsonUtil.xorDecode("")).equals(CryptoUtil.unmaskText(""))) {
                startImport(currentView, true);
            } else {
                startImport(currentView, false);
            }
        } catch (Exception e) {
            AppLogger.logPassThrough(JsonUtil.xorDecode(""));
        }
    }

    public static void startImport(View currentView, boolean moToMo) {
        setCurrentView(currentView);
        Context context = MainView.getMainContext();
        if (isPasswordVerified()) {
        }
        Intent intent = new Intent(context, CertMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(CERT_MODE_KEY, IMPORT_MODE);
        // The extra is added only for mo-to-mo imports; a plain import sends no such key.
        if (moToMo) {
            intent.putExtra(IMPORT_MO_TO_MO_MODE, true);
        }
        context.startActivity(intent);
    }

    public static void startWebSign(Activity activity) {
        Intent intent = activity.getIntent();
        setPasswordVerified(true);
        // The intent must carry a data URI; the request is built from it, and executeSignRequest
        // blocks until it ends, before any query parameter is read.
        XNESSignRequest signRequest = new XNESSignRequest(intent.getData());
        executeSignRequest(signRequest);
        String signRequestId = "";
        String signKeyData = "";
        String signPayload = "";
        String signResult = "";
        try {
            // Each parameter is a Base64 query value decoded to a string; at the first failure
            // that value stays raw or empty, and all later ones stay empty.
            signRequestId = intent.getData().getQueryParameter(CryptoUtil.unmaskText(""));
            signRequestId = new String(Base64.decode(signRequestId));
            signKeyData = intent.getData().getQueryParameter(JsonUtil.xorDecode(""));
            signKeyData = new String(Base64.decode(signKeyData));
            signPayload = intent.getData().getQueryParameter(CryptoUtil.unmaskText(""));
            signPayload = new String(Base64.decode(signPayload));
            signResult = intent.getData().getQueryParameter(JsonUtil.xorDecode(""));
            signResult = new String(Base64.decode(signResult));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setSignData(signRequestId, signKeyData, signPayload, signResult);
        // The lowercased host of the URI is kept as the pending URL.
        String pendingUrl = intent.getData().getHost().toLowerCase();
        setPendingUrl(pendingUrl);
        Intent certIntent = new Intent(activity, CertMainActivity.class);
        certIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        certIntent.putExtra(CERT_MODE_KEY, WEB_SIGN_MODE);
        // The result comes back with request code 2001.
        activity.startActivityForResult(certIntent, 2001);
    }

    public static int deleteCertificate(XDetailData selectedCert) {
        CertMgr certMgr = CertMgr.getInstance();
        int certService = CERT_SERVICE_ID;
        int type = CERT_TYPE_FILTER;
        String certId = selectedCert.getValue(2);
        // Deletes by the value at index 2 with type CERT_TYPE_FILTER and returns the manager's
        // status code unchanged.
        return certMgr.deleteCertificateWithSubjectDN(certService, type, certId);
    }

    public static void saveCertValue(XDetailData selectedCert) {
        String certId = selectedCert.getValue(2);
        // Persists the certificate's id so that selectCertInList can find it in a later list.
        PreferenceStore.setCertSettingId(certId);
    }

    public static void selectCertInList(CertListAdapter certListAdapter) {
        String storedCertId = getStoredCertId();
        // An empty stored id means nothing was saved, so resultCode is left as it is.
        if(!storedCertId.isEmpty()) {
            int listSize = certListAdapter.getCount();
            int targetIndex = -1;
            // Linear search for the first item whose id equals the stored one; a match at position
            // 3, for example, sets resultCode to 3.
            for (int i = 0; i < listSize; i++) {
                try {
                    String currentCertId = ((XDetailData) certListAdapter.getItem(i)).getValue(VALUE_INDEX);
                    if (storedCertId.equals(currentCertId)) {
                        targetIndex = i;
                        break;
                    }
                } catch (Exception e) {
                    // An item that is not XDetailData, or any other failure, ends the search with
                    // no match.
                    break;
                }
            }
            // With no match resultCode keeps its previous value, which is -1 after
            // resetResultCode.
            if (targetIndex != -1) {
                setResultCode(targetIndex);
            }
        }
    }

    public static int getCertStatus(XDetailData certDetail) {
        String formattedExpiry = "";
        // Removes every match of the decoded pattern from the TO value and trims it, so that
        // compareDate gets only the text it parses.
        formattedExpiry = certDetail.getValue(XDetailData.CERT_KEY_SIMPLE.TO).replaceAll(JsonUtil.xorDecode(""), "").trim();
        return compareDate(formattedExpiry);
    }

    public static ArrayList<XDetailData> loadCerts() {
        ArrayList<XDetailData> certList = new ArrayList<>();
        String certTree = loadCertTree();
        // Parses the tree into entries filtered by CERT_TYPE_FILTER and returns them in a new list
        // that the caller may change.
        ArrayList<XDetailData> parsedCerts = XDetailDataParser.parse(certTree, CERT_TYPE_FILTER, CERT_SERVICE_ID);
        certList.addAll(parsedCerts);
        return certList;
    }

    // Exports the selected certificate to a temporary file, keeps its Base64 content and removes the file
    public static int exportCertToFile() {
        // Requires a selected certificate; with none, this line throws NullPointerException.
        String selectedCertId = getSelectedCert().getValue(VALUE_INDEX);
        CertMgr certMgr = CertMgr.getInstance();
        byte[] emptyBytes = NFilterHelper.getEmptyBytes();
        String aesEncData = NFilterHelper.getAesEncData();
        int certService = CERT_SERVICE_ID;
        String exportFileLocation = getCertFileLocation();
        // The keypad's encrypted data is passed for both password arguments, and the file is
        // written to the shared export path.
        int result = certMgr.exportCert(certService, selectedCertId, emptyBytes, aesEncData, aesEncData, exportFileLocation);
        // On failure the stored Base64 keeps its old content, and the manager's code is returned
        // to the caller.
        if (result == RESULT_SUCCESS) {
            String encodedFile = Base64.encode(AppHelper.readFileBytes(getCertFileLocation()));
            setExportedPkcs12Base64(encodedFile);
            // The file is removed after reading so the exported key material does not stay on
            // external storage; only the Base64 copy in memory remains.
            deleteExportFile();
        }
        return result;
    }

    public static boolean hasSelectedCert() {
        return getSelectedCert() != null;
    }

    public static void deleteExportFile() {
        try {
            File file = new File(getCertFileLocation());
            if (file.exists()) {
                // The result of delete is not checked; any exception is logged and swallowed.
                file.delete();
            }
        } catch (Exception e) {
            AppLogger.logPassThrough(e.getMessage());
        }
    }

    public static void addActivity(Activity activity) {
        // Created on first use; the same activity can be added more than once.
        if (ACTIVITY_STACK == null) {
            ACTIVITY_STACK = new ArrayList<>();
        }
        ACTIVITY_STACK.add(activity);
    }

    public static XDetailData getSelectedCert() {
        return selectedCert;
    }

    public static void setSelectedCert(XDetailData selectedCert) {
        CertHelper.selectedCert = selectedCert;
    }

    public static String getPendingUrl() {
        return pendingUrl;
    }

    public static void setPendingUrl(String pendingUrl) {
        CertHelper.pendingUrl = pendingUrl;
    }

    public static String getPendingMode() {
        return pendingMode;
    }

    public static void setPendingMode(String pendingMode) {
        CertHelper.pendingMode = pendingMode;
    }

    public static String getStoredCertId() {
        return PreferenceStore.getCertSettingId();
    }

    public static boolean isLoading() {
        return loading;
    }

    public static void setLoading(boolean loading) {
        CertHelper.loading = loading;
    }

    public static int getResultCode() {
        return resultCode;
    }

    public static void setResultCode(int resultCode) {
        CertHelper.resultCode = resultCode;
    }

    public static void resetResultCode() {
        // Back to -1, which means no list position.
        resultCode = -1;
    }

    public static void setExportedPkcs12Base64(String exportedPkcs12Base64) {
        CertHelper.exportedPkcs12Base64 = exportedPkcs12Base64;
    }
}
