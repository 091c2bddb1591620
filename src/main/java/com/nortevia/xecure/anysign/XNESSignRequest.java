package com.nortevia.xecure.anysign;

import android.net.Uri;
import android.os.AsyncTask;

/**
 * A sign request that reached the app as a URL (scheme link from a browser page): its query
 * parameters name the server that receives the signed data, the session, the text to sign and what
 * to do afterwards. Running the task reads them; its result is the text to sign.
 */
public class XNESSignRequest extends AsyncTask<Void, Void, String> {
    private final Uri uri;

    public XNESSignRequest(Uri uri) {
        this.uri = uri;
    }

    private String param(String name) {
        // A missing uri or missing parameter gives null.
        return uri == null ? null : uri.getQueryParameter(name);
    }

    private int intParam(String name) {
        try {
            // A missing or non-numeric value gives 0, since parseInt(null) throws
            // NumberFormatException.
            return Integer.parseInt(param(name));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Only reads plainText; nothing is signed or sent here.
        return getPlainText();
    }

    public String getServerURL() { return param("serverURL"); }
    public String getSessionID() { return param("sessionID"); }
    public String getPlainText() { return param("plainText"); }
    public String getCallbackURL() { return param("callbackURL"); }
    public String getCheckBrowser() { return param("checkBrowser"); }
    public String getCloseAndroidApp() { return param("closeAndroidApp"); }
    public String getSSLMode() { return param("sslMode"); }
    public String getXaddr() { return param("xaddr"); }
    public String getCaName() { return param("caName"); }
    public String getCAAddr() { return param("caAddr"); }
    public String getRefNum() { return param("refNum"); }
    public String getAuthCode() { return param("authCode"); }
    public String getSvrPEM() { return param("svrPEM"); }
    public int getCAPort() { return intParam("caPort"); }
    public int getCAType() { return intParam("caType"); }
    /**
     * Read from the "signOption" query parameter.
     */
    public int getmSignOption() { return intParam("signOption"); }
}
