/*
 * Resolves the TXT record of one service instance name and expires after the given interval. The
 * request name is the record name with a TXT prefix, and getLookupName returns the bare record
 * name.
 */
package com.hp.mobile.scan.sdk.impl.mdns.browser.requests;

import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSMessage;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordClass;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordType;

public class MDNSTXTRecordResolveRequest extends MDNSBaseResolveRequest
{

    private static final String TXT_PREFIX = ".TXT.";
    private final String recordName;

    public MDNSTXTRecordResolveRequest(final String recordName, final long expireIntervalInMs)
        throws IllegalArgumentException
    {
        // A null record name yields a null request name, which the base constructor rejects with
        // IllegalArgumentException.
        super(withTxtPrefix(recordName), expireIntervalInMs);
        this.recordName = recordName;
    }

    @Override
    protected byte[] buildMessage(final int messageId)
    {
        final DNSMessage message = new DNSMessage(0, messageId);
        // A single TXT question in class IN, with the unique flag false.
        message.addQuestion(recordName, MDNSRecordType.TYPE_TXT, MDNSRecordClass.CLASS_IN, false);
        return message.toBytes();
    }

    public static String withTxtPrefix(final String name)
    {
        return (name != null) ? (TXT_PREFIX + name) : null;
    }

    @Override
    public String getLookupName()
    {
        return recordName;
    }

}
