/*
 * Fills in a device's MAC address and serial number by chaining two asynchronous requests against
 * its host name. Only after the MAC arrives is the product config requested. A failed MAC lookup
 * fails the whole call, but a failed config lookup still reports success with an empty serial. The
 * same device object passed in is changed in place and handed to the callback.
 */
package com.gallanor.hpbase.utils;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.network.base.Callback;

public class GingerProductInfo implements IHpProductInfo {
    private static final String TAG = "GingerProductInfo";
    /**
     * 获取设备详细信息
     */
    @Override
    public void getProductInfo(GallanorDevice gallanorDevice, Callback<GallanorDevice> resultCallback) {
        // Both requests go to the device's current host name, read when each request starts.
        HpInterfaceUtils.getMacAddress(gallanorDevice.getHostName(), new Callback<String>() {
            @Override
            public void onSuccess(String s) {
                gallanorDevice.setMac(s);

                // 序列号获取失败时置空，仍按成功返回
                HpInterfaceUtils.getProductConfig(gallanorDevice.getHostName(), new Callback<HpProductConfigEntity>() {
                    @Override
                    public void onSuccess(HpProductConfigEntity hpProductConfigEntity) {
                        // The serial comes from the product config; the MAC was already set, so
                        // the result holds both.
                        gallanorDevice.setSn(hpProductConfigEntity.getSerialNum());
                        resultCallback.onSuccess(gallanorDevice);
                    }

                    @Override
                    public void onFailed(String s) {
                        gallanorDevice.setSn("");
                        resultCallback.onSuccess(gallanorDevice);
                    }
                });
            }

            @Override
            public void onFailed(String s) {
                // The config request is never made on this path, and the device is left without a
                // MAC.
                resultCallback.onFailed(s);
            }
        });
    }
}
