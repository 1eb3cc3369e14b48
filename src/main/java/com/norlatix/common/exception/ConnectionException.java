/*
 * Network exception for connection failures that can keep the failing URL. Before the cause
 * reaches the parent, certificate date errors are swapped for a CertificateDateNotValidException.
 * Every constructor runs the cause through wrapCertificateException first, so getCause returns the
 * typed wrapper rather than the raw IOException. The one-argument constructor leaves the URL null.
 */
package com.norlatix.common.exception;

import java.io.IOException;
import java.net.URL;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;

/**
 * Exception thrown on {@link java.net.HttpURLConnection} failure.
 * */
public class ConnectionException extends NetworkException {

    private URL mUrl;

    public ConnectionException(Throwable e) {
        super(wrapCertificateException(null, e));
    }

    public ConnectionException(URL url, String msg, Throwable e) {
        super(msg, wrapCertificateException(url, e));
        mUrl = url;
    }

    public ConnectionException(URL url, Throwable e) {
        super(wrapCertificateException(url, e));
        mUrl = url;
    }

    /**
     * Walks the cause chain only when e is an IOException and stops at the first not-yet-valid or
     * expired certificate exception; the wrapper keeps e as its cause. Any other input, including
     * null, is returned unchanged.
     */
    private static Throwable wrapCertificateException(URL url, Throwable e) {
        if (e instanceof IOException) {
            Throwable t = e;
            while (t != null) {
                if (t instanceof CertificateNotYetValidException) {
                    return new CertificateDateNotValidException(CertificateDateNotValidException.Type.NOT_YET_VALID, e);
                } else if (t instanceof CertificateExpiredException) {
                    return new CertificateDateNotValidException(CertificateDateNotValidException.Type.EXPIRED, e);
                }
                t = t.getCause();
            }
        }
        return e;
    }

    @Override
    public String getIdentifier() {
        return "CN";
    }

    public URL getUrl() {
        return mUrl;
    }

}
