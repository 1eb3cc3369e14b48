package com.hp.mobile.scan.sdk.impl.mdns.browser;

/**
 *  mDNS service updates listener
 *
 */
public interface IMDNSServiceUpdateListener {

    /**
     * Called when service update is received
     *
     * @param service - updated service data
     */
    void onServiceUpdated(INetworkService service);

    /**
     * Called when service was removed (expired)
     *
     * @param key - service' domain name
     */
    void onServiceRemoved(String key);

}
