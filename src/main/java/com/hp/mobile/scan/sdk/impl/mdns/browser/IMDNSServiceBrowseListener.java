package com.hp.mobile.scan.sdk.impl.mdns.browser;

import java.util.Collection;

/**
 * mDNS browse listener
 */
public interface IMDNSServiceBrowseListener {

    /**
     * Called when services were removed and / OR added
     *
     * @param services - currently online services
     */
    void onServicesChanged(Collection<? extends INetworkService> services);

    /**
     * Called when service is being added
     *
     * @param service - newly added service
     */
    void onServiceAdded(INetworkService service);

    /**
     * Called when browse process was started
     */
    void onBrowseStarted();

    /**
     * Called after browse process was stopped
     */
    void onBrowseStopped();
}
