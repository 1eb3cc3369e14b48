package com.hp.sdd.servicediscovery;

import androidx.annotation.NonNull;

import java.net.DatagramPacket;
import java.net.UnknownHostException;
import java.util.List;

/**
 * A discovery protocol run by sending request datagrams and parsing the answers.
 */
public interface IDiscovery {

    /** Whether the requests go to a broadcast address. */
    boolean isBroadcast();

    @NonNull
    DatagramPacket[] createRequestPackets() throws UnknownHostException;

    /** The services one answer describes; empty when it is not an answer of this protocol. */
    @NonNull
    List<ServiceParser> parsePacket(@NonNull DatagramPacket packet);

    void clear();

    /** The port requests are sent to. */
    int getPort();
}
