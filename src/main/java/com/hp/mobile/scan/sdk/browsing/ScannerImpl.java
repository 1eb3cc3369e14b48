/*
 * Represents one physical scanner that may be announced through several discovered services
 * sharing the same id. The constructor fixes the scanner's identity from the first service, and
 * addService and removeService then grow or shrink the service list. On the first scan,
 * validation, capability fetch or monitoring request, it creates a single scan session from a
 * "_uscans" service, or a "_uscan" service if there is none, and forwards the request to it.
 * Callers' listeners are wrapped so results arrive on the calling thread's Looper. All reads and
 * writes of the session happen under one lock.
 */
package com.hp.mobile.scan.sdk.browsing;

import android.content.Context;
import android.os.Looper;

import com.hp.mobile.scan.sdk.DeviceStatusMonitor;
import com.hp.mobile.scan.sdk.ScanTicketValidator;
import com.hp.mobile.scan.sdk.Scanner;
import com.hp.mobile.scan.sdk.ScannerCapabilitiesFetcher;
import com.hp.mobile.scan.sdk.ScannerException;
import com.hp.mobile.scan.sdk.impl.ScanSession;
import com.hp.mobile.scan.sdk.impl.escl.EsclScanSession;
import com.hp.mobile.scan.sdk.model.ScanTicket;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

class ScannerImpl implements Scanner {
    /**
     * Identity values are copied once from the constructing service; services added later never
     * change them.
     */
    private final String serviceId;
    private final String serviceName;
    private final String uuid;
    private final URL serviceUrl;
    private Context context;
    /**
     * Index 0 is the constructing service until it is removed. Iteration over the copy-on-write
     * list works on a snapshot, so concurrent adds and removes do not break the loop in
     * findServiceByType.
     */
    private final List<ScannerService> services = Collections.synchronizedList(new CopyOnWriteArrayList<ScannerService>());
    /**
     * Live read-only view: it reflects later adds and removes, and callers cannot modify the list
     * through it.
     */
    private final List<ScannerService> readOnlyServices = Collections.unmodifiableList(services);

    /**
     * Guards scanSession; Java monitors are reentrant, so methods holding it can call isScanning,
     * isReady and the other locked getters.
     */
    private final Object lock = new Object();
    /**
     * Stays null until ensureSession finds a service that createScanSession accepts; once set, it
     * is never replaced.
     */
    private ScanSession scanSession;

    /**
     * A null context throws immediately with the given message; a null service fails on the first
     * getter call.
     */
    public ScannerImpl(Context context, ScannerService scannerService) {
        Objects.requireNonNull(context, "Context can't be null");
        this.context = context;
        serviceId = scannerService.getId();
        serviceUrl = scannerService.getUrl();
        uuid = scannerService.getUuid();
        serviceName = scannerService.getServiceName();
        services.add(scannerService);
    }

    /**
     * The lock is taken before the services monitor, which fixes the lock order. If neither
     * service type is present, or createScanSession returns null, the session stays null and the
     * next call tries again.
     */
    private void ensureSession() throws Exception {
        synchronized (lock) {
            if (scanSession == null) {
                synchronized (services) {
                    // prefer the secure service type, fall back to the plain one
                    ScannerService testService = findServiceByType("_uscans._tcp.local.");
                    if (testService == null) {
                        testService = findServiceByType("_uscan._tcp.local.");
                    }
                    scanSession = createScanSession(testService);
                }
            }
        }
    }

    /**
     * Returns the first match in list order, or null. The comparison is called on requiredType, so
     * a service with a null type is skipped rather than throwing.
     */
    private ScannerService findServiceByType(String requiredType) {
        for (ScannerService service : services) {
            String serviceType = service.getServiceType();
            if (requiredType.equals(serviceType)) {
                return service;
            }
        }
        return null;
    }

    /**
     * Does nothing before a session exists; cancelValidation and stopMonitoring below follow the
     * same pattern.
     */
    @Override
    public void cancel() {
        synchronized (lock) {
            if (scanSession != null) {
                scanSession.cancel();
            }
        }
    }

    @Override
    public boolean isReady() {
        synchronized (lock) {
            return scanSession != null && scanSession.isReady();
        }
    }

    @Override
    public void cancelValidation() {
        synchronized (lock) {
            if (scanSession != null) {
                scanSession.cancelValidation();
            }
        }
    }

