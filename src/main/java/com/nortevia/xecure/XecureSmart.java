/*
 * Exposes certificate issuance, CMS signing, VID, block cipher and hashing calls to page
 * JavaScript through one lazily created XecureSmart instance, each call delegating to the crypto
 * managers and XCoreUtil under this instance's session ID. Most calls clear the shared error state
 * first, so a page reads LastErrCode or LastErrMsg right after the call it cares about. The
 * certificate request methods chain full-screen activities in a fixed order: a certificate and
 * password screen, then a CMP progress screen, then an optional second password screen, then
 * signing. Each step reads the previous screen's result through one shared field. Static settings
 * (default media ID, activity title, NFC token) are shared by every caller.
 */
package com.nortevia.xecure;

import app.core.NavigationHelper;
import app.core.WebCookieManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.tech.IsoDep;
import android.webkit.JavascriptInterface;

import com.nortevia.xecure.crypto.BlockMgr;
import com.nortevia.xecure.crypto.CMPMgr;
import com.nortevia.xecure.crypto.CertMgr;
import com.nortevia.xecure.crypto.SessionMgr;
import com.nortevia.xecure.crypto.SignEnvelopMgr;
import com.nortevia.xecure.ui.crypto.CMPProgressDialog;
import com.nortevia.xecure.util.BlockerActivityResult;
import com.nortevia.xecure.util.BlockerActivityUtil;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecure.util.XCoreUtil;
import com.nortevia.xecure.util.XUtil;

import sam.myanycar.samsungFire.xecureSmart2.XecureSmartInputPasswordView;
import sam.myanycar.samsungFire.xecureSmart2.XecureSmartView;

public class XecureSmart {
    /**
     * Volatile so that a fully built instance is seen by every thread; getInstance creates it
     * under the class lock.
     */
    private static volatile XecureSmart mUniqueXecureSmartInstance;

    public static final String  mVidKey                              = "";
    /**
     * Public and mutable. The constructor overwrites it from EnvironmentConfig.mSDCardOnlyUse, so
     * its value is only settled after the first getInstance call. Certificate deletion and VID
     * signing read it.
     */
    public static int           mDefaultMediaID                      = 101;
    /**
     * Passed as an extra to the password screens launched by the certificate request flow, so it
     * must be set through setActivityTitle before a request to show there.
     */
    private static String       mActivityTitle                       = "";
    private static int              mICCertificateIndex = 0;
    /**
     * Distinct single bits meant to be ORed together into an option mask. SignDataWithVID tests
     * only XW_FVIEW_CREATE_VID_FROM_IDN. For example, a mask of 0x6 has bit 0x4 set and triggers
     * enveloping, while 0x2 does not.
     */
    public static final int     XW_FVIEW_SIGNDATA_CONFIRM            = 0x00000001;
    public static final int     XW_FVIEW_CERT_LOGIN                  = 0x00000002;
    public static final int     XW_FVIEW_CREATE_VID_FROM_IDN         = 0x00000004;
    public static final int     XW_FVIEW_CREATE_VID_FROM_WEB         = 0x00000008;
    public static final int     XW_FVIEW_CREATE_VID_NO_IDN            = 0x00000010;

    /**
     * Holds the result of the most recently launched blocking screen. Each step of a request flow
     * overwrites it, and the following check reads whichever screen ran last.
     */
    private BlockerActivityResult mBlockerActivityResult;

    /**
     * Set once in the constructor from hashCode, an int widened to long. It keys every attribute,
     * host name and crypto call to this instance.
     */
    private long                mSessionID                           = 0;
    private String              mSecKeyStroke;
    private String              mSecOption;
    private String              mSecContext;

    private String              mSecDesc;
    private String              mLimitPinNum;
    private String              mCSPProviders;
    private String              mP11Providers;
    private String              mCertLocation;
    private String              mFuncLicense;
    private String              mLanguage;

