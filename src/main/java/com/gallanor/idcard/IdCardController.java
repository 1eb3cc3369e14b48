/*
 * Acts as a single shared entry point that launches the ID card camera and forwards back-home and
 * print requests to callbacks exposed by RouterUtil's ID card service.
 */
package com.gallanor.idcard;

import android.content.Context;
import android.content.Intent;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.result.DocModuleResultEntity;
import com.gallanor.idcard.activity.IdCameraActivity;

/**
 * Id card control center.
 */
public class IdCardController {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile IdCardController instance;

    public static IdCardController getInstance() {
        if (instance == null) {
            synchronized (IdCardController.class) {
                if (instance == null) {
                    instance = new IdCardController();
                }
            }
        }
        return instance;
    }

    private IdCardController() {
    }

    /**
     * Back to home activity.
     */
    public void backHome(Context context) {
        RouterUtil.getIdCardService().getBackHomeResponse().invoke(context);
    }

    /**
     * Start id card camera.
     */
    public void startIdCamera(Context context) {
        // Sends no isReshoot extra, so IdCameraActivity reads false for it.
        context.startActivity(new Intent(context, IdCameraActivity.class));
    }

    /**
     * Send print job.
     */
    public void print(DocModuleResultEntity entity) {
        RouterUtil.getIdCardService().getPrintResponse().invoke(entity);
    }

}
