/*
 * NetworkException identified by "CN" that can also record the URL involved. Every constructor
 * passes its cause through parseCause. An IOException with a certificate date error anywhere down
 * its chain therefore becomes a CertificateDateNotValidException wrapping the original.
 */
package com.norlatix.exception;

import java.io.IOException;
import java.net.URL;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;

public class ConnectionException extends NetworkException {
    /**
     * Stays null when the cause-only constructor is used.
     */
    private URL mUrl;

    public ConnectionException(Throwable cause) {
        super(parseCause(null, cause));
    }

    public ConnectionException(URL url, Throwable cause) {
        super(parseCause(url, cause));
        mUrl = url;
    }

    public ConnectionException(URL url, String message, Throwable cause) {
        super(message, parseCause(url, cause));
        mUrl = url;
    }

    public URL getUrl() {
        return mUrl;
    }

    // Wraps certificate validity failures found in the cause chain of an IOException.
    private static Throwable parseCause(URL url, Throwable cause) {
        if (cause instanceof IOException) {
            Throwable throwable = cause;
            // Walks the chain starting from the IOException itself, and the first date error found
            // decides the type. For example, an SSL exception caused by
            // CertificateExpiredException yields type EXPIRED with the SSL exception as cause.
            while (null != throwable) {
                if (throwable instanceof CertificateNotYetValidException) {
                    return new CertificateDateNotValidException(CertificateDateNotValidException.Type.NOT_YET_VALID, cause);
                } else if (throwable instanceof CertificateExpiredException) {
                    return new CertificateDateNotValidException(CertificateDateNotValidException.Type.EXPIRED, cause);
                }
                throwable = throwable.getCause();
            }
        }
        // Non-IOException causes, and chains without a date error, pass through unchanged.
        return cause;
    }

    @Override
    public String getIdentifier() {
        return "CN";
    }
}
