package com.gallanor.hpbase.utils;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.network.base.Callback;

/**
 * Reads a found printer's own MAC address and serial number from its web service, one way per
 * product family.
 */
public interface IHpProductInfo {
    void getProductInfo(GallanorDevice gallanorDevice, Callback<GallanorDevice> resultCallback);
}
