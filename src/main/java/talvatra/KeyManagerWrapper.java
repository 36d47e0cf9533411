/*
 * Forwards each X509KeyManager call unchanged to the wrapped manager, marking the shared AuthState
 * as set before each call. configureSsl installs it with the attempt's sslState. After a failed
 * handshake, handleSslError can then see that key material was requested and let the request
 * retry.
 */
package talvatra;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

class KeyManagerWrapper implements X509KeyManager {
    final X509KeyManager delegate;
    /**
     * Belongs to one request attempt. It is only ever set here, never cleared, so once set it
     * stays set for that attempt.
     */
    final AuthState prompter;

    KeyManagerWrapper(X509KeyManager delegate, AuthState prompter) {
        this.delegate = delegate;
        this.prompter = prompter;
    }

    @Override
    public String[] getClientAliases(String keyType, Principal[] issuers) {
        prompt();
        return delegate.getClientAliases(keyType, issuers);
    }

    @Override
    public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
        prompt();
        return delegate.chooseClientAlias(keyType, issuers, socket);
    }

    @Override
    public String[] getServerAliases(String keyType, Principal[] issuers) {
        prompt();
        return delegate.getServerAliases(keyType, issuers);
    }

    @Override
    public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
        prompt();
        return delegate.chooseServerAlias(keyType, issuers, socket);
    }

    @Override
    public X509Certificate[] getCertificateChain(String alias) {
        prompt();
        return delegate.getCertificateChain(alias);
    }

    @Override
    public PrivateKey getPrivateKey(String alias) {
        prompt();
        return delegate.getPrivateKey(alias);
    }

    private void prompt() {
        prompter.set(true);
    }
}
