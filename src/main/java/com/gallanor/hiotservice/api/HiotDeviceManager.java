/*
 * Static facade over HiotCallMethodUtils. Every public method hands its arguments on unchanged, in
 * the same order, to exactly one HiotCallMethodUtils call. The called method often has a different
 * name from the facade method, so the target, not the facade name, tells what a call does. For
 * example, listDevices calls getShareMessages and startOta calls fetchOtaProgress. All methods
 * take an IotCallback except getOtaTaskResult, which returns an OtaTaskResult directly.
 */
package com.gallanor.hiotservice.api;

import com.gallanor.comres.device.DeviceEntity;
import com.gallanor.comres.iot.hiot.OtaTaskResult;
import com.gallanor.hiotservice.utils.HiotCallMethodUtils;
import com.gallanor.miotservice.callback.IotCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 硬件接口工具类
 */
public class HiotDeviceManager {
    private static final String TAG = "HiotDeviceManager";

    private HiotDeviceManager() {
    }

    private static HiotDeviceManager instance = null;

    /**
     * Lazily creates the single instance under the class lock; the forwarding methods are static
     * and need no instance.
     */
    public synchronized static HiotDeviceManager getInstance() {
        if (instance == null) {
            instance = new HiotDeviceManager();
        }
        return instance;
    }

    public static <T> void queryDevice(String data, IotCallback<T> callback) {
        // Forwards to setAllowShare; data passes through as given.
        HiotCallMethodUtils.setAllowShare(data, callback);
    }

    public static <T> void bindDevice(String mac, String data, IotCallback<T> callback) {
        HiotCallMethodUtils.managementAccept(mac, data, callback);
    }

    public static <T> void fetchDeviceInfo(String productId, IotCallback<T> callback) {
        // Forwards to startManagementTransfer with only the product id.
        HiotCallMethodUtils.startManagementTransfer(productId, callback);
    }

    public static <T> void updateDeviceProperties(String productId, String mac, List<String> data, IotCallback<T> callback) {
        // Forwards to cancelShare with the product id, MAC and string list.
        HiotCallMethodUtils.cancelShare(productId, mac, data, callback);
    }

    public static <T> void listDevices(IotCallback<T> callback) {
        HiotCallMethodUtils.getShareMessages(callback);
    }

    public static <T> void setDeviceAttribute(String mac, String data, Integer reason, IotCallback<T> callback) {
        HiotCallMethodUtils.replyShareMessage(mac, data, reason, callback);
    }

    public static <T> void removeDevice(String data, IotCallback<T> callback) {
        // Forwards to searchShareUid. Unbinding a set of devices goes through syncDevices, which
        // hands the whole DeviceEntity list to unbindDevices.
        HiotCallMethodUtils.searchShareUid(data, callback);
    }

    public static <T> void syncDevices(ArrayList<DeviceEntity> data, IotCallback<T> callback) {
        HiotCallMethodUtils.unbindDevices(data, callback);
    }

    public static <T> void cancelOta(String data, IotCallback<T> callback) {
        // Forwards to queryAllowShare; OTA progress itself is reached through startOta and
        // getOtaTaskResult.
        HiotCallMethodUtils.queryAllowShare(data, callback);
    }

    public static <T> void queryOtaProgress(String data, IotCallback<T> callback) {
        // Forwards to enableAutoShare.
        HiotCallMethodUtils.enableAutoShare(data, callback);
    }

    public static <T> void setDeviceProfile(String mac, String productId, String data2, IotCallback<T> callback) {
        // Forwards to HiotCallMethodUtils.bindDevice, with mac first and productId second.
        HiotCallMethodUtils.bindDevice(mac, productId, data2, callback);
    }

    public static <T> void setDeviceMode(Integer uid, String mac, IotCallback<T> callback) {
        HiotCallMethodUtils.checkBindKey(uid, mac, callback);
    }

    public static <T> void setDeviceGroup(List<String> productIds, String reason, String videoId, IotCallback<T> callback) {
        HiotCallMethodUtils.batchCheckApply(productIds, reason, videoId, callback);
    }

