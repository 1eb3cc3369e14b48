/*
 * Finds devices through Android's NsdManager: startDiscovery registers one DNS-SD discovery
 * listener per configured service type, each found service is passed to the shared
 * ServiceResolveQueue, and resolved services come back through onServiceResolved2 into
 * servicesByKey. getDevices builds NetworkDevice objects from the stored NsdServiceInfo values on
 * each call. servicesByKey and listeners are touched both by NSD callback threads and by callers,
 * so every access synchronizes on discoveryLock. The constructor calls createInstance before
 * getInstance so the shared queue exists before any listener uses it.
 */
package com.hp.sdd.servicediscovery.mdns.nsd;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import com.hp.sdd.servicediscovery.ExternalDiscovery;
import com.hp.sdd.servicediscovery.NetworkDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * mDNS Service Discovery Is Android implementation.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class NSDDiscovery extends ExternalDiscovery implements ServiceResolveQueue.ResolveCallback {

    /**
     * Service types passed to discoverServices, one listener each; the array is stored as given,
     * not copied.
     */
    private final String[] serviceTypes;

    @NonNull
    protected final NsdManager nsdManager;

    /**
     * Process-wide queue shared by every NSDDiscovery; it uses the NsdManager of whichever
     * constructor created it first.
     */
    final ServiceResolveQueue resolveQueue;

    /**
     * From {@linkplain android.os.Build.VERSION_CODES#JELLY_BEAN} up, {@link android.net.nsd.NsdManager} is used to handle
     * device discovery.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public NSDDiscovery(@NonNull Context context, @NonNull String serviceTypes[]) {
        // The manager is looked up through the application context, so it is not tied to the
        // caller's own context.
        this.nsdManager = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        this.serviceTypes = serviceTypes;
        // createInstance does nothing if a queue already exists, so getInstance then returns that
        // existing queue rather than one built on this nsdManager.
        ServiceResolveQueue.createInstance(nsdManager);
        resolveQueue = (ServiceResolveQueue.getInstance());
    }

    @Override
    public void onServiceResolved2(@NonNull NsdServiceInfo serviceInfo) {
        synchronized (discoveryLock) {
            if (serviceInfo == null) return;

            // The key is name followed by type with no separator, e.g. name "Printer" and type
            // "_ipp._tcp." give "Printer_ipp._tcp."; a later resolve of the same service replaces
            // the stored info.
            final String key = serviceInfo.getServiceName() + serviceInfo.getServiceType();
            // put returns null only for a new key, so listeners are notified once per newly added
            // service, not when an existing entry is refreshed.
            if (servicesByKey.put(key, serviceInfo) == null) {
                notifyChanged();
            }
        }
    }

    @Override
    @NonNull
    public List<NetworkDevice> getDevices() {
        synchronized (discoveryLock) {
            List<NetworkDevice> devices = new ArrayList<NetworkDevice>();
            // LinkedHashMap keeps first-insertion order even when a value is replaced, so devices
            // come out in the order they were first resolved.
            for (NsdServiceInfo serviceInfo : servicesByKey.values()) {
                try {
                    // A service whose NetworkDevice constructor throws IllegalArgumentException is
                    // left out instead of failing the whole call.
                    devices.add(new NetworkDevice(serviceInfo));
                } catch (IllegalArgumentException ignored) {
                    // Filtered out.
                }
            }
            return devices;
        }
    }

    @Override
    public void startDiscovery() {
        synchronized (discoveryLock) {
            // Stopping first unregisters old listeners and empties the queue and map, so a
            // repeated start does not register listeners twice.
            stopDiscovery();

            for (String serviceType : serviceTypes) {
                NsdManager.DiscoveryListener listener = new NsdManager.DiscoveryListener() {
                    @Override
                    public void onDiscoveryStarted(String s) {
                    }

                    @Override
                    public void onServiceFound(NsdServiceInfo serviceInfo) {
                        // Only queues the service; its resolved details arrive later through
                        // onServiceResolved2 when the queue reaches it.
                        resolveQueue.enqueue(serviceInfo, NSDDiscovery.this);
                    }

                    @Override
                    public void onStartDiscoveryFailed(String s, int i) {
                    }

                    @Override
                    public void onStopDiscoveryFailed(String s, int i) {
                    }

                    @Override
                    public void onDiscoveryStopped(String s) {
                    }

                    @Override
                    public void onServiceLost(NsdServiceInfo serviceInfo) {
                        // Asks the queue to drop a pending or in-flight request equal to this info
                        // paired with this callback, matched by Pair equality.
                        resolveQueue.dequeue(serviceInfo, NSDDiscovery.this);
                        synchronized (discoveryLock) {
                            final String key = serviceInfo.getServiceName() + serviceInfo.getServiceType();
                            // Uses the same key format as onServiceResolved2 and notifies only
                            // when an entry was actually removed.
                            if (servicesByKey.remove(key) != null) {
                                notifyChanged();
                            }
                        }
                    }
                };

                // The listener is kept so stopDiscovery can hand the same instance to
                // stopServiceDiscovery.
                nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, listener);
                listeners.add(listener);
            }
        }
    }

    @Override
    public void stopDiscovery() {
        synchronized (discoveryLock) {
            for (NsdManager.DiscoveryListener listener : listeners) {
                nsdManager.stopServiceDiscovery(listener);
            }
            // The queue is process-wide, so this also drops requests queued by other NSDDiscovery
            // instances.
            resolveQueue.clear();
            servicesByKey.clear();
            listeners.clear();
        }
    }

    @Override
    public void clear() {
    }

    @Override
    public int getPort() {
        // 5353 is the standard mDNS port.
        return 5353;
    }

    /**
     * Guards servicesByKey and listeners; both the public methods and the NSD listener callbacks
     * synchronize on it.
     */
    @NonNull
    protected final Object discoveryLock = new Object();

    final LinkedHashMap<String, NsdServiceInfo> servicesByKey = new LinkedHashMap<String, NsdServiceInfo>();

    private List<NsdManager.DiscoveryListener> listeners = new ArrayList<NsdManager.DiscoveryListener>();

}
