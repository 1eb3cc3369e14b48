package com.hp.mobile.scan.sdk.impl.mdns.browser.processing;

import com.hp.mobile.scan.sdk.impl.mdns.IDatagramChannel;
import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSMessage;
import com.hp.mobile.scan.sdk.impl.mdns.packets.DNSRecord;
import com.hp.mobile.scan.sdk.impl.mdns.tools.Logger;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSConstants;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Collection;

/**
 * Wrapper for a multicast socket that
 * <ol>
 * <li>reads DNS packets from the channel</li>
 * <li>parses records in each packet</li>
 * <li>informs listener</li>
 * </ol>
 */
public class DNSReceiver implements Runnable {

    /**
     * Event listener
     */
    public interface EventListener {

        /**
         * @param receiver this object
         */
        void onStarted(DNSReceiver receiver);

        /**
         * @param receiver this object
         */
        void onStopped(DNSReceiver receiver);

        /**
         * @param receiver this object
         * @param records  List of records read by this object.
         *                 If null then either no records (socket receive timeout, or last received packet came from a loopback address)
         */
        void onRecordsReceived(DNSReceiver receiver, Collection<? extends DNSRecord> records);
    }

    private final IDatagramChannel datagramChannel;
    private final EventListener listener;

    /**
     * @param dcProvider  Socket
     * @param eventListener Listener
     * @throws IllegalArgumentException if any argument is null
     */
    public DNSReceiver(IDatagramChannel dcProvider, EventListener eventListener)
            throws IllegalArgumentException {
        if (dcProvider == null || eventListener == null) {
            throw new IllegalArgumentException();
        }
        this.datagramChannel = dcProvider;
        this.listener = eventListener;
    }

    @Override
    public void run() {
        try {
            this.datagramChannel.open();
            this.listener.onStarted(this);
            Logger.log("MDNS - DNSReceiver did start");
            // prepare buffer and container for reading operations
            final byte[] buffer = new byte[MDNSConstants.JUMBO_PAYLOAD_SIZE];
            // The buffer and the packet share one capacity, also used by the reset below, so
            // received packets are not cut short.
            final DatagramPacket packet = new DatagramPacket(buffer, MDNSConstants.JUMBO_PAYLOAD_SIZE);
            Logger.log("MDNS - Listening for DNS packets");
            // wait for data
            for (; ; ) {
                Collection<? extends DNSRecord> msgRecords = null;
                // always reset the packet length to the full buffer size before receiving
                packet.setLength(MDNSConstants.JUMBO_PAYLOAD_SIZE);
                // A false result means nothing arrived. It is logged as a timeout, and the
                // listener still gets a null batch.
                if (this.datagramChannel.receive(packet)) {
                    // read datagram and construct message
                    // eat away all LOOPBACK messages. IPv6/IPv4 agnostic test
                    final InetAddress address = packet.getAddress();
                    // Packets with no source address are dropped the same way as loopback ones.
                    if ((address != null) && !address.isLoopbackAddress()) {
                        final DNSMessage msg = new DNSMessage(packet);
                        msgRecords = msg.getRecords();
                    }
                } else {
                    Logger.log("MDNS - Receive timeout");
                }
                // If socket timed out or the packet came from a loopback address we send back null
                listener.onRecordsReceived(this, msgRecords);
            }
        } catch (Exception e) {
            // Any exception ends the loop, including one from parsing or from the listener. It is
            // the loop's only exit.
            Logger.logException("MDNS - DNSReceiver is interrupted ", e);
        } finally {
            // This runs even if open() threw, so onStopped can arrive without an earlier
            // onStarted.
            this.datagramChannel.close();
            this.listener.onStopped(this);
        }
    }

}
