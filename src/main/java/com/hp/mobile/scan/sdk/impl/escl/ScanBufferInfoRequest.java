/*
 * Sends scan settings to the scanner with a PUT and parses the XML reply into a ScanBufferInfo.
 * The settings are serialized into the request body inside configureConnection, so the body is
 * written while the connection is set up. A 409 maps to ScannerException reason 8 and a 400 to
 * reason 0; every other code goes to the base class.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.impl.escl.model.EsclScanSettings;
import com.hp.mobile.scan.sdk.impl.escl.model.ScanBufferInfo;
import com.hp.mobile.scan.sdk.impl.escl.model.serialization.EsclXmlFactory;
import com.hp.mobile.scan.sdk.impl.utils.Utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ScanBufferInfoRequest extends BaseConnectionRequest<ScanBufferInfo> {
    private final EsclScanSettings settings;

    public ScanBufferInfoRequest(UrlConnectionFactory connectionFactory, URL url, EsclScanSettings settings) {
        super(connectionFactory, url);

        this.settings = settings;
    }

    @Override
    protected void validateResponseCode(int responseCode, HttpURLConnection connection)
            throws Exception {
        if (responseCode == 409) {
            throw new ScannerException(8, "Code " + responseCode);
        }

        if (responseCode == 400) {
            throw new ScannerException(0, "Code " + responseCode);
        }

        super.validateResponseCode(responseCode, connection);
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws Exception {
        super.configureConnection(connection);

        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        connection.setDoInput(true);

        // getOutputStream is called only after setDoOutput(true), which HttpURLConnection needs
        // before it can write a request body.
        EsclXmlFactory.getInstance().createSerializer(EsclScanSettings.class).serialize(settings, connection.getOutputStream());
    }

    @Override
    protected ScanBufferInfo parseResponse(HttpURLConnection urlConnection) throws Exception {
        ScanBufferInfo info;
        InputStream responseStream = urlConnection.getInputStream();
        try {
            info = (ScanBufferInfo) EsclXmlFactory.getInstance().createParser(ScanBufferInfo.class).parse(responseStream);
        } finally {
            Utils.closeQuietly(responseStream);
        }

        return info;
    }

}
