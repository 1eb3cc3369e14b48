/*
 * Supplies SNMP probing to a packet-based discovery run: createRequestPackets builds one UDP
 * packet holding the fixed probePacket bytes, addressed to NetworkUtils.getDiscoveryAddress on
 * port 161. parsePacket turns each reply into ServiceParser results through SnmpServiceParser. The
 * class keeps no state between runs, so clear does nothing.
 */
package com.hp.sdd.servicediscovery.snmp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hp.sdd.servicediscovery.IDiscovery;
import com.hp.sdd.servicediscovery.NetworkUtils;
import com.hp.sdd.servicediscovery.ServiceParser;

import java.net.DatagramPacket;
import java.net.ProtocolException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class SnmpDiscovery implements IDiscovery {

    private final boolean broadcast;
    private final Context context;

    public SnmpDiscovery(@NonNull final Context context) {
        // Defaults to broadcast mode.
        this(context, true);
    }

    public SnmpDiscovery(@NonNull final Context context, boolean broadcast) {
        this.context = context;
        this.broadcast = broadcast;
    }

    @Override
    public boolean isBroadcast() {
        // Only reports the constructor flag; createRequestPackets picks its address the same way
        // whatever this returns.
        return broadcast;
    }

    @NonNull
    @Override
    public DatagramPacket[] createRequestPackets() throws UnknownHostException {
        // A new packet is built per call, but every packet wraps the same public static
        // probePacket array, so any change to that array affects every later probe.
        return new DatagramPacket[]{
                new DatagramPacket(probePacket, probePacket.length, NetworkUtils.getDiscoveryAddress(context), 161)
        };
    }

    @Override
    @NonNull
    public List<ServiceParser> parsePacket(@NonNull final DatagramPacket packet) {
        final ArrayList<ServiceParser> services = new ArrayList<ServiceParser>(1);
        try {
            // A reply that SnmpServiceParser rejects with ProtocolException yields an empty list,
            // so one bad reply does not throw to the caller.
            services.addAll(SnmpServiceParser.parse(packet));
        } catch (ProtocolException ignored) {
            // ignore
        }
        return services;
    }

    @Override
    public void clear() {
        // noop
    }

    @Override
    public int getPort() {
        // 161 is the standard SNMP agent port and matches the destination in createRequestPackets.
        return 161;
    }

    /**
     * Pre-encoded request sent unchanged; the length bytes noted in the comments must be kept in
     * step with the contents if any field is edited.
     */
    @NonNull
    public static final byte probePacket[] = new byte[]{
            0x30, 0x39,       // Sequence, 0x39(57) bytes
            0x02, 0x01, 0x00, // Integer, 1 bytes (version)
            0x04, 0x06, 0x70, 0x75, 0x62, 0x6c, 0x69, 0x63, // Octet string, 6 bytes (community) "public"

            //-- SNMP Packet ---
            (byte) 0xa0, 0x2c,       // SNMP Packet 0xa0 Type, 0x2c(44) bytes
            0x02, 0x01, 0x01,         // Integer, 1 bytes  (request id)
            0x02, 0x01, 0x00,         // Integer, 1 bytes
            0x02, 0x01, 0x00,         // Integer, 1 bytes
            0x30, 0x21,           // Sequence, 0x21(33) bytes
            0x30, 0x0c,            // Sequence, 0xc(12) bytes
            0x06, 0x08, 0x2b, 0x06, 0x01, 0x02, 0x01, 0x01, 0x05, 0x00, // object = 1.3.6.1.2.1.1.5.0
            0x05, 0x00,                               // null value

            // Sequence
            0x30, 0x11,
            0x06, 0x0d, 0x2b, 0x06, 0x01, 0x04, 0x01, 0x0b, 0x02, 0x03, 0x09, 0x01, 0x01, 0x07, 0x00,
            0x05, 0x00,
    };

}
