/*
 * Bridges a JavaScript call to a native photo picker and returns the chosen file paths through a
 * one-shot JS callback. launchImageLibrary stores the picker options in mPhotoPickForRNEntity,
 * starts the picker with request code 1006 and installs a listener bound to the given callback.
 * The activity-event listener registered in the constructor later receives the picker result,
 * passes it with the same stored options to PhotoPickForRNApi.compress, and forwards the outcome
 * to that listener. Both fields hold only the most recent request, so a second launch replaces the
 * first one's options and callback.
 */
package com.gallanor.rn.rnapi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.gallanor.common_config.api.PhotoPickForRNApi;
import com.gallanor.comres.entity.arguments.PhotoPickForRNEntity;
import com.gallanor.comres.entity.result.PhotoPickForRNModuleResultEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.comres.type.PickPhotoType;
import com.gallanor.log.LogUtils;

public class HTRCTPhotoPickerModule extends HTReactContextBaseJavaModule {

    private static final String TAG = "PickImageModule";
    private static final String MODULE_NAME = "HTRCTPhotoPickerModule";

    private static final String OPTIONS_TARGET_WIDTH = "targetWidth";
    private static final String OPTIONS_TARGET_HEIGHT = "targetHeight";

    private static final String OPTIONS_IMAGE_WIDTH_TAG = "w";
    private static final String OPTIONS_IMAGE_HEIGHT_TAG = "h";
    private static final String OPTIONS_MAXNUMBER_TAG = "maxNumber";
    private static final String OPTIONS_MINNUMBER_TAG = "minNumber";
    private static final String OPTIONS_IS_SUPPORT_CAMERA_TAG = "isSupportCamera";
    private static final String OPTIONS_IS_SINGLE_TAG = "isSingle";
    private static final String OPTIONS_PUSH_ANIMATED = "pushAnimated";
    private static final String OPTIONS_PICK_PHOTO_TYPE = "pickPhotoType";
    private static final String OPTIONS_SAND_BOX_FOLDER = "sandBoxFolder";
    private static final String OPTIONS_MAX_SIZE = "maxSize";

    private static final String PICK_PHOTO_CALLBACK_PATHS_TAG = "paths";

    /**
     * Sent as the code of every error result, whatever errorCode compress reported.
     */
    private static final int ERROR_CODE_IMAGE_LOAD_FAILED = -1;
    private static final int ERROR_CODE_IMAGE_TO_BASE64_FAILED = -2;

    /**
     * Set by each launchImageLibrary call and read only when a picker result arrives.
     */
    private PickImageCallbackListener pickImageCallbackListener;

    /**
     * Options of the latest launch; compress reads them again at result time, so they must stay as
     * launch set them until the result comes back.
     */
    private PhotoPickForRNEntity mPhotoPickForRNEntity;

    public HTRCTPhotoPickerModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        // Registered once per module instance, so picker results reach this listener for the
        // module's whole lifetime.
        reactContext.addActivityEventListener(activityEventListener);
    }

    ActivityEventListener activityEventListener = new ActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, final int resultCode, Intent data) {
            // 1006 must match the request code passed at launch; cancelled picks and other
            // requests are ignored, so the JS callback is not invoked on cancel.
            if (resultCode == Activity.RESULT_OK && requestCode == 1006) {
                PhotoPickModuleResultEntity pickerResult = data.getParcelableExtra("intent_key_module_result");
                PhotoPickForRNApi.compress(getCurrentActivity(), mPhotoPickForRNEntity,pickerResult, new PhotoPickForRNApi.PhotoPickForRNCallback() {
                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        // The error code from compress is passed on, but onError replaces it with
                        // ERROR_CODE_IMAGE_LOAD_FAILED.
                        pickImageCallbackListener.onError(errorCode,errorMsg);
                    }

                    @Override
                    public void onResult(Activity activity, PhotoPickForRNModuleResultEntity pickerResult) {
                        pickImageCallbackListener.onSuccess(pickerResult);
                    }
                });
            }
        }

        @Override
        public void onNewIntent(Intent intent) {

        }
    };

    @Override
    public @NonNull
    String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void launchImageLibrary(ReadableMap option, final Callback callback){
        // With no callback there is nowhere to report a result, so a toast is shown and no picker
        // is started.
        if (callback==null){
            showMessage("回调函数不能为空");
            return;
        }

        mPhotoPickForRNEntity = new PhotoPickForRNEntity();
        // getInt, getBoolean and getString are read without a presence check, so the JS options
        // must supply w, h, maxNumber, minNumber, isSupportCamera and sandBoxFolder.
        mPhotoPickForRNEntity.setImageWidth(option.getInt(OPTIONS_IMAGE_WIDTH_TAG));
        mPhotoPickForRNEntity.setImageHeight(option.getInt(OPTIONS_IMAGE_HEIGHT_TAG));
        mPhotoPickForRNEntity.setMaxNumber(option.getInt(OPTIONS_MAXNUMBER_TAG));
        mPhotoPickForRNEntity.setMinNumber(option.getInt(OPTIONS_MINNUMBER_TAG));
        LogUtils.log("MinNumber====>"+mPhotoPickForRNEntity.getMinNumber());
        mPhotoPickForRNEntity.setSupportCamera(option.getBoolean(OPTIONS_IS_SUPPORT_CAMERA_TAG));
        // The type is fixed to PHOTO; a pickPhotoType value in the options is not read.
        mPhotoPickForRNEntity.setPickPhotoType(PickPhotoType.PHOTO);
        mPhotoPickForRNEntity.setSandBoxPath(option.getString(OPTIONS_SAND_BOX_FOLDER));
        mPhotoPickForRNEntity.setFinish(true);

        PhotoPickForRNApi.photoPickForRN(getCurrentActivity(), mPhotoPickForRNEntity, 1006);

        // Assigned after the picker is started; this works because the result only arrives later
        // through onActivityResult, which reads the listener then.
        pickImageCallbackListener = new PickImageCallbackListener() {
            @Override
            public void onSuccess(PhotoPickForRNModuleResultEntity pickImageResult) {
                WritableMap resultMap = new WritableNativeMap();

                WritableArray pathsArray = new WritableNativeArray();
                // For example, paths "/a.jpg" and "/b.jpg" give {code: 0, data: {paths: ["/a.jpg",
                // "/b.jpg"]}}.
                for (String path : pickImageResult.getPathList()) {
                    pathsArray.pushString(path);
                }

                WritableMap dataMap = new WritableNativeMap();
                dataMap.putArray(PICK_PHOTO_CALLBACK_PATHS_TAG, pathsArray);

                resultMap.putInt(RESULT_CODE, 0);
                resultMap.putMap(RESULT_DATA, dataMap);

                callback.invoke(resultMap);
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.d(TAG, "onError: " + message);
                WritableMap resultMap = new WritableNativeMap();
                // Error results carry no data map, only code -1 and the message text.
                resultMap.putInt(RESULT_CODE, ERROR_CODE_IMAGE_LOAD_FAILED);
                resultMap.putString("message", message);
                callback.invoke(resultMap);
            }
        };
    }

    /**
     * Lets the activity-result path report back without knowing which JS callback is waiting.
     */
    private interface PickImageCallbackListener {
        void onSuccess(PhotoPickForRNModuleResultEntity pickImageResult);
        void onError(int errorCode, String message);
    }
}
