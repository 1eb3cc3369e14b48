/*
 * Drives the Ginger product flow, which has no reset step and begins at the OOBE start page. MAC
 * and serial number come from two separate HpInterfaceUtils calls: getMacAddress and
 * getProductConfig. queryProductInfo zeroes two independent retry counters and then starts both
 * queries against the fixed device address. completeDeviceInfo and loadDeviceDetails fill MAC and
 * SN into a given device, and a serial-number failure still reports success with an empty SN.
 */
package com.gallanor.hcd.impl;

import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.hp.HpProductConfigEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.hcd.R;
import com.gallanor.hcd.callback.ProductInfoCallback;
import com.gallanor.hpbase.utils.HpInterfaceUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;

public class GingerPvd implements IHcdFunctionPvd {
    /**
     * Counts failures in the current queryMac run. It is kept apart from snRetryCount so that
     * failures of one query never use up the other's retries.
     */
    private int macRetryCount;
    private int snRetryCount;

    @Override
    public String getStartPagePath() {
        return "/hcd/activity/oobe/oobeStart";
    }

    @Override
    public boolean isResetFlow() {
        return false;
    }

    @Override
    public void queryProductInfo(ProductInfoCallback callback) {
        // Both counters must be zeroed before the queries start, or a second call would inherit
        // exhausted counts and give up after a single failure.
        macRetryCount = 0;
        snRetryCount = 0;
        queryMac(callback);
        querySerialNumber(callback);
    }



    @Override
    public void completeDeviceInfo(GallanorDevice device, Callback<GallanorDevice> callback) {
        // Only the SN is fetched here, since the MAC already on the device is reused and
        // upper-cased. A fetch failure still calls onSuccess, so the caller always gets the device
        // back.
        device.setMac(device.getMac().toUpperCase());
        HpInterfaceUtils.getProductConfig(device.getHostName(), new Callback<HpProductConfigEntity>() {
            @Override
            public void onSuccess(HpProductConfigEntity entity) {
                device.setSn(entity.getSerialNum());
                callback.onSuccess(device);
            }

            @Override
            public void onFailed(String errorMsg) {
                device.setSn("");
                callback.onSuccess(device);
            }
        });
    }


    private void queryMac(ProductInfoCallback callback) {
        // This is the same address that WifiStateUtil.isDeviceSsid expects as the router IP when
        // the phone is on the device's Wi-Fi.
        HpInterfaceUtils.getMacAddress("192.168.223.1", new Callback<String>() {
            @Override
            public void onSuccess(String entity) {
                // The MAC string is delivered through onModelNameReceived.
                callback.onModelNameReceived(entity);
            }

            @Override
            public void onFailed(String errorMsg) {
                // The increment comes before the check, so failures 1 to 5 each re-query. The
                // sixth failure (count 6) hands errorMsg to onIconUrlReceived, which makes 6
                // attempts in all.
                macRetryCount++;
                if (macRetryCount<=5){
                    queryMac(callback);
                }else {
                    callback.onIconUrlReceived(errorMsg);
                }
            }
        });
    }

    private void querySerialNumber(ProductInfoCallback callback) {
        HpInterfaceUtils.getProductConfig("192.168.223.1", new Callback<HpProductConfigEntity>() {
            @Override
            public void onSuccess(HpProductConfigEntity entity) {
                LogUtils.e("HpProductConfigEntity:" + entity.toString());
                callback.onSerialNumberReceived(entity.getSerialNum());
            }
            @Override
            public void onFailed(String errorMsg) {
                snRetryCount++;
                if (snRetryCount<=5){
                    querySerialNumber(callback);
                }else {
                    // After the sixth failed attempt, the error text goes to
                    // onFirmwareVersionReceived.
                    callback.onFirmwareVersionReceived(errorMsg);
                }
            }
        });
    }

    @Override
    public void loadDeviceDetails(GallanorDevice device, Callback<GallanorDevice> callback) {
        // Here the MAC is re-read live rather than reused. A MAC failure fails the whole call,
        // while an SN failure still succeeds with an empty SN.
        HpInterfaceUtils.getMacAddress(device.getHostName(), new Callback<String>() {
            @Override
            public void onSuccess(String entity) {
                device.setMac(entity);
                HpInterfaceUtils.getProductConfig(device.getHostName(), new Callback<HpProductConfigEntity>() {
                    @Override
                    public void onSuccess(HpProductConfigEntity entity) {
                        device.setSn(entity.getSerialNum());
                        callback.onSuccess(device);
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        device.setSn("");
                        callback.onSuccess(device);
                    }
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(errorMsg);
            }
        });
    }

    @Override
    public String getPrintInfoText() {
        return getResString(R.string.print_info_txt);
    }

    @Override
    public String getTipsText() {
        return getResString(R.string.install_ip_tips1_txt);
    }

    /**
     * 获取string
     */
    public String getResString(int resId){
        return ApplicationKt.getApplication().getString(resId);
    }
}
