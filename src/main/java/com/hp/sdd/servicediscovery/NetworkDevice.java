package com.hp.sdd.servicediscovery;

import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A device found on the network, with one bundle of reported data per protocol it answered on.
 * The first protocol's bundle is the primary one.
 */
public class NetworkDevice {

    public static final String KEY_NAME = "name";
    public static final String KEY_PORT = "port";

    @NonNull
    private final InetAddress address;
    private final LinkedHashMap<String, Bundle> bundles = new LinkedHashMap<>();

    /**
     * From a resolved DNS-SD service: its TXT entries, name and port, under its service type.
     *
     * @throws IllegalArgumentException when the service is not resolved to an address
     */
    public NetworkDevice(@NonNull NsdServiceInfo serviceInfo) {
        InetAddress host = serviceInfo.getHost();
        if (host == null) {
            throw new IllegalArgumentException("Service not resolved: " + serviceInfo.getServiceName());
        }
        address = host;
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, serviceInfo.getServiceName());
        bundle.putInt(KEY_PORT, serviceInfo.getPort());
        Map<String, byte[]> attributes = serviceInfo.getAttributes();
        if (attributes != null) {
            for (Map.Entry<String, byte[]> entry : attributes.entrySet()) {
                byte[] value = entry.getValue();
                bundle.putString(entry.getKey(), value == null ? "" : new String(value, StandardCharsets.UTF_8));
            }
        }
        bundles.put(serviceInfo.getServiceType(), bundle);
    }

    /** From datagram answers of one device. */
    public NetworkDevice(@NonNull ServiceParser service) {
        address = service.getDeviceAddress();
        bundles.put(service.getProtocol(), service.getBundle());
    }

    @NonNull
    public InetAddress getAddress() {
        return address;
    }

    @NonNull
    public Bundle getPrimaryBundle() {
        return bundles.values().iterator().next();
    }

    @Nullable
    public Bundle getProtocolBundle(@NonNull String protocol) {
        return bundles.get(protocol);
    }
}
