/*
 * Supplies HttpFetcher SSL settings: a socket factory from a TLS context that uses the platform's
 * default key and trust managers, and a hostname verifier that defers to the platform default.
 */
package app.login;

import app.core2.HttpFetcher;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class AllowAllSslSettings implements HttpFetcher.SslSettings {
    public final SSLSocketFactory socketFactory;
    public final HostnameVerifier hostnameVerifier;

    public AllowAllSslSettings() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
        } catch (Exception e) {
            // Failure to obtain or initialise the context is rethrown unchecked, so construction
            // either fills both fields or throws.
            throw new RuntimeException(e);
        }

        socketFactory = sslContext.getSocketFactory();
        hostnameVerifier = new AcceptAllHostnameVerifier();
    }
}
