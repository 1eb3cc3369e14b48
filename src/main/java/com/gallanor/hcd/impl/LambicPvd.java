/*
 * Drives the Lambic product flow, which includes a reset step and starts at the device reset
 * activity. A single HpInterfaceUtils.getHomeInfo call supplies both MAC and serial number, read
 * from the entity's identity. queryProductInfo retries that call against the fixed device address.
 * completeDeviceInfo and loadDeviceDetails run the identical request against the device's host
 * name and pass any failure straight to the caller.
 */
package com.gallanor.hcd.impl;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpHomeInfoEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.hcd.R;
import com.gallanor.hcd.callback.ProductInfoCallback;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;

public class LambicPvd implements IHcdFunctionPvd {
    /**
     * Counts failures in the current queryHomeInfo run. queryProductInfo zeroes it before each run
     * so an earlier run's failures do not carry over.
     */
    private int retryCount;
    @Override
    public String getStartPagePath() {
        return "/hcd/activity/DeviceResetActivity";
    }

    @Override
    public boolean isResetFlow() {
        return true;
    }

    @Override
    public void queryProductInfo(ProductInfoCallback callback) {
        retryCount = 0;
        queryHomeInfo(callback);
    }



    @Override
    public void completeDeviceInfo(GallanorDevice device, Callback<GallanorDevice> callback) {
        // Both MAC and SN are replaced from the home info. Unlike GingerPvd, a failed request
        // reaches callback.onFailed, and the device is left unchanged.
        HpInterfaceUtils.getHomeInfo(device.getHostName(), new Callback<HpHomeInfoEntity>() {
            @Override
            public void onSuccess(HpHomeInfoEntity entity) {
                LogUtils.e("HpHomeInfoEntity:" + entity);
                device.setMac(entity.getIdentity().getMacAddr());
                device.setSn(entity.getIdentity().getSerialNum());
                callback.onSuccess(device);
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }
    private void queryHomeInfo(ProductInfoCallback callback) {
        HpInterfaceUtils.getHomeInfo("192.168.223.1", new Callback<HpHomeInfoEntity>() {
            @Override
            public void onSuccess(HpHomeInfoEntity entity) {
                LogUtils.e("HpHomeInfoEntity:" + entity);
                // The MAC goes out through onModelNameReceived and the SN through
                // onSerialNumberReceived, both from the same response.
                callback.onModelNameReceived(entity.getIdentity().getMacAddr());
                callback.onSerialNumberReceived(entity.getIdentity().getSerialNum());
            }

            @Override
            public void onFailed(String errorMsg) {
                // Counting before the check allows 5 retries, so the sixth failure (count 6) ends
                // the loop. On that path the same error text is sent to both onIconUrlReceived and
                // onFirmwareVersionReceived.
                retryCount++;
                if (retryCount<=5){
                    queryHomeInfo(callback);
                }else {
                    callback.onIconUrlReceived(errorMsg);
                    callback.onFirmwareVersionReceived(errorMsg);
                }
            }
        });
    }

    @Override
    public void loadDeviceDetails(GallanorDevice device, Callback<GallanorDevice> callback) {
        // This body matches completeDeviceInfo, so a live reload and a completion produce the same
        // MAC, SN and error behavior.
        HpInterfaceUtils.getHomeInfo(device.getHostName(), new Callback<HpHomeInfoEntity>() {
            @Override
            public void onSuccess(HpHomeInfoEntity entity) {
                LogUtils.e("HpHomeInfoEntity:" + entity);
                device.setMac(entity.getIdentity().getMacAddr());
                device.setSn(entity.getIdentity().getSerialNum());
                callback.onSuccess(device);
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }

    @Override
    public String getPrintInfoText() {
       return getResString(R.string.hcd_print_info_txt);
    }

    @Override
    public String getTipsText() {
        return getResString(R.string.hcd_unfounded_device_5_txt);
    }

    /**
     * 获取string
     */
    public String getResString(int resId){
        // Resolves the text through the application context, so it comes from app-level resources.
        return ApplicationKt.getApplication().getString(resId);
    }

}
