package com.hp.mobile.scan.sdk.impl.mdns.browser.processing;

import com.hp.mobile.scan.sdk.impl.mdns.browser.INetworkService;
import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSRecord;
import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSRecord.IRecordData;
import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSRecord.IRecordData.IServerInfo;
import com.hp.mobile.scan.sdk.impl.mdns.tools.Logger;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Network-discovered information about service (multicast DNS (MDNS)) implementation
 */
public class MDNSService implements INetworkService {

    /**
     * Data carried by a TXT record
     */
    private final static class MDNSTXTRecord implements IDiscoveryInfo {
        /**
         * Keys are lower-cased with Locale.US, so the result does not depend on the device locale.
         * A later entry with the same key overwrites an earlier one.
         */
        private final Map<String, String> data = new HashMap<String, String>();
        private final long expirationTime;

        @Override
        public long getLastSeenTime() {
            // This returns the expiration time computed in the constructor.
            return this.expirationTime;
        }

        /**
         * Initialize object from signle MDNS record
         *
         * @param record Received TXT record. Cannot be null
         * @param ctime  Creation time of the record.
         * @throws IllegalArgumentException if {@code record} or its data is null
         */
        MDNSTXTRecord(DNSRecord record, Long ctime) throws IllegalArgumentException {
            final IRecordData rData = (record != null) ? record.getRecordData() : null;
            final byte[] d = (rData != null) ? (byte[]) rData.getData() : null;
            if (d == null) {
                throw new IllegalArgumentException();
            }

            // construct data
            final TXTRecordReader r = new TXTRecordReader(d);
            final StringBuilder name = new StringBuilder();
            final StringBuilder value = new StringBuilder();
            // Keep only entries that include both the name and the value
            while (r.readEntry(name, value)) {
                if (name.length() > 0) {
                    final String n = name.toString().toLowerCase(Locale.US);
                    // Entries with an empty value are dropped, such as a bare key or "key=".
                    if (value.length() > 0) {
                        this.data.put(n, value.toString());
                    }
                }
            }

            // TTL is scaled by 1000 onto the millisecond timestamp. Example: ctime 5000 and TTL
            // 120 give 125000. A null ctime fails on unboxing.
            this.expirationTime = ctime + (1000 * record.getTtl());
        }

        @Override
        public Map<String, ? extends String> getData() {
            return this.data;
        }

        @Override
        public String toString() {
            return "MDNSTXTRecord{" + "fData=" + this.data + ", fExpirationTime=" + this.expirationTime + '}';
        }

    }

    /**
     * SRV record for service
     */
    private final static class MDNSSRVRecord implements IServiceInfo {
        private final String hostName;
        private final int port;
        private final long expirationTime;
        private final long creationTime;

        /**
         * Initialize object from a service found in network broadcast using MDNS
         *
         * @param record Received MDNS SRV record with new service. Cannot be null
         * @param ctime  Creation time of the record
         * @throws IllegalArgumentException if {@code record} or its host name is null
         */
        MDNSSRVRecord(DNSRecord record, long ctime) throws IllegalArgumentException {
            final IRecordData rData = (record != null) ? record.getRecordData() : null;
            // The data must be an IServerInfo, or the cast throws.
            final IServerInfo serverInfo = rData != null ? (IServerInfo) rData.getData() : null;
            this.hostName = (serverInfo != null) ? serverInfo.getHost() : null;
            if (this.hostName == null) {
                throw new IllegalArgumentException();
            }
            this.port = serverInfo.getPort();
            // This is the same scaling as for TXT records: TTL 120 at ctime 5000 expires at
            // 125000.
            final long ttl = (record.getTtl() * 1000);
            this.expirationTime = ttl + ctime;
            this.creationTime = ctime;
        }

        @Override
        public final long getTtl() {
            // This returns the absolute expiration time, not the TTL in seconds.
            return this.expirationTime;
        }

        @Override
        public long getCreationTime() {
            return this.creationTime;
        }

        @Override
        public final String getHost() {
            return this.hostName;
        }

        @Override
        public final int getPort() {
            return this.port;
        }

