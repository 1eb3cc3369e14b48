/*
 * Adapts the helper to IDatagramChannel. open takes a Wi-Fi multicast lock and then creates the
 * mDNS multicast socket; close leaves the groups, closes the socket and releases the lock. open
 * and close are synchronized on the channel, while send and receive use the current socket and
 * need a prior successful open.
 */
package com.hp.mobile.scan.sdk.impl.mdns;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.hp.mobile.scan.sdk.impl.mdns.tools.Logger;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.MulticastSocket;

/**
 * Implementation of IDatagramChannel on top of com.hp.mobile.scan.sdk.impl.mdns.MDNSNetworkHelper
 *
 */
public class MulticastSocketChannel implements IDatagramChannel {

    /**
     * Receive waits at most 20 seconds (20 * 1000 ms); after that, receive returns false instead
     * of throwing.
     */
    private final static int RECEIVE_TIMEOUT_MS = 20 * 1000;

    private final Context context;

    private MulticastSocket socket = null;
    private WifiManager.MulticastLock multicastLock = null;

    public MulticastSocketChannel(Context context) {
        // A context is required because both the lock and the socket come from system services.
        if (context == null) {
            throw new IllegalArgumentException();
        }
        this.context = context;
    }

    @Override
    public synchronized void close() {
        if (isClosed()) {
            return;
        }

        MDNSNetworkHelper.leaveGroupAndClose(socket);
        MDNSNetworkHelper.releaseMulticastLock(multicastLock);
    }

    @Override
    public synchronized void open() throws IOException {
        // Opening a channel that is already open does nothing, so one lock is held per open
        // socket.
        if (isClosed()) {
            try {
                Logger.log("MDNS - Taking the multicast lock");
                multicastLock = MDNSNetworkHelper.acquireMulticastLock(context);

                Logger.log("MDNS - opening the channel");
                socket = MDNSNetworkHelper.createMulticastSocket(context, RECEIVE_TIMEOUT_MS);
            } catch (Throwable e) {
                // If socket creation fails, the lock just taken is released before the error
                // propagates.
                MDNSNetworkHelper.releaseMulticastLock(multicastLock);
                throw e;
            }
        }
    }

    @Override
    public boolean receive(DatagramPacket packet) throws IOException {
        boolean result = false;
        try {
            socket.receive(packet);
            result = true;
        } catch (InterruptedIOException ignore) {
        }
        return result;
    }

    @Override
    public void send(DatagramPacket packet) throws IOException {
        socket.send(packet);
    }

    @Override
    public boolean isClosed() {
        // A channel that was never opened counts as closed.
        return ((socket == null) || socket.isClosed());
    }
}
