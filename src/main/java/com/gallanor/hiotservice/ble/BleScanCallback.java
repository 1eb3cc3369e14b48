/*
 * Scan listener for WlanManager; startScan forwards scan start and each device matching a
 * requested product id.
 */
package com.gallanor.hiotservice.ble;

import com.gallanor.comres.device.GallanorDevice;

import java.util.List;

public interface BleScanCallback {
    void onScanStarted(boolean success);
    void onScanning(GallanorDevice gallanorDevice);
    void onScanFinished(List<GallanorDevice> scanResultList);
}
