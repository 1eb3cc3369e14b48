/*
 * Receives product details through one method per value, so model name, serial number, firmware
 * version and icon URL can each arrive separately.
 */
package com.gallanor.hcd.callback;

public interface ProductInfoCallback {
    public void onModelNameReceived(String modelName);
    public void onSerialNumberReceived(String serialNumber);
    public void onFirmwareVersionReceived(String firmwareVersion);
    public void onIconUrlReceived(String iconUrl);
}
