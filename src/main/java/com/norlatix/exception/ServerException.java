/*
 * PaymentException identified by "SR" that records a response code and URL.
 */
package com.norlatix.exception;

import java.net.URL;

public class ServerException extends PaymentException {
    private int mResponseCode;
    private URL mUrl;

    public ServerException(Throwable cause) {
        super(cause);
    }

    public ServerException(int responseCode, URL url) {
        // The message is the code in decimal, so 503 gives "503"; the cause-only constructor
        // leaves the code at 0 and the URL null.
        super(Integer.toString(responseCode));
        mResponseCode = responseCode;
        mUrl = url;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public URL getUrl() {
        return mUrl;
    }

    @Override
    public String getIdentifier() {
        return "SR";
    }
}
