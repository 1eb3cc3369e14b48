/*
 * Small contract for a datagram endpoint that can be opened, closed, and used to send or receive
 * one packet at a time.
 */
package com.hp.mobile.scan.sdk.impl.mdns;

import java.io.IOException;
import java.net.DatagramPacket;

/**
 *  Simplified interface for sending and receiving datagrams
 *
 */
public interface IDatagramChannel {

    void close();

    boolean isClosed();

    void open() throws IOException;

    boolean receive(DatagramPacket packet) throws IOException;

    void send(DatagramPacket packet) throws IOException;

}
