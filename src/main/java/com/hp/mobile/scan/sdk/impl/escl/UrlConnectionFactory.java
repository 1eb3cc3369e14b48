/*
 * Hands out HttpURLConnection objects with fixed timeouts: 15 seconds to connect and 30 seconds to
 * read. For HTTPS it also installs a host name verifier and one SSLSocketFactory. That factory is
 * built on first use and then reused by every later connection from the same factory. Building it
 * is guarded by the object's lock, so two threads opening their first HTTPS connection together
 * still create only one.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Opens the HTTP(S) connections of the eSCL requests. Scanners serve HTTPS with self-signed
 * certificates, so HTTPS connections accept any certificate and host name.
 */
class UrlConnectionFactory {

    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final Context context;
    private SSLSocketFactory sslSocketFactory;

    public UrlConnectionFactory(Context context) {
        // The application context is kept when there is one, so the factory does not hold on to
        // the caller's context. The given context is the fallback when getApplicationContext
        // returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public HttpURLConnection openConnection(URL url) throws IOException {
        // The cast assumes an http or https URL; any other scheme fails here with a
        // ClassCastException.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) connection;
            https.setSSLSocketFactory(getSslSocketFactory());
            https.setHostnameVerifier(new AllPassHostnameVerifier());
        }
        return connection;
    }

    /**
     * A GeneralSecurityException is rethrown as an IOException, so openConnection callers handle a
     * single exception type. Because the field stays null after a failure, the next call tries
     * again.
     */
    private synchronized SSLSocketFactory getSslSocketFactory() throws IOException {
        if (sslSocketFactory == null) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{new AcceptAllTrustManager()}, null);
                sslSocketFactory = sslContext.getSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IOException("Can't create SSL context", e);
            }
        }
        return sslSocketFactory;
    }

    @SuppressLint({"CustomX509TrustManager", "TrustAllX509TrustManager"})
    private static class AcceptAllTrustManager implements X509TrustManager {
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
}
