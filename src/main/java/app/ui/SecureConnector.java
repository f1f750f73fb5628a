/*
 * Switches the process-wide SSL socket factory and hostname verifier, through GenUtil, between the
 * defaults captured at construction and a setup meant for local hosts. The local setup uses an SSL
 * context built on a trust manager that accepts any client chain. For server chains it skips the
 * check when the peer host is the localhost or loopback name, and otherwise defers to the
 * platform's default trust manager. A hostname verifier that accepts only those two names goes
 * with it.
 */
package app.ui;

import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

import app.bridge2.StringProvider;
import app.util.GenUtil;

public final class SecureConnector {
    // Accepts every certificate from local hosts and checks all others against the platform's trust store; only installed together with a verifier limited to local hosts.
    private static final TrustManager[] trustAllManagers = new TrustManager[] { new X509ExtendedTrustManager() {
        // Returns null rather than an issuer list.
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
        
        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        }
        
        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType, final Socket socket) {
        }
        
        @Override
        public void checkClientTrusted(final X509Certificate[] chain, final String authType, final SSLEngine engine) {
        }
        
        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
            // With no socket or engine there is no peer host to test, so this variant always uses
            // the platform check.
            platformTrustManager().checkServerTrusted(chain, authType);
        }
        
        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType, final Socket socket) throws CertificateException {
            String host = null;
            if (socket instanceof SSLSocket) {
                // The peer host comes from the in-progress handshake session. Without a session,
                // or with a socket that is not an SSLSocket, the host stays null and the full
                // check runs.
                final SSLSession session = ((SSLSocket)socket).getHandshakeSession();
                host = (session != null) ? session.getPeerHost() : null;
            }
            if (!isLocalHost(host)) {
                platformTrustManager().checkServerTrusted(chain, authType);
            }
        }
        
        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType, final SSLEngine engine) throws CertificateException {
            final String host = (engine != null) ? engine.getPeerHost() : null;
            if (!isLocalHost(host)) {
                platformTrustManager().checkServerTrusted(chain, authType);
            }
        }
    } };
    /**
     * Accepts a host only if GenUtil.matchesHost matches it against the localhost or loopback name
     * from StringProvider.
     */
    private static final HostnameVerifier hostnameVerifier;
    private final SSLSocketFactory secureSocketFactory;
    private final SSLSocketFactory plainSocketFactory;
    private final HostnameVerifier defaultVerifier;
    
    /**
     * If creating or initialising the SSL context throws, the error is reported and sslContext may
     * still be null when the socket factory is requested.
     */
    public SecureConnector() {
        SSLContext sslContext = null;
        try {
            sslContext = GenUtil.getSslContext(StringProvider.sslProtocol());
            GenUtil.initSslContext(sslContext, null, trustAllManagers, new SecureRandom());
        }
        catch (NoSuchAlgorithmException | KeyManagementException ex) {
            GenUtil.reportError(ex);
        }
        this.secureSocketFactory = GenUtil.getSocketFactory(sslContext);
        // The default factory and verifier are read once here. applyDefaultSsl restores these
        // values, not whatever was installed later.
        this.plainSocketFactory = GenUtil.getDefaultSocketFactory();
        this.defaultVerifier = GenUtil.getDefaultVerifier();
    }
    
    /**
     * Installs the default socket factory and default verifier through GenUtil, undoing
     * applyLocalHostSsl.
     */
    public void applyDefaultSsl() {
        this.applySsl(this.plainSocketFactory, this.defaultVerifier);
    }
    
    /**
     * Installs the SSL context's socket factory and the host-limited verifier. applyDefaultSsl
     * puts the captured defaults back.
     */
    public void applyLocalHostSsl() {
        this.applySsl(this.secureSocketFactory, SecureConnector.hostnameVerifier);
    }
    
    private void applySsl(final SSLSocketFactory sslSocketFactory, final HostnameVerifier verifier) {
        // Sets the factory before the verifier; both are global settings rather than
        // per-connection ones.
        GenUtil.setSocketFactory(sslSocketFactory);
        GenUtil.setVerifier(verifier);
    }
    
    private static boolean isLocalHost(final String host) {
        // Null counts as not local, so an unknown host gets the platform check.
        return host != null && (GenUtil.matchesHost(host, StringProvider.localhost()) || GenUtil.matchesHost(host, StringProvider.loopback()));
    }
    
    /**
     * Builds a fresh default TrustManagerFactory on every call. The null KeyStore selects the
     * platform's default trust material, and the first X509TrustManager found is returned.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore)null);
            for (final TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager)manager;
                }
            }
        }
        catch (NoSuchAlgorithmException | KeyStoreException ex) {
            // Setup failures are wrapped in CertificateException so callers see them as a failed
            // trust check.
            throw new CertificateException(ex);
        }
        // Reached when the factory yields no X509TrustManager.
        throw new CertificateException();
    }
    
    static {
        hostnameVerifier = ((host, session) -> GenUtil.matchesHost(host, StringProvider.localhost()) || GenUtil.matchesHost(host, StringProvider.loopback()));
    }
}
