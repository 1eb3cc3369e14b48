// Part of the IoT SDK stand-in (outside SDK that no registry serves): puts devices on the
// account. Configuring a device over Wi-Fi needs the device itself to answer: one that the host
// put in range (DeviceManager.inRange) takes the network, reports its steps and joins the account;
// for any other the setup ends in failure after it has been started.
package com.lanvirel.api;

import android.net.wifi.ScanResult;
import android.os.RemoteException;

import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;
import com.lanvirel.common.exception.MiotException;

import java.util.HashSet;
import java.util.Set;

public class DeviceConnector {
    public static final int ERROR_NO_ANSWER = -5;

    private final DeviceManager deviceManager;
    private final Set<String> configuring = new HashSet<>();

    DeviceConnector(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    /** Binds a device that is already online to this account. */
    public void connectToCloud(AbstractDevice device, IConfigHandler handler) throws MiotException {
        MiotManager.checkBound();
        deviceManager.addDevice(device, Device.Ownership.MINE);
        MainThread.post(() -> {
            try {
                handler.onSucceed(device.getDeviceId());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }

    public synchronized void connectToCloudWithNoUI(AbstractDevice device, ScanResult result, String ssid,
                                                    IKuailianHandler handler) throws MiotException {
        MiotManager.checkBound();
        if (!configuring.add(device.getDeviceId())) {
            throw new MiotException("configuration already running");
        }
        boolean answered = deviceManager.configure(device);
        MainThread.post(() -> {
            try {
                if (!answered) {
                    handler.onFailed(ERROR_NO_ANSWER, "device did not answer on " + ssid);
                    return;
                }
                handler.onStepSuccess(0);
                handler.onStepSuccess(1);
                handler.onStepSuccess(3);
                handler.onLastResponse(0, device.getDeviceId());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
    }

    public synchronized boolean isConfigWithNoUIOngoing(AbstractDevice device) {
        return configuring.contains(device.getDeviceId());
    }

    public synchronized void releaseConfigWithNoUI(AbstractDevice device) throws MiotException {
        configuring.remove(device.getDeviceId());
    }
}
