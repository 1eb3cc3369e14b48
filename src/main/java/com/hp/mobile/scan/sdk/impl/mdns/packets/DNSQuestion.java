/*
 * A question entry, with a name, type and class but no TTL or data, either parsed from a message
 * or built for an outgoing query. The last constructor argument is stored as the entry's unique
 * flag.
 */
package com.hp.mobile.scan.sdk.impl.mdns.packets;

import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordClass;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordType;

public class DNSQuestion extends DNSEntry
{

    public DNSQuestion(final DNSMessageInputStream inputStream)
    {
        super(inputStream);
    }

    public DNSQuestion(String qName, MDNSRecordType qType, MDNSRecordClass qClass, boolean isQU)
    {
        super(qName, qType, qClass, isQU);
    }
}
