/*
 * Resolves a host name to its addresses by asking for IPv4 (A) and IPv6 (AAAA) records in one
 * query, and expires after the given interval. The request name carries its own prefix, so it
 * differs from SRV and TXT requests for the same name, while getLookupName returns the bare host
 * name.
 */
package com.hp.mobile.scan.sdk.impl.mdns.browser.requests;

import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSMessage;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordClass;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordType;

public class MDNSHostAddressResolveRequest extends MDNSBaseResolveRequest
{

    private static final String ADDR_PREFIX = ".ADDR.";
    private final String hostName;

    public MDNSHostAddressResolveRequest(final String hostName, final long expireIntervalInMs)
        throws IllegalArgumentException
    {
        // A null host name yields a null request name, which the base constructor rejects with
        // IllegalArgumentException.
        super(withAddrPrefix(hostName), expireIntervalInMs);
        this.hostName = hostName;
    }

    @Override
    protected byte[] buildMessage(final int messageId)
    {
        final DNSMessage message = new DNSMessage(0, messageId);
        // Both questions go into one message, so each send asks for both address families.
        message.addQuestion(hostName, MDNSRecordType.TYPE_A, MDNSRecordClass.CLASS_IN, false);
        message.addQuestion(hostName, MDNSRecordType.TYPE_AAAA, MDNSRecordClass.CLASS_IN, false);
        return message.toBytes();
    }

    public static String withAddrPrefix(final String name)
    {
        return (name != null) ? (ADDR_PREFIX + name) : null;
    }

    @Override
    public String getLookupName()
    {
        return hostName;
    }
}
