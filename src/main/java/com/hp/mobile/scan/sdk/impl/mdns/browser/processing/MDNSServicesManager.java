package com.hp.mobile.scan.sdk.impl.mdns.browser.processing;

import com.hp.mobile.scan.sdk.impl.mdns.browser.IMDNSServiceBrowseListener;
import com.hp.mobile.scan.sdk.impl.mdns.browser.IMDNSServiceUpdateListener;
import com.hp.mobile.scan.sdk.impl.mdns.browser.INetworkService;
import com.hp.mobile.scan.sdk.impl.mdns.browser.requests.DNSRequest;
import com.hp.mobile.scan.sdk.impl.mdns.browser.requests.MDNSBrowseServicesRequest;
import com.hp.mobile.scan.sdk.impl.mdns.browser.requests.MDNSSRVRecordResolveRequest;
import com.hp.mobile.scan.sdk.impl.mdns.browser.requests.MDNSTXTRecordResolveRequest;
import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSRecord;
import com.hp.mobile.scan.sdk.impl.mdns.tools.Logger;
import com.hp.mobile.scan.sdk.impl.mdns.tools.PlatformHelper;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordType;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Tracks services found over mDNS in three maps keyed by instance name. incompleteServices holds
 * names first seen in the current batch, pendingServices holds names waiting for resolve answers,
 * and services holds published entries. A name is added only when it is absent from all three.
 */
public class MDNSServicesManager {
    private static final long RESOLVE_TIMEOUT_MS = 10000;
    private static final long CHECK_INTERVAL_MS = 15 * 1000; // 15 seconds
    /**
     * 15000 * 4 / 3 = 20000 ms. A service whose info was created within this window is not asked
     * to refresh.
     */
    private static final long EXPIRATION_WINDOW_MS = CHECK_INTERVAL_MS * 4 / 3; // 20 seconds
    private final Map<String,MDNSService> services = new HashMap<>();
    private final Map<String,MDNSService> pendingServices = new HashMap<>();
    private final Map<String,MDNSService> incompleteServices = new HashMap<>();
    /**
     * The add and remove return values decide whether a browse request is started or cancelled, so
     * registering the same type twice sends only one request.
     */
    private final Set<String> serviceTypes = new CopyOnWriteArraySet();
    private final AtomicReference<IMDNSServiceBrowseListener> browseListener = new AtomicReference<>();
    private final ConcurrentMap<String, IMDNSServiceUpdateListener> updateListeners = new ConcurrentHashMap<>();
    private long lastCheckTime = 0;
    private final Set<String> expiringNames = new HashSet<>();
    private final DNSSender sender;

    /**
     * A null collection is allowed. Entries that are not MDNSService are skipped, and a repeated
     * name keeps the last one.
     */
    public MDNSServicesManager(DNSSender sender, Collection<? extends INetworkService> previousServices) {
        this.sender = sender;
        if (null != previousServices) {
            for (INetworkService toCopy : previousServices) {
                if (toCopy instanceof MDNSService) {
                    services.put(toCopy.getName(), (MDNSService)toCopy);
                }
            }
        }
    }

    // Removes services that were not refreshed since the last check and reports them.
    private void checkExpiredServices(IMDNSServiceBrowseListener listener) {
        if (expiringNames.isEmpty()) {
            Logger.log("MDNS - no services to check expiration");
            return;
        }
        // lastCheckTime still holds the time of the previous check, when the refresh requests were
        // sent, because checkExpiration updates it only after this call. A creation time at or
        // after it means the service answered since then.
        long currentTime = lastCheckTime;
        List<MDNSService> removedServices = new LinkedList<>();
        for (String name : expiringNames) {
            MDNSService existingService = services.get(name);
            if (null == existingService) {
                Logger.logFormatted("MDNS - no service for expiration %s", name);
                continue;
            }
            // Check if the service has been updated since the last check
            INetworkService.IServiceInfo info = existingService.getServiceInfo();
            // A service with no info counts as not refreshed and is removed.
            if ((info != null) && (info.getCreationTime() >= currentTime)) {
                continue;
            }
            // Handle service removal if it has not been updated
            removedServices.add(existingService);
            services.remove(name);
            Logger.logFormatted("MDNS - service expiration: %s", name);
        }
        // The set is cleared even for names that survived, so the next interval starts a new
        // refresh round.
        expiringNames.clear();
        if (!removedServices.isEmpty() && (null != listener)) {
            listener.onServicesChanged(removedServices);
        }
    }

    // Cleans up pending services that haven't been processed for a while.
    private void removeStalePendingServices(long currentTime) {
        for (Iterator<Map.Entry<String,MDNSService>> it = pendingServices.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String,MDNSService> entry = it.next();
            MDNSService service = entry.getValue();
            // 20000 * 3 / 5 = 12000 ms, a little longer than the 10000 ms resolve timeout. The age
            // is measured with getCreationTime, not the info creation time.
            if ((currentTime - service.getCreationTime()) > (EXPIRATION_WINDOW_MS * 3 / 5)) {
                it.remove();
            }
        }
    }

