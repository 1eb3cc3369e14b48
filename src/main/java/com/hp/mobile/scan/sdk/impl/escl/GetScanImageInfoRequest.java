/*
 * Fetches the image information document for a scanned page with a plain GET and parses its XML
 * body into a ScanImageInfo. The response stream is closed whether parsing succeeds or fails.
 * Status 404 and 410 become ScannerException with their own messages before the base class
 * validates any other status.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.impl.escl.model.ScanImageInfo;
import com.hp.mobile.scan.sdk.impl.escl.model.serialization.EsclXmlFactory;
import com.hp.mobile.scan.sdk.impl.utils.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Class extended {@link BaseConnectionRequest} for Scan image information request
 */
class GetScanImageInfoRequest extends BaseConnectionRequest<ScanImageInfo> {

    public GetScanImageInfoRequest(UrlConnectionFactory connectionFactory, URL url) {
        super(connectionFactory, url);
    }

    @Override
    protected void validateResponseCode(int responseCode, HttpURLConnection connection) throws Exception {
        if (responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new ScannerException(0, "ScanImageInfo is no more available for the recent scan page");
        }

        if (responseCode == HttpURLConnection.HTTP_GONE) {
            throw new ScannerException(0, "Scan job does not exists anymore");
        }

        // Statuses other than 404 and 410 fall through to the base class checks.
        super.validateResponseCode(responseCode, connection);
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws Exception {
        super.configureConnection(connection);

        connection.setRequestMethod("GET");
        // Input is enabled because parseResponse reads the response body.
        connection.setDoInput(true);
    }

    @Override
    protected ScanImageInfo parseResponse(HttpURLConnection connection) throws Exception {
        InputStream stream = connection.getInputStream();

        try {
            return (ScanImageInfo) EsclXmlFactory.getInstance().createParser(ScanImageInfo.class).parse(stream);
        } finally {
            Utils.closeQuietly(stream);
        }
    }
}
