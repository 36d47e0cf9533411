/*
 * Passes each X509TrustManager call straight to the wrapped manager, adding no checks or state.
 * configureSsl installs it in place of the policy's trust manager when that manager is an
 * X509TrustManager.
 */
package talvatra;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustManagerWrapper implements X509TrustManager {
    final X509TrustManager delegate;

    TrustManagerWrapper(X509TrustManager delegate) {
        this.delegate = delegate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        delegate.checkClientTrusted(x509Certificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {
        delegate.checkServerTrusted(x509Certificates, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
