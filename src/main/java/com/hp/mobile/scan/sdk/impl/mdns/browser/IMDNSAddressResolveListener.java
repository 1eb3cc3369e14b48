package com.hp.mobile.scan.sdk.impl.mdns.browser;

import java.net.InetAddress;

/**
 * Receives the outcome of a host name resolution: resolved addresses or a failure.
 */
public interface IMDNSAddressResolveListener {

    /**
     * Host name was successfully resolved
     *
     * @param host      - host name
     * @param addresses - resolved addresses of hosts
     */
    void onAddressesResolved(String host, InetAddress[] addresses);

    /**
     * Host name could not be resolved
     *
     * @param host - host name
     */
    void onResolveFailed(String host);
}
