/*
 * Lazily created singleton that opens the add-printer flow and forwards its outcomes to response
 * callbacks on the service from RouterUtil.getGingerAwcService, passing along the calling
 * activity.
 */
package com.gallanor.awc;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.awc.activity.AddPrinterActivity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.result.ConnectDeviceResultEntity;

public class GingerAwcController {
    private GingerAwcController() {
    }

    public static GingerAwcController getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (GingerAwcController.class) {
                if (instance == null) {
                    instance = new GingerAwcController();
                }
            }
        }
        return instance;
    }

    public void openAddPrinterPage() {
        RouterUtil.getGingerAwcService().setFirstActivityClass(AddPrinterActivity.class);
        // This path must match the @Route path declared on AddPrinterActivity.
        ARouter.getInstance().build("/ginger_awc/AddPrinterActivity").navigation();
    }

    public void notifyCompleted(Activity activity, ConnectDeviceResultEntity result) {
        RouterUtil.getGingerAwcService().getCompletedResponse().invoke(activity, result);
    }

    public void notifyBackHome(Activity activity) {
        RouterUtil.getGingerAwcService().getBackHomeResponse().invoke(activity);
    }

    /**
     * getInstance's double-checked locking needs volatile so that no thread reads a partly
     * constructed instance.
     */
    private static volatile GingerAwcController instance;
}
