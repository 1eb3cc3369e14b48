/*
 * Launches the crop screen for a CropConfig, choosing PhotoAdjustActivity for crop type 2 and
 * ProfileAdjustActivity for any other type. The config is not put into the intent; it is kept in
 * the static currentConfig, which stays readable through getCurrentConfig() until clear() is
 * called or another start replaces it.
 */
package com.gallanor.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.gallanor.ucrop.photo.views.PhotoAdjustActivity;
import com.gallanor.ucrop.profile.views.ProfileAdjustActivity;

public class CropStarter {
    private static final String LOG_TAG = "CropStarter";

    private static CropConfig currentConfig;

    public static CropConfig getCurrentConfig(){
        return currentConfig;
    }

    public static void clear(){
        currentConfig = null;
    }

    public static void startCrop(Context context, CropConfig config){
        // Stored before the null check, so passing null also drops the previously stored config.
        currentConfig = config;
        if(config == null){
            Log.d(LOG_TAG, "startCrop: config is null");
            return;
        }
        Intent target = null;
        // 2: 自定义照片
        if(config.getCropType() == 2){
            target = new Intent(context, PhotoAdjustActivity.class);
        }else {
            target = new Intent(context, ProfileAdjustActivity.class);
        }

        context.startActivity(target);
    }

    // reply like startActivityForResult
    public static void startCropForResult(Context context, CropConfig config, int requestCode){
        currentConfig = config;
        if(config == null){
            Log.d(LOG_TAG, "startCrop: config is null");
            return;
        }
        // context must be an Activity because it is cast below for startActivityForResult; any
        // other Context throws ClassCastException.
        Intent target = null;
        // 2: 自定义照片
        if(config.getCropType() == 2){
            target = new Intent(context, PhotoAdjustActivity.class);
        }else {
            target = new Intent(context, ProfileAdjustActivity.class);
        }
        ((Activity)context).startActivityForResult(target,requestCode);
    }


}
