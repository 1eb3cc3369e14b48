/*
 * Fetches the printer's home information by its host name and copies the identity's MAC address
 * and serial number onto the given device. The same device object is then handed to the caller's
 * callback, and a failed fetch passes its error message through unchanged.
 */
package com.gallanor.hpbase.utils;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpHomeInfoEntity;
import com.gallanor.network.base.Callback;

/**
 * The laser printer gives its MAC address and serial number together in its home information.
 */
public class LambicProductInfo implements IHpProductInfo {
    @Override
    public void getProductInfo(GallanorDevice gallanorDevice, Callback<GallanorDevice> resultCallback) {
        HpInterfaceUtils.getHomeInfo(gallanorDevice.getHostName(), new Callback<HpHomeInfoEntity>() {
            @Override
            public void onSuccess(HpHomeInfoEntity entity) {
                gallanorDevice.setMac(entity.getIdentity().getMacAddr());
                gallanorDevice.setSn(entity.getIdentity().getSerialNum());
                resultCallback.onSuccess(gallanorDevice);
            }

            @Override
            public void onFailed(String errorMsg) {
                resultCallback.onFailed(errorMsg);
            }
        });
    }
}