    @Override
    public void stopMonitoring() {
        synchronized (lock) {
            if (scanSession != null) {
                scanSession.stopMonitoring();
            }
        }
    }

    @Override
    public boolean isSupported() {
        synchronized (lock) {
            return this.scanSession != null && this.scanSession.isSupported();
        }
    }

    /**
     * The Looper check runs before the lock. With a listener and no Looper it reports error 0 and
     * returns. With a null listener it carries on and starts the scan with no progress reporting.
     */
    @Override
    public void startScan(final String destinationFolderPath, final ScanTicket scanTicket, final ScanningProgressListener scanningProgressListener) {
        Looper disptachinglooper = getLooper();
        if (disptachinglooper == null && scanningProgressListener != null) {
            scanningProgressListener.onError(new ScannerException(0, "No looper available for this thread"));
            return;
        }
        synchronized (lock) {
            final ScanningProgressListener progressListener;
            if (disptachinglooper != null && scanningProgressListener != null) {
                progressListener = new HandlerScanningProgressListener(disptachinglooper, scanningProgressListener);

            } else {
                progressListener = null;
            }
            if (destinationFolderPath != null) {
                // A scan already running on the session is rejected with code 13 and nothing else
                // happens.
                if (isScanning()) {
                    if (progressListener != null) {
                        progressListener.onError(new ScannerException(13, "Scanning is in progress, stop it or wait for completion before start again"));
                    }
                } else {
                    try {
                        ensureSession();
                    } catch (Exception e) {
                        if (progressListener != null) {
                            progressListener.onError(new ScannerException(0, "Failed to create scan session", e));
                        }
                        return;
                    }
                    // ensureSession can succeed yet leave the session null when no usable service
                    // exists, so this is checked separately.
                    if (scanSession != null) {
                        scanSession.startScan(destinationFolderPath, scanTicket, progressListener);
                    } else {
                        if (progressListener != null) {
                            progressListener.onError(new ScannerException(0, "No supported service currently available for scanner"));
                        }
                    }
                }
            } else {
                if (progressListener != null) {
                    progressListener.onError(new ScannerException(0, "Destination path can't be null"));
                }
            }
        }
    }

    /**
     * A null listener returns silently, because there is nowhere to report errors.
     */
    @Override
    public void validateTicket(ScanTicket scanTicket, ScanTicketValidator.ScanTicketValidationListener scanTicketValidationListener) {
        if (scanTicketValidationListener == null) {
            return;
        }

        Looper disptachinglooper = getLooper();
        if (disptachinglooper == null) {
            scanTicketValidationListener.onError(new ScannerException(0, "No looper available for this thread"));
            return;
        }

        synchronized (lock) {
            HandlerScanTicketValidationListener validationListener = new HandlerScanTicketValidationListener(disptachinglooper, scanTicketValidationListener);
            if (scanTicket == null) {
                validationListener.onError(new ScannerException(0, "ScanTicket can't be null"));
                return;
            }
            // Rejects with code 13 when the session reports isReady. Before any session exists,
            // isReady is false, so the first call always gets past this check.
            if (isReady()) {
                validationListener.onError(new ScannerException(13, "Validation is in progress, stop it or wait for completion before start again"));
                return;
            }
            try {
                ensureSession();
            } catch (Exception e) {
                validationListener.onError(new ScannerException(0, "Failed to create scan session", e));
                return;
            }
            if (scanSession != null) {
                scanSession.validateTicket(scanTicket, validationListener);
            } else {
                validationListener.onError(new ScannerException(0, "No supported service currently available for scanner"));
            }
        }
    }

    @Override
    public void refreshCapabilities() {
        synchronized (lock) {
            if (scanSession != null) {
                scanSession.refreshCapabilities();
            }
        }
    }

    @Override
    public boolean isScanning() {
        synchronized (lock) {
            return scanSession != null && scanSession.isScanning();
        }
    }

    @Override
    public boolean isMonitoring() {
        synchronized (lock) {
            return scanSession != null && scanSession.isMonitoring();
        }
    }

