/*
 * Builds a combined printer list whose sources depend on the app type, passing one
 * DeviceListEntity through chained async callbacks. On the XiaoMi path, local devices from
 * HpDeviceManager are filtered by the plugin model list. Mi cloud devices are then appended
 * through loadMiotAndMerge, loadMiotDeviceList and getMiotDevicesByModel. The merged list is
 * de-duplicated by device id and delivered, with flags recording which source answered. On the
 * JiYin path, Hiot printers are wrapped and delivered directly.
 */
package com.gallanor.device_service.utils;

import com.google.gson.Gson;
import com.gallanor.common_config.account.ModuleConfig;
import com.gallanor.common_config.entity.DeviceListEntity;
import com.gallanor.common_config.entity.MiDeviceEntity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.iot.hiot.PrinterList;
import com.gallanor.comres.type.AppType;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.hiotservice.api.HiotDeviceManager;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;
import com.gallanor.miotservice.manager.MiDeviceManager;
import com.gallanor.network.base.Callback;
import com.lanvirel.api.DeviceManager;
import com.lanvirel.common.abstractdevice.AbstractDevice;
import com.lanvirel.common.device.Device;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：   获取设备列表工具类
 */
public class DeviceListUtil {

    /**
     * Log tag used by every log call in this class.
     */
    private static final String TAG = "DeviceListUtil";

    /**
     * 全量获取多平台的设备列表
     */
    public static void getAllDeviceList(Callback<DeviceListEntity> callback) {
        // One shared result object collects entries across both async stages, so each later stage
        // appends to what the earlier one added.
        DeviceListEntity result = new DeviceListEntity();
        LogUtils.e(TAG, "ModuleConfig.getAppType() = " + ModuleConfig.getAppType());
        if (ModuleConfig.getAppType() == AppType.XiaoMi) { //小米打印
            //1.本地设备列表刷新
            HpDeviceManager.getInstance().getDeviceList(new Callback<List<MiDeviceEntity>>() {
                @Override
                public void onSuccess(List<MiDeviceEntity> list) {
                    LogUtils.w(TAG,"getGallanorDeviceList:size:"+list.size()+"  list:"+ JsonUtil.toJson(list));
                    result.setQueryLocalDeviceList(true);
                    // Keeps only devices whose model appears in the plugin model list; with models
                    // ["A"], a local device of model "B" is dropped.
                    List<String> models = RouterUtil.getPluginService().getModelList();
                    for ( MiDeviceEntity d : list ) {
                        if ( models.contains(d.getDeviceModel()) ) {
                            result.getList().add(d);
                        }
                    }
                    // The cloud stage always follows, so cloud devices are appended after local
                    // ones, and local entries win during de-duplication.
                    loadMiotAndMerge(result, callback);
                }

                @Override
                public void onFailed(String msg) {
                    // A local failure does not abort the flow: the caller still gets onSuccess,
                    // carrying only cloud devices and this flag set to false.
                    result.setQueryLocalDeviceList(false);
                    loadMiotAndMerge(result, callback);
                }
            });
        } else if (ModuleConfig.getAppType() == AppType.JiYin) { //极印打印
            LogUtils.e(TAG, "极印打印APP");
            // The model list is passed to getHiotPrinterList, but that method's body does not read
            // it, so this path applies no model filter.
            List<String> models = RouterUtil.getPluginService().getModelList();
            DeviceListUtil.getHiotPrinterList(models, new Callback<PrinterList>() {
                @Override
                public void onSuccess(PrinterList printerList) {
                    result.setQueryIotDeviceList(true);
                    for (int i = 0; i < printerList.getCount(); i++) {
                        // Every entry must be a GallanorDevice; any other type throws
                        // ClassCastException here.
                        GallanorDevice printerModel = printerList.getData().get(i);
                        // Each printer is tagged as a Hiot device so later code can tell its
                        // source apart from Mi devices.
                        result.getList().add(new MiDeviceEntity(printerModel, MiDeviceEntity.IOT_TYPE_HIOT));
                    }
                    // Delivered without removeDuplicateDevices, so repeated ids from Hiot are
                    // kept.
                    callback.onSuccess(result);
                }

                @Override
                public void onFailed(String msg) {
                    // On failure only the message reaches the caller; no partial result is
                    // returned.
                    callback.onFailed(msg);
                }
            });
        } else {
            // For other app types, neither callback method is invoked.
            LogUtils.e(TAG, "不支持的APP类型 = " + ModuleConfig.getAppType());
        }
    }

    /**
     * Keeps the first entry for each device id, in list order: ids [a, b, a] become [a, b].
     * HashSet accepts one null, so only the first entry with a null id survives. Synchronized on
     * the class.
     */
    private static synchronized void removeDuplicateDevices(DeviceListEntity result, Callback<DeviceListEntity> callback){
        Set<String> deviceIds = new HashSet<>();
        List<MiDeviceEntity> temp = new ArrayList<>();
        for (MiDeviceEntity deviceEntity : result.getList()) {
            if ( deviceIds.add(deviceEntity.getDeviceId()) ) {
                temp.add(deviceEntity);
            }
        }
        // Replaces the entity's list with the filtered copy rather than removing entries while
        // iterating it.
        result.setList(temp);

        // Both the local and cloud stages on the XiaoMi path end here, so that path reports
        // success even when both sources failed; the flags carry the failures.
        callback.onSuccess(result);
        LogUtils.w(TAG,"getAllDeviceList:size:"+temp.size()+"  list:"+ JsonUtil.toJson(temp));
    }

