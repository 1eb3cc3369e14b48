/*
 * Chains two asynchronous fetches. getAllDeviceList asks the manager for its device list, and
 * inside that callback deliverMiotDevices asks IotApi for its list. The combined list goes to
 * distinctByDeviceId, which makes the single onSuccess call. Both stages filter against the model
 * list from the plugin service. getMiotDevicesByModel and getMiotDevicesByOwner can also be called
 * on their own; the owner variant additionally requires ownership MINE.
 */
package com.gallanor.mibase.utils;

import com.google.gson.Gson;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.entity.device.MiDeviceEntity;
import com.gallanor.mibase.manager.HpDeviceManager;
import com.gallanor.miotservice.api.IotApi;
import com.gallanor.network.base.Callback;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Merges Gallanor printers with Mi Home devices, keeps only models that have a plugin, and removes
 * duplicates by device id.
 */
public class DeviceListUtil {
    private static final String TAG = "DeviceListUtil";

    /**
     * 获取所有设备
     */
    public static void getAllDeviceList(Callback<List<MiDeviceEntity>> callback) {
        // Filled inside the callback. If the Gallanor list fails, Mi Home devices are still added to
        // this empty list, so getAllDeviceList always ends in onSuccess.
        List<MiDeviceEntity> list = new ArrayList<>();
        HpDeviceManager.getInstance().getDeviceList(new Callback<List<MiDeviceEntity>>() {
            @Override
            public void onSuccess(List<MiDeviceEntity> miDeviceEntityList) {
                LogUtils.logWithTag(TAG, "getGallanorDeviceList:" + "size:" + miDeviceEntityList.size() + "  list:" + JsonUtil.toJson(miDeviceEntityList));
                // The filter is an exact string match through List.contains, so a model that
                // differs only in case is dropped.
                List<String> modelList = RouterUtil.getPluginService().getModelList();
                for (MiDeviceEntity miDeviceEntity : miDeviceEntityList) {
                    if (modelList.contains(miDeviceEntity.getDeviceModel())) {
                        list.add(miDeviceEntity);
                    }
                }
                deliverMiotDevices(list, callback);
            }

            @Override
            public void onFailed(String errorMsg) {
                deliverMiotDevices(list, callback);
            }
        });
    }

    /**
     * 获取米家设备
     */
    public static void getMiotDeviceList(Callback<List<AbstractDevice>> callback) {
        // Uses the full plugin model list, the same filter applied to the manager's devices in
        // getAllDeviceList.
        List<String> modelList = RouterUtil.getPluginService().getModelList();
        getMiotDevicesByModel(modelList, callback);
    }


    /**
     * 通过model获取Miot设备
     */
    public static void getMiotDevicesByModel(List<String> modelList, Callback<List<AbstractDevice>> callback) {
        IotApi.getDeviceList(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> miotList) {
                List<AbstractDevice> deviceList = new ArrayList<>();
                for (AbstractDevice miotDevice : miotList) {
                    // This method only filters. On failure the IotApi error code is not passed on;
                    // only the message reaches the callback.
                    if (modelList.contains(miotDevice.getDeviceModel())) {
                        deviceList.add(miotDevice);
                    }
                }
                callback.onSuccess(deviceList);
            }

            @Override
            public void onFailed(int i, String errorMessage) {
                callback.onFailed(errorMessage);
            }
        });
    }



    /**
     * 获取米家用户相关的设备
     */
    public static void getMiotDevicesByOwner(List<String> modelList, Callback<List<AbstractDevice>> callback) {
        IotApi.getDeviceList(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> miotList) {
                List<AbstractDevice> deviceList = new ArrayList<>();
                for (AbstractDevice miotDevice : miotList) {
                    if (modelList.contains(miotDevice.getDeviceModel())) {
                        // Both conditions must hold: the model is listed and the ownership is
                        // MINE. A device with any other ownership value is left out.
                        if (miotDevice.getOwnership() == Device.Ownership.MINE) {
                            LogUtils.logWithTag(TAG, "MiotDeviceListByOwner:" + new Gson().toJson(miotDevice));
                            deviceList.add(miotDevice);
                        }
                    }
                }
                callback.onSuccess(deviceList);
            }

            @Override
            public void onFailed(int i, String errorMessage) {
                callback.onFailed(errorMessage);
            }
        });
    }


    /**
     * 米家设备处理
     */
    private static void deliverMiotDevices(List<MiDeviceEntity> t, Callback<List<MiDeviceEntity>> callback) {
        getMiotDeviceList(new Callback<List<AbstractDevice>>() {
            @Override
            public void onSuccess(List<AbstractDevice> abstractDevice) {
                LogUtils.logWithTag(TAG, "getMiotDeviceList:" + "size:" + abstractDevice.size() + "  list:" + JsonUtil.toJson(abstractDevice));
                // Mi Home entries are appended after the Gallanor ones, which decides which copy
                // survives deduplication.
                if (abstractDevice.size() > 0) {
                    for (AbstractDevice device : abstractDevice) {
                        MiDeviceEntity miDeviceEntity = new MiDeviceEntity(device);
                        // Entries are appended in place to the list passed in, after the entries
                        // already there.
                        t.add(miDeviceEntity);
                    }
                }

                distinctByDeviceId(t, callback);

            }

            @Override
            public void onFailed(String message) {
                // A Mi Home failure still delivers the Gallanor entries collected so far.
                distinctByDeviceId(t, callback);
            }
        });
    }

    /**
     * 按设备id去重
     */
    private static synchronized void distinctByDeviceId(List<MiDeviceEntity> list, Callback<List<MiDeviceEntity>> callback) {
        // The first entity with a given id wins and the order is kept. A device present in both
        // sources keeps its Gallanor entry.
        Set<String> set = new HashSet<>();
        // The method is synchronized on the class, so two runs that finish together deduplicate
        // one after the other; each run works on its own list.
        List<MiDeviceEntity> newList = new ArrayList<>();
        for (MiDeviceEntity deviceEntity : list) {
            // Set.add returns false for an id already seen, which drops the later copy; ids A, B,
            // A give [A, B]. HashSet accepts null, so all entries with a null id collapse into the
            // first of them.
            if (set.add(deviceEntity.getDeviceId())) {
                newList.add(deviceEntity);
            }
        }

        callback.onSuccess(newList);
        LogUtils.logWithTag(TAG, "getAllDeviceList:" + "size:" + newList.size() + "  list:" + JsonUtil.toJson(newList));
    }
}
