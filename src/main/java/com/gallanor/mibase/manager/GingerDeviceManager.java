/*
 * Keeps a per-account list of saved printers as a JSON string in one shared-preferences file, plus
 * one selected-device MAC and a printer-info JSON per MAC. Adding or saving a device upserts it by
 * MAC, rewrites the whole list under the current user's key and marks that device selected. Every
 * read goes through loadDevices, which parses the JSON and, when any entry lacks a MAC, re-parses
 * it as the abnormal entity type and merges the two by MAC. All list keys use
 * AccountManager.getUserInfo().getId(), so a user must be stored before any list call.
 */
package com.gallanor.mibase.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gallanor.common_config.account.AccountManager;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.foundation.helper.SharedPreferencesHelper;
import com.gallanor.log.LogUtils;
import com.gallanor.mires.event.DeviceEntity;
import com.gallanor.mires.event.GingerAbnormalDeviceEntity;
import com.gallanor.mires.event.NsdPrinterInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GingerDeviceManager {

    private static final String KEY_PREFIX = "ginger_";

    private static final String DEVICE_LIST_KEY_PREFIX = "ginger_share_preferences_key_device_list_";
    /**
     * Unlike the list key this has no user id, so one selected MAC is shared by every account;
     * getSelectedDevice finds nothing when that MAC is absent from the current user's list.
     */
    private static final String SELECTED_DEVICE_MAC_KEY = "ginger_share_preferences_key_selected_device_mac";

    /**
     * Suffixed with the device MAC, not the user id, so a later add of the same MAC overwrites its
     * printer info.
     */
    public static final String PRINTER_INFO_KEY_PREFIX = "ginger_share_preferences_key_printer_info_";
    private static GingerDeviceManager instance;

    private SharedPreferencesHelper preferences;

    private GingerDeviceManager() {
        preferences = new SharedPreferencesHelper("share_preferences_file");
    }

    public static GingerDeviceManager getInstance() {
        if (instance == null) {
            instance = new GingerDeviceManager();
        }
        return instance;
    }

    // Add a Ginger printer to the device list
    public DeviceEntity addGingerPrinter(NsdPrinterInfo printerInfo) {
        return addPrinterDevice(printerInfo, "gallanor.printer.ginger");
    }

    public DeviceEntity addPrinterDevice(NsdPrinterInfo printerInfo, String model) {
        // The display name comes from the plugin registered for the model; only a newly appended
        // entry stores it, and an existing entry keeps its stored name.
        String deviceName = RouterUtil.getPluginService().findPluginByModel(model).getDeviceName();
        LogUtils.d("model:" + model + "deviceName:" + deviceName);

        DeviceEntity deviceEntity = new DeviceEntity(model, printerInfo.getMac(), deviceName, System.currentTimeMillis());
        List<DeviceEntity> deviceList = loadDevices();
        // A stored entry with MAC m and add time 100, added again at 250, stays a single entry
        // with add time 250. The loop stops at the first match, so with duplicate MACs only the
        // first is updated.
        if (!deviceList.isEmpty()) {
            boolean isAddTime = false;
            for (DeviceEntity item : deviceList) {
                if (item.getMac().equals(deviceEntity.getMac())) {
                    isAddTime = true;
                    item.setAddTime(deviceEntity.getAddTime());
                    break;
                }
            }
            if (!isAddTime) {
                deviceList.add(deviceEntity);
            }
        } else {
            deviceList.add(deviceEntity);
        }

        // Save the updated device list and selected device MAC
        Gson gson = new Gson();

        String deviceEntities = gson.toJson(deviceList);
        // Rewrites the whole list under the current user's key, which also persists any merge
        // loadDevices made, then makes this device selected.
        preferences.put(DEVICE_LIST_KEY_PREFIX + AccountManager.getUserInfo().getId(), deviceEntities);
        preferences.put(SELECTED_DEVICE_MAC_KEY, deviceEntity.getMac());

        // Save printer information
        String printerInfoJson = gson.toJson(printerInfo);
        preferences.put(PRINTER_INFO_KEY_PREFIX + deviceEntity.getMac(), printerInfoJson);

        // Returns the freshly built entity, not the stored one; for a known MAC they share only
        // MAC and add time.
        return deviceEntity;

    }

    /**
     * Same upsert and selection as addPrinterDevice, but takes the caller's entity as is,
     * including its name and add time, and writes no printer info.
     */
    public void saveDevice(DeviceEntity deviceEntity) {
        List<DeviceEntity> deviceList = loadDevices();
        if (!deviceList.isEmpty()) {
            boolean isAddTime = false;
            for (DeviceEntity item : deviceList) {
                if (item.getMac().equals(deviceEntity.getMac())) {
                    isAddTime = true;
                    item.setAddTime(deviceEntity.getAddTime());
                    break;
                }
            }
            if (!isAddTime) {
                deviceList.add(deviceEntity);
            }
        } else {
            deviceList.add(deviceEntity);
        }
        Gson gson = new Gson();
        String deviceEntities = gson.toJson(deviceList);
        preferences.put(DEVICE_LIST_KEY_PREFIX + AccountManager.getUserInfo().getId(), deviceEntities);
        preferences.put(SELECTED_DEVICE_MAC_KEY, deviceEntity.getMac());
    }

    /**
     * Replaces the current user's stored list as given, with no merge and no change to the
     * selected MAC.
     */
    public void saveDeviceList(List<DeviceEntity> deviceList) {
        Gson gson = new Gson();

        String deviceEntities = gson.toJson(deviceList);
        preferences.put(DEVICE_LIST_KEY_PREFIX + AccountManager.getUserInfo().getId(), deviceEntities);
    }

    /**
     * Returns a new mutable list from storage on each call: empty when nothing is stored,
     * otherwise the parsed JSON. The merged list is not written back, so the merge repeats on
     * every load until a save stores it.
     */
    private List<DeviceEntity> loadDevices() {
        List<DeviceEntity> deviceList = new ArrayList<>();

        Gson gson = new Gson();
        List<DeviceEntity> gingerDeviceList = new ArrayList<>();

        // Load device list
        String deviceEntities = (String) preferences.get(DEVICE_LIST_KEY_PREFIX + AccountManager.getUserInfo().getId(), "");
        LogUtils.w("GingerDevice:" + deviceEntities);
        if (!deviceEntities.isEmpty()) {
            // Deserialize the list of DeviceEntity objects from JSON
            Type listType = new TypeToken<List<DeviceEntity>>() {
            }.getType();
            deviceList = gson.fromJson(deviceEntities, listType);
            boolean isAbnormal = false;
            if (deviceList.size() > 0) {
                for (DeviceEntity entity : deviceList) {
                    if (TextUtils.isEmpty(entity.getMac())) {
                        isAbnormal = true;
                        break;
                    }
                }
            }
            if (isAbnormal) {
                deviceList = mergeAbnormalDevices(deviceEntities, deviceList);
            }
        }
        return deviceList;
    }

    /**
     * Builds a list unique by MAC from two parses of the same JSON. Entries from the DeviceEntity
     * parse with a non-empty MAC come first, with the first occurrence winning. Each
     * GingerAbnormalDeviceEntity entry whose MAC is non-empty and unseen is then converted and
     * appended, and an entry with no MAC in either parse is dropped. For example, a first parse
     * giving m1, empty, m1 and a second giving m1, m2, m1 yields [m1, m2].
     */
    private List<DeviceEntity> mergeAbnormalDevices(String deviceEntities, List<DeviceEntity> deviceList) {
        Gson gson = new Gson();
        Set<String> firstMacSet = new HashSet<>();
        List<DeviceEntity> firstList = new ArrayList<>();
        if (deviceList.size() > 0) {
            for (DeviceEntity item : deviceList) {
                if (!TextUtils.isEmpty(item.getMac())) {
                    if (firstMacSet.add(item.getMac())) {
                        firstList.add(item);
                    }
                }
            }
        }
        List<GingerAbnormalDeviceEntity> gingerDeviceList = new ArrayList<>();
        Type listType = new TypeToken<List<GingerAbnormalDeviceEntity>>() {
        }.getType();
        gingerDeviceList = gson.fromJson(deviceEntities, listType);

        if (gingerDeviceList.size() > 0) {
            for (GingerAbnormalDeviceEntity entity : gingerDeviceList) {
                if (!TextUtils.isEmpty(entity.getMac())) {
                    if (firstMacSet.add(entity.getMac())) {
                        firstList.add(new DeviceEntity(entity.getDeviceModel(), entity.getMac(), entity.getFirstName(), entity.getAddTime()));
                    }
                }
            }
        }
        return firstList;
    }

    public List<DeviceEntity> getDevices() {
        List<DeviceEntity> deviceList = loadDevices();
        // Oldest first; Collections.sort is stable, so devices with equal add times keep their
        // stored order.
        Collections.sort(deviceList, new DeviceComparator());
        return deviceList;
    }


    /**
     * Returns null when no MAC is selected or when the selected MAC is not in the current user's
     * list.
     */
    public DeviceEntity getSelectedDevice() {
        DeviceEntity deviceEntity = null;
        String selectedDeviceMac = getSelectedDeviceMac();
        if (!selectedDeviceMac.isEmpty()) {
            List<DeviceEntity> deviceList = loadDevices();
            for (DeviceEntity deviceItem : deviceList) {
                if (deviceItem.getMac().equals(selectedDeviceMac)) {
                    deviceEntity = deviceItem;
                    return deviceEntity;
                }
            }
        }
        return deviceEntity;
    }

    public void setSelectedDeviceMac(String selectedDeviceMac) {
        preferences.put(SELECTED_DEVICE_MAC_KEY, selectedDeviceMac);
    }

    public String getSelectedDeviceMac() {
        return (String) preferences.get(SELECTED_DEVICE_MAC_KEY, "");
    }

    /**
     * Ascending by add time. Comparing with == and > instead of subtracting keeps a long
     * difference from overflowing the int result; times 5 and 9 give -1.
     */
    public static class DeviceComparator implements Comparator<DeviceEntity> {
        @Override
        public int compare(DeviceEntity d1, DeviceEntity d2) {
            if (d1.getAddTime() == d2.getAddTime()) {
                return 0;
            }
            if (d1.getAddTime() > d2.getAddTime()) {
                return 1;
            }
            return -1;
        }
    }
}