    /**
     * Second stage of the XiaoMi flow; it only forwards to the cloud loader.
     */
    private static void loadMiotAndMerge(DeviceListEntity result, Callback<DeviceListEntity> callback) {
        //2.米家设备列表刷新
        loadMiotDeviceList( result, callback);
    }

    /**
     * 获取极印云打印设备列表
     */
    public static void getHiotPrinterList(List<String> models, final Callback<PrinterList> callback) {
        // Failure is reported as a single string, e.g. code 5 and error "x" give "code = 5 error =
        // x".
        HiotDeviceManager.refreshDevices(new IotCallback<HtResponseEntity<PrinterList>>() {
            @Override
            public void onSuccess(HtResponseEntity<PrinterList> response) {
                LogUtils.e(TAG, "getDeviceListAll onSuccess printerList = " + response.getResult());
                PrinterList printerList = response.getResult();
                // Logs each printer entry; the result is then passed on unchanged.
                for (int i = 0; i < printerList.getCount(); i++) {
                    LogUtils.e(TAG, "第" + i + "个设备 = " + printerList.getData().get(i));
                }
                callback.onSuccess(printerList);
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtils.e(TAG, "getDeviceListAll onFailure");
                callback.onFailed("code = " + code + " error = " + error);
            }
        });
    }


    /**
     * 从米家平台加载获取设备列表的
     *
     * @param result   设备列表实体类
     * @param callback 回调
     */
    private static void loadMiotDeviceList(DeviceListEntity result, Callback<DeviceListEntity> callback) {
        //米家平台设备
        getMiotDeviceList(new Callback<List<AbstractDevice>>() {
            @Override
            public void onSuccess(List<AbstractDevice> list) {
                LogUtils.w(TAG, "getMiotDeviceList:size:" + list.size() + "  list:" + JsonUtil.toJson(list));
                // Marks the cloud query as answered, even when it returned no devices.
                result.setQueryIotDeviceList(true);
                if (list.size() > 0) {
                    for (AbstractDevice d : list) {
                        // Wraps each cloud device in the shared entity type so it can be merged
                        // with the local entries.
                        result.getList().add(new MiDeviceEntity(d));
                    }
                }
                dedupeAndDeliver(result, callback);
            }

            @Override
            public void onFailed(String error) {
                result.setQueryIotDeviceList(false);
                // A cloud failure still proceeds to de-duplication, so local devices gathered
                // earlier are delivered.
                dedupeAndDeliver(result, callback);
            }
        });
    }

    /**
     * Package-visible entry point to de-duplication and delivery; it takes a raw Callback.
     */
    static void dedupeAndDeliver(DeviceListEntity result, Callback callback) {
        removeDuplicateDevices(result, callback);
    }

    /**
     * 获取米家平台设备列表
     */
    public static void getMiotDeviceList(final Callback<List<AbstractDevice>> callback) {
        // Reads the model list on every call, so changes to the plugin's models take effect on the
        // next fetch.
        List<String> models = RouterUtil.getPluginService().getModelList();
        getMiotDevicesByModel(models, callback);
    }

    /**
     * 获取米家平台设备列表
     */
    public static void getMiotDevicesByModel(final List<String> models, final Callback<List<AbstractDevice>> callback) {
        //从小米获取设备列表
        MiDeviceManager.getInstance().getRemoteAllDeviceList2(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> list) {
                // Builds a new list holding only devices whose model is in the given list; the
                // source list is not modified.
                List<AbstractDevice> result = new ArrayList<>();

                for (AbstractDevice d : list) {
                    if (models.contains(d.getDeviceModel())) {
                        result.add(d);
                    }
                }

                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                // Only the message is forwarded; the numeric code is dropped.
                callback.onFailed(message);
            }
        });
    }

    /**
     * 获取米家平台中归属当前用户的设备列表
     */
    public static void getMiotDevicesByOwner(final List<String> models, final Callback<List<AbstractDevice>> callback) {
        //从小米获取设备列表
        MiDeviceManager.getInstance().getRemoteAllDeviceList2(new DeviceManager.DeviceHandler() {
            @Override
            public void onSucceed(List<AbstractDevice> list) {
                List<AbstractDevice> result = new ArrayList<>();

                for (AbstractDevice d : list) {
                    // Requires both a listed model and MINE ownership, so devices with any other
                    // ownership value are excluded.
                    if (models.contains(d.getDeviceModel()) && d.getOwnership() == Device.Ownership.MINE) {
                        // Logs every matching device as JSON, creating a new Gson instance for
                        // each one.
                        LogUtils.w(TAG, "MiotDeviceListByOwner:" + new Gson().toJson(d));
                        result.add(d);
                    }
                }

                callback.onSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onFailed(message);
            }
        });
    }
}
