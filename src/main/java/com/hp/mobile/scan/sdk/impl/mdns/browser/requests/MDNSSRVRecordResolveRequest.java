/*
 * Resolves the SRV record of one service instance name, giving its target host and port, and
 * expires after the given interval. The request name is the record name with an SRV prefix, and
 * getLookupName returns the bare record name.
 */
package com.hp.mobile.scan.sdk.impl.mdns.browser.requests;

import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSMessage;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordClass;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordType;

public class MDNSSRVRecordResolveRequest extends MDNSBaseResolveRequest
{

    private static final String SRV_PREFIX = ".SRV.";
    private final String recordName;

    public MDNSSRVRecordResolveRequest(final String recordName, final long expireIntervalInMs)
        throws IllegalArgumentException
    {
        // A null record name yields a null request name, which the base constructor rejects with
        // IllegalArgumentException.
        super(withSrvPrefix(recordName), expireIntervalInMs);
        this.recordName = recordName;
    }

    @Override
    protected byte[] buildMessage(final int messageId)
    {
        final DNSMessage message = new DNSMessage(0, messageId);
        // A single SRV question in class IN, with the unique flag false.
        message.addQuestion(recordName, MDNSRecordType.TYPE_SRV, MDNSRecordClass.CLASS_IN, false);
        return message.toBytes();
    }

    public static String withSrvPrefix(final String name)
    {
        return (name != null) ? (SRV_PREFIX + name) : null;
    }

    @Override
    public String getLookupName()
    {
        return recordName;
    }

}
