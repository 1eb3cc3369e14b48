/*
 * Base for outgoing multicast DNS queries that a scheduler resends over time. A subclass supplies
 * the query bytes through buildMessage, which send calls once and caches as a packet addressed to
 * the IPv4 multicast group on the mDNS port. Every later send reuses that packet, and so the same
 * message id. Each send moves nextSendTime forward by the short retry interval, or by the longer
 * backoff interval once a burst has used up its attempts. Completion is set from outside through
 * setCompleted, while each subclass decides expiry.
 */
package com.hp.mobile.scan.sdk.impl.mdns.browser.requests;

import com.hp.mobile.scan.sdk.impl.mdns.IDatagramChannel;
import com.hp.mobile.scan.sdk.impl.mdns.MDNSNetworkHelper;
import com.hp.mobile.scan.sdk.impl.mdns.tools.Logger;
import com.hp.mobile.scan.sdk.impl.mdns.tools.PlatformHelper;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSConstants;

import java.io.IOException;
import java.net.DatagramPacket;

public abstract class DNSRequest
{

    /**
     * Shared by every request instance in the process; the first id handed out is 1.
     */
    private static int messageCounter;

    private boolean completed = false;
    private DatagramPacket packet = null;

    private final long backoffInterval;
    private long nextSendTime;
    private final long retryInterval;
    private int sendCount = 0;
    private final int maxAttempts;
    private final String name;

    public DNSRequest(final String name, final int maxAttempts, final long retryInterval, final long backoffInterval)
        throws IllegalArgumentException
    {
        super();
        if (name == null)
        {
            throw new IllegalArgumentException();
        }
        this.name = name;
        // The request is due at once, because nextSendTime starts at the creation uptime;
        // subclasses also read this value as the creation time.
        nextSendTime = PlatformHelper.getUptimeMillis();
        this.maxAttempts = maxAttempts;
        this.retryInterval = retryInterval;
        this.backoffInterval = backoffInterval;
    }

    protected abstract byte[] buildMessage(int messageId);

    public abstract String getLookupName();

    public final String getName()
    {
        return name;
    }

    public final long getNextSendTime()
    {
        return nextSendTime;
    }

    public abstract boolean isExpired(long now);

    public final boolean isCompleted()
    {
        return completed;
    }

    private static int nextMessageId()
    {
        return ++messageCounter;
    }

    public final void send(final IDatagramChannel channel, final long now) throws IOException
    {
        Logger.logFormatted("MDNS - Requesting %s", name);

        // The message is built only on the first send, so retries resend identical bytes with the
        // same message id.
        if (packet == null)
        {
            final byte[] data = buildMessage(nextMessageId());
            packet = new DatagramPacket(data, data.length, MDNSNetworkHelper.getIpv4Group(), MDNSConstants.MDNS_PORT);
        }
        channel.send(packet);

        // After a burst of retries, wait for the longer backoff interval
        if (++sendCount > maxAttempts)
        {
            // Example with maxAttempts 5: sends one to five are each followed by the retry
            // interval. The sixth send makes sendCount 6, so the counter resets and the backoff
            // applies, giving bursts of six sends.
            sendCount = 0;
            nextSendTime = now + backoffInterval;
        }
        else
        {
            nextSendTime = now + retryInterval;
        }
    }

    public final void setCompleted(final boolean completed)
    {
        this.completed = completed;
    }

    interface EventListener
    {

        void onRequest(final DNSRequest request);
    }
}
