/*
 * Resolves a device by its real ID. findDevice first searches the static cachedDevices list and
 * answers synchronously on a hit. Otherwise fetchAndFindDevice asks the controller manager for the
 * full device list, stores it as the new cache and searches again. Results go to DeviceCallback as
 * onDeviceReady, or onFailed with a message.
 */
package com.gallanor.miotservice.utils;

import com.gallanor.miotservice.callback.DeviceCallback;
import com.mi.iot.common.error.IotError;
import com.mi.iot.common.exception.IotException;
import com.mi.iot.common.handler.CommonHandler;
import com.mi.iot.common.instance.Device;
import com.lanvirel.api.MiotManager;

import java.util.List;

/**
 * 按 realId 查找设备，优先使用缓存的设备列表
 */
public class SpecFindDeviceUtils {

    /**
     * Replaced wholesale by each successful fetch, even with null or an empty list; a failed fetch
     * leaves it unchanged.
     */
    protected static List<Device> cachedDevices;

    protected static void findDevice(final String realId, final DeviceCallback callback) {
         // A null or empty cache and a cache miss both trigger a fetch, so a device added since
         // the last fetch can still be found.
         if(cachedDevices != null && cachedDevices.size()>0) {
             Device device = findCachedDevice(realId);
             if(device == null) {
                 fetchAndFindDevice(realId, callback);
             } else {
                 callback.onDeviceReady(device);
             }
         } else {
             fetchAndFindDevice(realId, callback);
         }
    }

    private static Device findCachedDevice(String realId){
        // Linear scan that returns the first match. realId must be non-null, since equals is
        // called on it.
        for (Device device:cachedDevices){
            if (realId.equals(device.getRealID())){
                return device;
            }
        }
        return null;
    }

    protected static void fetchAndFindDevice(final String realId, final DeviceCallback callback){
        try {
            MiotManager.getControllerManager().getDeviceListV2Ext(new CommonHandler<List<Device>>() {
                @Override
                public void onSucceed(List<Device> deviceList) {
                    cachedDevices = deviceList;
                    // After a fetch, a null or empty list fails with "no device", and a list
                    // without the ID fails with "device is null".
                    if(cachedDevices != null && cachedDevices.size() > 0) {
                        Device device = findCachedDevice(realId);

                        if(device == null) {
                            callback.onFailed("device is null");
                        } else {
                            callback.onDeviceReady(device);
                        }
                    } else {
                        callback.onFailed("no device");
                    }
                }

                @Override
                public void onFailed(IotError iotError) {
                    // SDK errors here, and exceptions raised while starting the fetch below, both
                    // reach callback.onFailed with only their message.
                    callback.onFailed(iotError.getMessage());
                }
            });
        } catch (IotException e) {
            e.printStackTrace();
            callback.onFailed(e.getMessage());
        }
    }
}
