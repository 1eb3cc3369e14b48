package com.hp.sdd.servicediscovery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * A discovery run by a platform service (such as NSD) instead of by our own datagrams. Listeners
 * hear each change of the device list.
 */
public abstract class ExternalDiscovery {

    public interface DevicesChangedListener {
        void onDevicesChanged(@NonNull ExternalDiscovery discovery);
    }

    @Nullable
    private volatile DevicesChangedListener listener;

    public void setDevicesChangedListener(@Nullable DevicesChangedListener listener) {
        this.listener = listener;
    }

    protected void notifyChanged() {
        DevicesChangedListener current = listener;
        if (current != null) {
            current.onDevicesChanged(this);
        }
    }

    @NonNull
    public abstract List<NetworkDevice> getDevices();

    public abstract void startDiscovery();

    public abstract void stopDiscovery();

    public abstract void clear();

    public abstract int getPort();
}
