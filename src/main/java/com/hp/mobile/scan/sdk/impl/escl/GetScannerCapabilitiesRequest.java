/*
 * Issues a GET for the device's capabilities document and parses the XML response into
 * EsclScannerCapabilities. Response-code handling is inherited unchanged from the base request.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import com.hp.mobile.scan.sdk.impl.escl.model.EsclScannerCapabilities;
import com.hp.mobile.scan.sdk.impl.escl.model.serialization.EsclXmlFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Class extended {@link BaseConnectionRequest} for Scanner capabilities query request
 */
class GetScannerCapabilitiesRequest extends BaseConnectionRequest<EsclScannerCapabilities> {

    public GetScannerCapabilitiesRequest(UrlConnectionFactory connectionFactory, URL url) {
        super(connectionFactory, url);
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws Exception {
        super.configureConnection(connection);

        // Only the method is changed; everything else configured by the base class applies as is.
        connection.setRequestMethod("GET");
    }

    @Override
    protected EsclScannerCapabilities parseResponse(HttpURLConnection connection) throws Exception {
        InputStream stream = connection.getInputStream();

        return (EsclScannerCapabilities) EsclXmlFactory.getInstance().createParser(EsclScannerCapabilities.class).parse(stream);
    }
}
