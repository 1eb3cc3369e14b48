/*
 * Keeps the set of scanners currently seen by its service browsers, which by default are two mDNS
 * browsers for the "_uscan" and "_uscans" types. Each browser event goes through an
 * InternalServiceAvailableListener, which posts the work to the dispatch handler. There, under the
 * shared lock, the event either merges the service into the ScannerImpl with the same id or
 * creates or removes one. The user's ScannerAvailabilityListener is called afterwards, outside the
 * lock. startBrowsing attaches fresh internal listeners; stopBrowsing stops the browsers, disables
 * those listeners and forgets every scanner.
 */
package com.hp.mobile.scan.sdk.browsing;

import android.content.Context;
import android.os.Handler;
import android.util.ArrayMap;

import com.hp.mobile.scan.sdk.Scanner;
import com.hp.mobile.scan.sdk.impl.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Component to browse scanners
 */
public class ScannersBrowser {
    public interface ScannerAvailabilityListener {
        /**
         * @param scanner that left the network
         */
        void onScannerRemoved(Scanner scanner);

        /**
         * @param scanner that appeared
         */
        void onScannerAvailable(Scanner scanner);
    }

    /**
     * All four collections are guarded by lock. scanners and scannersById always hold the same
     * ScannerImpl objects, so they are added to and removed from together.
     */
    private List<ServiceBrowser> serviceBrowsers = new ArrayList<>();
    private List<InternalServiceAvailableListener> internalListeners = new ArrayList<>();
    private List<ScannerImpl> scanners = new ArrayList<>();
    private Map<String, ScannerImpl> scannersById = new ArrayMap<>();

    private final Object lock = new Object();
    private boolean browsing;
    private final Context context;

    /**
     * Every state update and every callback runs on this handler. The default new Handler() binds
     * to the constructing thread's Looper and fails on a thread without one.
     */
    private final Handler handler;

    private static final String TAG = "ScannersBrowser";

    private ScannerAvailabilityListener availabilityListener;

    public ScannersBrowser(Context context) {
        this(context, null);
    }

    public ScannersBrowser(Context context, Handler dispatchHandler) {
        Objects.requireNonNull(context, "Context can't be null");
        this.handler = dispatchHandler != null ? dispatchHandler : new Handler();
        // Stores the application context rather than the one passed in; this is the context each
        // ScannerImpl receives.
        this.context = context.getApplicationContext();
        MDNSDiscoveryManager mdnsDiscoveryManager = new MDNSDiscoveryManager(this.context);
        serviceBrowsers.add(new NetworkServiceBrowser(mdnsDiscoveryManager,  "_uscan._tcp.local."));
        serviceBrowsers.add(new NetworkServiceBrowser(mdnsDiscoveryManager,  "_uscans._tcp.local."));
    }


    /**
     * Uses the given browsers instead of the two mDNS ones; an empty array throws
     * IllegalArgumentException. A null context fails on getApplicationContext.
     */
    ScannersBrowser(Context context, Handler dispatchHandler, ServiceBrowser ... serviceBrowser) {
        if (serviceBrowser.length == 0) {
            throw new IllegalArgumentException("At least one ServiceBrowser should be provided");
        }
        Collections.addAll(this.serviceBrowsers, serviceBrowser);
        this.context = context.getApplicationContext();
        this.handler = dispatchHandler != null ? dispatchHandler : new Handler();
    }

    /**
     * @param scanners collection to add retrieved Scanner's, if null - new instance of ArrayList will be created (and returned)
     * @return collection with retrieved network scanners
     */
    public Collection<Scanner> getScanners(Collection<Scanner> scanners) {
        // Appends a snapshot to the caller's collection without clearing it, so existing entries
        // are kept.
        if (scanners == null) {
            scanners = new ArrayList<>();
        }
        synchronized (lock) {
            scanners.addAll(this.scanners);
        }
        return scanners;
    }

    /**
     * @return true if device currently browses for scanners
     */
    public boolean isBrowsing() {
        synchronized (lock) {
            return browsing;
        }
    }