        @Override
        public String toString() {
            return "MDNSSRVRecord{" + "fHostName='" + this.hostName + '\'' + ", fPort=" + this.port +
                    ", fExpirationTime=" + this.expirationTime + ", fCreationTime=" + this.creationTime + '}';
        }

    }

    /**
     * Raw network service name as found in a local network packet
     */
    private final String serviceName;
    /**
     * Raw name of type of this service as found in a local network packet
     */
    private final String serviceType;
    /**
     * Short name of this service = serviceName - serviceType
     */
    private final String shortName;
    /**
     * Time of object creation
     */
    private final long creationTime;
    /**
     * Data carried by SRV record
     */
    private final AtomicReference<IServiceInfo> srvRecord = new AtomicReference<IServiceInfo>(null);
    /**
     * Data stored in TXT records
     */
    private final AtomicReference<IDiscoveryInfo> txtRecord = new AtomicReference<IDiscoveryInfo>(null);

    /**
     * Initialize service from raw service name
     *
     * @param name         Full service name as returned in a network broadcast packet
     * @param type         Service type name
     * @param creationTime Time when this object was created.
     * @throws IllegalArgumentException if either {@code name} or {@code type} is null or {@code name} is empty string
     */
    public MDNSService(String name, String type, long creationTime) throws IllegalArgumentException {

        this.serviceName = name;
        this.serviceType = type;
        // Only a null type is rejected, so an empty type passes this check.
        if ((name == null) || (type == null) || (name.length() == 0)) {
            Logger.logFormatted("MDNS - incorrect service: %s - %s",
                    (name == null ? "null" : name), (type == null ? "null" : type));
            throw new IllegalArgumentException();
        }

        // build short name
        final String delim = "." + type;
        // Every occurrence of "." + type is removed, not only a trailing one.
        // "Scanner._x._tcp.local" with type "_x._tcp.local" becomes "Scanner". With an empty type
        // the delimiter is ".", so all dots are removed.
        this.shortName = name.replace(delim, "");
        this.creationTime = creationTime;
    }

    @Override
    public String getKey() {
        // The key is the short name, so services of different types with the same short name share
        // a key.
        return this.shortName;
    }

// -----------------------------------------------------------------------
// MARK: property methods
// -----------------------------------------------------------------------

    @Override
    public IDiscoveryInfo getDiscoveryInfo() {
        return this.txtRecord.get();
    }

    @Override
    public IServiceInfo getServiceInfo() {
        return this.srvRecord.get();
    }

    final long getCreationTime() {
        return this.creationTime;
    }

    /**
     * @param record  SRV record
     * @param ctimeMs Time stamp to be used for setting expiration when data changes
     * @return True if data is updated, false if the update failed
     */
    final boolean updateSrvRecord(DNSRecord record, long ctimeMs) {
        boolean updated = true;
        try {
            // Each update swaps in a whole new record, so readers see either the old one or the
            // new one. On failure the previous record stays.
            this.srvRecord.set(new MDNSSRVRecord(record, ctimeMs));
        } catch (IllegalArgumentException e) {
            updated = false;
        }
        return updated;
    }

    /**
     * @param record  TXT record
     * @param ctimeMs Time stamp to be used for setting expiration
     * @return True if data is updated, false if the record could not be read
     */
    final boolean updateTxtRecord(DNSRecord record, long ctimeMs) {
        boolean updated = true;
        try {
            // If the record cannot be read, the previous TXT data stays in place.
            this.txtRecord.set(new MDNSTXTRecord(record, ctimeMs));
        } catch (IllegalArgumentException e) {
            updated = false;
        }
        return updated;
    }

    @Override
    public String getName() {
        return this.serviceName;
    }

    @Override
    public String getType() {
        return this.serviceType;
    }

    @Override
    public String toString() {
        return "MDNSService{" + "fName='" + this.serviceName + '\'' + ", fType='" + this.serviceType + '\'' +
                ", fShortName='" + this.shortName + '\'' + ", fCreationTime=" + this.creationTime +
                ", fSRVRecord=" + this.srvRecord + ", fTXTRecord=" + this.txtRecord + '}';
    }

}
