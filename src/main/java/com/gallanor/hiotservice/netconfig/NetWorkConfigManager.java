/*
 * Provisions a device onto a network and binds it to the signed-in account. startConfigNetwork
 * first asks the cloud for a bind key, then either sends the key with the SSID and password to the
 * device through WlanManager (BLE) or sends it over a local socket as a bind-info request (WLAN).
 * Once the device reports it is online, or acknowledges the bind info, a timer polls the cloud
 * with the bind key until binding succeeds or the attempts run out; the device list is then
 * searched for the bound device ID. Progress reaches the caller only through
 * NetWorkConfigCallBack. The timer, poll counter, last BLE status bytes and sendInfoSuccess flag
 * live on the one shared instance, so a new run overwrites the state of an earlier one.
 */
package com.gallanor.hiotservice.netconfig;

import android.app.Application;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.google.gson.Gson;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.BindDeviceEntity;
import com.gallanor.comres.entity.ConfigureNetworkBean;
import com.gallanor.comres.entity.PackageBuilder;
import com.gallanor.comres.entity.PrintJobEvent;
import com.gallanor.comres.iot.hiot.BindKey;
import com.gallanor.comres.iot.hiot.ConfigNetStatus;
import com.gallanor.comres.iot.hiot.PrinterList;
import com.gallanor.hiotservice.api.HiotDeviceManager;
import com.gallanor.hiotservice.ble.BleScanCallback;
import com.gallanor.hiotservice.ble.Config;
import com.gallanor.hiotservice.ble.HtConfigureCallback;
import com.gallanor.hiotservice.ble.WlanManager;
import com.gallanor.hiotservice.messagechanger.GallanorError;
import com.gallanor.hiotservice.messagechanger.GallanorResponse;
import com.gallanor.hiotservice.messagechanger.VolleyHelper;
import com.gallanor.hiotservice.socket.ConnectWlanDeviceCallback;
import com.gallanor.hiotservice.socket.SocketManager;
import com.gallanor.hiotservice.socket.WlanDiscoverCallback;
import com.gallanor.hiotservice.utils.HIotConfig;
import com.gallanor.hiotservice.utils.HttpCommon;
import com.gallanor.htnetwork.entity.HtResponseEntity;
import com.gallanor.log.LogUtils;
import com.gallanor.miotservice.callback.IotCallback;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class NetWorkConfigManager  {

    private static String logTag = "NetWorkConfigManager===>";
    /**
     * Stored statically by init and read by readCountryCode; a BLE run without a prior init
     * dereferences null here.
     */
    private static Application app;
    /**
     * Created eagerly at class load; getInstance hands back this object, so all its callers share
     * its timer and flags.
     */
    public static NetWorkConfigManager instance = new NetWorkConfigManager();
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Delay in milliseconds between bind-key checks (10 s).
     */
    private int timerPeriod = 10 * 1000;
    /**
     * Payload of the last acted-on BLE status notification; used to drop repeats of the same
     * bytes.
     */
    private byte[] lastBytes;
    /**
     * True once the device has reported status (BLE) or acknowledged the bind info (WLAN). While
     * false, a dropped link is reported as a failed connection step; afterwards it is ignored.
     */
    private boolean sendInfoSuccess = false;

    /**
     * Stores the Application and initialises the BLE and socket managers; call before
     * startConfigNetwork.
     */
    public void init(Application application){
        app = application;
        WlanManager.getInstance().initBle(application);
        SocketManager.getInstance().init(application);
    }

    /**
     * Aborts a run: cancels BLE configuration, closes the socket and stops bind-key polling, which
     * also resets the poll counter.
     */
    public void stop() {
        WlanManager.getInstance().cancelConfiguration();
        SocketManager.getInstance().disconnect();
        cancelTimer();
    }

    /**
     * A cancelled Timer cannot be scheduled again, so scheduleBindKeyCheck always builds a new
     * one. Resetting queryNumber here makes every cancellation restart the attempt count.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        queryNumber = 0;
    }

    public static NetWorkConfigManager getInstance(){
        return instance;
    }


    /**
     * 通过网络配置，获取到新的设备
     * @param did 设备ID
     * @param callBack 回调
     */
    private void findNewDevice(String did,NetWorkConfigCallBack callBack){
        // Fetches a device list (fixed arguments 1 and 10) and reports the entry whose did matches
        // the one the bind poll returned.
        HiotDeviceManager.setDeviceOptions(1, 10, new IotCallback<HtResponseEntity<PrinterList>>() {
            @Override
            public void onSuccess( HtResponseEntity<PrinterList> responseEntity) {
                if(responseEntity.getCode() == 0 && responseEntity.getResult() != null){
                    PrinterList printerList = responseEntity.getResult();
                    boolean findDid = false;
                    // The loop stops at the first match, so if the did appears twice only the
                    // earlier entry is reported.
                    for (GallanorDevice device: printerList.getData()){
                        if(device.getDid().equals(did)){
                            findDid = true;
                            callBack.HTDistributionNetworkStepGetNewDevice(device);
                            break;
                        }
                    }
                    // Reached when the list lacks the did, including when it is empty; reported as
                    // error code -1.
                    if(!findDid){
                        callBack.onError(-1, "配网失败");
                    }
                }else{
                    // A non-zero code or missing result is routed to onFailure, so the caller
                    // receives the server's own code and message.
                    onFailure(responseEntity.getCode(),responseEntity.getMessage());
                }
            }
            @Override
            public void onFailure(int i, String s) {
                callBack.onError(i,s);
            }
        });
    }

    /**
     * Timer ticks in the current poll; read and incremented on the Timer thread, reset by
     * cancelTimer and before each scheduling.
     */
    int queryNumber = 0;
    /**
     * Cancels any earlier poll first, so only one timer checks the bind key at a time.
     */
    private void scheduleBindKeyCheck(Integer pid, final String bindKey,NetWorkConfigCallBack callback) {
        cancelTimer();

        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                // Pre-increment: ticks 1 to 19 each run one check, and tick 20 stops the timer and
                // reports binding failed. With a 20 ms start and a 10 s period, that failure
                // arrives about 190 s after scheduling.
                if(++queryNumber < 20) {
                    checkBindKey(pid, bindKey, callback);
                } else {
                    cancelTimer();
                    callback.HTDistributionNetworkStepBindDevice(false);
                }
            }
        };

        // Ticks run on the Timer's own thread, so the binding-failed callback is delivered on that
        // thread, not the caller's.
        timer.schedule(timerTask, 20, timerPeriod);
    }

    /**
     * One poll request. Binding counts as done only when the code is 0 and the returned status is
     * 1. Any other answer, and any request failure, is only logged, and the timer keeps polling
     * until its attempts run out.
     */
    private void checkBindKey(Integer pid,String bindKey,NetWorkConfigCallBack callBack){
        LogUtils.d(logTag,"checkBindKey: bindKey = " + bindKey + ", queryNumber = " + queryNumber);
        HiotDeviceManager.setDeviceMode(pid, bindKey, new IotCallback<HtResponseEntity<BindKey>>() {
            @Override
            public void onSuccess(HtResponseEntity<BindKey> responseEntity) {
                LogUtils.d(logTag+"responseEntity :"+responseEntity.toString());
                if(responseEntity.getCode() == 0&& responseEntity.getResult().getStatus() == 1){ //绑定成功
                    // Polling stops before success is reported, so no later tick reports again;
                    // the did from this response drives the device lookup.
                    cancelTimer();
                    callBack.HTDistributionNetworkStepBindDevice(true);
                    findNewDevice(responseEntity.getResult().getDid(),callBack);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtils.e(logTag+"onStartFailed :"+i+"===error==>"+s);
            }
        });
    }

    /**
     * One provisioning run. A device whose connect type is neither BLE nor WLAN gets no callback
     * once the key has arrived.
     */
    public void startConfigNetwork(GallanorDevice device, String ssid, String password,NetWorkConfigCallBack callBack){
        // Step 0: obtain a bind key for the product id. Both paths hand this key to the device and
        // later poll the cloud with it.
        HiotDeviceManager.setDeviceLevel(device.getPid(), new IotCallback<HtResponseEntity<BindKey>>() {
            @Override
            public void onSuccess(HtResponseEntity<BindKey> responseEntity) {
                if(responseEntity.getCode() == 0&& responseEntity.getResult() !=null){
                    LogUtils.e(logTag+"绑定设备(setup0)：get bing key success");
                    String bingKey = responseEntity.getResult().getKey();
                    // The BLE payload carries the bind key, the network credentials, the locale's
                    // country, the signed-in user's id and the fixed type "app".
                    if(device.getConnectType() == Config.CONNECT_TYPE_BLE){ //蓝牙配网
                        ConfigureNetworkBean configureNetworkBean = new ConfigureNetworkBean();
                        configureNetworkBean.setBindKey(bingKey);
                        configureNetworkBean.setSsid(ssid);
                        configureNetworkBean.setPassword(password);
                        configureNetworkBean.setCountryCode(readCountryCode());
                        configureNetworkBean.setUid(HIotConfig.getAuthInfo().getId());
                        configureNetworkBean.setType("app");
                        // Cleared so the first status notification of this run is acted on even if
                        // its bytes equal one from an earlier run.
                        lastBytes = null;
                        WlanManager.getInstance().configureNetwork(device.getDevice(), configureNetworkBean, new HtConfigureCallback(){
                            @Override
                            public void onSendInfo(boolean result) {
                                // A failed send closes the BLE configuration before the hardware
                                // step is reported as failed.
                                if (!result) {
                                    WlanManager.getInstance().cancelConfiguration();
                                    callBack.HTDistributionNetworkStepHardware(false);
                                } else {
                                    callBack.HTDistributionNetworkStepHardware(true);
                                }
                            }

                            @Override
                            public void onAuthenticated(boolean result) {
                                // Authentication failure likewise closes the configuration before
                                // the connection step is reported as failed.
                                if (!result) {
                                    WlanManager.getInstance().cancelConfiguration();
                                    callBack.HTDistributionNetworkStepConnected(false);
                                } else {
                                    callBack.HTDistributionNetworkStepConnected(true);
                                }
                            }

                            @Override
                            public void onDeviceConnectWlan(ConfigNetStatus status, byte[] data) {
                                LogUtils.d(logTag, "onDeviceConnectWlan: isSuccess = " + status.toString());
                                // Set before the duplicate check, so even a repeated notification
                                // marks the device as having reported; onConnectResult then stays
                                // silent about a dropped link.
                                sendInfoSuccess = true;
                                // Status is acted on for the first notification and whenever its
                                // bytes differ from the previous notification.
                                if (lastBytes != null && Arrays.equals(lastBytes, data)) {
                                    //校验header数据,防止消息重复推
                                    return;
                                }
                                else {
                                    // Example: notifications with bytes A, A, B: the first A is
                                    // evaluated, the second is dropped, and B is evaluated again.
                                    lastBytes = data;

                                    // The device is online: restart the counter and poll the cloud
                                    // with the same bind key. Statuses other than the three
                                    // handled here are only recorded in lastBytes.
                                    if (status == ConfigNetStatus.CONNECTED_AVAILABLE) {
                                        queryNumber = 0;
                                        scheduleBindKeyCheck(device.getPid(),bingKey,callBack);
                                    }
                                    else if( status == ConfigNetStatus.CONNECTFAIL || status == ConfigNetStatus.OTHER){
                                        // CONNECTFAIL and OTHER report the hardware step as failed
                                        // but leave the BLE configuration running.
                                        callBack.HTDistributionNetworkStepHardware(false);
                                    }

                                }

                            }

                            @Override
                            public void onError(String error) {
                                LogUtils.e(logTag+"onStartFailed :"+error);
                                // Any error text from the configuration is logged and reported as
                                // a failed connection step.
                                callBack.HTDistributionNetworkStepConnected(false);
                            }

                            @Override
                            public void onConnectResult(boolean result, BleDevice bleDevice, BleException bleException) {
                                LogUtils.d(logTag+"onConnected :"+result+", isSendInfoSuccess = "+sendInfoSuccess);
                                // A failed or lost BLE link always cancels the configuration, but
                                // it is reported only if no status notification has arrived yet,
                                // so a drop after the device has reported does not override that
                                // outcome.
                                if(!result){
                                    WlanManager.getInstance().cancelConfiguration();
                                    if(!sendInfoSuccess){
                                        callBack.HTDistributionNetworkStepConnected(false);
                                    }
                                }
                            }

                            @Override
                            public void onDisconnected() {
                                // Reset on disconnect, so a later link failure in this run is
                                // reported again.
                                sendInfoSuccess = false;
                            }
                        });
                    }else if(device.getConnectType() == Config.CONNECT_TYPE_WLAN){ //WIFI
                        // Cleared so a channel that closes before the bind info is acknowledged
                        // counts as a failed connection.
                        sendInfoSuccess = false;
                        SocketManager.getInstance().connect(device.getHostName(), device.getPort(), new ConnectWlanDeviceCallback() {
                            @Override
                            public void onHandshakeResult(boolean result) {
                                if(result){
                                    // After the handshake, the bind key and user id are sent in a
                                    // request with a method name and a fresh request id.
                                    callBack.HTDistributionNetworkStepConnected(true);
                                    PrintJobEvent jsonRpcEvent = new PrintJobEvent();
                                    BindDeviceEntity bindDeviceEntity = new BindDeviceEntity();
                                    bindDeviceEntity.setUid(HIotConfig.getAuthInfo().getId());
                                    bindDeviceEntity.setBind_key(bingKey);
                                    jsonRpcEvent.setMethod("HIOT-bind-info");
                                    jsonRpcEvent.setId(HttpCommon.nextRequestId());
                                    jsonRpcEvent.setParams(bindDeviceEntity);
                                    // Every underscore in the serialized JSON text is replaced
                                    // with a hyphen, values included, so a name such as bind_key
                                    // would go out as bind-key.
                                    String jsonString = new Gson().toJson(jsonRpcEvent).replace("_", "-");
                                    PackageBuilder builder = new PackageBuilder();
                                    builder.setConnectType((byte) -2);
                                    builder.setEncryptType(5);
                                    // The request id is passed alongside the payload so the
                                    // response can be matched to this request.
                                    VolleyHelper.getInstance().sendRequest(jsonString.getBytes(), jsonRpcEvent.getId(), builder, new GallanorResponse.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            // The acknowledgement ends the local exchange: the
                                            // socket is closed, and from here the cloud is polled
                                            // as in the BLE path.
                                            SocketManager.getInstance().disconnect();
                                            callBack.HTDistributionNetworkStepHardware(true);
                                            queryNumber = 0;
                                            // Marks the bind info as delivered, so the channel
                                            // going inactive is no longer reported as a connection
                                            // failure.
                                            sendInfoSuccess = true;
                                            scheduleBindKeyCheck(device.getPid(),bingKey,callBack);
                                        }
                                    }, new GallanorResponse.ErrorListener() {
                                        @Override
                                        public void onErrorResponse(GallanorError error) {
                                            // An error response reports the hardware step as
                                            // failed; the socket is not closed here.
                                            callBack.HTDistributionNetworkStepHardware(false);
                                        }
                                    });
                                }else{
                                    callBack.HTDistributionNetworkStepConnected(false);
                                }
                            }

                            @Override
                            public void onChannelStateChanged(boolean isActive) {
                                // A channel that goes inactive before the bind info is
                                // acknowledged is treated as a failed connection.
                                if(!isActive){
                                    if(!sendInfoSuccess){
                                        callBack.HTDistributionNetworkStepConnected(false);
                                    }
                                }
                            }

                            @Override
                            public void onConnectResult(boolean result) {
                                // Failing to open the socket at all is reported as a failed
                                // connection step.
                                if(!result){
                                    callBack.HTDistributionNetworkStepConnected(false);
                                }
                            }
                        });

                    }
                }else{
                    // A non-zero code or missing key goes through onFailure below.
                    onFailure(responseEntity.getCode(),responseEntity.getMessage());
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Any failure to get the key is reported as a failed connection step; the server's
                // code and message are logged generically and not passed on.
                LogUtils.e(logTag+"绑定设备(setup0)：get bing key error");
                callBack.HTDistributionNetworkStepConnected(false);
            }
        });


    }

    /**
     * Country part of the Application's configured locale, as sent in the BLE payload; needs init
     * to have stored app.
     */
    private static String readCountryCode(){
        String countryZipCode = app.getResources().getConfiguration().locale.getCountry();
        LogUtils.e("CountryZipCode->"+countryZipCode);
        return countryZipCode;
    }

    /**
     * Calls WlanManager.destroy, which does more than stopScan, the call stopWlanDiscover makes.
     */
    public void stopBleScan(){
        WlanManager.getInstance().destroy();
    }

    /**
     * Scans for BLE devices that match filters, with a limit set by scanTimes; results arrive
     * through callback.
     */
    public void startBleScanForTime(int scanTimes, String[] filters ,final BleScanCallback callback){
        WlanManager.getInstance().scanDevicesWithTimeout(scanTimes, filters,callback);
    }

    /**
     * Same scan without a time limit; it runs until stopWlanDiscover or stopBleScan.
     */
    public void startBleScan(String[] filters ,final BleScanCallback callback){
        WlanManager.getInstance().scanDevices(filters,callback);
    }

    /**
     * Discovers devices on the local network through SocketManager; stopSocketDiscover ends it.
     */
    public void startSocketDiscover(String[] filters , final WlanDiscoverCallback callback){
        SocketManager.getInstance().startDiscovery(filters, callback);
    }

    /**
     * Stops scanning on WlanManager, the manager that startBleScan and startBleScanForTime use.
     */
    public void stopWlanDiscover(){
        WlanManager.getInstance().stopScan();
    }

    public void stopSocketDiscover(){
        SocketManager.getInstance().stopDiscovery();
    }


}
