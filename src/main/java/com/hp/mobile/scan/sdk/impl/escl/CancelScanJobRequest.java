/*
 * Issues a DELETE to a scan job URL through the base request's call flow and yields null. Besides
 * 200, a 404 or 410 reply also counts as success, so cancelling a job the device no longer has
 * raises no error.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Cancel scan job by sending DELETE request to the job URL
 *
 */
class CancelScanJobRequest extends BaseConnectionRequest<Void> {

    public CancelScanJobRequest(UrlConnectionFactory factory, URL url) {
        super(factory, url);
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws Exception {
        super.configureConnection(connection);

        // Set after the base settings and before call() connects, since the method must be fixed
        // before the connection opens.
        connection.setRequestMethod("DELETE");
    }

    @Override
    protected boolean isSuccessCode(int code, HttpURLConnection connection) {
        return super.isSuccessCode(code, connection)
            || HttpURLConnection.HTTP_NOT_FOUND == code
            || HttpURLConnection.HTTP_GONE == code;
    }

    @Override
    protected Void parseResponse(HttpURLConnection connection) throws Exception {
        return null;
    }
}
