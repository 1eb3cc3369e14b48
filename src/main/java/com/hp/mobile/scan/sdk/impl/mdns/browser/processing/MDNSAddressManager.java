/*
 * Caches A and AAAA addresses per host name from received DNS records and passes them to callers
 * waiting on a host lookup. resolveHost stores a listener and schedules a lookup request on the
 * DNSSender. processRecords stores addresses, asks the sender to drop lookups for hosts that got
 * one, and calls the waiting listeners. handleRequestExpired reports failure when the sender
 * expires a lookup. A listener is removed from the concurrent map before it is called, so each
 * registration gets at most one callback.
 */
package com.hp.mobile.scan.sdk.impl.mdns.browser.processing;

import com.hp.mobile.scan.sdk.impl.mdns.browser.IMDNSAddressResolveListener;
import com.hp.mobile.scan.sdk.impl.mdns.browser.requests.DNSRequest;
import com.hp.mobile.scan.sdk.impl.mdns.browser.requests.MDNSHostAddressResolveRequest;
import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSRecord;
import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSRecord.IRecordData;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MDNSAddressManager {

    private final DNSSender sender;
    private final Map<String, InetAddress> ipv4Addresses = new HashMap<String, InetAddress>();
    private final Map<String, InetAddress> ipv6Addresses = new HashMap<String, InetAddress>();
    /**
     * Hosts given an address during the current processRecords call; cleared at its end.
     */
    private final Set<String> updatedHosts = new HashSet<String>();
    private final ConcurrentMap<String, IMDNSAddressResolveListener> resolveListeners =
            new ConcurrentHashMap<String, IMDNSAddressResolveListener>();

    public MDNSAddressManager(DNSSender sender) {
        this.sender = sender;
    }

    /**
     * Saves or overrides IP v4 and v6 addresses for each A and AAAA DNS record
     * and notifies listeners waiting for the updated hosts.
     *
     * @param records newly got DNS records
     */
    public final void processRecords(Collection<? extends DNSRecord> records) {
        Set<String> namesForRemove = new HashSet<String>();

        // records must not be null; a null collection throws here.
        for (DNSRecord record : records) {
            if (record == null) continue;

            MDNSRecordType type = record.getType2();
            Map<String, InetAddress> addresses = null;
            if (type == MDNSRecordType.TYPE_A) {
                addresses = ipv4Addresses;
            } else if (type == MDNSRecordType.TYPE_AAAA) {
                addresses = ipv6Addresses;
            }
            if (addresses == null) continue;

            IRecordData data = record.getRecordData();
            String hostName = record.getName();
            if (data == null || hostName == null) continue;
            try {
                // getByAddress accepts 4 or 16 bytes; any other length throws UnknownHostException
                // and the record is skipped.
                InetAddress address = InetAddress.getByAddress((byte[]) data.getData());
                addresses.put(hostName, address);
                // Lookup requests are removed under their prefixed name, so the bare host name
                // would not match.
                namesForRemove.add(MDNSHostAddressResolveRequest.withAddrPrefix(hostName));
                updatedHosts.add(hostName);
            } catch (UnknownHostException e) {
                continue;
            }
        }

        if (!namesForRemove.isEmpty()) {
            sender.removeRequests(namesForRemove);
        }

        // Only hosts updated in this call are checked; listeners for other hosts keep waiting.
        for (String hostName : updatedHosts) {
            IMDNSAddressResolveListener listener = resolveListeners.remove(hostName);
            if (listener == null) continue;
            InetAddress addressIPv4 = ipv4Addresses.get(hostName);
            InetAddress addressIPv6 = null;
            // With no IPv4 address the IPv6 one takes the first slot, e.g. AAAA only gives {IPv6},
            // both give {IPv4, IPv6}, neither gives null.
            if (addressIPv4 == null) {
                addressIPv4 = ipv6Addresses.get(hostName);
            } else {
                addressIPv6 = ipv6Addresses.get(hostName);
            }

            InetAddress[] addresses = addressIPv4 != null
                    ? addressIPv6 != null ? new InetAddress[] {addressIPv4, addressIPv6} : new InetAddress[] {addressIPv4}
                    : null;

            listener.onAddressesResolved(hostName, addresses);
        }
        updatedHosts.clear();
    }

    /**
     * Handles request expired by sender
     * @param request DNSRequest which expired
     */
    public final void handleRequestExpired(DNSRequest request) {
        // The listener is found by getLookupName(), so it must equal the host name given to
        // resolveHost.
        String hostName = request.getLookupName();
        if (hostName == null) return;
        IMDNSAddressResolveListener listener = resolveListeners.remove(hostName);
        if (listener == null) return;
        listener.onResolveFailed(hostName);
    }

    /**
     * Schedules request for host address resolving and saves listener which will be called back with this address
     * @param hostName .local name to resolve address for
     */
    public void resolveHost(String hostName, IMDNSAddressResolveListener listener, long expireTimeout) {
        if (hostName == null || listener == null) return;
        // A second call for the same host replaces the earlier listener, which then gets no
        // callback.
        resolveListeners.put(hostName, listener);
        sender.scheduleRequest(new MDNSHostAddressResolveRequest(hostName, expireTimeout));
    }
}
