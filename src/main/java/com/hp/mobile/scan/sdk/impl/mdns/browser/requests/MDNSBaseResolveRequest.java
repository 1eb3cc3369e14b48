/*
 * Common base for resolve requests that ask about one name: a retry limit of five, 500 ms between
 * retries, a 2000 ms backoff, and expiry a fixed interval after construction.
 */
package com.hp.mobile.scan.sdk.impl.mdns.browser.requests;

public abstract class MDNSBaseResolveRequest extends DNSRequest
{

    private static final long REQUEST_BACKOFF_TIME = 2000;
    private static final long REQUEST_RETRY_TIME = 500;
    private static final int REQUEST_RETRIES = 5;
    private final long expireTime;

    public MDNSBaseResolveRequest(final String requestName, final long expireInterval) throws IllegalArgumentException
    {
        super(requestName, REQUEST_RETRIES, REQUEST_RETRY_TIME, REQUEST_BACKOFF_TIME);
        // Nothing has been sent yet, so getNextSendTime still holds the creation uptime and expiry
        // is measured from construction.
        expireTime = getNextSendTime() + expireInterval;
    }

    @Override
    public boolean isExpired(final long now)
    {
        return now > expireTime;
    }

}
