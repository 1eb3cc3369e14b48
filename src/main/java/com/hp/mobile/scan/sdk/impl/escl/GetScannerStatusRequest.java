/*
 * Fetches the scanner's status document with a plain GET and turns its XML body into a
 * ScannerStatus. The base request class drives the call. This subclass only sets the method and
 * input flag in configureConnection and parses the body in parseResponse, which closes the
 * response stream even when parsing throws.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import com.hp.mobile.scan.sdk.impl.escl.model.ScannerStatus;
import com.hp.mobile.scan.sdk.impl.escl.model.serialization.EsclXmlFactory;
import com.hp.mobile.scan.sdk.impl.utils.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class GetScannerStatusRequest extends BaseConnectionRequest<ScannerStatus> {

    public GetScannerStatusRequest(UrlConnectionFactory connectionFactory, URL url) {
        super(connectionFactory, url);
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws Exception {
        super.configureConnection(connection);

        connection.setRequestMethod("GET");
        connection.setDoInput(true);
    }

    @Override
    protected ScannerStatus parseResponse(HttpURLConnection urlConnection) throws Exception {
        ScannerStatus status;
        InputStream responseStream = urlConnection.getInputStream();
        try {
            status = (ScannerStatus) EsclXmlFactory.getInstance().createParser(ScannerStatus.class).parse(responseStream);
        } finally {
            Utils.closeQuietly(responseStream);
        }

        return status;
    }

}
