/*
 * Prepares a ranged GET for the rest of a scanned document, from a byte offset to the end, sending
 * TE: chunked along with the Range header. Codes 404, 410 and 416 become ScannerException reason 0
 * with their own messages; every other code is left to the base class.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import com.hp.mobile.scan.sdk.ScannerException;

import java.net.HttpURLConnection;
import java.net.URL;

class RetrieveLeftScanDocumentRequest extends BaseConnectionRequest<ScanDocumentResult> {
    private final long offset;

    public RetrieveLeftScanDocumentRequest(UrlConnectionFactory connectionFactory, URL url, long offset) {
        super(connectionFactory, url);

        this.offset = offset;
    }

    @Override
    protected void validateResponseCode(int responseCode, HttpURLConnection connection)
            throws Exception {
        if (responseCode == 404) {
            throw new ScannerException(0, "Document not found by location");
        }

        if (responseCode == 410) {
            throw new ScannerException(0, "Document is not longer available");
        }

        if (responseCode == 416) {
            throw new ScannerException(0, "Wrong range value");
        }

        super.validateResponseCode(responseCode, connection);
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws Exception {
        super.configureConnection(connection);

        connection.setRequestMethod("GET");
        connection.setRequestProperty("TE", "chunked");
        // Open-ended range: an offset of 1000 gives "bytes=1000-", which asks for byte 1000
        // through the last byte.
        connection.setRequestProperty("Range", "bytes=" + offset + "-");
    }

    @Override
    protected ScanDocumentResult parseResponse(HttpURLConnection connection) throws Exception {
        return null;
    }
}
