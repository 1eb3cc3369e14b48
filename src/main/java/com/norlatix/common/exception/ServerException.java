/*
 * Payment exception for an unexpected HTTP response code. The code-and-URL constructor also uses
 * the code's decimal text as the message, while the cause constructor leaves the code 0 and the
 * URL null.
 */
package com.norlatix.common.exception;

import java.net.URL;

/**
 * Exception of invalid response code
 */
public class ServerException extends PaymentException {

    private int mResponseCode;
    private URL mUrl;

    public ServerException(int code, URL url) {
        super(Integer.toString(code));
        this.mResponseCode = code;
        this.mUrl = url;
    }

    public ServerException(Throwable e) {
        super(e);
    }

    @Override
    public String getIdentifier() {
        return "SR";
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public URL getUrl() {
        return mUrl;
    }

}
