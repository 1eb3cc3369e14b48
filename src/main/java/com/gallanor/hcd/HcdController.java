/*
 * Keeps the state of one device-connection flow in a lazily created singleton: the connect
 * arguments, a config derived from them, and the device and Wi-Fi info that other screens store
 * and read back. Starting a flow stores the arguments, which rebuilds the config, then records the
 * first activity with the hcd service and navigates to that activity's route. The config comes
 * from fixed debug values, from the plugin registered for the model, or from per-model defaults.
 * The back-home and completed calls hand results to responses held by the hcd service.
 */
package com.gallanor.hcd;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.device.GallanorDevice;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.comres.plugin.model.PluginItemModel;
import com.gallanor.device_service.manager.HpDeviceManager;
import com.gallanor.hcd.activity.AddPrinterActivity;
import com.gallanor.hcd.activity.DeviceResetActivity;
import com.gallanor.hcd.entity.HcdConfigEntity;
import com.gallanor.hcd.entity.HcdWifiInfo;
import com.gallanor.log.LogUtils;

public class HcdController {
    private static final String TAG = "HcdController";
    /**
     * Created on the first getInstance call, then returned by every later call.
     */
    private static HcdController instance;
    public static HcdController getInstance() {
        if(instance == null){
            instance = new HcdController();
        }
        return instance;
    }

    private HcdController() {

    }

    /**
     * Set by setArguments. getModel, createConfig and therefore getConfig dereference it, so it
     * must be set before any of them runs.
     */
    private ConnectDeviceArgumentsEntity arguments;

    private HcdConfigEntity config;

    private GallanorDevice device;

    private HcdWifiInfo wifiInfo;

    public HcdConfigEntity getConfig() {
        // Built on first use; setArguments always replaces it, so new arguments never leave an old
        // config cached.
        if (config == null) {
            config = createConfig();
        }
        return config;
    }

    public void setArguments(ConnectDeviceArgumentsEntity arguments) {
        this.arguments = arguments;
        config = createConfig();
    }

    public HcdConfigEntity createConfig()
    {
        String productId = arguments.getModel();
        // split takes a regex, so the dot is escaped. For example, "gallanor.printer.lambic" becomes
        // the modelPrefix "LAMBIC_".
        String[] temp = productId.split("\\.");
        String modelPrefix = temp[temp.length - 1].toUpperCase() + "_";
        HcdConfigEntity hcdConfigEntity;
        // Debug mode skips the plugin lookup and uses fixed names with the derived prefix.
        if(arguments.isDebug()){
            hcdConfigEntity = new HcdConfigEntity(arguments.getModel(),"(HP Laser 103w)",
                    "HP-Setup<xx>Laser","HP-Setup","Laser",modelPrefix);
        }else {
            PluginItemModel item = RouterUtil.getPluginService().findPluginByModel(arguments.getModel());
            if (item != null) {
                String deviceName = item.getProduct();
                // Only the first AP name entry is used, so the plugin's list must have at least
                // one. The filter joins prefix and suffix around a "<xx>" marker, so prefix "A"
                // and suffix "B" give "A<xx>B".
                String apNamePrefix = item.getApInfo().getApName().get(0).getPrefix();
                String apNameSuffix = item.getApInfo().getApName().get(0).getSuffix();
                String apNameFilter = apNamePrefix + "<xx>" + apNameSuffix;
                hcdConfigEntity = new HcdConfigEntity(productId, deviceName, apNameFilter, apNamePrefix, apNameSuffix, modelPrefix);
            } else {
                // With no plugin, the lambic model gets its own names and every other model falls
                // to the default names.
                switch (arguments.getModel()) {
                    case "gallanor.printer.lambic":
                        hcdConfigEntity = new HcdConfigEntity(arguments.getModel(), "(Mi Laser Printer K100)",
                                "Mi-Setup<xx>Mi Laser Printer",
                                "Mi-Setup", "Mi Laser Printer",modelPrefix);
                        break;
                    default:
                        hcdConfigEntity = new HcdConfigEntity(arguments.getModel(),"(Mi All-in-One Inkjet Printer)",
                                "Mi-Setup<xx>All-in-One Inkjet",
                                "Mi-Setup", "All-in-One Inkjet",modelPrefix);
                        break;
                }
            }
        }
        // Logged at error level with the entity's toString for every config built.
        LogUtils.e(TAG,"HcdConfigEntity:" + hcdConfigEntity.toString());
        return hcdConfigEntity;
    }

    public void startDeviceResetFlow(ConnectDeviceArgumentsEntity arguments) {
        // Arguments are stored first so the config is ready before the target activity reads it.
        setArguments(arguments);
        RouterUtil.getHcdService().setFirstActivityClass(DeviceResetActivity.class);
        ARouter.getInstance().build("/hcd/activity/DeviceResetActivity")
                .navigation();
    }

    public void startAddPrinterFlow(ConnectDeviceArgumentsEntity arguments) {
        setArguments(arguments);
        // Unlike the reset flow, this one also passes the arguments as a parcelable extra under
        // the intent_key_connect_device_arguments key.
        RouterUtil.getHcdService().setFirstActivityClass(AddPrinterActivity.class);
        ARouter.getInstance().build("/hcd/activity/AddPrinterActivity")
                .withParcelable("intent_key_connect_device_arguments", arguments)
                .navigation();
    }

    /**
     * 通知外部连接已经退出
     * @param activity activity
     */
    public void invokeBackHome(Activity activity){
        RouterUtil.getHcdService()
                .getBackHomeResponse()
                .invoke(activity);
    }

    /**
     * 通知外部连接已经成功，并返回连接的结果
     * @param activity activity
     * @param entity entity
     */
    public void invokeCompleted(Activity activity,ConnectDeviceResultEntity entity){
        RouterUtil.getHcdService()
                .getCompletedResponse()
                .invoke(activity,entity);
    }

    public ConnectDeviceArgumentsEntity getArguments() {
        return arguments;
    }

    public GallanorDevice createDevice(String ip,String mac,Integer port,String uuid,String sn){
        // The device name may be null when no plugin matches the model; it is passed on as is.
        return HpDeviceManager.getInstance().createDevice(getModel(),getDeviceName2(),ip,mac,port,uuid,sn);
    }

    public String getDeviceName2() {
        // This looks up the plugin again on every call; null when no plugin matches the model.
        PluginItemModel item = getPluginItem();
        return item != null ? item.getDeviceName() : null;
    }

    public String getModel() {
        return arguments.getModel();
    }

    public PluginItemModel getPluginItem() {
        return RouterUtil.getPluginService().findPluginByModel(getModel());
    }

    public GallanorDevice getDevice() {
        // Device and Wi-Fi info are only held here; they stay null until the matching setter is
        // called.
        return device;
    }

    public HcdWifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public void setDevice(GallanorDevice device) {
        this.device = device;
    }

    public void setWifiInfo(HcdWifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
    }
}
