/*
 * Downloads the next scanned document of a job with a GET, streams the body into a given file and
 * describes the outcome as a ScanDocumentResult. A 404 is accepted as success and returned as a
 * size -1 result. Read failures other than cancellation do not throw; they end the copy and
 * produce a result marked incomplete whose size is the bytes written so far. File write failures
 * become ScannerException reason 11. The bytesCopied field carries the count from copyStream to
 * that error path in parseResponse.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.impl.Logger;
import com.hp.mobile.scan.sdk.impl.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

class RetrieveNextDocumentRequest extends BaseConnectionRequest<ScanDocumentResult> {

    /**
     * Response headers read in parseResponse: where the document lives, whether byte ranges are
     * offered, and the MIME type passed on in the result.
     */
    static final String HEADER_CONTENT_LOCATION = "Content-Location";
    static final String HEADER_ACCEPT_RANGES = "Accept-Ranges";
    static final String HEADER_CONTENT_TYPE = "Content-type";

    /**
     * Callback for download progress; copyStream passes -1 as the total on every call.
     */
    public interface CopyProgressListener {
        /**
         * Reports the progress
         *
         * @param current the bytes downloaded
         * @param total   total byte count to download; -1 if unknown
         */
        void onProgress(long current, long total);
    }


    private static final String LOG_TAG = "RetrieveNextDocument";

    private static final int BUFFER_SIZE = 4096;

    private final File outputFile;
    private final CopyProgressListener progressListener;
    /**
     * Running byte count kept in a field so parseResponse can still report it after copyStream
     * ends with an exception; it stays 0 if nothing was written.
     */
    private long bytesCopied;

    public RetrieveNextDocumentRequest(UrlConnectionFactory connectionFactory, URL url, File outputFile,
                                       CopyProgressListener listener) {
        super(connectionFactory, url);

        this.outputFile = outputFile;
        this.progressListener = listener;
    }

    private void checkInterrupted() throws InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
    }

    /**
     * Reads until read returns -1 or 0 and checks for thread interruption before every read; for
     * example, reads of 4096, 4096 and 100 bytes return 8292.
     */
    private long copyStream(InputStream inputStream, OutputStream outputStream) throws IOException, ScannerException, InterruptedException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int size;
        int totalBytes = 0;

        do {
            checkInterrupted();
            try {
                // The catch order matters: SocketTimeoutException (reason 2) is a subclass of
                // InterruptedIOException (reason 9), which is a subclass of IOException (reason
                // 1), so the most specific type has to come first.
                size = inputStream.read(buffer, 0, buffer.length);
            } catch (SocketTimeoutException e) {
                throw new ScannerException(2, e);
            } catch (InterruptedIOException e) {
                throw new ScannerException(9, e);
            } catch (IOException e) {
                throw new ScannerException(1, e);
            }

            if (size > 0) {
                outputStream.write(buffer, 0, size);
                totalBytes += size;
                bytesCopied = totalBytes;

                if (progressListener != null) {
                    progressListener.onProgress(totalBytes, -1);
                }
            }
        } while (size > 0);

        return totalBytes;
    }

    @Override
    protected void validateResponseCode(int responseCode, HttpURLConnection connection)
            throws Exception {
        // 410 is checked before the base class so the caller gets a specific message.
        if (responseCode == 410) {
            throw new ScannerException(0, "Job does not exist anymore");
        }

        super.validateResponseCode(responseCode, connection);
    }

    @Override
    protected void configureConnection(HttpURLConnection connection) throws Exception {
        super.configureConnection(connection);

        connection.setRequestMethod("GET");
        connection.setDoInput(true);
    }

    @Override
    protected ScanDocumentResult parseResponse(HttpURLConnection connection) throws Exception {
        boolean complete = true;
        boolean rangeSupport = false;
        ScanDocumentResult result;

        // A 404 gets here because isSuccessCode below accepts it; size -1 is the value ScanJobTask
        // reads as the end of the documents.
        if (connection.getResponseCode() == 404) {
            // No document but no more documents are expected either
            return new ScanDocumentResult(-1, null, null, true, false);
        }


        String contentLocationUrl = connection.getHeaderField(HEADER_CONTENT_LOCATION);

        String acceptRanges = connection.getHeaderField(HEADER_ACCEPT_RANGES);
        // Range support is set only when the header value is exactly "bytes"; a missing header or
        // any other value leaves it false.
        if (Utils.isNotEmptyText(acceptRanges) && "bytes".equals(acceptRanges)) {
            rangeSupport = true;
        }

        String documentType = connection.getHeaderField(HEADER_CONTENT_TYPE);

        Logger.logDebugWithArg(LOG_TAG, "nextDocument content location url: %s", contentLocationUrl);

        InputStream inputStream = connection.getInputStream();
        FileOutputStream outputStream = null;

        try {
            // FileOutputStream truncates an existing file, so every call writes the document from
            // byte 0.
            outputStream = new FileOutputStream(outputFile);
            long docSize = copyStream(inputStream, outputStream);
            result = new ScanDocumentResult(docSize, contentLocationUrl, documentType,
                    complete, rangeSupport);
        } catch (IOException e) {
            Logger.logDebugWithThrowable(LOG_TAG, "nextDocument write exception", e);
            // Only write-side failures and a failure to open the file reach here, because
            // copyStream turns read failures into ScannerException.
            throw new ScannerException(11, "Exception occur on write scanned data", e);
        } catch (ScannerException e) {
            // Cancellation (reason 9) is rethrown; other read failures keep the partial data and
            // return it marked incomplete.
            if (e.getReason() == 9) {
                throw e;
            }
            Logger.logDebugWithThrowable(LOG_TAG, "nextDocument read exception", e);
            complete = false;
            result = new ScanDocumentResult(bytesCopied, contentLocationUrl, documentType,
                    complete, rangeSupport);
        } finally {
            Utils.closeQuietly(inputStream);
            Utils.closeQuietly(outputStream);
        }
        return result;
    }

    @Override
    protected boolean isSuccessCode(int responseCode, HttpURLConnection connection) {
        // 404 is added to the base success codes so that parseResponse can turn it into the
        // end-of-documents result.
        return super.isSuccessCode(responseCode, connection) || responseCode == 404;
    }

}
