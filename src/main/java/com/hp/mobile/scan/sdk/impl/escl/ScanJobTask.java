/*
 * Runs one eSCL scan job from start to finish as a Callable. It reads the scanner status, rejects
 * down, stopped or busy states, picks an input source, turns the ticket into scan settings and
 * submits a job. It then downloads pages one by one until the scanner reports no more documents.
 * Each page is written to a ".tmp" file, renamed to an extension taken from its MIME type when
 * complete, and deleted if it fails. Every request passes through handleRedirect, which moves
 * scannerUrl and clears the cached statusUrl. Results reach the caller only through the progress
 * listener; call() returns the job URI.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.hp.mobile.scan.sdk.AdfException;
import com.hp.mobile.scan.sdk.ScanCapture;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.impl.Logger;
import com.hp.mobile.scan.sdk.impl.escl.model.EsclScanSettings;
import com.hp.mobile.scan.sdk.impl.escl.model.JobInfo;
import com.hp.mobile.scan.sdk.impl.escl.model.ScanImageInfo;
import com.hp.mobile.scan.sdk.impl.escl.model.ScannerStatus;
import com.hp.mobile.scan.sdk.impl.utils.Utils;
import com.hp.mobile.scan.sdk.model.ScanPage;
import com.hp.mobile.scan.sdk.model.ScanTicket;
import com.hp.mobile.scan.sdk.model.ScannerCapabilities;
import com.hp.mobile.scan.sdk.model.Size;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class ScanJobTask implements Callable<String> {

    private static final String LOG_TAG = "ScanJobTask";
    /**
     * The name has one-second resolution, so two pages created in the same second get the same
     * name, and uniqueFile adds a "_1" suffix to the second one.
     */
    @SuppressLint("SimpleDateFormat")
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");

    /**
     * Known MIME types mapped to file extensions; normalizeMimeType also uses the keys as
     * prefixes.
     */
    private static final Map<String, String> MIME_EXTENSIONS = new HashMap<>();

    static {
        MIME_EXTENSIONS.put("image/jpeg", "jpeg");
        MIME_EXTENSIONS.put("application/pdf", "pdf");
        MIME_EXTENSIONS.put("application/octet-stream", "raw");
    }

    private UrlConnectionFactory connectionFactory;
    private URL scannerUrl;
    private URL statusUrl;
    private final ScanTicket ticket;
    private final File outputDir;
    private final ScanCapture.ScanningProgressListener progressListener;
    private final RedirectListener redirectListener;
    private ScannerCapabilities capabilities;

    /**
     * Volatile so that getJobUri on another thread sees the value set during performScanning.
     */
    private volatile String jobUri;

    /**
     * Parsed from the status version in performScanning before any page is fetched;
     * retrieveNextPage reads index 0 as the major part and index 1 as the minor part.
     */
    private int[] schemaVersion;
    private EsclScanSettings scanSettings;

    public ScanJobTask(UrlConnectionFactory connectionFactory, URL scannerUrl, String outputDirPath,
                       ScanTicket ticket, ScanCapture.ScanningProgressListener progressListener,
                       RedirectListener redirectListener) {
        this.connectionFactory = connectionFactory;
        this.scannerUrl = scannerUrl;
        this.ticket = ticket;
        this.redirectListener = redirectListener;
        this.outputDir = new File(outputDirPath);
        this.progressListener = progressListener;
    }

    private void checkInterrupted() throws InterruptedException {
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
    }

    /**
     * Splits on the last dot and tries suffixes 1, 2 and so on until a name is free; for example,
     * if "a.jpeg" and "a_1.jpeg" both exist, it returns "a_2.jpeg". A name without a dot gets the
     * suffix at its end.
     */
    static File uniqueFile(File file) {
        if (!file.exists()) {
            return file;
        }

        File parent = file.getParentFile();
        String fileName = file.getName();
        int posDot = fileName.lastIndexOf(".");
        String name = (posDot >= 0) ? fileName.substring(0, posDot) : fileName;
        String ext = (posDot >= 0) ? fileName.substring(posDot) : "";
        int index = 1;
        while (file.exists()) {
            fileName = name + "_" + index + ext;
            file = new File(parent, fileName);
            index++;
        }

        return file;
    }

    /**
     * The status entry's URI only has to appear somewhere inside the stored job URI, so a shorter
     * form of the same path still matches. The first match wins, and the result is null for an
     * empty collection or when nothing matches.
     */
    private JobInfo findJobInfo(Collection<JobInfo> jobInfos, String jobUri) {
        JobInfo result = null;
        if (!Utils.isEmptyCollection(jobInfos)) {
            for (JobInfo jobInfo : jobInfos) {
                if (jobUri.contains(jobInfo.getUri())) {
                    result = jobInfo;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Trims the value and returns the first known key it starts with, so " application/pdf; x=y"
     * becomes "application/pdf". Null or empty input comes back unchanged, and unknown types come
     * back trimmed.
     */
    private static String normalizeMimeType(String mimeType) {
        if (Utils.isEmptyText(mimeType)) {
            return mimeType;
        }

        mimeType = mimeType.trim();
        for (String known : MIME_EXTENSIONS.keySet()) {
            if (mimeType.startsWith(known)) {
                return known;
            }
        }

        return mimeType;
    }

    /**
     * Any type not in the map, null included, gets the extension "unknown".
     */
    private String extensionFor(String mimeType) {
        String extension = MIME_EXTENSIONS.get(mimeType);
        if (!Utils.isNotEmptyText(extension)) {
            extension = "unknown";
        }
        return extension;
    }

    /**
     * If outputDir is an existing regular file, the scan is placed next to it in its parent;
     * otherwise it goes inside outputDir, even when that directory does not exist yet.
     * performScanning creates the missing directory afterwards. An empty extension leaves the name
     * without a dot.
     */
    static File createScanFile(File outputDir, String extension, Date creationDate) throws IOException {
        String fileName = "scan_" + DATE_FORMAT.format(creationDate);
        if (Utils.isNotEmptyText(extension)) {
            fileName += "." + extension;
        }

        File file;
        if (!outputDir.exists()) {
            file = new File(outputDir, fileName);
        } else if (outputDir.isDirectory()) {
            file = new File(outputDir, fileName);
        } else if (outputDir.isFile()) {
            file = new File(outputDir.getParentFile(), fileName);
        } else {
            file = new File(outputDir, fileName);
        }

        return uniqueFile(file);
    }

    /**
     * Replaces everything after the last dot; for example, "scan_x.tmp" with "pdf" becomes
     * "scan_x.pdf", made unique in case that name is already taken.
     */
    private static File withExtension(File file, String extension) {
        String fileName = file.getName();
        int posDot = fileName.lastIndexOf(".");
        String name = (posDot >= 0) ? fileName.substring(0, posDot) : fileName;
        fileName = name + "." + extension;
        file = new File(file.getParentFile(), fileName);
        return uniqueFile(file);
    }

    /**
     * Acts only when the finished request reports a redirect. A MalformedURLException is logged
     * and the old scanner URL is kept.
     */
    private void handleRedirect(BaseConnectionRequest<?> request) {
        if (request.isRedirected()) {
            try {
                URL scannerUrl = EsclConnectionHelper.rebaseUrl(this.scannerUrl,
                        request.getRedirectUrl());

                this.scannerUrl = scannerUrl;
                // Reset status URL to remap to new address
                this.statusUrl = null;

                if (redirectListener != null) {
                    redirectListener.onRedirect(scannerUrl);
                }
            } catch (MalformedURLException e) {
                Logger.logDebugWithThrowable(LOG_TAG, "Failed to handle redirect", e);
            }
        }
    }

    private void performScanning() throws Exception {
        // The status is read first, so the state checks and the schema version come from the
        // device before anything is submitted.
        ScannerStatus status = retrieveScannerStatus();
        String scannerState = status.getState();

        Logger.logDebugWithArg(LOG_TAG, "performScanning: scanner initial state: %s", status);

        if ("Down".equals(scannerState)) {
            throw new ScannerException(5, "Scanner is down");
        }
        if ("Stopped".equals(scannerState)) {
            throw new ScannerException(6, "Scanner is stopped");
        }
        if ("Processing".equals(scannerState) || "Testing".equals(scannerState)) {
            throw new ScannerException(7, "Scanner is busy");
        }

        schemaVersion = EsclScanSettingsConverter.parseVersion(status.getVersion());

        checkInterrupted();

        // The source is chosen before the settings are built, and it replaces the converter's
        // source only when it is non-null.
        String inputSource = chooseInputSource(capabilities, ticket, status);

        try {
            scanSettings = new EsclScanSettingsConverter().toEsclSettings(ticket, status.getVersion());
            if (inputSource != null) {
                scanSettings.setInputSource(inputSource);
            }
        } catch (Exception e) {
            // Any failure to convert the ticket is reported as reason 8, the same reason a 409 on
            // scan settings gets elsewhere.
            throw new ScannerException(8, "Issue with scan ticket", e);
        }

        Logger.logDebugWithArg(LOG_TAG, "performScanning: sending ScanSettings: %s", scanSettings);

        checkInterrupted();

        URL url = EsclConnectionHelper.getScanJobsUrl(scannerUrl);
        BaseConnectionRequest<String> request = new CreateScanJobRequest(connectionFactory, url, scanSettings);
        // jobUri is set before handleRedirect runs, and every later URL is built from it and the
        // possibly rebased scannerUrl.
        jobUri = request.call();
        handleRedirect(request);

        Logger.logDebugWithArg(LOG_TAG, "performScanning: scan job submitted, jobUri: %s", jobUri);

        // Retrieve scan result
        checkInterrupted();
        URL nextDocumentUrl = EsclConnectionHelper.getNextDocumentUrl(scannerUrl, jobUri);
        Logger.logDebugWithArg(LOG_TAG, "performScanning: next document url: %s", nextDocumentUrl);

        ScanPage page;
        int pageIndex = 0;
        // Each pass fetches one page; a null page means the scanner has no more documents.
        do {
            checkInterrupted();

            final Date creationDate = new Date();
            // The page first lands in a ".tmp" file and is renamed only after its MIME type is
            // known.
            final File tempFile = createScanFile(outputDir, "tmp", creationDate);
            final File parentFolder = tempFile.getParentFile();
            // A parent directory that cannot be created aborts the whole job with an IOException.
            if (parentFolder != null && !parentFolder.exists()) {
                if (!parentFolder.mkdirs()) {
                    throw new IOException("Can't create dir to save scan results: " + parentFolder);
                }
            }

            try {
                page = retrieveNextPage(tempFile, nextDocumentUrl, pageIndex, creationDate);
            } catch (Exception e) {
                // Partial data is removed on any failure, including a failed rename. A file that
                // cannot be deleted is only logged, and the original exception is still rethrown.
                if (tempFile.exists() && !tempFile.delete()) {
                    Logger.logInfoWithArg(LOG_TAG, "Can't delete partial scan result file: %s", tempFile);
                }
                throw e;
            }

            if (page == null) {
                break;
            }

            if (progressListener != null) {
                progressListener.onPageScanned(page);
            }
            pageIndex++;
        } while (true);
    }

    /**
     * A ticket source of 2 with the ADF not in the loaded state throws AdfException at once. When
     * the ticket is absent or its source is 0 and capabilities are known, the choice is made
     * automatically. For example, feeder and platen supported with the ADF empty gives "Platen".
     * Feeder supported alone with the ADF not loaded throws. Without feeder support it returns
     * null and the converter's source stands.
     */
    static String chooseInputSource(ScannerCapabilities capabilities, ScanTicket ticket, ScannerStatus status) throws ScannerException {
        String inputSource = null;

        String adfStatusString = status.getAdfState();
        if (ticket != null && 2 == ticket.getSource()
                && !"ScannerAdfLoaded".equals(adfStatusString)) {
            // Requested to scan with feeder, but there is no document loaded
            throw new AdfException(DeviceStatusMonitoringTask.parseAdfStatus(adfStatusString), adfStatusString);
        }

        if (capabilities != null && (ticket == null || ticket.getSource() == 0)) {
            boolean feederSupported = supportsInputSource(capabilities, "InputSourceAdfSimplex");
            boolean platenSupported = supportsInputSource(capabilities, "InputSourcePlaten");
            boolean cameraSupported = supportsInputSource(capabilities, "InputSourceCamera");

            if (feederSupported) {
                if ("ScannerAdfLoaded".equals(adfStatusString)) {
                    inputSource = "Feeder";
                } else if (platenSupported || cameraSupported) {
                    inputSource = platenSupported ? "Platen" : "scan:Camera";
                } else {
                    throw new AdfException(DeviceStatusMonitoringTask.parseAdfStatus(adfStatusString), adfStatusString);
                }
            }
        }

        return inputSource;
    }

    /**
     * Requests the next document until the result is non-null. Reasons 5, 2 and 1 count as
     * transient and leave the result null, so the request is retried. After every attempt the
     * status is checked, which can end the loop with an AdfException or a reason 10 error. A
     * mid-download read failure still yields a non-null, incomplete result, so the loop exits and
     * the incomplete check below throws.
     */
    private ScanPage retrieveNextPage(File tempFile, URL nextDocumentUrl, int pageIndex,
                                      Date creationDate) throws Exception {
        ScanDocumentResult nextScanDocument = null;
        ScanImageInfo scanImageInfo = null;

        Logger.logDebugWithArg(LOG_TAG, "performScanning: before retrieve next document, file: %s", tempFile);

        do {
            try {
                BaseConnectionRequest<ScanDocumentResult> retrieveNextDocument = new RetrieveNextDocumentRequest(connectionFactory, nextDocumentUrl, tempFile, null);
                nextScanDocument = retrieveNextDocument.call();
                handleRedirect(retrieveNextDocument);
            } catch (ScannerException e) {
                if (5 == e.getReason() || 2 == e.getReason() || 1 == e.getReason()) {
                    Logger.logDebug(LOG_TAG, "retrieveNextDocument: device unavailable, retry ");
                } else {
                    Logger.logDebugWithThrowable(LOG_TAG, "retrieveNextDocument: error ", e);
                    throw e;
                }
            } catch (Exception e) {
                Logger.logDebugWithThrowable(LOG_TAG, "retrieveNextDocument: error ", e);
                throw e;
            }
            Logger.logDebugWithArg(LOG_TAG, "retrieveNextDocument: nextScanDocument: %s", nextScanDocument);

            ScannerStatus status = retrieveScannerStatus();
            Logger.logDebugWithArg(LOG_TAG, "retrieveNextDocument: device status: %s", status);


            // Only when the feeder was selected, the ADF must report empty, loaded or processing;
            // any other state becomes an AdfException with the code from parseAdfStatus.
            if ("Feeder".equals(scanSettings.getInputSource())) {
                final String adfStatus = status.getAdfState();
                if (!("ScannerAdfEmpty".equals(adfStatus) || "ScannerAdfLoaded".equals(adfStatus)
                        || "ScannerAdfProcessing".equals(adfStatus))) {
                    int adfStatusCode = DeviceStatusMonitoringTask.parseAdfStatus(adfStatus);
                    throw new AdfException(adfStatusCode, adfStatus);
                }
            }

            // The job must still be listed in the status and must not be aborted or canceled;
            // otherwise reason 10 is thrown with the state and its reasons.
            JobInfo currentJobInfo = findJobInfo(status.getJobInfos(), jobUri);
            if (currentJobInfo == null || "Aborted".equals(currentJobInfo.getState())
                    || "Canceled".equals(currentJobInfo.getState())) {
                String message = (currentJobInfo == null) ? "Can't find job info" : (currentJobInfo.getState()
                        + ", reasons: " + currentJobInfo.getStateReasons());
                throw new ScannerException(10, message);
            }

        } while (nextScanDocument == null);

        // Completeness is checked before size, so a partial download is an error whatever its
        // length.
        if (!nextScanDocument.isCompleted()) {
            Logger.logDebugWithArg(LOG_TAG, "retrieveNextDocument: partially loaded %s", nextScanDocument);
            throw new ScannerException(0, "Receiving data aborted");
        }

        // Size -1 comes from the 404 result of RetrieveNextDocumentRequest and ends the page loop.
        if (nextScanDocument.getSize() < 0) {
            Logger.logDebug(LOG_TAG, "retrieveNextDocument: last document");
            return null;
        }

        if (nextScanDocument.getSize() == 0) {
            throw new ScannerException(0, "Empty scan was received");
        }

        // Scan image info is optional; errors are only logged
        boolean isScanImageInfoSupported = schemaVersion[0] > 2 || (schemaVersion[0] == 2 && schemaVersion[1] >= 3);
        // Image info is fetched only when the parsed version is at least 2.3.
        if (isScanImageInfoSupported) {
            try {
                URL theScanImageInfoUrl = EsclConnectionHelper.getScanImageInfoUrl(scannerUrl, jobUri);
                Logger.logDebugWithArg(LOG_TAG, "retrieveNextDocument: theScanImageInfoUrl: %s", theScanImageInfoUrl);
                BaseConnectionRequest<ScanImageInfo> getScanImageInfo = new GetScanImageInfoRequest(connectionFactory, theScanImageInfoUrl);
                scanImageInfo = getScanImageInfo.call();
                handleRedirect(getScanImageInfo);
                Logger.logDebugWithArg(LOG_TAG, "retrieveNextDocument: scanImageInfo: %s", scanImageInfo);
            } catch (Exception e) {
                Logger.logDebugWithThrowable(LOG_TAG, "retrieveNextDocument: scanImageInfo error", e);
            }
        }

        // The MIME type comes from the Content-type header; for example, "image/jpeg" gives the
        // final extension "jpeg".
        String mimeType = normalizeMimeType(nextScanDocument.getDocumentType());

        File resFile = withExtension(tempFile, extensionFor(mimeType));
        // A failed rename throws, and the catch in performScanning then deletes the temp file.
        if (!tempFile.renameTo(resFile)) {
            throw new IOException("Can't rename tmp file " + tempFile + " to " + resFile);
        }

        // CreationDate is always present, while Dimensions and BytesPerRow are added only when
        // image info was fetched.
        Map<String, Object> metaData = new HashMap<>();
        metaData.put("CreationDate", creationDate);
        if (scanImageInfo != null) {
            metaData.put("Dimensions", new Size(scanImageInfo.getActualWidth(), scanImageInfo.getActualHeight()));
            metaData.put("BytesPerRow", scanImageInfo.getActualBytesPerLine());
        }

        return new ScanPage(Uri.fromFile(resFile), mimeType, pageIndex, metaData);
    }

    private ScannerStatus retrieveScannerStatus() throws Exception {
        // Built lazily and rebuilt after handleRedirect clears it, so status requests follow a
        // moved scanner.
        if (statusUrl == null) {
            statusUrl = EsclConnectionHelper.getScannerStatusUrl(scannerUrl);
            Logger.logDebugWithArg(LOG_TAG, "retrieveScannerStatus, url: %s", statusUrl);
        }

        BaseConnectionRequest<ScannerStatus> retrieveScanStatus = new GetScannerStatusRequest(connectionFactory, statusUrl);
        ScannerStatus status = retrieveScanStatus.call();
        handleRedirect(retrieveScanStatus);

        return status;
    }

    @Override
    public String call() {
        try {
            performScanning();

            if (progressListener != null) {
                progressListener.onComplete();
            }
        } catch (InterruptedException e) {
            Logger.logDebugWithThrowable(LOG_TAG, "scan job error", e);
            if (progressListener != null) {
                progressListener.onError(new ScannerException(9, "Canceled by user"));
            }
        } catch (ScannerException e) {
            Logger.logDebugWithThrowable(LOG_TAG, "scan job error", e);
            if (progressListener != null) {
                progressListener.onError(e);
            }
        } catch (Exception e) {
            Logger.logDebugWithThrowable(LOG_TAG, "scan job error", e);
            if (progressListener != null) {
                progressListener.onError(new ScannerException(0, e));
            }
        }

        return jobUri;
    }

    private static boolean supportsInputSource(ScannerCapabilities capabilities, String inputSource) {
        // A source counts as supported when the capabilities hold any non-null value under that
        // key.
        return capabilities.get(inputSource) != null;
    }

    public String getJobUri() {
        return jobUri;
    }

    /**
     * Needed before call() for automatic input source selection; while capabilities are null,
     * chooseInputSource makes no automatic choice.
     */
    public void setCapabilities(ScannerCapabilities capabilities) {
        this.capabilities = capabilities;
    }

}
