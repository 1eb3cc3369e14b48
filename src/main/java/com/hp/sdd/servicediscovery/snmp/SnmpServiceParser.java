/*
 * Turns one SNMP GetResponse datagram into at most one ServiceParser. parse walks the BER
 * structure with the nested Reader: it enters the outer sequence, skips version and community,
 * enters the response PDU, skips its three integers, then reads each variable binding as an OID
 * and a value. The system name becomes the name entry, and each KEY:value field of the device id
 * becomes its own entry. The address is the one that sent the packet.
 */
package com.hp.sdd.servicediscovery.snmp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.hp.sdd.servicediscovery.NetworkDevice;
import com.hp.sdd.servicediscovery.ServiceParser;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the SNMP GetResponse to {@link SnmpDiscovery#probePacket}: the system name and the IEEE
 * 1284 device id ("MFG:...;MDL:...;CMD:...;"), whose fields become bundle entries.
 */
public class SnmpServiceParser implements ServiceParser {

    private static final String OID_SYS_NAME = "1.3.6.1.2.1.1.5.0";
    private static final String OID_DEVICE_ID = "1.3.6.1.4.1.11.2.3.9.1.1.7.0";

    private final InetAddress address;
    private final Bundle bundle;

    private SnmpServiceParser(InetAddress address, Bundle bundle) {
        this.address = address;
        this.bundle = bundle;
    }

    @NonNull
    @Override
    public InetAddress getDeviceAddress() {
        return address;
    }

    @NonNull
    @Override
    public String getProtocol() {
        return SnmpUtils.SNMP_UDP_PROTOCOL;
    }

    @NonNull
    @Override
    public Bundle getBundle() {
        return bundle;
    }

    @NonNull
    public static List<ServiceParser> parse(@NonNull DatagramPacket packet) throws ProtocolException {
        // The reader is bounded by the packet's offset and length rather than by the whole buffer.
        Reader message = new Reader(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength());
        Reader body = message.enter(0x30);
        body.skip(0x02); // version
        body.skip(0x04); // community
        Reader pdu = body.enter(0xA2); // GetResponse
        pdu.skip(0x02); // request id
        pdu.skip(0x02); // error status
        pdu.skip(0x02); // error index
        Reader bindings = pdu.enter(0x30);
        Bundle bundle = new Bundle();
        // Each pass consumes one whole binding, so the loop ends when the bindings' bytes run out;
        // a malformed binding throws ProtocolException instead.
        while (bindings.hasMore()) {
            Reader binding = bindings.enter(0x30);
            String oid = binding.readOid();
            String value = binding.readValue();
            // Bindings whose value is not an octet string are skipped, whatever their OID.
            if (value == null) {
                continue;
            }
            if (OID_SYS_NAME.equals(oid)) {
                bundle.putString(NetworkDevice.KEY_NAME, value);
            } else if (OID_DEVICE_ID.equals(oid)) {
                // "MFG:Maker;MDL:Model 1;" gives MFG=Maker and MDL=Model 1. A field with no colon,
                // or one that starts with a colon, is dropped, and a repeated key keeps its last
                // value.
                for (String field : value.split(";")) {
                    int colon = field.indexOf(':');
                    if (colon > 0) {
                        bundle.putString(field.substring(0, colon).trim(), field.substring(colon + 1).trim());
                    }
                }
            }
        }
        // A response carrying neither OID as text yields an empty list, which the interface treats
        // as not an answer of this protocol.
        if (bundle.isEmpty()) {
            return Collections.emptyList();
        }
        List<ServiceParser> result = new ArrayList<>(1);
        result.add(new SnmpServiceParser(packet.getAddress(), bundle));
        return result;
    }

    /** Walks BER type-length-value items between two offsets. */
    private static final class Reader {
        private final byte[] data;
        private int pos;
        private final int end;

        Reader(byte[] data, int pos, int end) {
            this.data = data;
            this.pos = pos;
            this.end = end;
        }

        boolean hasMore() {
            return pos < end;
        }

        /**
         * Checks the type byte (any type when expectedType is negative), reads a short-form or
         * long-form length, and leaves pos at the content. For example, 0x82 0x01 0x2C gives count
         * 2 and length 0x012C = 300.
         */
        private int header(int expectedType) throws ProtocolException {
            if (pos + 2 > end || (expectedType >= 0 && (data[pos] & 0xFF) != expectedType)) {
                throw new ProtocolException("Unexpected SNMP data at " + pos);
            }
            pos++;
            int length = data[pos++] & 0xFF;
            if ((length & 0x80) != 0) {
                int count = length & 0x7F;
                length = 0;
                for (int k = 0; k < count; k++) {
                    if (pos >= end) throw new ProtocolException("Truncated SNMP length");
                    length = (length << 8) | (data[pos++] & 0xFF);
                }
            }
            // A long-form length can come out negative; that, and any item running past end,
            // throws.
            if (length < 0 || pos + length > end) {
                throw new ProtocolException("Truncated SNMP item");
            }
            return length;
        }

        Reader enter(int type) throws ProtocolException {
            int length = header(type);
            // The child reader shares the array but is limited to this item, while this reader
            // steps past the whole item at once.
            Reader inner = new Reader(data, pos, pos + length);
            pos += length;
            return inner;
        }

        void skip(int type) throws ProtocolException {
            pos += header(type);
        }

        String readOid() throws ProtocolException {
            int length = header(0x06);
            StringBuilder oid = new StringBuilder();
            int first = data[pos] & 0xFF;
            // BER packs the first two arcs into one byte as 40*X+Y, so 43 gives "1.3". Later arcs
            // are base-128 with the high bit marking continuation: 0x81 0x00 gives 128.
            oid.append(first / 40).append('.').append(first % 40);
            long value = 0;
            for (int k = 1; k < length; k++) {
                int b = data[pos + k] & 0xFF;
                value = (value << 7) | (b & 0x7F);
                if ((b & 0x80) == 0) {
                    oid.append('.').append(value);
                    value = 0;
                }
            }
            pos += length;
            return oid.toString();
        }

        /** An octet string as text, or null for any other type. */
        String readValue() throws ProtocolException {
            int type = data[pos] & 0xFF;
            int length = header(-1);
            // Only type 0x04 is decoded, but pos moves past the content either way, so the next
            // binding starts at the right byte.
            String value = type == 0x04 ? new String(data, pos, length, StandardCharsets.UTF_8) : null;
            pos += length;
            return value;
        }
    }
}
