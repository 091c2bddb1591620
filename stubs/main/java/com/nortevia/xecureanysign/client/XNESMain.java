package com.nortevia.xecureanysign.client;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the AnySign client (outside code, not served): hands signed data to the web
 * backend that asked for it, as one form POST to the request's server URL. Returns 0 when the
 * server answers 200, -1 otherwise.
 */
public class XNESMain {
    private final String serverUrl;

    public XNESMain(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public int communicationSignedData(String appInfo, String sessionId, String signedData, String hostName,
                                       String vidInfo, String option) {
        try {
            String body = "appInfo=" + enc(appInfo) + "&sessionID=" + enc(sessionId) + "&signedData=" + enc(signedData)
                    + "&hostName=" + enc(hostName) + "&vidInfo=" + enc(vidInfo) + "&option=" + enc(option);
            HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            int status = conn.getResponseCode();
            conn.disconnect();
            return status == 200 ? 0 : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    private static String enc(String s) throws java.io.UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
