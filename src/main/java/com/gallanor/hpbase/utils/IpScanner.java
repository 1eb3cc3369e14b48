/*
 * startScan runs the whole scan on its own thread and hands the finished map to the listener from
 * there. scan goes through each interface that is up and not loopback, and has knockSubnet queue
 * one knock task per host address for each of its IPv4 addresses into a 32-thread pool. It then
 * waits for the pool and reads the neighbour table, whatever happened before. The knocks share no
 * state: their only effect is the entries they leave in the system table that readNeighbours
 * parses. Each startScan call builds its own thread and pool.
 */
package com.gallanor.hpbase.utils;

import com.gallanor.log.LogUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Scans the local network: every address of the phone's IPv4 subnets (up to a /24) is knocked on
 * at the printer ports, which also fills the system's neighbour table; the table then gives each
 * answering host's MAC address. The listener gets MAC address → IP address on a worker thread.
 */
public class IpScanner {
    private static final String TAG = "IpScanner";
    private static final int[] PORTS = {80, 631};
    private static final int TIMEOUT_MS = 300;
    private static final String ARP_TABLE = "/proc/net/arp";

    private final OnScanListener listener;

    public IpScanner(OnScanListener listener) {
        this.listener = listener;
    }

    public void startScan() {
        new Thread(() -> listener.onScanFinished(scan()), TAG).start();
    }

    private Map<String, String> scan() {
        // With 32 threads and up to two 300 ms attempts per host, a full /24 of 253 targets takes
        // about 8 rounds, near 4.8 s at worst.
        ExecutorService pool = Executors.newFixedThreadPool(32);
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (nif.isLoopback() || !nif.isUp()) {
                    continue;
                }
                for (InterfaceAddress address : nif.getInterfaceAddresses()) {
                    if (address.getAddress() instanceof Inet4Address) {
                        knockSubnet(pool, address, nif.getName());
                    }
                }
            }
            pool.shutdown();
            // If the wait runs out, scanning goes on and the table is read while some knocks may
            // still be running, so their late answers are missed.
            pool.awaitTermination(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            LogUtils.e(TAG, "scan: " + e);
            // On any error the queued knocks are dropped, but the table is still read below, so
            // the listener gets whatever entries already exist.
            pool.shutdownNow();
        }
        return readNeighbours();
    }

    private void knockSubnet(ExecutorService pool, InterfaceAddress address, String name) {
        byte[] own = address.getAddress().getAddress();
        // Prefixes shorter than 24 are raised to 24, so only the /24 around the phone's own
        // address is knocked, never a wider subnet.
        int prefix = Math.max(address.getNetworkPrefixLength(), 24);
        int base = ((own[0] & 0xFF) << 24) | ((own[1] & 0xFF) << 16) | ((own[2] & 0xFF) << 8) | (own[3] & 0xFF);
        int mask = prefix == 32 ? -1 : ~((1 << (32 - prefix)) - 1);
        int network = base & mask;
        int hosts = ~mask;
        LogUtils.w(TAG, "scanning " + name + " " + address.getAddress().getHostAddress() + "/" + prefix);
        // For an address ending in .37 with prefix 16: prefix becomes 24, mask is 0xFFFFFF00,
        // network ends in .0 and hosts is 255, so hosts .1 to .254 are tried, which leaves out the
        // network and broadcast addresses.
        for (int host = 1; host < hosts; host++) {
            int ip = network | host;
            // The phone's own address is skipped, so the .37 example queues 253 tasks.
            if (ip == base) {
                continue;
            }
            pool.execute(() -> knock(ip));
        }
    }

    private static void knock(int ip) {
        try {
            InetAddress address = InetAddress.getByAddress(new byte[]{
                    (byte) (ip >>> 24), (byte) (ip >>> 16), (byte) (ip >>> 8), (byte) ip});
            for (int port : PORTS) {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(address, port), TIMEOUT_MS);
                    // The first port that accepts ends the knock; 631 is tried only when 80 does
                    // not connect within the timeout.
                    return;
                } catch (Exception ignored) {
                    // no answer on this port
                }
            }
        } catch (Exception ignored) {
            // not an address
        }
    }

    /** MAC address → IP address of each complete entry of the neighbour table. */
    private static Map<String, String> readNeighbours() {
        Map<String, String> map = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(ARP_TABLE))) {
            // The first line is the column header.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] cols = line.trim().split("\\s+");
                // IP address, HW type, flags (0x2: complete), HW address, mask, device
                if (cols.length >= 4 && "0x2".equals(cols[2]) && !"00:00:00:00:00:00".equals(cols[3])) {
                    // The MAC is upper-cased as the key; if one MAC appears on two lines, the
                    // later line's IP replaces the earlier.
                    map.put(cols[3].toUpperCase(), cols[0]);
                }
            }
        } catch (Exception e) {
            // Entries read before the error stay in the map and are returned.
            LogUtils.e(TAG, "neighbour table: " + e);
        }
        return map;
    }

    public interface OnScanListener {
        void onScanFinished(Map<String, String> map);
    }
}
