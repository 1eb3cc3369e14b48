/*
 * Keeps the device list in step between the cloud binding service, reached through
 * HpDeviceInterfaceUtils, and the local database in MiDeviceDbManager. getDeviceList fetches the
 * cloud list and merges it with local records. It uploads local devices that have no did yet and
 * returns the result sorted by DeviceComparator; if the cloud call fails, it falls back to local
 * records. Bind, edit, delete and fetch each pair one cloud call with a local save or delete. An
 * empty did marks a local device as not yet uploaded, and a did without a cloud MAC match marks it
 * as removed there.
 */
package com.gallanor.device_service.manager;

import android.text.TextUtils;

import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.communication.callback.CommonCallback;
import com.gallanor.communication.entity.CountEntity;
import com.gallanor.communication.entity.device.MiBindDeviceEntity;
import com.gallanor.communication.utils.http.HpDeviceInterfaceUtils;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.device_service.utils.EntityTransferUtil;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HpDeviceManager {
    private static final String TAG = "HpDeviceManager";
    /**
     * Single shared instance, created on the first getInstance call; the class holds no other
     * state.
     */
    private static HpDeviceManager instance;
    //设备服务管理类

    /**
     * 返回实例
     *
     * @return
     */
    public static HpDeviceManager getInstance() {
        if (instance == null) {
            instance = new HpDeviceManager();
        }
        return instance;
    }

    private HpDeviceManager() {
    }

    /**
     * 合并设备
     *
     * @param miotBindDevices
     * @param htDevices
     * @return
     */
    private List<MiDeviceEntity> mergeDevices(List<MiBindDeviceEntity> miotBindDevices
            , List<GallanorDevice> htDevices) {
        // Result order is every cloud device first, then local devices not yet uploaded;
        // getDeviceList sorts the list afterwards.
        List<MiDeviceEntity> deviceList = new ArrayList<>();
        final boolean[] isAddedToServer = {false};
        //服务器列表不为空
        for (MiBindDeviceEntity bindDevice : miotBindDevices) {
            // Each cloud record is also written to the local database, so local rows follow the
            // cloud copy.
            GallanorDevice gallanorDevice = EntityTransferUtil.toGallanorDevice(bindDevice);
            deviceList.add(new MiDeviceEntity(gallanorDevice));
            MiDeviceDbManager.saveOrUpdate(gallanorDevice);
        }

        List<MiBindDeviceEntity> list = new ArrayList<>();
        // Example: the cloud has AA:BB, and the local database has AA:BB plus CC:DD with an empty
        // did. AA:BB matches and is skipped, since its cloud copy is already listed. CC:DD is
        // queued for upload and shown. Had CC:DD carried a did, it would be deleted locally
        // instead.
        for (GallanorDevice device : htDevices) {
            //遍历服务器列表，判断需要上传的
            isAddedToServer[0] = false;
            for (MiBindDeviceEntity bd : miotBindDevices) {
                //对比mac地址，如果存在，isAddedToServer = true
                if (isSameMac(device.getMac(), bd.getMac())) {
                    isAddedToServer[0] = true;
                    break;
                }
            }
            if (!isAddedToServer[0]) {
                if (TextUtils.isEmpty(device.getDid())) {
                    list.add(EntityTransferUtil.toMiBindDeviceEntity(device));
                    deviceList.add(new MiDeviceEntity(device));
                } else {
                    //服务器端数据库与本地数据库删除不同步时，本地已有唯一标识did，根据did判断是否从服务器删除
                    MiDeviceDbManager.delete(device.getMac());
                }
            }
        }
        // The upload is asynchronous, so the returned list already holds the queued devices, still
        // without a did.
        if (list.size() > 0) {
            //服务端绑定设备list
            uploadDevices(list);
        }
        return deviceList;
    }

    /**
     * 绑定设备
     *
     * @param gallanorDevice
     * @param callback
     */
    public void bindDevice(GallanorDevice gallanorDevice, CommonCallback callback) {

        //存储到数据库中
        MiDeviceDbManager.saveOrUpdate(gallanorDevice);
        // The local save comes before the cloud call, so the device stays in the database even
        // when binding fails, and with an empty did it is uploaded again by the next
        // getDeviceList.
        MiBindDeviceEntity bindDevice = EntityTransferUtil.toMiBindDeviceEntity(gallanorDevice);
        List<MiBindDeviceEntity> list = new ArrayList<>();
        list.add(bindDevice);
        HpDeviceInterfaceUtils.bindDevices(list, new HtCallback<List<MiBindDeviceEntity>>() {
            @Override
            protected void onResult(List<MiBindDeviceEntity> data) {
                LogUtils.d(data.toString());
                // Only a one-record reply counts as success; an empty or longer list reports -1 to
                // the caller.
                if (data.size() == 1) {
                    // the caller's device takes the did the cloud gave the record, which the device page renames and removes it by
                    gallanorDevice.setDid(data.get(0).getDid());
                    MiBindDeviceEntity bindDevice = data.get(0);
                    // This local shadows the parameter, so the converted cloud record is what gets
                    // saved, not the object the caller passed.
                    GallanorDevice gallanorDevice = EntityTransferUtil.toGallanorDevice(bindDevice);
                    MiDeviceDbManager.saveOrUpdate(gallanorDevice);
                    callback.onSucceed();
                } else {
                    callback.onFailed(-1, "device list is null");
                }
            }

            @Override
            protected void onFailure(int logicCode, String errorMsg) {
                LogUtils.d("onFailure code:" + logicCode + "error:" + errorMsg);
                callback.onFailed(logicCode, errorMsg);
            }
        });
    }


    /**
     * 判断地址是否相同
     *
     * @param srcMac
     * @param dstMac
     * @return
     */
    public boolean isSameMac(String srcMac, String dstMac) {
        // Example: "aa:bb:cc" and "AABBCC" both become colon-free and match ignoring case, so the
        // method returns true; a null or empty value on either side returns false.
        if (TextUtils.isEmpty(srcMac) || TextUtils.isEmpty(dstMac)) {
            return false;
        }
        srcMac = srcMac.replaceAll(":", "");
        dstMac = dstMac.replaceAll(":", "");
        LogUtils.d("compareMac:srcMac:" + srcMac + "dstMac:" + dstMac);
        if (srcMac.equalsIgnoreCase(dstMac)) {
            return true;
        }
        return false;
    }

    /**
     * 构建设备
     *
     * @param device
     * @param deviceName
     * @param deviceMacAddress
     * @param hostName
     * @param port
     * @param sn
     * @param ssid
     * @return
     */
    public GallanorDevice createDevice(String device, String deviceName, String deviceMacAddress
            , String hostName, Integer port, String sn, String ssid) {
        GallanorDevice gallanorDevice = new GallanorDevice();
        gallanorDevice.setModel(device);
        gallanorDevice.setDeviceName(deviceName);
        gallanorDevice.setMac(deviceMacAddress);
        gallanorDevice.setHostName(hostName);
        gallanorDevice.setPort(port);
        // Creation time orders devices of the same rank in DeviceComparator.
        gallanorDevice.setCreateTime(System.currentTimeMillis());
        PluginItemModel itemModel = RouterUtil.getPluginService().findPluginByModel(device);
        // pid stays 0 when the plugin's pid text is not an integer.
        Integer pid = 0;
        try {
            pid = Integer.parseInt(itemModel.getPid());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //设备pid
        gallanorDevice.setPid(pid);
        gallanorDevice.setSn(sn);
        gallanorDevice.setSsid(ssid);
        return gallanorDevice;
    }

    /**
     * 获取设备列表,先从服务器获取，如果服务器未获取到数，取本地数据库中，若本地数据库不为空，还需要上传服务端设备
     *
     * @param callback
     */
    public void getDeviceList(final Callback<List<MiDeviceEntity>> callback) {
        // A one-element array lets the anonymous callback fill a list declared outside it.
        final List[] list = {new ArrayList<MiDeviceEntity>()};
        HpDeviceInterfaceUtils.getBindDevices(new HtCallback<List<MiBindDeviceEntity>>() {
            @Override
            protected void onResult(List<MiBindDeviceEntity> deviceEntities) {
                LogUtils.w(TAG, "getHtServerDeviceList:size:" + deviceEntities.size()
                        + "  list:" + JsonUtil.toJson(deviceEntities));
                List<GallanorDevice> htLocalDevices = MiDeviceDbManager.find();
                LogUtils.w(TAG, "getHtLocalDeviceList:size:" + htLocalDevices.size()
                        + "  list:" + JsonUtil.toJson(htLocalDevices));
                // There are four cases. When cloud and local are both non-empty, they are merged.
                // With only a cloud list, it is copied into the result and the database. With only
                // a local list, devices without a did are uploaded and shown, and the rest are
                // deleted. When both are empty, the result is empty.
                if (deviceEntities.size() > 0) {
                    //服务器列表不为空
                    if (htLocalDevices.size() > 0) {
                        //本地列表不为空
                        list[0].addAll(mergeDevices(deviceEntities, htLocalDevices));
                    } else {
                        //本地列表为空
                        for (MiBindDeviceEntity bindDevice : deviceEntities) {
                            GallanorDevice gallanorDevice = EntityTransferUtil.toGallanorDevice(bindDevice);
                            list[0].add(new MiDeviceEntity(gallanorDevice));
                            MiDeviceDbManager.saveOrUpdate(bindDevice);
                        }
                    }
                } else {
                    //服务器列表为空
                    if (htLocalDevices.size() > 0) {
                        //本地列表不为空,用于上传服务器
                        List<MiBindDeviceEntity> miotBindDevices = new ArrayList<>();
                        for (GallanorDevice localDevice : htLocalDevices) {
                            if (TextUtils.isEmpty(localDevice.getDid())) {
                                list[0].add(new MiDeviceEntity(localDevice));
                                MiBindDeviceEntity bindEntity = EntityTransferUtil.toMiBindDeviceEntity(localDevice);
                                miotBindDevices.add(bindEntity);
                            }else {
                                //服务器端数据库与本地数据库删除不同步时，本地已有唯一标识did，根据did判断是否从服务器删除
                                MiDeviceDbManager.delete(localDevice.getMac());
                            }
                        }
                        uploadDevices(miotBindDevices);//上传服务端设备
                    }
                }
                //对设备进行排序，默认杰诺，其他设备按照时间排序
                list[0].sort(new DeviceComparator());
                // The sorted list is delivered before any upload started above completes.
                callback.onSuccess(list[0]);
            }

            @Override
            protected void onFailure(int logicCode, String errorMsg) {
                // Offline fallback: local records are shown as they are, with no upload and no
                // deletion.
                List<GallanorDevice> htLocalDevices = MiDeviceDbManager.find();
                if (htLocalDevices.size() > 0) {
                    List<MiDeviceEntity> deviceList = new ArrayList<>();
                    for (GallanorDevice device : htLocalDevices) {
                        deviceList.add(new MiDeviceEntity(device));
                    }
                    //对设备进行排序，默认杰诺，其他设备按照时间排序
                    deviceList.sort(new DeviceComparator());
                    callback.onSuccess(deviceList);
                } else {
                    // The int and String are concatenated, so 500 and "timeout" give "500timeout".
                    callback.onFailed(logicCode + errorMsg);
                }
            }
        });
    }

    /**
     * 设备排序
     */
    public class DeviceComparator implements Comparator<MiDeviceEntity> {
        @Override
        public int compare(MiDeviceEntity d1, MiDeviceEntity d2) {
            // Ginger sorts first, lambic sorts last, and other models sit between them. Within the
            // same rank, older createTime comes first.
            if (rank(d1) == rank(d2)) {
                // Example: two devices of rank 1 with createTime 100 and 200 compare as -1, so the
                // older one comes first; a Ginger created at 200 still precedes both.
                if (d1.getGallanorDevice().getCreateTime() == d2.getGallanorDevice().getCreateTime()) {
                    return 0;
                } else if (d1.getGallanorDevice().getCreateTime() > d2.getGallanorDevice().getCreateTime()) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                // Integer.compare on ranks 0, 1 and 2 makes the model order outweigh creation
                // time.
                return Integer.compare(rank(d1), rank(d2));
            }
        }

        private int rank(MiDeviceEntity d) {
            // Models match only by exact string, so any other model, including null, gets the
            // middle rank 1.
            if ("gallanor.printer.ginger".equals(d.getDeviceModel())) {
                return 0;
            } else if ("gallanor.printer.lambic".equals(d.getDeviceModel())) {
                return 2;
            }
            return 1;
        }
    }

    /**
     * 编辑设备
     *
     * @param device
     */
    public void modifyDevice(GallanorDevice device) {
        //数据库存储
        MiDeviceDbManager.saveOrUpdate(device);
        // The local save comes first and is kept whatever the cloud answers; the result is only
        // logged, so callers learn neither success nor failure.
        MiBindDeviceEntity editEntity = EntityTransferUtil.toMiBindDeviceEntity(device);
        HpDeviceInterfaceUtils.modifyDevice(editEntity, new HtCallback<MiBindDeviceEntity>() {
            @Override
            protected void onResult(MiBindDeviceEntity deviceEntity) {
                LogUtils.w(TAG, "modifyDevice->onResult:" + deviceEntity.toString());
            }

            @Override
            protected void onFailure(int logicCode, String errorMsg) {
                LogUtils.e(TAG, "modifyDevice->onFailure:" + logicCode + errorMsg);
            }
        });
    }

    /**
     * 将本地数据添加到服务端
     *
     * @param bindDevices
     */
    private void uploadDevices(List<MiBindDeviceEntity> bindDevices) {
        // The returned records carry their cloud did, and saving them locally lets the next merge
        // see a did on these devices.
        HpDeviceInterfaceUtils.bindDevices(bindDevices, new HtCallback<List<MiBindDeviceEntity>>() {
            @Override
            protected void onResult(List<MiBindDeviceEntity> deviceEntity) {
                //本地创建的设备，如果本地设备不为空，需要增加网络服务端添加设备
                if (deviceEntity.size() > 0) {
                    for (MiBindDeviceEntity d : deviceEntity) {
                        MiDeviceDbManager.saveOrUpdate(d);
                    }
                }
            }

            @Override
            protected void onFailure(int logicCode, String errorMsg) {
                //添加设备到服务端,失败或者设备未联网时，未上传的设备，在下次获取设备列表时，重新上传
                LogUtils.e(logicCode + errorMsg);
            }
        });

    }

    /**
     * 删除设备，服务端->本地
     *
     * @param device
     */
    public void deleteDevice(GallanorDevice device, CommonCallback commonCallback) {
        // The cloud record is removed by did first, and the local row, keyed by MAC, goes only
        // after cloud success, so a failed cloud call leaves both copies.
        HpDeviceInterfaceUtils.removeDevice(device.getDid(), new HtCallback<CountEntity>() {
            @Override
            protected void onResult(CountEntity deviceEntity) {
                boolean isDelete = MiDeviceDbManager.delete(device.getMac());
                if (isDelete) {
                    commonCallback.onSucceed();
                } else {
                    // The cloud removal has already succeeded here, so a false from the local
                    // delete leaves the local row behind while the cloud record is gone.
                    commonCallback.onFailed(-1, "本地数据库删除失败");
                }

            }

            @Override
            protected void onFailure(int logicCode, String errorMsg) {
                commonCallback.onFailed(logicCode, errorMsg);
            }
        });
    }

    /**
     * 根据mac地址及did向服务端获取设备信息，并保存到本地数据库
     *
     * @param mac
     * @param did
     */
    public void fetchDeviceByCode(String mac, String did, Callback<GallanorDevice> callback) {
        // The cloud record for this mac and did is converted, saved locally and then passed to the
        // caller; a failure saves nothing and reports the code joined to the message.
        HpDeviceInterfaceUtils.setDeviceName(mac, did, new HtCallback<MiBindDeviceEntity>() {
            @Override
            protected void onResult(MiBindDeviceEntity deviceEntity) {
                GallanorDevice device = EntityTransferUtil.toGallanorDevice(deviceEntity);
                //本地保存数据库
                MiDeviceDbManager.saveOrUpdate(device);
                callback.onSuccess(device);
            }

            @Override
            protected void onFailure(int logicCode, String errorMsg) {
                callback.onFailed(logicCode + errorMsg);
            }
        });
    }


}