    /**
     * Same shape as validateTicket: a null listener returns silently, and a missing Looper is
     * reported directly to the unwrapped listener.
     */
    @Override
    public void fetchCapabilities(ScannerCapabilitiesFetcher.ScannerCapabilitiesListener scannerCapabilitiesListener) {
        if (scannerCapabilitiesListener == null) {
            return;
        }
        Looper disptachinglooper = getLooper();
        if (disptachinglooper == null) {
            scannerCapabilitiesListener.onError(new ScannerException(0, "No looper available for this thread"));
            return;
        }

        synchronized (lock) {
            HandlerScannerCapabilitiesListener capabilitiesListener = new HandlerScannerCapabilitiesListener(disptachinglooper, scannerCapabilitiesListener);
            // Rejects with code 13 when the session reports isSupported; before a session exists
            // this is false.
            if (isSupported()) {
                capabilitiesListener.onError(new ScannerException(13, "Fetching is in progress, stop it or wait for completion before start again"));
                return;
            }
            try {
                ensureSession();
            } catch (Exception e) {
                capabilitiesListener.onError(new ScannerException(0, "Failed to create scan session", e));
                return;
            }
            if (scanSession != null) {
                scanSession.fetchCapabilities(capabilitiesListener);
            } else {
                capabilitiesListener.onError(new ScannerException(0, "No supported service currently available for scanner"));
            }
        }
    }

    @Override
    public void startMonitoring(int pullTimeInMill, DeviceStatusMonitor.ScannerStatusListener internalStatusListener) {
        if (internalStatusListener == null) {
            return;
        }

        Looper disptachinglooper = getLooper();
        if (disptachinglooper == null) {
            internalStatusListener.onError(new ScannerException(0, "No looper available for this thread"));
            return;
        }
        // A non-positive interval becomes 2000 ms; for example, 0 or -5 becomes 2000, while 500 is
        // kept.
        if (pullTimeInMill <= 0) {
            pullTimeInMill = 2000; // use default interval
        }
        synchronized (lock) {
            HandlerScannerStatusListener handlerScannerStatusListener = new HandlerScannerStatusListener(disptachinglooper, internalStatusListener);
            if (isMonitoring()) {
                handlerScannerStatusListener.onError(new ScannerException(13, "Monitoring is in progress, stop it before start again"));
                return;
            }
            try {
                ensureSession();
            } catch (Exception e) {
                handlerScannerStatusListener.onError(new ScannerException(0, "Failed to create scan session", e));
                return;
            }
            if (scanSession != null) {
                scanSession.startMonitoring(pullTimeInMill, handlerScannerStatusListener);
            } else {
                handlerScannerStatusListener.onError(new ScannerException(0, "No supported service currently available for scanner"));
            }
        }
    }

    /**
     * Accepts only services whose id equals this scanner's id and returns false otherwise;
     * duplicates are not filtered, so the same service can be appended twice.
     */
    boolean addService(ScannerService referenceToThisObject) {
        if (serviceId.equals(referenceToThisObject.getId())) {
            services.add(referenceToThisObject);
            return true;
        }
        return false;
    }

    /**
     * Only an EsclNetworkScannerService yields a session, built from its address, port and
     * protocol; any other type gives null. It is overridable by subclasses.
     */
    protected ScanSession createScanSession(ScannerService scannerService) throws Exception {
        if (scannerService != null && scannerService instanceof EsclNetworkScannerService) {
            EsclNetworkScannerService esclService = (EsclNetworkScannerService) scannerService;
            return new EsclScanSession(context, esclService.getInetAddress(), esclService.getPort(), esclService.getProtocol());
        }
        return null;
    }

    /**
     * Holding the list's monitor keeps the size check and get(0) consistent against a concurrent
     * removal.
     */
    ScannerService getPrimaryService() {
        synchronized (services) {
            if (services.size() > 0) {
                return services.get(0);
            }
            return null;
        }
    }

    @Override
    public String getIdentifier() {
        return serviceId;
    }

    @Override
    public URL getIconUrl() {
        return serviceUrl;
    }

    @Override
    public String getHostName() {
        return serviceName;
    }

    @Override
    public String getMakeAndModel() {
        return uuid;
    }

    /**
     * Matching uses the service's equals.
     */
    boolean containsService(ScannerService serviceToCompare) {
        return services.contains(serviceToCompare);
    }

    public List<ScannerService> getServices() {
        return readOnlyServices;
    }

    /**
     * Returns the calling thread's Looper, or null on a thread that has none, which the request
     * methods report as an error.
     */
    protected Looper getLooper() {
        return Looper.myLooper();
    }

    int getServiceCount() {
        return services.size();
    }

    /**
     * ScannersBrowser drops this scanner once the count reaches zero after a removal.
     */
    boolean removeService(ScannerService serviceToCompare) {
        return services.remove(serviceToCompare);
    }
}
