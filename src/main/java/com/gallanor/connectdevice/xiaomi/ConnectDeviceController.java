/*
 * Process-wide singleton that starts a device connection flow chosen by the model string and
 * remembers that flow's first screen. connectDevice routes an empty model to device discovery, two
 * named printer models to their own services after registering callbacks that forward completion
 * and back-home events, and any other model to a reset screen. handleCompleted and handleBackHome
 * pass those events on to the responses held by the connect-device service, and
 * backToPreviousActivity uses the remembered screen to leave the whole flow.
 */
package com.gallanor.connectdevice.xiaomi;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.arguments.ConnectDeviceArgumentsEntity;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;
import com.gallanor.connectdevice.xiaomi.activity.DeviceResetActivity;
import com.gallanor.connectdevice.xiaomi.activity.DiscoverDeviceActivity;
import com.gallanor.foundation.app.ActivityStack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class ConnectDeviceController {

    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static ConnectDeviceController instance;
    /**
     * Only the most recent flow is remembered; each connectDevice call overwrites it.
     */
    private Class targetActivity;


    public static ConnectDeviceController getInstance(){
        if(instance==null){
            synchronized (ConnectDeviceController.class){
                if(instance==null){
                    instance = new ConnectDeviceController();
                }
            }
        }
        return instance;
    }

    private ConnectDeviceController(){

    }

    public void backToPreviousActivity() {
        // Does nothing if no flow was started or its first screen is no longer on the
        // ActivityStack.
        if(targetActivity !=null && ActivityStack.isInsideActivity(targetActivity)){
            ActivityStack.backToBeforeActivity(targetActivity);
        }
    }

    public void connectDevice(ConnectDeviceArgumentsEntity entity) {
        // The entity must be non-null; its model decides the branch.
        String model = entity.getModel();
        if (TextUtils.isEmpty(model)) {
            // An empty or null model opens discovery with the full arguments under a fixed Intent
            // key.
            ARouter.getInstance().build("/connect_device/DiscoverDeviceActivity")
                    .withParcelable("intent_key_connect_device_arguments", entity)
                    .navigation();
            targetActivity = DiscoverDeviceActivity.class;
        } else {
            if(model.equals("gallanor.printer.ginger")){
                // Callbacks are registered before the flow is opened so they are in place when it
                // reports back; ConnectDeviceController.this here and getInstance in the lambic
                // branch refer to the same singleton.
                RouterUtil.getGingerAwcService().setCompletedResponse(new Function2<Activity, ConnectDeviceResultEntity, Unit>() {
                    @Override
                    public Unit invoke(Activity activity, ConnectDeviceResultEntity connectDeviceResultEntity) {
                        ConnectDeviceController.this.handleCompleted(activity, connectDeviceResultEntity);
                        return null;
                    }
                });
                RouterUtil.getGingerAwcService().setBackHomeResponse(new Function1<Activity, Unit>() {
                    @Override
                    public Unit invoke(Activity activity) {
                        ConnectDeviceController.this.handleBackHome(activity);
                        return null;
                    }
                });
                RouterUtil.getGingerAwcService().openAwc();

                targetActivity=  RouterUtil.getGingerAwcService().getFirstActivityClass();


            }else if(model.equals("gallanor.printer.lambic")){
                RouterUtil.getHcdService().setCompletedResponse(new Function2<Activity, ConnectDeviceResultEntity, Unit>() {
                    @Override
                    public Unit invoke(Activity activity, ConnectDeviceResultEntity connectDeviceResultEntity) {
                        ConnectDeviceController.getInstance().handleCompleted(activity, connectDeviceResultEntity);
                        return null;
                    }
                });
                RouterUtil.getHcdService().setBackHomeResponse(new Function1<Activity, Unit>() {
                    @Override
                    public Unit invoke(Activity activity) {
                        ConnectDeviceController.getInstance().handleBackHome(activity);
                        return null;
                    }
                });
                RouterUtil.getHcdService().openHcd(entity);
                targetActivity =  RouterUtil.getHcdService().getFirstActivityClass();
            }else{
                // Any other model goes to the reset screen with only the model string, not the
                // full arguments.
                ARouter.getInstance().build("/connect_device/DeviceResetActivity")
                        .withString("intent_key_share_device_model", model)
                        .navigation();
                targetActivity = DeviceResetActivity.class;
            }

        }
    }



    public   void handleBackHome(Activity activity){
        // Forwards to the back-home response kept by the connect-device service; the printer
        // callbacks registered in connectDevice land here.
        RouterUtil.getConnectDeviceService().getBackHomeResponse().invoke(activity);
    }

    public   void handleCompleted(Activity activity, ConnectDeviceResultEntity connectDeviceResultEntity){
        RouterUtil.getConnectDeviceService().getCompletedResponse().invoke(activity,connectDeviceResultEntity);
    }

}
