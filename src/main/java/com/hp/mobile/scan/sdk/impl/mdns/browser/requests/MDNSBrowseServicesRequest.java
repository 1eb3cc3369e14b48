/*
 * Repeating PTR query for a service type, used to browse for instances of that type. It never
 * expires and its lookup name is null. Its request name is the service type with a fixed prefix,
 * so it differs from the names of resolve requests.
 */
package com.hp.mobile.scan.sdk.impl.mdns.browser.requests;

import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSMessage;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordClass;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordType;

public class MDNSBrowseServicesRequest extends DNSRequest
{

    private static final String SERVICES_PREFIX = "Services";

    public MDNSBrowseServicesRequest(final String serviceType) throws IllegalArgumentException
    {
        // Retry limit 2, 2000 ms between retries, 15000 ms backoff. A null service type gives a
        // null prefixed name, which the base constructor rejects with IllegalArgumentException.
        super(withServicesPrefix(serviceType), 2, 2000, 15000);
        this.serviceType = serviceType;
    }

    private final String serviceType;

    @Override
    protected byte[] buildMessage(final int messageId)
    {
        final DNSMessage message = new DNSMessage(0, messageId);
        // A single PTR question in class IN, with the unique flag false.
        message.addQuestion(serviceType, MDNSRecordType.TYPE_PTR, MDNSRecordClass.CLASS_IN, false);
        return message.toBytes();
    }

    public static String withServicesPrefix(final String name)
    {
        return (name != null) ? (SERVICES_PREFIX + name) : null;
    }

    @Override
    public String getLookupName()
    {
        return null;
    }

    @Override
    public boolean isExpired(final long now)
    {
        return false;
    }
}