    public static <T> void renameDevice(String productId, String productNickName, IotCallback<T> callback) {
        HiotCallMethodUtils.checkShareApply(productId, productNickName, callback);
    }

    public static <T> void setDeviceLocation(String productId, String productNickName, IotCallback<T> callback) {
        HiotCallMethodUtils.clearNewDevices(productId, productNickName, callback);
    }

    public static <T> void getDeviceStatus(String productId, IotCallback<T> callback) {
        // Forwards to queryOtaInfo; the next method, getDeviceTimer, forwards to confirmOta.
        HiotCallMethodUtils.queryOtaInfo(productId, callback);
    }

    public static <T> void getDeviceTimer(String productId, IotCallback<T> callback) {
        HiotCallMethodUtils.confirmOta(productId, callback);
    }

    public static OtaTaskResult getOtaTaskResult(String productId) {
        // The only call here that hands back a value: fetchOtaProgressSync's OtaTaskResult goes
        // straight to the caller, whereas startOta reaches fetchOtaProgress with a callback.
        return HiotCallMethodUtils.fetchOtaProgressSync(productId);
    }

    public static <T> void startOta(String productId, IotCallback<T> callback) {
        HiotCallMethodUtils.fetchOtaProgress(productId, callback);

    }

    public static <T> void addDeviceShare(String productId, String productNewNick, String productOldNick, String productState, IotCallback<T> callback) {
        HiotCallMethodUtils.createShare(productId, productNewNick, productOldNick, productState, callback);
    }

    public static <T> void setDeviceSchedule(String productId, String productNewNick, Integer productState, Integer data4, Integer data5, IotCallback<T> callback) {
        HiotCallMethodUtils.queryShares(productId, productNewNick, productState, data4, data5, callback);
    }

    public static <T> void setDeviceLevel(Integer data, IotCallback<T> callback) {
        HiotCallMethodUtils.createBindKey(data, callback);
    }

    public static <T> void getDeviceCount(IotCallback<T> callback) {
        HiotCallMethodUtils.queryCategories(callback);
    }

    public static <T> void getDevicePage(String gid, int currentPage, int totalPage, IotCallback<T> callback) {
        // gid, currentPage and totalPage go to queryDeviceJobs in that order; no paging arithmetic
        // is done here.
        HiotCallMethodUtils.queryDeviceJobs(gid, currentPage, totalPage, callback);
    }

    private static <T> void setDeviceRange(Integer unionId, Integer operType, IotCallback<T> callback) {
        HiotCallMethodUtils.listDevices(unionId, operType, callback);
    }

    public static <T> void refreshDevices(IotCallback<T> callback) {
        // Forwards to fetchAllDevices.
        HiotCallMethodUtils.fetchAllDevices(callback);
    }


    public static <T> void resetDevice(String data, IotCallback<T> callback) {
        HiotCallMethodUtils.queryShareStat(data, callback);
    }

    public static <T> void setDeviceOptions(Integer key, Integer data, IotCallback<T> callback) {
        HiotCallMethodUtils.listNewDevices(key, data, callback);
    }

    public static <T> void getDeviceHistory(String data, IotCallback<T> callback) {
        HiotCallMethodUtils.queryBindState(data, callback);
    }

    /**
     * The parameter named callback is a String and the IotCallback is named data. Order is kept
     * exactly as given for queryDeviceDetail.
     */
    public static <T> void setDeviceTag(String productId, String callback, IotCallback<T> data) {
        HiotCallMethodUtils.queryDeviceDetail(productId, callback, data);
    }

    public static <T> void setDeviceNotify(String productId, String callback, String data, IotCallback<T> pid) {
        // The IotCallback here is the parameter named pid; all four arguments go to
        // updateDeviceInfo in order.
        HiotCallMethodUtils.updateDeviceInfo(productId, callback, data, pid);
    }

    public static <T> void setDeviceAlias(String productId, String callback, IotCallback<T> data) {
        HiotCallMethodUtils.applyShare(productId, callback, data);
    }

    public static <T> void uploadDevices(ArrayList<DeviceEntity> data, IotCallback<T> callback) {
        // Hands the whole DeviceEntity list to resetDevices.
        HiotCallMethodUtils.resetDevices(data, callback);
    }
}