    // Cancels outstanding resolve requests for the received SRV and TXT records.
    private void cancelAnsweredRequests(Collection<? extends DNSRecord> records) {
        // The set merges SRV and TXT records that share a name into one cancellation each.
        Set<String> toRemove = new HashSet<>();
        for (DNSRecord r : records) {
            String name = (null != r ? r.getName() : null);
            if (null == name) {
                continue;
            }

            MDNSRecordType type = r.getType2();
            if (type == MDNSRecordType.TYPE_SRV) {
                toRemove.add(MDNSSRVRecordResolveRequest.withSrvPrefix(name));
            }
            else if (type == MDNSRecordType.TYPE_TXT){
                toRemove.add(MDNSTXTRecordResolveRequest.withTxtPrefix(name));
            }
        }

        if (!toRemove.isEmpty()) {
            sender.removeRequests(toRemove);
        }
    }

    // Returns the registered service type the name ends with, if any
    private String findServiceType(String name) {
        if ((null == name) || (name.length() == 0)) {
            return null;
        }

        // The first match in insertion order wins, so when one registered type is a suffix of
        // another, the earlier registration is returned.
        for (String knownType : serviceTypes) {
            if (name.endsWith(knownType)) {
                return knownType;
            }
        }
        return null;
    }

    // Checks if the name ends with any of the registered service types
    private boolean isKnownServiceName(String name) {
        if (null == name) {
            return false;
        }

        for (String knownType : serviceTypes) {
            if (name.endsWith(knownType)) {
                return true;
            }
        }

        return false;
    }

    // Checks if the exact name matches any registered service type
    private boolean isServiceType(String name) {
        if (null == name) {
            return false;
        }

        return serviceTypes.contains(name);
    }

    // Notifies the browse listener that a service has been fully resolved.
    private void notifyServiceFound(MDNSService result) {
        IMDNSServiceBrowseListener listener = browseListener.get();
        if (null != listener) {
            listener.onServiceAdded(result);
        }
    }

    // Removes and notifies the update listener waiting for this service.
    private void notifyServiceUpdated(MDNSService result) {
        String name = (null != result ? result.getName() : null);
        if (null == name) {
            return;
        }

        // Removing the entry makes each registration fire at most once, and a later answer for the
        // same name finds no listener.
        IMDNSServiceUpdateListener updateListener = updateListeners.remove(name);
        if (null != updateListener) {
            updateListener.onServiceUpdated(result);
        }
    }

    // Publishes complete services and requests the missing records for the others.
    private void resolveIncompleteServices() {
        List<DNSRequest> requests = new LinkedList<>();
        for (Map.Entry<String,MDNSService> entry : incompleteServices.entrySet()) {
            MDNSService service = entry.getValue();
            String name = entry.getKey();

            INetworkService.IServiceInfo info = service.getServiceInfo();
            boolean hasAddr = (null != info);
            boolean hasTxt = (null != service.getDiscoveryInfo());
            // Publishing needs both getServiceInfo() and getDiscoveryInfo() to be non-null. Otherwise resolve
            // requests are sent only for the part that is missing.
            if (hasAddr && hasTxt) {
                services.put(name, service);
                notifyServiceFound(service);
                continue;
            }

            if (!hasAddr) {
                requests.add(new MDNSSRVRecordResolveRequest(name, RESOLVE_TIMEOUT_MS));
            }
            if (!hasTxt) {
                requests.add(new MDNSTXTRecordResolveRequest(name, RESOLVE_TIMEOUT_MS));
            }
            // The entry stays here until an SRV or TXT answer completes it, or until it is older
            // than 12000 ms.
            pendingServices.put(name, service);
        }
        // Incomplete entries never outlive one processRecords call; each is either published or
        // moved to pending.
        incompleteServices.clear();

        if (!requests.isEmpty()) {
            sender.scheduleRequests(requests);
        }
    }

    // Processes a PTR record and adds the service to the incomplete services map if it is new.
    private void processPtrRecord(DNSRecord ptrRecord, long creationTime) {
        DNSRecord.IRecordData recData = (null != ptrRecord ? ptrRecord.getRecordData() : null);
        // A non-String payload throws ClassCastException, which the per-record catch in
        // processRecords swallows.
        String name = (null != recData ? (String) recData.getData() : null);
        if (!isKnownServiceName(name)) {
            return;
        }

        // Ensuring the PTR response is seen as an answer to a browse request
        String serviceName = ptrRecord.getName();
        // The owner name must equal a registered type exactly, not just end with one.
        if (!isServiceType(serviceName)) {
            return;
        }

        // Repeated PTR answers are ignored, so an existing entry keeps its original creation time.
        if (pendingServices.containsKey(name) ||
            services.containsKey(name) ||
            incompleteServices.containsKey(name)) {
            return;
        }

        incompleteServices.put(name, new MDNSService(name, serviceName, creationTime));
    }

