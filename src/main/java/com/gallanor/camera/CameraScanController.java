/*
 * A lazily created singleton that serves as the module's entry point. The start methods launch the
 * scan, camera and trim activities from the given context. backHome, printResult and trimImage
 * fetch their callbacks from the camera-scan service through RouterUtil at each call and invoke
 * them. It holds no state besides the instance.
 */
package com.gallanor.camera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;

import com.gallanor.camera.scan.activity.CameraActivity;
import com.gallanor.camera.scan.activity.CameraScanActivity;
import com.gallanor.camera.scan.activity.TrimImageActivity;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.CropTransformEntity;
import com.gallanor.comres.entity.arguments.CameraScanEntity;
import com.gallanor.comres.entity.result.DocModuleResultEntity;

public class CameraScanController {
    /**
     * Volatile plus the second null check inside the lock mean concurrent first calls create only
     * one instance, and each thread sees it fully constructed.
     */
    private static volatile CameraScanController instance;

    public static CameraScanController getInstance(){
        if(instance == null){
            synchronized (CameraScanController.class){
                if(instance == null){
                    instance = new CameraScanController();
                }
            }
        }
        return instance;
    }

    private CameraScanController(){

    }

    /**
     * 返回主页
     */
    public void backHome(Context context){
        RouterUtil.getCameraScanService().getBackHomeResponse().invoke(context);
    }


    public void startCameraScan(Context context) {
        context.startActivity(new Intent(context, CameraScanActivity.class));
    }

    public void startCamera(Context context, int functionIndex) {
        // The function index travels to CameraActivity wrapped in a CameraScanEntity inside the
        // intent.
        context.startActivity(CameraActivity.createIntent(context, new CameraScanEntity(functionIndex)));
    }

    public void startTrimImage(Context context, CropTransformEntity cropTransformEntity) {
        context.startActivity(TrimImageActivity.createIntent(context, cropTransformEntity));
    }

    public void printResult(DocModuleResultEntity docModuleResultEntity) {
        RouterUtil.getCameraScanService().getPrintResponse().invoke(docModuleResultEntity);
    }

    public void trimImage(String sourceImageUrl, Point[] cornerPoints, int rotation) {
        RouterUtil.getCameraScanService().getTrimResponse().invoke(sourceImageUrl, cornerPoints, rotation);
    }

}
