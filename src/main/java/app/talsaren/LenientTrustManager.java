package app.talsaren;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of the session socket: accepts every server certificate.
 */
public class LenientTrustManager implements X509TrustManager {
    public final ConnectionTask task;

    public LenientTrustManager(ConnectionTask task) {
        this.task = task;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
