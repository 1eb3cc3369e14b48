/*
 * Finds the Wi-Fi network interface and builds a multicast socket on the mDNS port over it. The
 * socket joins the IPv4 group and, when possible, the IPv6 group. Both group addresses are
 * resolved once in the static initializer, and socket creation and teardown read them through the
 * getters. Callers pair acquireMulticastLock with releaseMulticastLock, and createMulticastSocket
 * with leaveGroupAndClose. The public path finds the interface through ConnectivityManager by
 * transport type. The private finders look it up by Wi-Fi IP, by MAC, or as the first up multicast
 * interface.
 */
package com.hp.mobile.scan.sdk.impl.mdns;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.hp.mobile.scan.sdk.impl.mdns.tools.Logger;
import com.hp.mobile.scan.sdk.impl.mdns.types.MDNSConstants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Enumeration;

public final class MDNSNetworkHelper {
    /**
     * Tag handed to createMulticastLock for every lock made here.
     */
    private final static String multicastLockTag = "mdns_multicast_lock";
    /**
     * Both groups are resolved once at class load and shared by every socket made or closed here;
     * either stays null if its lookup failed.
     */
    private static InetAddress ipv4Group;
    private static InetAddress ipv6Group;

    static {
        // A failed lookup leaves the group null instead of failing class loading, so the problem
        // surfaces later as a joinGroup or leaveGroup error.
        try {
            ipv4Group = InetAddress.getByName(MDNSConstants.IPV4_GROUP_ADDRESS);
        } catch (UnknownHostException ignore) {
            ipv4Group = null;
        }

        ipv6Group = null;
        // IPv6 is resolved in its own try, so a failure here never costs the IPv4 group.
        try {
            ipv6Group = InetAddress.getByName(MDNSConstants.IPV6_GROUP_ADDRESS);
        } catch (UnknownHostException ignore) {
            ipv6Group = null;
        }
    }

    /**
     * Acquire a new reference-counted multicast lock.
     *
     * @param context Context
     * @see android.net.wifi.WifiManager.MulticastLock
     */
    public static WifiManager.MulticastLock acquireMulticastLock(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiManager.MulticastLock multicastLock = wifi.createMulticastLock(multicastLockTag);
        // With reference counting, each acquire must be matched by one release on this same
        // object. A new lock object is created on every call, so the caller must keep and release
        // the returned one.
        multicastLock.setReferenceCounted(true);
        multicastLock.acquire();

        return multicastLock;
    }

    /**
     * Leave multicast group and close socket.
     *
     * @param socket MulticastSocket
     */
    public static void leaveGroupAndClose(MulticastSocket socket) {
        // A null or already closed socket is ignored, so calling this twice is harmless.
        if ((socket == null) || socket.isClosed()) {
            return;
        }

        // Each group is left in its own try, so a failure such as a null group or a group never
        // joined does not skip the other; the finally closes the socket in every case.
        try {
            try {
                socket.leaveGroup(getIpv4Group());
            } catch (Exception ignore) {
            }

            try {
                socket.leaveGroup(getIpv6Group());
            } catch (Exception ignore) {
            }
        } finally {
            socket.close();
        }
    }

