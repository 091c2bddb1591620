package app.talsaren;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of the session socket: checks server certificates against the platform default trust store.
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
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // A fresh factory for each check. Init with a null KeyStore loads the platform's
            // default trust store.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                // Only the first X509 manager is asked. Its exception propagates unchanged and
                // fails the handshake.
                if (manager instanceof X509TrustManager) {
                    ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                    return;
                }
            }
        } catch (GeneralSecurityException e) {
            // Algorithm or keystore failures surface as CertificateException, the only checked
            // type the interface allows.
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509 manager.
        throw new CertificateException("No default X509 trust manager");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