    // Processes an SRV record and updates the service details accordingly.
    private void processSrvRecord(DNSRecord srvRecord, long creationTime) {
        String name = (null != srvRecord ? srvRecord.getName() : null);
        if (!isKnownServiceName(name)) {
            return;
        }

        MDNSService pendingService = pendingServices.get(name);
        if (null != pendingService) {
            if (pendingService.updateSrvRecord(srvRecord, creationTime)) {
                // Move to resolved services if all data is available
                if (pendingService.getDiscoveryInfo() != null) {
                    services.put(name, pendingService);
                    pendingServices.remove(name);
                    notifyServiceFound(pendingService);
                    notifyServiceUpdated(pendingService);
                }
            }
            return;
        }

        MDNSService existingService = services.get(name);
        if (null != existingService) {
            // Update existing service in the main services map
            if (existingService.updateSrvRecord(srvRecord, creationTime)) {
                notifyServiceUpdated(existingService);
            }
            return;
        }

        MDNSService tmpService = incompleteServices.get(name);
        if (null == tmpService) {
            String serviceType = findServiceType(name);
            // The entry is created from the matched type, so a later PTR for this name is ignored
            // as a duplicate.
            if (null != serviceType) { // SRV appeared before PTR
                tmpService = new MDNSService(name, serviceType, creationTime);
                incompleteServices.put(name, tmpService);
            }
        }

        if (null != tmpService) {
            tmpService.updateSrvRecord(srvRecord, creationTime);
        }
    }

    // Processes TXT and updates the service details accordingly.
    private void processTxtRecord(DNSRecord txtRecord, long creationTime) {
        String name = (null != txtRecord ? txtRecord.getName() : null);
        if (!isKnownServiceName(name)) {
            return;
        }

        MDNSService pendingService = pendingServices.get(name);
        if (null != pendingService) {
            if (pendingService.updateTxtRecord(txtRecord, creationTime)) {
                // Move to resolved services if all data is available
                if (pendingService.getServiceInfo() != null) {
                    services.put(name, pendingService);
                    pendingServices.remove(name);
                    notifyServiceFound(pendingService);
                    notifyServiceUpdated(pendingService);
                }
            }
            return;
        }

        MDNSService existingService = services.get(name);
        if (null != existingService) {
            if (existingService.updateTxtRecord(txtRecord, creationTime)) {
                INetworkService.IServiceInfo info = existingService.getServiceInfo();
                if ((null != info) && (info.getTtl() >= creationTime)) {
                    notifyServiceUpdated(existingService);
                }
            }
            Logger.logFormatted("MDNS - TXT record updated for %s (2)", name);
            existingService.updateTxtRecord(txtRecord, creationTime);
            return;
        }

        MDNSService tmpService = incompleteServices.get(name);
        if (null == tmpService) {
            String serviceType = findServiceType(name);
            if (null != serviceType) { // TXT appeared before PTR
                tmpService = new MDNSService(name, serviceType, creationTime);
                incompleteServices.put(name, tmpService);
            }
        }

        if (null != tmpService) {
            tmpService.updateTxtRecord(txtRecord, creationTime);
        }
    }

    // Requests SRV records for services not refreshed recently and marks them as expiring
    private void requestExpirationUpdate(long currentTime) {
        Logger.logFormatted("MDNS - updating services for expiration %d", services.size());

        // Example: now = 100000 gives validity = 80000, so services created at 80000 or later are
        // skipped.
        long validity = currentTime - EXPIRATION_WINDOW_MS;
        List<DNSRequest> requests = new LinkedList<>();
        for (Map.Entry<String,MDNSService> entry : services.entrySet()) {
            MDNSService existingService = entry.getValue();
            String name = entry.getKey();

            INetworkService.IServiceInfo info = existingService.getServiceInfo();
            if ((null != info) && (info.getCreationTime() >= validity)) {
                continue;
            }

            requests.add(new MDNSSRVRecordResolveRequest(name, RESOLVE_TIMEOUT_MS));
            // These names are judged at the next check, more than 15000 ms later. A silent service
            // is therefore dropped after roughly two intervals.
            expiringNames.add(name);
        }

        if (!requests.isEmpty()) {
            sender.scheduleRequests(requests);
        }
    }

