/*
 * Answers the quick-connect setup library's provider callbacks. Context, user id and logging come
 * from the ServiceManager and MyLogger singletons. Most capability queries return fixed values,
 * and most asynchronous requests fail at once with ConfigNetError code -1. Two methods contact the
 * cloud through MiotCloudApi: getNewDevice lists newly connected devices for a network, and
 * getBindKey fetches a bind key. setSmartConfigDataProvider writes to the shared
 * SmartConfigDataProvider singleton, and getSelectedSSID and getSelectedBSSID read values back
 * from it.
 */
package com.lanvirel.service.connection.impl;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.text.TextUtils;
import android.util.Pair;

import com.lanvirel.common.utils.DeviceUtils;
import com.lanvirel.service.R;
import com.lanvirel.service.common.manager.ServiceManager;
import com.lanvirel.service.common.miotcloud.MiotCloud;
import com.lanvirel.service.common.miotcloud.MiotCloudApi;
import com.lanvirel.service.connection.wifi.ConnectionUtils;
import com.lanvirel.service.log.MyLogger;
import com.xiaomi.smarthome.device.Device;
import com.xiaomi.smarthome.kuailian.IQuickConnectProvider;
import com.xiaomi.smarthome.smartconfig.SmartConfigDataProvider;
import com.xiaomi.smarthome.smartconfig.callback.ConfigAsyncCallback;
import com.xiaomi.smarthome.smartconfig.callback.ConfigNetError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickConnectProviderImpl implements IQuickConnectProvider {
    @Override
    public Context getAppContext() {
        // Every call goes through the ServiceManager singleton, so its context must be set before
        // the library asks for it.
        return ServiceManager.getInstance().getContext();
    }

    @Override
    public String getUid() {
        // Reads the user id of the current people object on each call, so it reflects whoever is
        // signed in at that moment.
        return ServiceManager.getInstance().getPeople().getUserId();
    }

    @Override
    public void writeLog(String tag, String msg) {
        MyLogger.getInstance().log(tag, msg);
    }

    @Override
    public boolean needSniffLocalDevice(String model) {
        return false;
    }

    @Override
    public boolean isForceBindKey(String model) {
        return true;
    }

    @Override
    public Device parseFromScanResult(ScanResult scanResult) {
        Device device = new Device();
        // The Device is built with only its model set, and that model is the uid DeviceUtils
        // derives from the scan result. Its other fields stay at their defaults.
        device.model = DeviceUtils.getDeviceUid(scanResult);
        return device;
    }

    @Override
    public void fetchTokenByIp(String ssid, ConfigAsyncCallback<String, ConfigNetError> configAsyncCallback) {
        // No lookup is made: the callback fails at once with code -1 and a null message. The same
        // failure pattern recurs in the other async methods below that have no backing request.
        configAsyncCallback.onFailure(new ConfigNetError(-1, null));
    }

    @Override
    public void addGpsInfoAsync(Device device) {

    }

    @Override
    public void addSmartHomeStatRecord(String category, String key, String value, String extra, boolean flag) {

    }

    @Override
    public boolean onlyGetTokenOnce(String model) {
        return true;
    }

    @Override
    public void updateDeviceProps(List<String> list) {

    }

    @Override
    public void getBindKey4DynamicDid(String model, String did, ConfigAsyncCallback<JSONObject, ConfigNetError> configAsyncCallback) {
        configAsyncCallback.onFailure(new ConfigNetError(-1, null));
    }

    @Override
    public void getLoginInfo(final ConfigAsyncCallback<Pair<String, String>, ConfigNetError> configAsyncCallback) {
        configAsyncCallback.onFailure(new ConfigNetError(-1, null));
    }

    @Override
    public void getNewDevice(Context context, String bindKey, boolean autoLogin, String mac, String ssid, String bssid, String bindInfo, String model, final ConfigAsyncCallback<List<Device>, ConfigNetError> callback) {
        // The SSID, BSSID, model and device MAC go to the log in plain text before the request is
        // built.
        writeLog("getNewDevice", "ssid: " + ssid + ", bssid: " + bssid  + ", model: " + model + ", devicemac: " + mac );
        JSONObject req = new JSONObject();
        try {
            // The SSID is stored in the form ConnectionUtils.convertToSSID returns for it, not as
            // the caller passed it.
            req.put("ssid", ConnectionUtils.convertToSSID(ssid));
            if (!TextUtils.isEmpty(bssid)) {
                // BSSID and MAC are sent upper-cased, so "aa:bb:cc" becomes "AA:BB:CC". Either
                // field is left out of the request when it is null or empty.
                req.put("bssid", bssid.toUpperCase());
            }
            if(!TextUtils.isEmpty(mac)) {
                req.put("NewDeviceMac", mac.toUpperCase());
            }
        } catch (JSONException e) {
            // If a put fails, the exception is only printed. The request is still sent with
            // whatever fields were added before the failure.
            e.printStackTrace();
        }
        MiotCloudApi.getNewConnDeviceList(req, ServiceManager.getInstance().getPeople(), new MiotCloud.ResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject jsonObject = response.optJSONObject("result");
                List<Device> list = parse(jsonObject);
                // A success response that yields no devices, either because "result" is missing or
                // because its list is empty, is turned into a failure with code -1. So callers
                // only ever see a non-empty list on success.
                if (list.size() == 0) {
                    callback.onFailure(new ConfigNetError(-1, null));
                } else {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // The cloud error code is passed through unchanged, and the message is dropped.
                callback.onFailure(new ConfigNetError(errorCode,null));
            }
        });
    }

    /**
     * Builds devices from result.list. A null object or a missing "list" gives an empty list. Any
     * element that is not a JSON object is skipped by the catch, so the remaining entries are
     * still returned.
     */
    private List<Device> parse(JSONObject jsonObject) {
        List<Device> list = new ArrayList<>();
        if (jsonObject == null) {
            return list;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                Device device;

                try {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    device = new Device();
                    // Each device is added only after parseFromJSONObject returns without throwing
                    // JSONException.
                    device.parseFromJSONObject(obj);
                    list.add(device);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return list;
    }

    @Override
    public void updateDevicePropsByDevice(List<Device> list) {

    }

    @Override
    public void startNotifySuccess() {

    }

    @Override
    public void bindDeviceWithCheck(Device device, ConfigAsyncCallback<Integer, ConfigNetError> configAsyncCallback) {
        configAsyncCallback.onFailure(new ConfigNetError(-1, null));
    }

    @Override
    public void getLocalDeviceListAll(String type, ConfigAsyncCallback<List<Device>, ConfigNetError> configAsyncCallback) {
        configAsyncCallback.onFailure(new ConfigNetError(-1, null));
    }

    @Override
    public void startConnectWifi() {

    }

    @Override
    public void startWifiDeviceFinder() {

    }

    @Override
    public void forceUpdateDeviceRemote() {

    }

    @Override
    public void addDevice(Device device) {

    }

    @Override
    public boolean isMiLoggedIn() {
        // Always reports a logged-in user, without checking ServiceManager.
        return true;
    }

    @Override
    public void setCurrentScanDid(String did) {

    }

    @Override
    public void setSmartConfigDataProvider(String key, Object value) {
        // Stores into the shared SmartConfigDataProvider map. The keys "selected_ap_ssid" and
        // "selected_ap_bssid" are the ones read back by getSelectedSSID and getSelectedBSSID.
        SmartConfigDataProvider.getInstance().set(key, value);
    }

    @Override
    public void cleanScrollToDid() {

    }

    @Override
    public void setCurrentScrollToDid(String did) {

    }

    @Override
    public String getCurrentScrollToDid() {
        // Always an empty string, because setCurrentScrollToDid keeps nothing.
        return "";
    }

    @Override
    public boolean isCameraDevice(Device device) {
        return false;
    }

    @Override
    public void pollWifiDevice(long startTime, long timeout, String ssid, String bssid, String password, String deviceId) {

    }

    @Override
    public boolean needGetMiIOInfoForApConfig(String model) {
        return false;
    }

    @Override
    public int getSecureAuthFailedTextId() {
        // Shares the same string resource as the failure hints below.
        return R.string.kuailian_failed;
    }

    @Override
    public void removeScanResult(ScanResult scanResult) {

    }

    @Override
    public String getDeviceFinderSuccessHint() {
        return ServiceManager.getInstance().getContext().getString(R.string.kuailian_success);
    }

    @Override
    public String getDeviceFinderFailedHint() {
        return ServiceManager.getInstance().getContext().getString(R.string.kuailian_failed);
    }

    @Override
    public String getDeviceFinderBindByOtherHint() {
        // Devices bound by another user get the same text as a plain failure.
        return ServiceManager.getInstance().getContext().getString(R.string.kuailian_failed);
    }

    @Override
    public String getSelectedSSID() {
        // The cast assumes whatever was stored under this key is a String. Without a stored value,
        // the empty-string default is returned.
        return (String) SmartConfigDataProvider.getInstance().get("selected_ap_ssid", "");
    }

    @Override
    public String getSelectedBSSID() {
        return (String) SmartConfigDataProvider.getInstance().get("selected_ap_bssid", "");
    }

    @Override
    public void getBindKey(final ConfigAsyncCallback<String, ConfigNetError> callback) {
        // The request body is an empty JSON object. The user identity is passed separately as the
        // people object.
        JSONObject jsonObject = new JSONObject();

        MiotCloudApi.getBindKey(ServiceManager.getInstance().getPeople(), jsonObject, new MiotCloud.ResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                MyLogger.getInstance().log("getBindKey: " + response);
                if (response != null) {
                    try {
                        JSONObject result = response.optJSONObject("result");
                        // If "result" is absent, optJSONObject returns null and this line throws
                        // NullPointerException. The catch below turns that into a failure with
                        // code -1. A present result without "bindkey" yields an empty string
                        // instead.
                        String bindkey = result.optString("bindkey");
                        callback.onSuccess(bindkey);
                    } catch (Exception e) {
                        callback.onFailure(new ConfigNetError(-1, null));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MyLogger.getInstance().log("getBindKey code: " + errorCode + ", des:" + errorMsg);
                // Logs the code and message, then forwards only the code.
                callback.onFailure(new ConfigNetError(errorCode,null));
            }
        });
    }
}
