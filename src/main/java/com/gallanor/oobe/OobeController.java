/*
 * Lazily creates one shared controller and starts the setup guide screen from whichever activity
 * is currently on top.
 */
package com.gallanor.oobe;

import com.gallanor.comres.entity.arguments.OobeEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.oobe.activity.OobeActivity;

/**
 * <p>
 * 新手引导功能入口
 */
public class OobeController {

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile OobeController instance;

    public static OobeController getInstance() {
        if (instance == null) {
            synchronized (OobeController.class) {
                if (instance == null) {
                    instance = new OobeController();
                }
            }
        }
        return instance;
    }

    public void openOobe(OobeEntity oobeEntity) {
        ActivityStack.getCurrentActivity().startActivity(OobeActivity.createIntent(ActivityStack.getCurrentActivity(), oobeEntity.getOobeType()));
    }

    private OobeController() {
    }
}