    // Processes a collection of DNS records, handling their addition and update
    public final void processRecords(Collection<? extends DNSRecord> records) {
        // One timestamp is used for the whole batch, so every record in it shares the same
        // creation time.
        long now = PlatformHelper.getUptimeMillis();

        // Cancel resolve requests answered by these records
        cancelAnsweredRequests(records);

        IMDNSServiceBrowseListener listener = browseListener.get();
        if (null != listener) {
            // The started and stopped callbacks bracket every batch, including an empty one.
            listener.onBrowseStarted();
        }
        for (DNSRecord r : records) {
            if (null == r) {
                continue;
            }

            // Any exception, including a null type reaching the switch, skips only that record;
            // the rest of the batch is still processed.
            try {
                MDNSRecordType type = r.getType2();
                switch (type) {
                    case TYPE_PTR:
                        processPtrRecord(r, now);
                        break;

                    case TYPE_SRV:
                        processSrvRecord(r, now);
                        break;

                    case TYPE_TXT:
                        processTxtRecord(r, now);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }

        // Drops stale pending services.
        removeStalePendingServices(now);
        // Publishes complete services and requests missing records for the rest
        resolveIncompleteServices();
        // This fires after the pending cleanup and after newly complete services have been
        // reported.
        if (null != listener) {
            listener.onBrowseStopped();
        }
    }

    // Manages requests that have expired and notifies listeners.
    public final void onRequestExpired(DNSRequest request) {
        // The lookup name is the key in updateListeners; getName() is only logged.
        String name = request.getLookupName();
        if (null == name) {
            return;
        }
        Logger.logFormatted("MDNS - Request expired: %s", request.getName());
        IMDNSServiceUpdateListener updateListener = updateListeners.remove(name);
        if (null != updateListener) {
            updateListener.onServiceRemoved(name);
        }
    }

    // Removes a service type and cancels the associated browse request.
    public void removeServiceType(String serviceType) {
        // The browse request is cancelled only when the type was registered. Services already
        // found for it are kept.
        if (serviceTypes.remove(serviceType)) {
            // Cancel browse request
            sender.cancelRequest(MDNSBrowseServicesRequest.withServicesPrefix(serviceType));
        }
    }

    // Unregisters the update listener for a specified service name; a null listener removes any
    public void removeUpdateListener(String serviceName, IMDNSServiceUpdateListener listener) {
        if (null == serviceName) {
            return;
        }
        if (null != listener) {
            // The two-argument remove leaves the entry alone if another listener has since
            // replaced it.
            updateListeners.remove(serviceName, listener);
        } else {
            updateListeners.remove(serviceName);
        }
    }

    // Registers a new service type and schedules a browse request for it
    public void addServiceType(String serviceType) {
        if (serviceTypes.add(serviceType)) {
            // Start browse request
            sender.scheduleRequest(new MDNSBrowseServicesRequest(serviceType));
        }
    }

    // Schedules resolution requests for the given services and registers the listener for them
    public void resolveServices(String[] names, IMDNSServiceUpdateListener listener, long timeoutMillis) {
        if ((null == listener) || (null == names)) {
            return;
        }

        int numServices = names.length;
        // An empty array schedules nothing.
        if (numServices <= 0) {
            return;
        }

        Map<String,IMDNSServiceUpdateListener> tmp = new HashMap<>();
        List<DNSRequest> requests = new LinkedList<>();
        for (String name : names) {
            // A repeated name keeps one listener entry but still gets its own pair of requests.
            tmp.put(name, listener);
            requests.add(new MDNSSRVRecordResolveRequest(name, timeoutMillis));
            requests.add(new MDNSTXTRecordResolveRequest(name, timeoutMillis));
        }
        sender.scheduleRequests(requests);

        // A name that already has a listener is overwritten by this one.
        updateListeners.putAll(tmp);
    }

    // Checks for expiration
    public void checkExpiration() {
        long now = PlatformHelper.getUptimeMillis();
        IMDNSServiceBrowseListener listener = browseListener.get();

        // Check if the last check time is initialized
        long prevTime = lastCheckTime;
        // The first call only records the time, so no check runs until more than 15000 ms later.
        if (0 == prevTime) {
            lastCheckTime = now;
            return;
        }

        // Update services for expiration validation if the interval has passed
        if ((now - prevTime) > CHECK_INTERVAL_MS) {
            // Check for expired but still cached services
            if (!expiringNames.isEmpty()) {
                // Checks alternate: one interval sends refresh requests and marks names, and the
                // next removes the marked names that did not answer.
                Logger.log("MDNS - checking expiration");
                checkExpiredServices(listener);
            }
            else {
                // Start expiration check
                Logger.log("MDNS - updating services for expiration");
                requestExpirationUpdate(now);
            }
            // The time moves forward only when an interval has passed, so calls that come too
            // early do not delay the next check.
            lastCheckTime = now;
        }
    }

    // Sets or updates the current browse listener
    public void setBrowseListener(IMDNSServiceBrowseListener newListener) {
        browseListener.set(newListener);
    }
}