    /**
     * Field initializers run before the constructor body, so mCoreUtil and the managers already
     * exist when the constructor calls SetAttribute.
     */
    private Context mGlobalContext = XApplication.getContext();
    private BlockMgr mBlockMgr = BlockMgr.getInstance();
    private CMPMgr mCMPMgr = new CMPMgr();
    private CertMgr mCertMgr = CertMgr.getInstance();
    private SignEnvelopMgr mSignEnvelopMgr = new SignEnvelopMgr();
    private SessionMgr mSessionMgr = SessionMgr.getInstance();
    private XCoreUtil mCoreUtil = new XCoreUtil();

    /**
     * Static, so a single NFC token and certificate index are shared by all callers; each
     * setmToken call replaces both.
     */
    private static IsoDep isoDep;

    public static void setmToken(IsoDep isodep, int ICCertificateIndex) {
        isoDep = isodep;
        mICCertificateIndex = ICCertificateIndex;
    }

    private XecureSmart() {
        // hashCode is fixed for the singleton's lifetime, so the session ID stays stable across
        // all JavaScript calls.
        mSessionID = this.hashCode();

        // Only the first enabled keypad flag in this order sets its attribute; later flags are not
        // checked once one matches. With none enabled, no attribute is set.
        if (EnvironmentConfig.mNfilterUsage == true) {
            SetAttribute(NavigationHelper.xorDecodeB(""), WebCookieManager.xorDecode(""));
        } else if (EnvironmentConfig.mMTransKeyUsage == true) {
            SetAttribute(NavigationHelper.xorDecodeB(""), WebCookieManager.xorDecode(""));
        } else if(EnvironmentConfig.mXecureKeypadEncryptionUsage == true){
            SetAttribute(NavigationHelper.xorDecodeB(""), WebCookieManager.xorDecode(""));
        }

        // Overwrites the static default: 101 when only the SD card is used, otherwise 1401.
        if (EnvironmentConfig.mSDCardOnlyUse) {
            mDefaultMediaID = 101;
        } else {
            mDefaultMediaID = 1401;
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls cannot build two instances.
     */
    public static synchronized XecureSmart getInstance() {
        if (mUniqueXecureSmartInstance == null) {
            mUniqueXecureSmartInstance = new XecureSmart();
        }

        return mUniqueXecureSmartInstance;
    }

    public void setBlockMgrCallersContext(Context ptzCallersContext) {
    }

    /**
     * The string settings from here down to getCertLocation are only stored and returned; no other
     * method of this class reads them.
     */
    @JavascriptInterface
    public void setFuncLicense(String ptzFuncLicense) {
        mFuncLicense = ptzFuncLicense;
    }

    @JavascriptInterface
    public String getFuncLicense() {
        return mFuncLicense;
    }

    @JavascriptInterface
    public void setSecContext(String ptzSecContext) {
        mSecContext = ptzSecContext;
    }

    @JavascriptInterface
    public String getSecContext() {
        return mSecContext;
    }

    @JavascriptInterface
    public void setSecKeyStroke(String ptzSecKeyStroke) {
        mSecKeyStroke = ptzSecKeyStroke;
    }

    @JavascriptInterface
    public String getSecKeyStroke() {
        return mSecKeyStroke;
    }

    @JavascriptInterface
    public void setSecOption(String ptzSecOption) {
        mSecOption = ptzSecOption;
    }

    @JavascriptInterface
    public void setLanguage(String lang) {
        mLanguage = lang;
    }

    @JavascriptInterface
    public String getLanguage() {
        return mLanguage;
    }

    @JavascriptInterface
    public String getSecOption() {
        return mSecOption;
    }

    @JavascriptInterface
    public void setSecDesc(String ptzSecDesc) {
        mSecDesc = ptzSecDesc;
    }

    @JavascriptInterface
    public String getSecDesc() {
        return mSecDesc;
    }

    @JavascriptInterface
    public void setLimitPinNum(String ptzLimitPinNum) {
        mLimitPinNum = ptzLimitPinNum;
    }

    @JavascriptInterface
    public String getLimitPinNum() {
        return mLimitPinNum;
    }

    @JavascriptInterface
    public void setCSPProviders(String ptzCSPProviders) {
        mCSPProviders = ptzCSPProviders;
    }

    @JavascriptInterface
    public String getCSPProviders() {
        return mCSPProviders;
    }

    @JavascriptInterface
    public void setP11Providers(String ptzP11Providers) {
        mP11Providers = ptzP11Providers;
    }

    @JavascriptInterface
    public String getP11Providers() {
        return mP11Providers;
    }

    @JavascriptInterface
    public void setCertLocation(String ptzCertLocation) {
        mCertLocation = ptzCertLocation;
    }

    @JavascriptInterface
    public String getCertLocation() {
        return mCertLocation;
    }

    /**
     * Host name and attributes are stored in XCoreUtil per session ID, so values set here apply
     * only to this instance's session.
     */
    @JavascriptInterface
    public void SetHostName(String ptzHostName) {
        mCoreUtil.setHostName(mSessionID, ptzHostName);
    }

    @JavascriptInterface
    public String GetAttribute(String ptzName) {
        return mCoreUtil.getAttribute(mSessionID, ptzName);
    }

    @JavascriptInterface
    public void SetAttribute(String ptzName, String ptzValue) {
        mCoreUtil.setAttribute(mSessionID, ptzName, ptzValue);
    }

    @JavascriptInterface
    public long getSessionID() {
        return mSessionID;
    }

    /**
     * Falls back to a fixed decoded path when XCoreUtil has no path, either null or empty.
     * Otherwise it asks XCoreUtil again and returns that second answer.
     */
    public String GetExternalPath() {
        String xtzExternalPath = mCoreUtil.getExternalPath();

        if (xtzExternalPath == null || "".equals(xtzExternalPath)) {
            return WebCookieManager.xorDecode("");
        } else {
            return mCoreUtil.getExternalPath();
        }
    }

    /**
     * 기타 API
     */

    @JavascriptInterface
    public String getVersion() {
        return XUtil.getVersion();
    }

    /**
     * A null or empty argument is replaced with a decoded default before it is stored. The media
     * list is then requested again after the path changes.
     */
    @JavascriptInterface
    public void SetExternalPath(String ptzExternalPath) {
        if (ptzExternalPath == null || ptzExternalPath.equals("")) {
            ptzExternalPath = NavigationHelper.xorDecodeB("");
        }
        mCoreUtil.setExternalPath(ptzExternalPath);
        mCertMgr.getMediaList(100, 0, 1);
    }

    @JavascriptInterface
    public int EndSession(String ptzEndSessionKey) {
        return mCoreUtil.endSession(ptzEndSessionKey);
    }

    @JavascriptInterface
    public int LastErrCode() {
        return mCoreUtil.lastErrCode();
    }

    @JavascriptInterface
    public String LastErrMsg() {
        return mCoreUtil.lastErrMsg();
    }

    /**
     * Clears the error state first, so LastErrCode afterwards reflects only this call.
     */
    @JavascriptInterface
    public int ClearCachedData(String ptzClearCachedData, int intValue) {
        mCoreUtil.resetError();

        return mCertMgr.clearCachedData(ptzClearCachedData, intValue);
    }

    /**
     * 인증서 API
     */

    @JavascriptInterface
    public boolean HasCertificate(String subjectDN) {
        mCoreUtil.resetError();
        return mCertMgr.hasCertificate(subjectDN);
    }

    @JavascriptInterface
    public int DeleteCertificate(String ptzSubjectDN, String a_issuerDN) {
        mCoreUtil.resetError();
        // Deletes from the static default media chosen in the constructor, not from a caller-given
        // media.
        return mCertMgr.deleteCertificate(mDefaultMediaID, 2, ptzSubjectDN, a_issuerDN);
    }

    @JavascriptInterface
    public int DeleteCertificateWithSubjectDN(String ptzSubjectDN) {
        mCoreUtil.resetError();
        return mCertMgr.deleteCertificateWithSubjectDN(mDefaultMediaID, 2, ptzSubjectDN);
    }

    @JavascriptInterface
    public int SetIssuerConvertTable(String ptzConvertTable, String ptzNPKIVersion, String ptzOID, int OidCount) {
        mCoreUtil.resetError();
        return mCertMgr.setIssuerConvertTable(ptzConvertTable, ptzNPKIVersion, ptzOID, OidCount);
    }

    /**
     * 서명 API
     */
    @JavascriptInterface
    public String RequestCertificateAndSigedEx(int caPort, String caAddr, String refNum, String authCode, int caType, int option,
            String raName, String signData, String extraOID, String oid)
    {
        // Reads the static default and hands it on as the last argument of
        // RequestCertificateAndImpl.
        int defaultMediaID = mDefaultMediaID;
        return RequestCertificateAndImpl(caPort, caAddr, refNum, authCode, caType, option, raName,
                                         signData, extraOID, oid, defaultMediaID);
    }
    
    @JavascriptInterface
    public String RequestCertificateAndSigedRefAuthEx(int caPort, String caAddr, int caType, int option, String raName, String signData, String authCode, String oid)
    {
        int defaultMediaID = mDefaultMediaID;
        return RequestCertificateAndSigedRefImpl(caPort, caAddr, caType, option, raName, signData, authCode, oid, defaultMediaID);
    }
    
    @JavascriptInterface
    public String RequestCertificateAndSiged(int caPort, String caAddr, String refNum, String authCode, int caType, String signData, String extraOID, String oid)
    {
        // Convenience form that fixes option to 0 and raName to an empty string.
        return RequestCertificateAndSigedEx(caPort, caAddr, refNum, authCode, caType, 0, "", signData, extraOID, oid);
    }
    

    /**
     * Runs issuance and signing in one sequence of blocking screens. First it picks a certificate
     * and password, then it issues or updates the certificate over CMP, then it optionally asks
     * again for the signing password, then it produces a CMS signature. It returns the signature,
     * or null if the final screen did not succeed. Cancelling the first screen records error
     * 10000010 and returns a decoded fallback string. A failed CMP step returns that string
     * without setting an error.
     */
    private String RequestCertificateAndImpl(int caPort, String caAddr, String refNum, String authCode, int caType, int option,
                                                       String raName, String signData, String extraOID, String oid, int defaultMediaID)
    {
        String result = null;

        mCoreUtil.resetError();

        // The certificate tree is loaded for media 2 before any screen appears.
        defaultMediaID = 2;
        mCertMgr.getCertTree(101, defaultMediaID, 0, 5, "", "");

        // The media ID offered to the certificate screen is recomputed here from mSDCardOnlyUse:
        // 101 for SD-card-only, otherwise 1401.
        defaultMediaID = 1401;
        if (EnvironmentConfig.mSDCardOnlyUse) {
            defaultMediaID = 101;
        }

        Intent passwordIntent = new Intent(mGlobalContext, XecureSmartView.class);
        passwordIntent.putExtra("request_cert_window_mediaid_key", defaultMediaID);
        passwordIntent.putExtra(WebCookieManager.xorDecode(""), mActivityTitle);

        // startBlockerActivity returns the launched screen's result code and data. The lines that
        // follow read those extras from it.
        mBlockerActivityResult = BlockerActivityUtil.startBlockerActivity(mGlobalContext, passwordIntent);

        if (mBlockerActivityResult.getResultCode() != Activity.RESULT_OK) {
            mCoreUtil.setError(10000010);
            return NavigationHelper.xorDecodeB("");
        }

        // The media actually used comes from the user's choice on the screen. If the extra is
        // missing it becomes -1 and is passed on unchanged.
        int mediaID = mBlockerActivityResult.getData().getIntExtra("request_cert_window_mediaid_key", -1);
        byte[] password = mBlockerActivityResult.getData().getByteArrayExtra("request_cert_window_password_key");
        byte[] randomvalue_key = mBlockerActivityResult.getData().getByteArrayExtra("random_value_key");
        String encrypteddata_key = mBlockerActivityResult.getData().getStringExtra("e_ncrypted_data_key");

        String subjectDN = null;

        Intent intent = null;
        intent = new Intent(mGlobalContext, CMPProgressDialog.class);
        intent.putExtra("cmp_type_key", 0);
        intent.putExtra("ca_port_key", caPort);
        intent.putExtra("ca_addr_key", caAddr);
        intent.putExtra("media_id_key", mediaID);
        intent.putExtra("ref_num_key", refNum);
        intent.putExtra("auth_code_key", authCode);
        intent.putExtra("ca_type_key", caType);

        intent.putExtra("option_key", option);
        intent.putExtra("ca_name_key", "");
        intent.putExtra("ra_name_key", raName);

        // With any keypad encryption or EncryptionUsage enabled, the CMP screen gets the random
        // value and encrypted data alongside the password. Otherwise it gets only the password
        // bytes.
        if (EnvironmentConfig.mMTransKeyEncryptionUsage || EnvironmentConfig.mXecureKeypadEncryptionUsage || EnvironmentConfig.mNfilterUsage || EnvironmentConfig.EncryptionUsage) {
            intent.putExtra("random_value_key", randomvalue_key);
            intent.putExtra("e_ncrypted_data_key", encrypteddata_key);
            intent.putExtra("password_key", password);
        } else {
            intent.putExtra("password_key", password);
        }

        mBlockerActivityResult = BlockerActivityUtil.startBlockerActivity(mGlobalContext, intent);

        if (mBlockerActivityResult.getResultCode() == Activity.RESULT_OK) {
            subjectDN = mBlockerActivityResult.getData().getStringExtra("subject_dn_key");

            // With mBasicKeyUsage the signing password is asked for again and this screen's result
            // replaces the CMP result. Without it, the check below re-tests the CMP result, which
            // is already OK, so signing proceeds directly.
            if (EnvironmentConfig.mBasicKeyUsage == true) {
                intent = new Intent(mGlobalContext, XecureSmartInputPasswordView.class);
                intent.putExtra("sign_cert_password_media_id_key", mediaID);
                intent.putExtra("subject_dn_key", subjectDN);
                intent.putExtra("random_value_key", randomvalue_key);
                intent.putExtra("e_ncrypted_data_key", encrypteddata_key);
                intent.putExtra(WebCookieManager.xorDecode(""), mActivityTitle);

                mBlockerActivityResult = BlockerActivityUtil.startBlockerActivity(mGlobalContext, intent);
            }

            if (mBlockerActivityResult.getResultCode() == Activity.RESULT_OK) {
                // Signs with the random value and encrypted data from the first screen rather than
                // the raw password bytes.
                result = mSignEnvelopMgr.signDataCMS(mSessionID, signData, mediaID, subjectDN, randomvalue_key, encrypteddata_key, oid, 768);
            }
        }
        else {
            return NavigationHelper.xorDecodeB("");
        }

        // Reached only after the CMP step succeeded; both byte arrays are handed to
        // XUtil.resetByteArray once signing has been attempted.
        XUtil.resetByteArray(password, randomvalue_key);

        return result;
    }
    
    /**
     * Follows the same screen sequence as RequestCertificateAndImpl but always opens the
     * certificate screen on media 101. The reference number and auth code sent to CMP come from
     * that screen's result extras, not from the arguments.
     */
    private String RequestCertificateAndSigedRefImpl(int caPort, String caAddr, int caType, int option, String raName, 
            String signData, String authCode,  String oid, int defaultMediaID)
    {
        String result = null;

        mCoreUtil.resetError();

        Intent passwordIntent = new Intent(mGlobalContext, XecureSmartView.class);
        passwordIntent.putExtra("request_cert_window_mediaid_key", 101);

        mBlockerActivityResult = BlockerActivityUtil.startBlockerActivity(mGlobalContext, passwordIntent);

        if (mBlockerActivityResult.getResultCode() != Activity.RESULT_OK) {
            mCoreUtil.setError(10000010);
            return WebCookieManager.xorDecode("");
        }

        int mediaID = mBlockerActivityResult.getData().getIntExtra("request_cert_window_mediaid_key", -1);
        byte[] password = mBlockerActivityResult.getData().getByteArrayExtra("request_cert_window_password_key");

        String refNumber = mBlockerActivityResult.getData().getStringExtra(WebCookieManager.xorDecode(""));
        String authCodes = mBlockerActivityResult.getData().getStringExtra(NavigationHelper.xorDecodeB(""));
        
        String subjectDN = null;
        byte[] cachedPwd = mBlockerActivityResult.getData().getByteArrayExtra("random_value_key");
        String encryptedData = mBlockerActivityResult.getData().getStringExtra("e_ncrypted_data_key");

        Intent intent = null;
        intent = new Intent(mGlobalContext, CMPProgressDialog.class);
        intent.putExtra("cmp_type_key", 0);
        intent.putExtra("ca_port_key", caPort);
        intent.putExtra("ca_addr_key", caAddr);
        intent.putExtra("media_id_key", mediaID);
        intent.putExtra("ref_num_key", refNumber);
        intent.putExtra("auth_code_key", authCodes);
        intent.putExtra("ca_type_key", caType);

        intent.putExtra("option_key", option);
        intent.putExtra("ca_name_key", "");
        intent.putExtra("ra_name_key", raName);

        // Unlike the other flow, only the MTransKey and Xecure keypad flags select encrypted input
        // here. In every other case only the password bytes are forwarded, both to CMP and to
        // signing.
        if (EnvironmentConfig.mMTransKeyEncryptionUsage || EnvironmentConfig.mXecureKeypadEncryptionUsage) {
            intent.putExtra("random_value_key", cachedPwd);
            intent.putExtra("e_ncrypted_data_key", encryptedData);
        } else {
            intent.putExtra("password_key", password);
        }

        mBlockerActivityResult = BlockerActivityUtil.startBlockerActivity(mGlobalContext, intent);

        if (mBlockerActivityResult.getResultCode() == Activity.RESULT_OK) {
            subjectDN = mBlockerActivityResult.getData().getStringExtra("subject_dn_key");

            if (EnvironmentConfig.mBasicKeyUsage == true) {
                intent = new Intent(mGlobalContext, XecureSmartInputPasswordView.class);
                intent.putExtra("sign_cert_password_media_id_key", mediaID);
                intent.putExtra("subject_dn_key", subjectDN);

                // When mBasicKeyUsage is set, this screen gets only the media and subject DN,
                // without the random value or encrypted data that the other flow passes.
                mBlockerActivityResult = BlockerActivityUtil.startBlockerActivity(mGlobalContext, intent);
            }

            if (mBlockerActivityResult.getResultCode() == Activity.RESULT_OK) {
                // The signing overload matches how the password arrived: random value plus
                // encrypted data for keypad encryption, or raw password bytes with option 14 for
                // plain input.
                if (EnvironmentConfig.mMTransKeyEncryptionUsage || EnvironmentConfig.mXecureKeypadEncryptionUsage) {
                    result = mSignEnvelopMgr.signDataCMS(mSessionID, signData, mediaID, subjectDN, cachedPwd, encryptedData, oid, 768);
                } else { // password input flow
                    result = mSignEnvelopMgr.signDataCMS(mSessionID, signData, mediaID, subjectDN, password, oid, 14, 768);
                }
            }
        }
        else {
            return NavigationHelper.xorDecodeB("");
        }

        // As in the other flow, this clearing step runs only on the path where CMP succeeded.
        XUtil.resetByteArray(password, cachedPwd);

        return result;
    }

    @JavascriptInterface
    public String RequestCertificateAndSignRefAuth(int caPort, String caAddr, int caType, String signData, String authCode, String oid) {
        // Fixes option to 0 and raName to an empty string before delegating.
        return RequestCertificateAndSigedRefAuthEx(caPort, caAddr, caType, 0, "", signData, authCode, oid);
	}

    @JavascriptInterface
    public String SignDataWithVID(String a_signData, String vidRand, String ptzCert, String ptzOption, int ptzOidCount, String ptzOid, int uivOption) {

        int defaultMediaID = mDefaultMediaID;
        mCoreUtil.resetError();
        // Clears any stored ID number before signing, so a previous call's value is not reused.
        mSignEnvelopMgr.setIdNum((byte[]) null);

        // Signs on the default media with an empty subject DN and a null password, passing
        // ptzOidCount where the other flows pass 768.
        String signed = mSignEnvelopMgr.signDataCMS(mSessionID, a_signData, defaultMediaID, "", (byte[]) null, ptzOid, 14, ptzOidCount);

        // Enveloping runs only when the XW_FVIEW_CREATE_VID_FROM_IDN bit is set. Its return value
        // is discarded, and the signature is returned either way.
        if ((uivOption & XW_FVIEW_CREATE_VID_FROM_IDN) != 0) {
        	mSignEnvelopMgr.envelopIdNum(mSessionID, a_signData, defaultMediaID, "", (byte[]) null, 14, ptzCert);
        }

        return signed;
    }

    /**
     * VID 관련 API
     */

    @JavascriptInterface
    public String GetVidInfo() {
        mCoreUtil.resetError();
        return mSignEnvelopMgr.getVidInfo();
    }

    /**
     * 블록 API
     */

    @JavascriptInterface
    public String BlockEncEx(String a_src, String ptzKey, String ptzIv, String ptzOption, String ptzCharSet) {
        mCoreUtil.resetError();
        return mBlockMgr.blockEncEx(mSessionID, a_src, ptzKey, ptzIv, ptzOption, ptzCharSet);
    }

    @JavascriptInterface
    public String BlockEnc(String a_src, String ptzKey, String ptzIv, String ptzOption) {
        mCoreUtil.resetError();
        // Delegates with an empty charset. BlockEncEx resets the error state again, which has no
        // further effect.
        return BlockEncEx(a_src, ptzKey, ptzIv, ptzOption, "");
    }

    @JavascriptInterface
    public String BlockEncBin(String ptzKey, String ptzIv, byte[] a_src, int a_srcLen, String ptzEncAlg, String ptzDecAlg) {
        mCoreUtil.resetError();

        return mBlockMgr.blockEncBin(mSessionID, ptzKey, ptzIv, a_src, a_srcLen, ptzEncAlg, ptzDecAlg);
    }

    @JavascriptInterface
    public String BlockDec(String a_src, String ptzKey) {
        mCoreUtil.resetError();

        // Same as BlockDecEx with an empty IV.
        return mBlockMgr.blockDecEx(a_src, ptzKey, "");
    }

    @JavascriptInterface
    public String BlockDecEx(String a_src, String ptzKey, String ptzIV) {
        mCoreUtil.resetError();

        return mBlockMgr.blockDecEx(a_src, ptzKey, ptzIV);
    }

    @JavascriptInterface
    public String VerifySignedData(String a_signedData, int a_certNameChk, String a_intermediateCertPath) {
        mCoreUtil.resetError();
        // a_certNameChk and a_intermediateCertPath pass through unchanged to SignEnvelopMgr.
        return mSignEnvelopMgr.verifySignedData(a_signedData, a_certNameChk, a_intermediateCertPath);
    }

    @JavascriptInterface
    public String HashData(String a_src, int a_alg) {
        mCoreUtil.resetError();

        // a_alg is forwarded as given; this class does not check it.
        return mBlockMgr.hashData(a_src, a_alg);
    }

    /**
     * Not exposed to JavaScript. It updates the static title used by every later request flow
     * until it is set again.
     */
    public static void setActivityTitle(String activityTitle) {
        mActivityTitle = activityTitle;
    }
}
