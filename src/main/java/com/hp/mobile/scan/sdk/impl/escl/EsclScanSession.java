/*
 * Runs one scanner session against an eSCL endpoint URL. Capability fetches and ticket validations
 * go to one lazily created single-thread executor, and scans and job-cancel requests go to a
 * second one. Status polling runs on a Timer. Capabilities fetched once are cached in a field, and
 * later fetches, scans and validations reuse them; any of these tasks that finds the cache empty
 * fetches it first. The redirect listener given to every network task rebases scannerUrl, so later
 * requests follow the redirect. Only one fetch, one validation, one scan and one monitor may run
 * at a time, and starting a second throws IllegalStateException.
 */
package com.hp.mobile.scan.sdk.impl.escl;

import android.content.Context;

import com.hp.mobile.scan.sdk.DeviceStatusMonitor;
import com.hp.mobile.scan.sdk.ScanCapture;
import com.hp.mobile.scan.sdk.ScanTicketValidator;
import com.hp.mobile.scan.sdk.ScannerCapabilitiesFetcher;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.ValidationException;
import com.hp.mobile.scan.sdk.impl.Logger;
import com.hp.mobile.scan.sdk.impl.ScanSession;
import com.hp.mobile.scan.sdk.impl.utils.Utils;
import com.hp.mobile.scan.sdk.model.ScanTicket;
import com.hp.mobile.scan.sdk.model.ScannerCapabilities;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * An implementation of {@link ScanSession} interface which could cancel current active scan job
 * by {@link #cancel()} call.
 */

public class EsclScanSession implements ScanSession {

    private static final String TAG = "EsclScanSession";

    /**
     * Guards the session's mutable state. Background tasks hold it only to copy or store a field,
     * so listener callbacks run outside it.
     */
    private final Object lock = new Object();

    /**
     * Base URL for requests. It is built in the constructor and may be replaced by the redirect
     * listener, so it is only read under the lock.
     */
    private URL scannerUrl;
    /**
     * One factory shared by every request, task and monitor the session creates.
     */
    private UrlConnectionFactory connectionFactory;

    /**
     * Null until a capabilities request succeeds. Once set, fetchCapabilities, startScan and
     * validateTicket use it without another network call.
     */
    private ScannerCapabilities capabilities;

    // Pending ticket validation, if any
    private Future<?> validationFuture;

    /**
     * Set together with scanJobTask in startScan and cleared together in cancel; cancel needs the
     * job object to learn which device job URI to cancel.
     */
    private Future<String> scanFuture;
    private ScanJobTask scanJobTask;

    /**
     * monitorTask being non-null is what isMonitoring reports; both are cleared by stopMonitoring.
     */
    private Timer monitorTimer;
    private TimerTask monitorTask;

    /**
     * Future of the latest capabilities fetch; isSupported is true only while it is still running.
     */
    private Future<ScannerCapabilities> capabilitiesFuture;

    /**
     * Shared by fetch and validation, so a validation submitted behind a running fetch waits for
     * it to finish.
     */
    private ExecutorService taskExecutor;
    /**
     * Single-threaded, so a cancel request queued by cancel() runs only after the interrupted scan
     * task has returned.
     */
    private ExecutorService scanExecutor;


    /**
     * Null context or address throws NullPointerException. A null or empty resource path falls
     * back to "eSCL", and a URL that cannot be built becomes IllegalArgumentException.
     */
    public EsclScanSession(Context context, InetAddress address, int port, String resourcePath) {
        Objects.requireNonNull(context, "Context can't be null");
        connectionFactory = new UrlConnectionFactory(context);

        Objects.requireNonNull(address, "Address can't be null");

        if (!Utils.isNotEmptyText(resourcePath)) {
            resourcePath = "eSCL";
        }

        try {
            scannerUrl = EsclConnectionHelper.createUrl(address, port, resourcePath);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Can't create url with provided arguments", e);
        }
    }

    /**
     * Rebases the current URL onto the redirect target under the lock. If the new URL cannot be
     * formed, the old one is kept and the failure is only logged.
     */
    private RedirectListener redirectListener = new RedirectListener() {
        @Override
        public void onRedirect(URL newUrl) {
            synchronized (lock) {
                try {
                    scannerUrl = EsclConnectionHelper.rebaseUrl(scannerUrl, newUrl);
                    Logger.logDebugWithArg(TAG, "onRedirect to %s ", scannerUrl);
                } catch (MalformedURLException e) {
                    Logger.logDebugWithThrowable(TAG, "onRedirect failed", e);
                }
            }
        }
    };

    @Override
    public boolean isSupported() {
        synchronized (lock) {
            // A null, finished or cancelled future all count as not running.
            return isActive(capabilitiesFuture);
        }
    }

    @Override
    public void fetchCapabilities(final ScannerCapabilitiesFetcher.ScannerCapabilitiesListener listener) {
        Objects.requireNonNull(listener, "Listener can't be null");

        synchronized (lock) {
            // Calling isSupported while already holding the lock works because Java monitors are
            // reentrant.
            if (isSupported()) {
                throw new IllegalStateException("Cancel previous fetching or wait for completion before start new.");
            }

            if (taskExecutor == null) {
                taskExecutor = Executors.newSingleThreadExecutor();
            }

            //execute task and save future
            capabilitiesFuture = taskExecutor.submit(new Callable<ScannerCapabilities>() {
                @Override
                public ScannerCapabilities call() throws Exception {
                    ScannerCapabilities capabilities;
                    synchronized (lock) {
                        capabilities = EsclScanSession.this.capabilities;
                    }

                    if (capabilities != null) {
                        listener.onCapabilitiesReceived(capabilities);
                        return capabilities;
                    }

                    // The wrapping listener stores the result in the cache before forwarding it,
                    // so scans and validations started later skip the network fetch.
                    Callable<ScannerCapabilities> task = createCapabilitiesTask(currentUrl(), new ScannerCapabilitiesFetcher.ScannerCapabilitiesListener() {
                        @Override
                        public void onCapabilitiesReceived(ScannerCapabilities capabilities) {
                            synchronized (lock) {
                                EsclScanSession.this.capabilities = capabilities;
                            }
                            listener.onCapabilitiesReceived(capabilities);
                        }

                        @Override
                        public void onError(ScannerException e) {
                            listener.onError(e);
                        }
                    }, redirectListener);

                    // Runs the request synchronously on this thread; its result becomes the value
                    // of capabilitiesFuture.
                    return task.call();
                }
            });
        }
    }


    @Override
    public void cancel() {
        // Scan fields are cleared first, so isScanning is false as soon as this returns and a new
        // scan may be started. The device job is cancelled only if the scan was still running.
        synchronized (lock) {
            final Future<?> scanFuture = EsclScanSession.this.scanFuture;
            final ScanJobTask job = scanJobTask;

            EsclScanSession.this.scanFuture = null;
            scanJobTask = null;

            if (scanFuture != null && job != null && !scanFuture.isDone()) {
                // interrupt scanning
                scanFuture.cancel(true);

                // The device-side cancel runs off the caller's thread, after the interrupted scan
                // task ends; any failure is only logged.
                scanExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // cancel job
                        try {
                            String jobPath = job.getJobUri();
                            if (jobPath != null) {
                                // Resolved against the current base URL, so a redirect that
                                // happened during the scan is honoured.
                                URL cancelUrl = EsclConnectionHelper.resolveUrl(currentUrl(), jobPath);
                                Logger.logDebugWithArg(TAG, "cancelScanJob url: %s", cancelUrl);
                                createCancelRequest(cancelUrl).call();
                                Logger.logDebug(TAG, "cancelScanJob done");
                            } else {
                                Logger.logDebug(TAG, "cancelScanJob jobUri is null");
                            }
                        } catch (Exception e) {
                            Logger.logDebugWithThrowable(TAG, "scan job cancel error", e);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void cancelValidation() {
        synchronized (lock) {
            // The future is forgotten even when it has already finished, so the isReady guard in
            // validateTicket lets a new validation start.
            if (validationFuture != null && !validationFuture.isDone()) {
                validationFuture.cancel(true);
            }
            validationFuture = null;
        }
    }

    @Override
    public boolean isScanning() {
        synchronized (lock) {
            return isActive(scanFuture);
        }
    }

    @Override
    public boolean isMonitoring() {
        synchronized (lock) {
            return monitorTask != null;
        }
    }

    @Override
    public void startScan(final String destinationFilePath, final ScanTicket scanTicket, final ScanCapture.ScanningProgressListener listener) {
        Objects.requireNonNull(destinationFilePath, "Destination path can't be null");

        synchronized (lock) {
            if (isScanning()) {
                throw new IllegalStateException("Cancel previous scanning or wait for completion before start new scanning.");
            }

            // The job is built from the URL at submission time; its capabilities are injected just
            // before it runs.
            final ScanJobTask scanJob = createScanJobTask(scannerUrl, destinationFilePath, scanTicket, listener, redirectListener);
            if (scanExecutor == null) {
                scanExecutor = Executors.newSingleThreadExecutor();
            }
            scanFuture = scanExecutor.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    ScannerCapabilities capabilities;
                    synchronized (lock) {
                        capabilities = EsclScanSession.this.capabilities;
                    }
                    // A null result from the fetch ends the scan task with a null result, and the
                    // scan job is never started.
                    if (capabilities == null) {
                        Callable<ScannerCapabilities> task = EsclScanSession.this.createCapabilitiesTask(currentUrl(), new ScannerCapabilitiesFetcher.ScannerCapabilitiesListener() {
                            @Override
                            public void onCapabilitiesReceived(ScannerCapabilities capabilities) {
                                synchronized (lock) {
                                    EsclScanSession.this.capabilities = capabilities;
                                }
                            }

                            @Override
                            public void onError(ScannerException e) {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }
                        }, redirectListener);
                        capabilities = task.call();

                        if (capabilities == null) {
                            return null;
                        }
                    }

                    // Thread.interrupted both tests and clears the flag set by cancel(true). An
                    // interrupt that arrives during the capabilities fetch is reported as
                    // ScannerException(9), and the job does not run.
                    if (Thread.interrupted()) {
                        if (listener != null) {
                            listener.onError(new ScannerException(9));
                        }

                        return null;
                    }

                    scanJob.setCapabilities(capabilities);

                    return scanJob.call();
                }
            });
            // Stored while the lock is still held, so cancel never sees scanFuture without its
            // job.
            scanJobTask = scanJob;
        }
    }

    @Override
    public void stopMonitoring() {
        // Does nothing when monitoring was never started. Cancelling the Timer ends its thread, so
        // no further polls run.
        synchronized (lock) {
            if (monitorTimer != null) {
                monitorTimer.cancel();
                monitorTimer = null;
            }

            if (monitorTask != null) {
                monitorTask.cancel();
                monitorTask = null;
            }
        }
    }

    @Override
    public void validateTicket(final ScanTicket scanTicket, final ScanTicketValidator.ScanTicketValidationListener listener) {
        if (scanTicket == null || listener == null) {
            throw new NullPointerException("ScanTicket or listener can't be null");
        }

        synchronized (lock) {
            // isReady reports a validation still in progress, which is what this guard rejects.
            if (isReady()) {
                throw new IllegalStateException("Cancel previous validation or wait for completion before start new.");
            }

            if (taskExecutor == null) {
                taskExecutor = Executors.newSingleThreadExecutor();
            }

            // Follows the same cache-or-fetch sequence as a scan, then checks the ticket against
            // the capabilities.
            validationFuture = taskExecutor.submit(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    ScannerCapabilities capabilities;
                    synchronized (lock) {
                        capabilities = EsclScanSession.this.capabilities;
                    }
                    if (capabilities == null) {
                        Callable<ScannerCapabilities> task = createCapabilitiesTask(currentUrl(), new ScannerCapabilitiesFetcher.ScannerCapabilitiesListener() {
                            @Override
                            public void onCapabilitiesReceived(ScannerCapabilities capabilities) {
                                synchronized (lock) {
                                    EsclScanSession.this.capabilities = capabilities;
                                }
                            }

                            @Override
                            public void onError(ScannerException e) {
                                if (listener != null) {
                                    listener.onError(e);
                                }
                            }
                        }, redirectListener);
                        capabilities = task.call();

                        if (capabilities == null) {
                            return null;
                        }
                    }

                    // Check if interrupted
                    if (Thread.interrupted()) {
                        // The listener was checked for null on entry, so it is called directly
                        // here.
                        listener.onError(new ScannerException(9));
                        return null;
                    }

                    final ScanSettingsValidator validator;
                    ScanTicket validated;
                    // Any exception from building or running the validator reaches the listener as
                    // ScannerException(0, e) instead of failing the future.
                    try {
                        validator = new ScanSettingsValidator(scanTicket, capabilities);
                        validated = validator.validate();

                    } catch (Exception e) {
                        listener.onError(new ScannerException(0, e));
                        return null;
                    }

                    // A null validated ticket means some settings are unsupported; the validator's
                    // list of them is passed on inside ValidationException.
                    if (validated != null) {
                        listener.onTicketValidated(validated);
                    } else {
                        listener.onError(new ValidationException(validator.getUnsupportedSettings()));
                    }

                    return null;
                }
            });
        }
    }

    @Override
    public void refreshCapabilities() {
        // Cancels a running fetch and forgets its future so a new fetch may start. The cached
        // capabilities field is left as is.
        synchronized (lock) {
            if (capabilitiesFuture != null && !capabilitiesFuture.isDone()) {
                capabilitiesFuture.cancel(true);
            }
            capabilitiesFuture = null;
        }
    }

    @Override
    public void startMonitoring(int period, final DeviceStatusMonitor.ScannerStatusListener listener) {
        Objects.requireNonNull(listener, "Listener can't be null");
        // A zero or negative period becomes 2000 ms. The first poll runs at once (delay 0) and
        // then repeats at that fixed rate.
        if (period <= 0) {
            period = 2000;
        }

        synchronized (lock) {
            if (isMonitoring()) {
                throw new IllegalStateException("Monitoring is already started");
            }

            monitorTimer = new Timer();
            monitorTask = createMonitoringTask(scannerUrl, listener, redirectListener);
            monitorTimer.scheduleAtFixedRate(monitorTask, 0, period);
        }
    }

    private boolean isActive(Future<?> future) {
        return future != null && !future.isDone() && !future.isCancelled();
    }

    /**
     * Gives background tasks a consistent read of the base URL, which the redirect listener may
     * replace.
     */
    private URL currentUrl() {
        synchronized (lock) {
            return scannerUrl;
        }
    }

    /**
     * True only while a validation future is neither done nor cancelled.
     */
    @Override
    public boolean isReady() {
        return isActive(validationFuture);
    }

    /**
     * Package-private or protected factories that can be overridden. Each network object they
     * build receives the shared connection factory.
     */
    Callable<Void> createCancelRequest(URL cancelUrl) {
        return new CancelScanJobRequest(connectionFactory, cancelUrl);
    }

    protected TimerTask createMonitoringTask(URL url, DeviceStatusMonitor.ScannerStatusListener listener, RedirectListener redirectListener) {
        return new DeviceStatusMonitoringTask(connectionFactory, url, listener, redirectListener);
    }

    ScanJobTask createScanJobTask(URL url, String destinationFilePath, ScanTicket scanTicket, ScanCapture.ScanningProgressListener listener, RedirectListener redirectListener) {
        return new ScanJobTask(connectionFactory, url, destinationFilePath, scanTicket, listener, redirectListener);
    }

    Callable<ScannerCapabilities> createCapabilitiesTask(URL url, ScannerCapabilitiesFetcher.ScannerCapabilitiesListener listener, RedirectListener redirectListener) {
        return new ScannerCapabilitiesTask(connectionFactory, url, listener, redirectListener);
    }
}