    /**
     * Start browsing for scanners
     *
     * @param availabilityListener that receives notification about new scanner appears or disappeared from network
     */
    public void startBrowsing(ScannerAvailabilityListener availabilityListener) {
        // A call while already browsing is ignored and keeps the first listener. Each start
        // creates a new internal listener per browser, so events from an earlier session cannot
        // reach it.
        synchronized (lock) {
            if (browsing) {
                return;
            }
            browsing = true;
            this.availabilityListener = availabilityListener;
            for (ServiceBrowser browser : serviceBrowsers) {
                InternalServiceAvailableListener listener = new InternalServiceAvailableListener();
                internalListeners.add(listener);
                browser.addAvailableListener(listener);
            }
        }
    }

    /**
     * Stop browsing for scanners
     */
    public void stopBrowsing() {
        // Disabling the listeners makes runnables already posted to the handler return early.
        // Cleared scanners are not reported through onScannerRemoved.
        synchronized (lock) {
            if (!browsing) {
                return;
            }
            browsing = false;
            availabilityListener = null;
            for (ServiceBrowser browser : serviceBrowsers) {
                browser.stop();
            }

            for (InternalServiceAvailableListener listener : internalListeners) {
                listener.disable();
            }
            internalListeners.clear();
            scanners.clear();
            scannersById.clear();
        }
    }

    /**
     * enabled is read and written only under lock.
     */
    private class InternalServiceAvailableListener implements ServiceBrowser.ServiceAvailableListener {
        private boolean enabled = true;

        @Override
        public void onServiceAvailable(final ScannerService service, final boolean available) {
            synchronized (lock) {
                if (!enabled) {
                    return;
                }
                // enabled is checked again inside run, because disable can happen between posting
                // and running.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ScannerAvailabilityListener listener;
                        ScannerImpl addedScanner = null;
                        ScannerImpl removedScanner = null;
                        synchronized (lock) {
                            // small check that existing listeners that were removed still will not receive callbacks
                            if (!enabled) {
                                return;
                            }
                            // The listener is captured under the lock and invoked after it is
                            // released, so user code never runs while the lock is held.
                            listener = availabilityListener;
                            if (available) {
                                String scannerId = service.getId();
                                // A second service with a known id is only merged into the
                                // existing scanner. For example, _uscan and then _uscans
                                // announcing the same id give one scanner and one
                                // onScannerAvailable call.
                                ScannerImpl exitingScanner = scannersById.get(scannerId);
                                if (exitingScanner != null) {
                                    if (Logger.isLoggable()) {
                                        Logger.logDebug(TAG, "onServiceAvailable " + service + "  add service to existing scanner " + exitingScanner);
                                    }
                                    exitingScanner.addService(service);
                                } else {
                                    ScannerImpl theScanner = new ScannerImpl(context, service);
                                    if (Logger.isLoggable()) {
                                        Logger.logDebug(TAG, "onServiceAvailable " + service + " create new scanner " + theScanner);
                                    }
                                    scannersById.put(scannerId, theScanner);
                                    scanners.add(theScanner);
                                    addedScanner = theScanner;
                                }
                            } else {
                                String scannerId = service.getId();
                                ScannerImpl theScanner = scannersById.get(scannerId);
                                if (theScanner != null) {
                                    // The scanner is dropped and reported only when its last
                                    // service goes. With two services and one lost, the count
                                    // becomes 1 and no callback fires.
                                    theScanner.removeService(service);
                                    if (Logger.isLoggable()) {
                                        Logger.logDebug(TAG, "onServiceAvailable " + service + " remove service from theScanner " + theScanner + " left services: " + theScanner.getServiceCount());
                                    }
                                    if (theScanner.getServiceCount() == 0) {
                                        scanners.remove(theScanner);
                                        scannersById.remove(scannerId);
                                        removedScanner = theScanner;
                                    }
                                }
                            }
                        }
                        if (listener != null && addedScanner != null) {
                            listener.onScannerAvailable(addedScanner);
                        }
                        if (listener != null && removedScanner != null) {
                            listener.onScannerRemoved(removedScanner);
                        }
                    }
                });
            }
        }

        /**
         * Takes the shared lock so both checks in onServiceAvailable see the change.
         */
        public void disable() {
            synchronized (lock) {
                enabled = false;
            }
        }
    }
}
