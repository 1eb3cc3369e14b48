/*
 * Resource record parsed from a message: the shared name, type and class, then a 32-bit TTL and a
 * length-prefixed data block. The data is decoded by record type: PTR data as a domain name, SRV
 * data as a host and port, and any other type as raw bytes. A zero length, or one beyond the
 * remaining bytes, yields raw data with a null array, and nothing is read past the length field.
 * Callers tell the variants apart through IRecordData.getType and cast getData to match.
 */
package com.hp.mobile.scan.sdk.impl.mdns.packets;

import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordClass;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSRecordType;

public class DNSRecord extends DNSEntry
{

    private final int ttl;
    private final IRecordData recordData;

    DNSRecord(final DNSMessageInputStream inputStream)
    {
        super(inputStream);

        // The TTL follows the class word directly.
        ttl = inputStream.readInt();
        recordData = readRecordData(inputStream);

    }

    private IRecordData readRecordData(final DNSMessageInputStream inputStream)
    {
        IRecordData data;
        final int length = inputStream.readUnsignedShort();
        // Data is decoded only when the declared length fits in the bytes that remain.
        if (length > 0 && length <= inputStream.available())
        {
            switch (getType2())
            {
                // The PTR and SRV readers consume their own fields and do not use length; the raw
                // reader consumes exactly length bytes.
                case TYPE_PTR:
                    data = new PTRRecordData(inputStream, length);
                    break;
                case TYPE_SRV:
                    data = new SRVRecordData(inputStream, length);
                    break;
                default:
                    data = new DefaultRecordData(inputStream, length);
                    break;
            }
        }
        else
        {
            // Zero or oversized length: nothing more is read, and getData returns null.
            data = new DefaultRecordData();
        }
        return data;
    }

    DNSRecord(final String name, final MDNSRecordType recordType, final MDNSRecordClass recordClass,
        final boolean recordUnique, final int ttl, final IRecordData recordData)
    {
        super(name, recordType, recordClass, recordUnique);

        this.ttl = ttl;
        this.recordData = recordData;
    }

    public final IRecordData getRecordData()
    {
        return recordData;
    }

    public final int getTtl()
    {
        return ttl;
    }

    private static class SRVRecordData implements IRecordData
    {

        private final ServerInfo serverInfo;

        @Override
        public Object getData()
        {
            return serverInfo;
        }

        @Override
        public RecordDataType getType()
        {
            return RecordDataType.TYPE_SERVER_INFO;
        }

        SRVRecordData(final DNSMessageInputStream inputStream, int length)
        {
            serverInfo = new ServerInfo(inputStream, length);
        }

        private static class ServerInfo implements IRecordData.IServerInfo
        {

            private final int port;
            private final String host;

            @Override
            public String getHost()
            {
                return host;
            }

            @Override
            public int getPort()
            {
                return port;
            }

            ServerInfo(final DNSMessageInputStream inputStream, int length)
            {
                // SRV layout: priority, weight, port, then the target host name. Priority and
                // weight are read only to move past them.
                final int priority = inputStream.readUnsignedShort();
                final int weight = inputStream.readUnsignedShort();
                port = inputStream.readUnsignedShort();
                // The host name may hold compression pointers into earlier parts of the message,
                // resolved through the stream's name cache.
                host = inputStream.readName();
            }

        }

    }

    private static class PTRRecordData implements IRecordData
    {

        private final String name;

        @Override
        public Object getData()
        {
            return name;
        }

        @Override
        public RecordDataType getType()
        {
            return RecordDataType.TYPE_NAME;
        }

        PTRRecordData(DNSMessageInputStream inputStream, int length)
        {
            // PTR data is a single domain name, possibly compressed.
            name = inputStream.readName();
        }

    }

    private static class DefaultRecordData implements IRecordData
    {

        private final byte[] bytes;

        @Override
        public Object getData()
        {
            return bytes;
        }

        @Override
        public RecordDataType getType()
        {
            return RecordDataType.TYPE_RAW_BYTES;
        }

        DefaultRecordData(final DNSMessageInputStream stream, int length)
        {
            // Copies exactly length bytes, which the caller has checked are available.
            bytes = stream.readBytes(length);
        }

        DefaultRecordData()
        {
            bytes = null;
        }

    }

    /**
     * Type-tagged record data. getType tells what getData returns: byte[] for TYPE_RAW_BYTES,
     * String for TYPE_NAME, and IServerInfo for TYPE_SERVER_INFO.
     */
    public interface IRecordData
    {

        enum RecordDataType
        {
            TYPE_RAW_BYTES,
            TYPE_NAME,
            TYPE_SERVER_INFO;
        }

        public interface IServerInfo
        {

            String getHost();

            int getPort();

        }

        Object getData();

        RecordDataType getType();
    }

}
