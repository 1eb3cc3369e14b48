/*
 * Manages the user's bound devices on the server through signed, user-authenticated requests:
 * binding a list, listing, fetching one, renaming, changing extra data, removing, and checking for
 * a firmware upgrade. Calls that send data start from the base body or query map and add their own
 * keys. Each uses the two-argument enqueue, without the trailing true that other helpers here
 * pass. Binding, listing and single fetch share bindRecordPath and are told apart by method and
 * query.
 */
package com.gallanor.communication.utils.http;

import com.gallanor.communication.entity.CountEntity;
import com.gallanor.communication.entity.device.MiBindDeviceEntity;
import com.gallanor.communication.utils.UserAuthUtil;
import com.gallanor.foundation.other.JsonUtil;
import com.gallanor.htnetwork.callback.HtCallback;
import com.gallanor.htnetwork.entity.AuthEntity;
import com.gallanor.htnetwork.setting.SignatureWithAuthHttpSettings;
import com.gallanor.mires.entity.FwUpgradeEntity;
import com.gallanor.network.HttpClient;

import java.util.List;
import java.util.Map;

public class HpDeviceInterfaceUtils extends HttpInterfaceUtils {

    /**
     * The paths are public and not final, so any code can repoint them. Each request reads its
     * field when address() is called.
     */
    public static String bindRecordPath = "/v1/c/device/bind_record/";
    public static String setNamePath = "/v1/c/device/bind_record/set_name/";
    public static String removePath = "/v1/c/device/bind_record/remove/";
    public static String modifyPath = "/v1/c/device/bind_record/modify/";
    public static String fwUpgradePath = "/v1/c/res/dev/fw/upgrade/";

    /**
     * Removes the binding of the device with this did. The callback gets a CountEntity.
     */
    public static void removeDevice(String did, HtCallback<CountEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> body() {
                Map<String, Object> maps = super.body();
                maps.put("did", did);
                return maps;
            }

            @Override
            public String address() {
                return removePath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }

        }, callback);
    }

    /**
     * Sends the whole list under one devices key, and the callback is typed to get a list of
     * records back.
     */
    public static void bindDevices(List<MiBindDeviceEntity> devices, HtCallback<List<MiBindDeviceEntity>> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> body() {
                Map<String, Object> maps = super.body();
                maps.put("devices", devices);
                return maps;
            }

            @Override
            public String address() {
                return bindRecordPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }

        }, callback);
    }

    /**
     * Same path as bindDevices, but a GET with no extra query keys, so the result is the whole
     * bound-device list.
     */
    public static void getBindDevices(HtCallback<List<MiBindDeviceEntity>> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public String address() {
                return bindRecordPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * One bound device, asked for by its did and mac in the query.
     */
    public static void getBindDevice(String did, String mac, HtCallback<MiBindDeviceEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                // Unlike getBindDevices, this narrows the same GET with did and mac on top of the
                // base query.
                Map<String, Object> maps = super.queryParameter();
                maps.put("did", did);
                maps.put("mac", mac);
                return maps;
            }

            @Override
            public String address() {
                return bindRecordPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }

    /**
     * Checks for a firmware upgrade for the given version, model and state. Unlike
     * FwOtaInterfaceUtils.getNewFeature, every value here comes from the caller.
     */
    public static void getFwUpgrade(String version, String model, String state, HtCallback<FwUpgradeEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> queryParameter() {
                Map<String, Object> maps = super.queryParameter();
                maps.put("version", version);
                maps.put("model", model);
                maps.put("state", state);


                return maps;
            }

            @Override
            public String address() {
                return fwUpgradePath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "GET";
            }
        }, callback);
    }


    /**
     * Sends the device's did plus its extra data. device must be non-null, since both values are
     * read from it.
     */
    public static void modifyDevice(MiBindDeviceEntity device, HtCallback<MiBindDeviceEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> body() {
                Map<String, Object> maps = super.body();
                maps.put("did", device.getDid());
                // extra is turned into a JSON string by JsonUtil before it goes into the body, so
                // it sits there as one string value, not a nested map.
                maps.put("extra", JsonUtil.toJson(device.getExtraEntity()));
                return maps;
            }

            @Override
            public String address() {
                return modifyPath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }

        }, callback);
    }

    /**
     * Renames the bound device with this did. The updated record is returned to the callback as a
     * MiBindDeviceEntity.
     */
    public static void setDeviceName(String did, String name, HtCallback<MiBindDeviceEntity> callback) {
        HttpClient.enqueue(new SignatureWithAuthHttpSettings() {
            @Override
            public Map<String, Object> body() {
                Map<String, Object> maps = super.body();
                maps.put("did", did);
                maps.put("name", name);
                return maps;
            }

            @Override
            public String address() {
                return setNamePath;
            }

            @Override
            public AuthEntity auth() {
                return UserAuthUtil.getUserAuth();
            }

            @Override
            public String method() {
                return "POST";
            }

        }, callback);
    }
}
