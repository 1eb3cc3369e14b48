/*
 * Holds the name, type and class shared by DNS questions and records, and reads or writes them in
 * wire order: the name, a 16-bit type, then a 16-bit class. The parsing constructor derives the
 * unique flag from the raw class word through MDNSRecordClass. The field constructor replaces null
 * arguments with defaults.
 */
package com.hp.mobile.scan.sdk.impl.mdns.packets;

import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordClass;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordType;

class DNSEntry
{

    private final String name;
    private final MDNSRecordClass recordClass;
    private final MDNSRecordType type;
    private final boolean unique;

    public DNSEntry(final DNSMessageInputStream inputStream)
    {
        super();

        name = inputStream.readName();
        type = MDNSRecordType.typeForIndex(inputStream.readUnsignedShort());
        // The raw class word is read once and used twice: to pick the class and to derive the
        // unique flag.
        final int raw = inputStream.readUnsignedShort();
        recordClass = MDNSRecordClass.classForIndex(raw);
        unique = recordClass.isUnique(raw);
    }

    public void write(DNSMessageOutputStream outputStream)
    {
        if (outputStream != null)
        {
            // Names are written with compression on, so a suffix already written in the same
            // stream becomes a pointer.
            outputStream.writeName(getName());
            outputStream.writeShort(getType2().getIndex());
            // Only the class index is written; the unique flag is not encoded by this method.
            outputStream.writeShort(getRecordClass().getIndex());
        }
    }

    DNSEntry(final String name, final MDNSRecordType type, final MDNSRecordClass recordClass, final boolean isUnique)
    {
        super();
        // Null arguments become an empty name, TYPE_IGNORE and CLASS_UNKNOWN, so entries built
        // here never hold null.
        this.name = name != null ? name : "";
        this.type = type != null ? type : MDNSRecordType.TYPE_IGNORE;
        this.recordClass = recordClass != null ? recordClass : MDNSRecordClass.CLASS_UNKNOWN;
        this.unique = isUnique;
    }

    public String getName()
    {
        return name;
    }

    public final MDNSRecordClass getRecordClass()
    {
        return recordClass;
    }

    public MDNSRecordType getType2()
    {
        return type;
    }

    public final boolean isUnique()
    {
        return unique;
    }

}
