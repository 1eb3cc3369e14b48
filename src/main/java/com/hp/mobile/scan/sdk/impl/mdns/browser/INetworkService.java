package com.hp.mobile.scan.sdk.impl.mdns.browser;

import java.util.Map;

/**
 *  Network service description (based on MDNS)
 *
 */
public interface INetworkService {

    /**
     * Get service domain name
     *
     * @return domain name
     */
    String getKey();

    /**
     * Get service type
     * <p>
     * For instance <i>_uscan._tcp.local</i>
     *
     * @return type of service
     */
    String getType();

    /**
     * Get service NAME
     * <p>
     * For instance <i>Netgear printer</i>
     *
     * @return service name
     */
    String getName();

    /**
     * Get discovery info
     * <p>
     * See {@link IDiscoveryInfo}
     *
     * @return discovery info
     */
    IDiscoveryInfo getDiscoveryInfo();

    /**
     * Get service info
     * <p>
     * See {@link IServiceInfo}
     *
     * @return service info
     */
    IServiceInfo getServiceInfo();

    /**
     * Discovery info
     */
    interface IDiscoveryInfo {

        /**
         * Get discovery data (MDNS TXT data)
         *
         * @return discovery info data
         */
        Map<String, ? extends String> getData();

        /**
         * TIMESTAMP when service was last discovered
         * @return discovery timestamp
         */
        long getLastSeenTime();
    }

    /**
     * SERVICE info
     */
    interface IServiceInfo {
        /**
         * Get service host
         *
         * @return service host
         */
        String getHost();

        /**
         * Get service port
         *
         * @return service port
         */
        int getPort();

        /**
         * Get service TTL (time to live)
         *
         * @return service TTL
         */
        long getTtl();

        /**
         * TIMESTAMP when service was created / initialized
         * @return service creation timestamp
         */
        long getCreationTime();
    }
}
