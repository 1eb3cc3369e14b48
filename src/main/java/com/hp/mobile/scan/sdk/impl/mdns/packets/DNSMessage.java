/*
 * DNS message model with two uses: parsing a received datagram into questions and records, and
 * building an outgoing query from added questions. Parsing reads the 12-byte header, then as many
 * questions and resource records as the counts announce, and stops early once the data runs out.
 * Serializing writes only the header and the questions. The answer, authority and additional
 * counts are written as zero, and parsed records are never written back. The lists stay null until
 * something is added or parsed, so the getters may return null.
 */
package com.hp.mobile.scan.sdk.impl.mdns.packets;

import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSConstants;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordClass;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordType;

import java.net.DatagramPacket;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public final class DNSMessage
{

    private final int id;
    private final int flags;
    private final boolean multicast;
    private List<DNSQuestion> questions;
    private List<DNSRecord> records;

    public DNSMessage(final DatagramPacket packet)
    {
        super();

        // A received packet whose remote port is the mDNS port is marked multicast.
        multicast = packet.getPort() == MDNSConstants.MDNS_PORT;
        questions = null;
        records = null;

        // Only the first getLength bytes are read, so unused space in the packet buffer is
        // ignored.
        final DNSMessageInputStream stream = new DNSMessageInputStream(packet.getData(), packet.getLength());
        id = stream.readUnsignedShort();
        flags = stream.readUnsignedShort();
        final int questionCount = stream.readUnsignedShort();
        final int answerCount = stream.readUnsignedShort();
        final int nameServerCount = stream.readUnsignedShort();
        final int additionalCount = stream.readUnsignedShort();

        if (questionCount > 0)
        {
            questions = new LinkedList();
            // available stops the loop when the data ends before the count, so a truncated message
            // yields fewer questions than questionCount.
            for (int i = 0; i < questionCount && stream.available() > 0; i++)
            {
                final DNSQuestion question = new DNSQuestion(stream);
                questions.add(question);
            }
        }
        // Answer, authority and additional records share one format, so they are parsed into a
        // single list and their section boundaries are lost.
        final int recordCount = answerCount + nameServerCount + additionalCount;
        if (recordCount > 0)
        {
            records = new LinkedList();
            for (int i = 0; i < recordCount && stream.available() > 0; i++)
            {

                final DNSRecord record = new DNSRecord(stream);
                records.add(record);

            }
        }
    }

    /**
     * A null name is dropped without error; a null type or class becomes a default in DNSEntry.
     */
    public void addQuestion(String name, MDNSRecordType type, MDNSRecordClass recordClass, boolean unique)
    {
        if (name != null)
        {
            final DNSQuestion question = new DNSQuestion(name, type, recordClass, unique);
            if (questions == null)
            {
                questions = new LinkedList();
            }
            questions.add(question);
        }
    }

    public byte[] toBytes()
    {
        // The standard payload size is only the starting capacity, and the buffer grows as needed.
        final DNSMessageOutputStream buffer = new DNSMessageOutputStream(MDNSConstants.STANDARD_PAYLOAD_SIZE);

        buffer.writeShort(getId());
        buffer.writeShort(getFlags());

        // The question count matches the list written below.
        buffer.writeShort(questions != null ? questions.size() : 0);

        // The answer, authority and additional counts are always zero.
        buffer.writeShort(0);
        buffer.writeShort(0);
        buffer.writeShort(0);

        if (questions != null)
        {
            for (final DNSQuestion question : questions)
            {
                question.write(buffer);
            }
        }

        return buffer.toByteArray();
    }

    public DNSMessage(final int flags, final int id)
    {
        // Messages built for sending default to multicast.
        this(flags, true, id);
    }

    public DNSMessage(final int flags, final boolean multicast, final int id)
    {
        super();
        this.id = id;
        this.flags = flags;
        this.multicast = multicast;
    }

    public final Collection<? extends DNSRecord> getRecords()
    {
        return records;
    }

    public final int getFlags()
    {
        return flags;
    }

    public final int getId()
    {
        return id;
    }

    public final Collection<? extends DNSQuestion> getQuestions()
    {
        return questions;
    }

    public final boolean isMulticast()
    {
        return multicast;
    }

}
