/*
 * Creates a scan job by POSTing the scan settings serialized as XML and returning the Location
 * header of the reply, which names the new job. The body is written inside configureConnection,
 * which BaseConnectionRequest.call runs before connect. A 409 or 400 reply becomes a
 * ScannerException here before the base status checks run.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.impl.escl.model.EsclScanSettings;
import com.hp.mobile.scan.sdk.impl.escl.model.serialization.EsclXmlFactory;
import com.hp.mobile.scan.sdk.impl.utils.Utils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *
 * POST scan settings to url to create scan job.
 *
 */
class CreateScanJobRequest extends BaseConnectionRequest<String> {

    static final String LOCATION_HEADER = "Location";
    private EsclScanSettings scanSettings;

    public CreateScanJobRequest(UrlConnectionFactory factory, URL url, EsclScanSettings settings) {
        super(factory, url);
        scanSettings = settings;
    }

    @Override
    protected String parseResponse(HttpURLConnection connection) throws Exception {
        // getHeaderField returns null when the header is absent, so callers can receive null even
        // on success.
        return connection.getHeaderField(LOCATION_HEADER);
    }

    @Override
    protected boolean isSuccessCode(int code, HttpURLConnection connection) {
        // Only 201 counts as success, so a plain 200 goes on to validateResponseCode and ends in
        // the base class's unhandled-code exception.
        return code == HttpURLConnection.HTTP_CREATED;
    }

    @Override
    protected void validateResponseCode(int responseCode, HttpURLConnection connection) throws Exception {
        if (responseCode == HttpURLConnection.HTTP_CONFLICT) {
            throw new ScannerException(8,
                    "Code " + responseCode);
        } else if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
            throw new ScannerException(0, "Code " + responseCode);
        }
        // Codes not handled above fall through to the base mapping for 401, 500 and 503.
        super.validateResponseCode(responseCode, connection);
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws Exception {
        super.configureConnection(connection);

        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");

        // getOutputStream needs doOutput set first, which is why the POST setup precedes it; after
        // a 301 the base class calls call() again, so the settings are serialized anew on the
        // redirected connection.
        OutputStream outputStream = connection.getOutputStream();
        try {
            EsclXmlFactory.getInstance().createSerializer(EsclScanSettings.class).serialize(scanSettings, outputStream);
        } finally {
            // Closed even when serialization throws, so a failed write does not leave the stream
            // open.
            Utils.closeQuietly(outputStream);
        }
    }
}
