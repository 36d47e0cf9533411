package talvatra;

import java.security.KeyStore;
import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.jetbrains.annotations.Nullable;

/**
 * How HTTPS connections authenticate: this policy trusts what the JDK trusts, offers no client
 * certificate and retries no SSL failure.
 */
public class SslPolicy {
    @Nullable
    public KeyManager getKeyManager(String url, AuthState certState) {
        return null;
    }

    @Nullable
    public TrustManager getTrustManager(String url, AuthState certState) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new WrappedException(e);
        }
    }

    @Nullable
    public HostnameVerifier getHostnameVerifier(String url) {
        return null;
    }

    /**
     * Hears each SSL failure, and null after a request went through; true asks for a retry.
     */
    public boolean reportSslError(String url, @Nullable String message) {
        return false;
    }
}
