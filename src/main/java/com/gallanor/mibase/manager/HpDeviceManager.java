/*
 * Keeps the locally stored device records and the server's bound-device list in step through one
 * shared instance. addDevice and updateDevice write the local record first and then call the
 * server. removeDevice, renameDevice and fetchDevice wait for the server before they touch the
 * local store. getDeviceList reconciles the two sides: server entries are written into the store,
 * and local entries that never got a did are bound again. Local entries that have a did but are
 * missing from the server are deleted. The result is sorted by DeviceComparator, and a server
 * failure falls back to the stored records.
 */
package com.gallanor.mibase.manager;

import android.text.TextUtils;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.entity.CountEntity;
import com.gallanor.communication.entity.device.MiBindDeviceEntity;
import com.gallanor.communication.utils.http.HpDeviceInterfaceUtils;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.mibase.callback.CommonCallback;
import com.gallanor.mibase.entity.device.MiDeviceEntity;
import com.gallanor.mibase.utils.EntityTransferUtil;
import com.gallanor.network.base.Callback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HpDeviceManager {
    private static final String TAG = "HpDeviceManager";

    /**
     * Created lazily by getInstance, so every caller shares this reference; the class holds no
     * other state.
     */
    private static HpDeviceManager instance;

    private HpDeviceManager() {
    }

    /**
     * 单例
     */
    public static HpDeviceManager getInstance() {
        if (instance == null) {
            instance = new HpDeviceManager();
        }
        return instance;
    }

    /**
     * 新增设备
     */
    public void addDevice(GallanorDevice gallanorDevice, CommonCallback callback) {
        // 保存设备到本地
        MiDeviceDbManager.insertDevice(gallanorDevice);

        // 推送设备到服务器
        MiBindDeviceEntity bindDeviceEntity = EntityTransferUtil.toBindDeviceEntity(gallanorDevice);
        // The server call takes a list, so the single device is wrapped in a one-element list, and
        // the reply is expected to hold exactly that one entry.
        List<MiBindDeviceEntity> deviceList = new ArrayList<>();
        deviceList.add(bindDeviceEntity);

        // The local row is already saved at this point. If this call fails, a device that had no
        // did stays stored without one, and a later getDeviceList finds it and sends it for
        // binding again.
        HpDeviceInterfaceUtils.bindDevices(deviceList, new HtCallback<List<MiBindDeviceEntity>>() {
            @Override
            protected void onResult(List<MiBindDeviceEntity> data) {
                LogUtils.log(data.toString());
                // Any reply size other than one, including an empty list, is reported as code -1
                // even though the local row already exists.
                if (data.size() == 1) {
                    MiBindDeviceEntity miBindDeviceEntity = data.get(0);
                    // toGallanorDevice starts from the stored row with the same MAC, so the record
                    // saved above gets the server fields (did, bind id, owner).
                    GallanorDevice gallanorDevice = EntityTransferUtil.toGallanorDevice(miBindDeviceEntity);
                    MiDeviceDbManager.insertDevice(gallanorDevice);
                    // Success is reported only after the second local write, so a caller that
                    // reads the store on success sees the server fields.
                    callback.onSucceed();
                } else {
                    callback.onFailed(-1, "device list is null");
                }
            }

            @Override
            protected void onFailure(int code, String error) {
                LogUtils.log("onFailure code:" + code + "error:" + error);
                callback.onFailed(code, error);
            }
        });
    }


    /**
     * 比较mac地址
     */
    public boolean isSameMac(String srcMac, String dstMac) {
        // Both values must be non-empty, so a null or empty MAC never matches anything, not even
        // another empty one. Only colons are removed and case is ignored: "AA:BB:CC:00:11:22"
        // equals "aabbcc001122", but a dash-separated form does not match its colon form.
        if (!TextUtils.isEmpty(srcMac) && !TextUtils.isEmpty(dstMac)) {
            srcMac = srcMac.replaceAll(":", "");
            dstMac = dstMac.replaceAll(":", "");
            LogUtils.log("compareMac:srcMac:" + srcMac + "dstMac:" + dstMac);
            return srcMac.equalsIgnoreCase(dstMac);
        }
        return false;
    }


    /**
     * @description 创建设备对象
     */
    public GallanorDevice createDevice(String model, String deviceName, String mac, String hostName, Integer port, String sn, String ssid) {

        // createTime is set to now, and DeviceComparator uses it to order devices of the same
        // model.
        GallanorDevice device = new GallanorDevice();

        device.setModel(model);
        device.setDeviceName(deviceName);
        device.setMac(mac);
        device.setHostName(hostName);
        device.setPort(port);
        device.setCreateTime(System.currentTimeMillis());

        PluginItemModel pluginModel = RouterUtil.getPluginService().findPluginByModel(model);
        // pid comes from the plugin registered for this model. A pid string that is not a number
        // leaves pid at 0 instead of stopping device creation.
        Integer pid = 0;
        try {
            pid = Integer.parseInt(pluginModel.getPid());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        device.setPid(pid);
        device.setSn(sn);
        device.setSsid(ssid);


        // The returned device has no did, bind id or owner yet; addDevice fills them from the
        // server's bind reply.
        return device;
    }

    public void removeDevice(GallanorDevice device, CommonCallback callback) {
        // The server unbind is keyed by did and runs first. The local row is deleted by MAC only
        // after the server succeeds, so a server failure leaves both sides unchanged.
        HpDeviceInterfaceUtils.removeDevice(device.getDid(), new HtCallback<CountEntity>() {
            @Override
            protected void onResult(CountEntity data) {
                // If the local delete fails, the server has already unbound the device and the
                // caller gets -1. A later getDeviceList deletes that leftover row, because it
                // still has a did but is absent from the server.
                if (MiDeviceDbManager.deleteDevice(device.getMac())) {
                    callback.onSucceed();
                } else {
                    callback.onFailed(-1, "本地数据库删除失败");
                }
            }

            @Override
            protected void onFailure(int code, String error) {
                callback.onFailed(code, error);
            }
        });
    }


    public void getDeviceList(Callback<List<MiDeviceEntity>> callback) {
        // Filled inside the asynchronous callback; the method returns before the list holds
        // anything, so results arrive only through the callback.
        List<MiDeviceEntity> list = new ArrayList<>();

        HpDeviceInterfaceUtils.getBindDevices(new HtCallback<List<MiBindDeviceEntity>>() {
            @Override
            protected void onResult(List<MiBindDeviceEntity> serverDevices) {
                LogUtils.logWithTag(TAG, "getHtServerDeviceList:" + "size:" + serverDevices.size() + "  list:" + JsonUtil.toJson(serverDevices));
                //云端不为空且本地不为空，合并；云端不为空本地为空，以云端为准并保存到本地；云端为空本地不为空，未上云端的本地设备上传云端，已有did的本地设备删除
                List<GallanorDevice> localDevices = MiDeviceDbManager.queryAllDevices();
                LogUtils.logWithTag(TAG, "getHtLocalDeviceList:" + "size:" + localDevices.size() + "  list:" + JsonUtil.toJson(localDevices));
                if (serverDevices.size() > 0) {
                    if (localDevices.size() > 0) {

                        List<MiDeviceEntity> listMerge = mergeDevicesFor(serverDevices, localDevices);
                        list.addAll(listMerge);
                    } else {

                        for (MiBindDeviceEntity serverDevice : serverDevices) {
                            // The store is empty in this branch, so toGallanorDevice finds no
                            // stored row and builds each device from the server fields alone.
                            GallanorDevice gallanorDevice = EntityTransferUtil.toGallanorDevice(serverDevice);
                            MiDeviceEntity miDeviceEntity = new MiDeviceEntity(gallanorDevice);
                            list.add(miDeviceEntity);
                            MiDeviceDbManager.insertBindDevice(serverDevice);
                        }
                    }
                } else {
                    if (localDevices.size() > 0) {
                        List<MiBindDeviceEntity> deviceList = new ArrayList<>();
                        for (GallanorDevice gallanorDevice : localDevices) {
                            // A device without a did was never bound, so it stays in the result
                            // and joins one batch sent to the server. A device with a did was
                            // bound before but the server no longer lists it, so its row is
                            // deleted and it is left out.
                            if (TextUtils.isEmpty(gallanorDevice.getDid())) {
                                MiDeviceEntity miDeviceEntity = new MiDeviceEntity(gallanorDevice);
                                list.add(miDeviceEntity);
                                deviceList.add(EntityTransferUtil.toBindDeviceEntity(gallanorDevice));
                            } else {
                                MiDeviceDbManager.deleteDevice(gallanorDevice.getMac());
                            }
                        }
                        addDevicesToServer(deviceList);
                    }
                }

                // Devices just sent for binding appear here with their local fields only, because
                // the server's reply is stored later by addDevicesToServer. Sorting runs in every
                // branch, even when both sides are empty.
                list.sort(new DeviceComparator());
                callback.onSuccess(list);
            }

            @Override
            protected void onFailure(int code, String error) {
                // On a server failure nothing is written or deleted; the stored records are
                // returned as they are and sorted the same way.
                List<GallanorDevice> localDevices = MiDeviceDbManager.queryAllDevices();
                if (localDevices.size() > 0) { // 本地缓存
                    List<MiDeviceEntity> miDeviceEntities = new ArrayList<>();

                    for (GallanorDevice gallanorDevice : localDevices) {
                        MiDeviceEntity miDeviceEntity = new MiDeviceEntity(gallanorDevice);
                        miDeviceEntities.add(miDeviceEntity);
                    }

                    miDeviceEntities.sort(new DeviceComparator());

                    callback.onSuccess(miDeviceEntities);
                } else {
                    // The code and message are joined without a separator; for example, 500 and
                    // "timeout" give "500timeout".
                    callback.onFailed(code + error);
                }
            }
        });

    }

    /**
     * Returns the server devices first, then the local devices the server does not know. Each
     * server entry goes through toGallanorDevice, which starts from the stored row with the same
     * MAC, and is written back, so a stored row keeps any fields the server entry does not set.
     */
    private List<MiDeviceEntity> mergeDevicesFor(List<MiBindDeviceEntity> serverDevices, List<GallanorDevice> localDevices) {
        List<MiDeviceEntity> list = new ArrayList<>();
        for (MiBindDeviceEntity serverDevice : serverDevices) {
            GallanorDevice gallanorDevice = EntityTransferUtil.toGallanorDevice(serverDevice);
            MiDeviceEntity miDeviceEntity = new MiDeviceEntity(gallanorDevice);
            list.add(miDeviceEntity);
            MiDeviceDbManager.insertDevice(gallanorDevice);
        }

        List<MiBindDeviceEntity> deviceList = new ArrayList<>();

        // Matching uses isSameMac, so differences in colons or letter case do not create a
        // duplicate. Every local device is compared with every server entry.
        for (GallanorDevice gallanorDevice : localDevices) {
            boolean exist = false;
            for (MiBindDeviceEntity miBindDeviceEntity : serverDevices) {
                if (isSameMac(gallanorDevice.getMac(), miBindDeviceEntity.getMac())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                // A local device missing from the server and lacking a did is kept in the result
                // and queued for binding; one with a did is deleted locally and dropped from the
                // result.
                if (TextUtils.isEmpty(gallanorDevice.getDid())) {
                    deviceList.add(EntityTransferUtil.toBindDeviceEntity(gallanorDevice));
                    MiDeviceEntity miDeviceEntity = new MiDeviceEntity(gallanorDevice);
                    list.add(miDeviceEntity);
                } else {
                    MiDeviceDbManager.deleteDevice(gallanorDevice.getMac());
                }
            }
        }
        // Binding runs in the background and this method does not wait for it; the returned list
        // already includes the queued devices.
        if (deviceList.size() > 0) {
            addDevicesToServer(deviceList);
        }
        return list;
    }

    public void updateDevice(GallanorDevice device){
        // The local write happens before the server call. Both server callbacks are empty, so the
        // caller learns nothing of the outcome and the local write stands either way.
        MiDeviceDbManager.insertDevice(device);
        HpDeviceInterfaceUtils.modifyDevice(EntityTransferUtil.toBindDeviceEntity(device), new HtCallback<MiBindDeviceEntity>() {
            @Override
            protected void onResult(MiBindDeviceEntity data) {

            }

            @Override
            protected void onFailure(int code, String error) {

            }
        });
    }

    /** Renames the bound device on the server, then answers with the device as the server now holds it. */
    public void renameDevice(String did, String name, Callback<GallanorDevice> deviceCallback) {
        HpDeviceInterfaceUtils.setDeviceName(did, name, new HtCallback<MiBindDeviceEntity>() {
            @Override
            protected void onResult(MiBindDeviceEntity data) {
                // fetchDevice is called with the did and a null MAC. The refreshed device is
                // stored locally before deviceCallback receives it.
                fetchDevice(did, null, deviceCallback);
            }

            @Override
            protected void onFailure(int code, String error) {
                // Rename errors reach deviceCallback in the same joined code-plus-message form
                // that fetchDevice uses.
                deviceCallback.onFailed(code + error);
            }
        });
    }

    public void fetchDevice(String did, String mac, Callback<GallanorDevice> deviceCallback){
        HpDeviceInterfaceUtils.getBindDevice(did, mac, new HtCallback<MiBindDeviceEntity>() {
            @Override
            protected void onResult(MiBindDeviceEntity data) {
                // Conversion starts from the stored row with the same MAC, and the merged record
                // is saved before the callback, so the store and the callback hold the same
                // values.
                GallanorDevice gallanorDevice = EntityTransferUtil.toGallanorDevice(data);
                MiDeviceDbManager.insertDevice(gallanorDevice);
                deviceCallback.onSuccess(gallanorDevice);
            }

            @Override
            protected void onFailure(int code, String error) {
                deviceCallback.onFailed(code + error);
            }
        });
    }

    /**
     * The caller gets no result from this method. Each entry of the server reply is saved with
     * insertBindDevice. A failure is only logged, so the local devices stay unchanged and are sent
     * again on a later getDeviceList.
     */
    private void addDevicesToServer(List<MiBindDeviceEntity> devices) {
        HpDeviceInterfaceUtils.bindDevices(devices, new HtCallback<List<MiBindDeviceEntity>>() {
            @Override
            protected void onResult(List<MiBindDeviceEntity> data) {
                if (data.size() > 0) {
                    for (MiBindDeviceEntity miBindDeviceEntity : data) {
                        MiDeviceDbManager.insertBindDevice(miBindDeviceEntity);
                    }
                }
            }

            @Override
            protected void onFailure(int code, String error) {
                LogUtils.logError(code + error);
            }
        });
    }

    /**
     * Orders devices of the same model by createTime, oldest first. Across models,
     * "gallanor.printer.ginger" sorts before any other model and "gallanor.printer.lambic" after
     * any other. Any other pair of different models compares equal, so the stable List.sort keeps
     * their existing order. A ginger device sorts ahead of a lambic one because the ginger checks
     * run first.
     */
    public class DeviceComparator implements Comparator<MiDeviceEntity> {

        public DeviceComparator() {
        }

        @Override
        public int compare(MiDeviceEntity o1, MiDeviceEntity o2) {

            if (o1.getDeviceModel().equals(o2.getDeviceModel())) {
                if (o1.getGallanorDevice().getCreateTime() == o2.getGallanorDevice().getCreateTime()) {
                    return 0;
                } else if (o1.getGallanorDevice().getCreateTime() < o2.getGallanorDevice().getCreateTime()) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                if (o1.getDeviceModel().equals("gallanor.printer.ginger")){
                    return -1;
                }else if (o2.getDeviceModel().equals("gallanor.printer.ginger")){
                    return 1;
                }else if (o1.getDeviceModel().equals("gallanor.printer.lambic")){
                   return 1;
                }else if (o2.getDeviceModel().equals("gallanor.printer.lambic")){
                    return -1;
                }
            }
            return 0;
        }
    }
}