    /**
     * Find the network interface that owns the current Wi-Fi IP address.
     */
    @SuppressWarnings("unused")
    private static NetworkInterface findInterfaceByIpAddress(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            int ipAsInt = wm.getConnectionInfo().getIpAddress();
            // getIpAddress gives 0 when Wi-Fi has no address, leaving nothing to look up.
            if (ipAsInt == 0) {
                return null;
            } else {
                // The int holds the first octet in its lowest byte, so 0x0501A8C0 splits into C0,
                // A8, 01, 05, which is 192.168.1.5.
                byte[] ipAddress = new byte[]{(byte) (ipAsInt & 0xff), (byte) (ipAsInt >> 8 & 0xff), (byte) (ipAsInt >> 16 & 0xff), (byte) (ipAsInt >> 24 & 0xff)};
                return NetworkInterface.getByInetAddress(InetAddress.getByAddress(ipAddress));
            }
        } catch (Exception e) {
            // Any failure, such as a missing connection info, is reported as null.
            return null;
        }
    }

    /**
     * Find the network interface with the current Wi-Fi MAC address.
     *
     * @param context Context
     * @return network interface by it's MAC address
     * @throws SocketException SocketException
     */
    @SuppressWarnings("unused")
    private static NetworkInterface findInterfaceByMacAddress(Context context) throws SocketException {
        byte[] mac = null;

        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // A MAC such as "aa:bb:cc:dd:ee:ff" yields six parts; a null MAC throws here and ends
            // up as a null result.
            final String[] stringMac = wm.getConnectionInfo().getMacAddress().split(":");
            mac = new byte[stringMac.length];
            for (int i = 0, maxIndex = mac.length; i < maxIndex; i++) {
                try {
                    // Values above 127 wrap through the byte cast; "aa" parses to 170 and is
                    // stored as -86, the same signed form getHardwareAddress uses.
                    mac[i] = (byte) Short.parseShort(stringMac[i], 16);
                } catch (Exception e) {
                    // keep the bytes parsed so far
                    break;
                }
            }
        } catch (Exception e) {
            mac = null;
        }

        if (mac != null) {
            final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                final NetworkInterface iF = interfaces.nextElement();
                Logger.log("Looking interface: " + iF.getDisplayName());

                // Interfaces that report no hardware address are skipped.
                byte[] address = iF.getHardwareAddress();
                if (address == null) {
                    continue;
                }

                // Arrays.equals needs equal length and every byte equal, so a MAC cut short by a
                // parse failure, with zero bytes left at the end, matches only an address ending
                // in those zeros.
                if (Arrays.equals(mac, address)) {
                    return iF;
                }
            }
        }

        return null;
    }

    /**
     * Find the network interface of the first connected network of the given type.
     */
    @TargetApi(21)
    private static NetworkInterface findInterfaceByTransport(final Context context, final int transportType) throws IOException {

        // Needs API 21 for getAllNetworks and getLinkProperties. It returns null when no usable
        // network of the type exists, and throws IOException only when the network list itself is
        // null.
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        Network[] networks = connectivityManager.getAllNetworks();
        if (networks == null) {
            throw new IOException("Network info is not available");
        }

        NetworkInfo targetNetworkInfo = null;
        LinkProperties targetLinkProperties = null;
        Network targetNetwork = null;
        // The first network whose legacy type from NetworkInfo.getType matches and that has link
        // properties is taken; later matches are ignored.
        for (final Network network : networks) {
            final NetworkInfo nwInfo = connectivityManager.getNetworkInfo(network);
            if (nwInfo == null) {
                continue;
            }

            if (nwInfo.getType() != transportType) {
                continue;
            }

            final LinkProperties lp = connectivityManager.getLinkProperties(network);

            if (lp != null) {
                targetLinkProperties = lp;
                targetNetworkInfo = nwInfo;
                targetNetwork = network;
                break;
            }
        }

        if ((targetNetworkInfo == null) ||
                (targetLinkProperties == null) ||
                (targetNetwork == null)) {
            // transport is not available at all
            return null;
        }

        // A network that exists but is not both available and connected gives the same null result
        // as no network at all.
        if (!targetNetworkInfo.isAvailable() || !targetNetworkInfo.isConnected()) {
            // transport is in the process of connecting
            return null;
        }

        NetworkInterface targetInterface = null;
        // The interface name from the link properties is tried first. Only when it is null or
        // names no interface does the code match link addresses.
        final String interfaceName = targetLinkProperties.getInterfaceName();
        if (interfaceName != null) {
            targetInterface = NetworkInterface.getByName(interfaceName);
        }

        if (targetInterface == null) {
            for (LinkAddress linkAddress : targetLinkProperties.getLinkAddresses()) {
                final InetAddress inetAddress = linkAddress.getAddress();
                // Loopback addresses are skipped, and the first remaining address that maps to an
                // interface wins.
                if (inetAddress.isLoopbackAddress()) {
                    continue;
                }

                targetInterface = NetworkInterface.getByInetAddress(inetAddress);
                if (targetInterface != null) {
                    return targetInterface;
                }
            }
        }

        // Holds the by-name result here, or null when no link address matched.
        return targetInterface;
    }

    /**
     * Tries the current Wi-Fi IP first; when that gives null, it falls back to the first up,
     * multicast-capable interface with a non-loopback address.
     */
    private static NetworkInterface determineNetworkInterface(Context context) throws SocketException {
        Logger.log("Determining network address");

        NetworkInterface iF = findInterfaceByIpAddress(context);
        if (iF == null) {
            iF = findNonLoopbackMulticastInterface();
        }

        return iF;
    }

    @SuppressWarnings("unused")
    private static NetworkInterface findNonLoopbackMulticastInterface() throws SocketException {
        Logger.log("Determining non-loopback multicast network address");
        // Interfaces are checked in the order NetworkInterface lists them. The first one that is
        // up, supports multicast and has any non-loopback address is returned; if none qualifies,
        // the result is null.
        final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        while (interfaces.hasMoreElements()) {
            final NetworkInterface nwInterface = interfaces.nextElement();
            Logger.log("Looking interface: " + nwInterface.getDisplayName());

            if (!nwInterface.isUp()) {
                continue;
            }

            if (!nwInterface.supportsMulticast()) {
                continue;
            }

            final Enumeration<InetAddress> addresses = nwInterface.getInetAddresses();
            while (addresses.hasMoreElements()) {
                final InetAddress address = addresses.nextElement();
                if (!address.isLoopbackAddress()) {
                    Logger.log("Obtained network address: " + address.toString());
                    return nwInterface;
                }
            }
        }

        return null;
    }

    /**
     * Throws IOException before any socket is opened when no connected Wi-Fi interface exists. On
     * success the caller owns the socket and releases it with leaveGroupAndClose.
     */
    public static MulticastSocket createMulticastSocket(Context context, int socketTimeout) throws IOException {
        NetworkInterface iF = getWifiNetworkInterface(context);
        if (iF == null) {
            throw new IOException("No wi-fi network interface is available");
        }

        // The socket binds to the mDNS port on all local addresses; setNetworkInterface then sends
        // outgoing multicast through the Wi-Fi interface.
        final MulticastSocket multicastSocket = new MulticastSocket(MDNSConstants.MDNS_PORT);
        try {
            multicastSocket.setNetworkInterface(iF);
            // 255 is the largest value setTimeToLive accepts.
            multicastSocket.setTimeToLive(255);
            // The IPv4 join is required: if it fails, the socket is closed and the exception is
            // rethrown.
            multicastSocket.joinGroup(new InetSocketAddress(getIpv4Group(), MDNSConstants.MDNS_PORT), iF);
            try {
                // IPv6 membership is best effort; a failure is only logged, and the socket still
                // serves IPv4.
                multicastSocket.joinGroup(new InetSocketAddress(getIpv6Group(), MDNSConstants.MDNS_PORT), iF);
            } catch (Exception e) {
                Logger.logException("Failed to join to IPv6 multicast group", e);
            }

            // With this timeout, receive throws SocketTimeoutException after socketTimeout
            // milliseconds instead of blocking; a value of 0 would mean wait forever.
            multicastSocket.setSoTimeout(socketTimeout);
        } catch (IOException e) {
            // Closing before the rethrow keeps a half-set-up socket from holding the port.
            multicastSocket.close();
            throw e;
        }

        return multicastSocket;
    }

    /**
     * Returns the shared address from class load, which may be null.
     */
    public static InetAddress getIpv4Group() {
        return ipv4Group;
    }

    public static InetAddress getIpv6Group() {
        return ipv6Group;
    }

    public static NetworkInterface getWifiNetworkInterface(Context context) throws IOException {
        // TYPE_WIFI limits the search to Wi-Fi networks, so no other transport is picked here.
        return findInterfaceByTransport(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Release multicast lock if it is not null.
     *
     * @param multicastLock MulticastLock
     * @see android.net.wifi.WifiManager.MulticastLock
     */
    public static void releaseMulticastLock(WifiManager.MulticastLock multicastLock) {
        // A null lock is allowed, so cleanup paths work even when acquisition never happened.
        if (multicastLock != null) {
            multicastLock.release();
        }
    }
}
