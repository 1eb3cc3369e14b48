/*
 * Static launchers for the oral-arithmetic correction screens: camera capture, recognition result
 * and history detail. Each one builds an explicit intent to the activity class and, when it is
 * given an Activity, turns off the transition animation.
 */
package com.garrora.monkey.lib_sdk.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garrora.monkey.lib_sdk.module.correction.entity.CorrectionEntity;
import com.garrora.monkey.lib_sdk.module.correction.ui.activity.RecognitionResultActivity;
import com.garrora.monkey.lib_sdk.module.correction.ui.activity.TakePhotoActivity;
import com.garrora.monkey.lib_sdk.module.module_oral.ui.activity.CorrectionDetailActivity;

/**
 * 口算路由类
 */
public class CorrectionRouter {
    /**
     * Stored inside the nested bundle under KEY_BUNDLE, not as a top-level extra.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_BUNDLE = "key_bundle";


    /**
     * 反馈
     */
    public static final String FEEDBACK_PATH = "/correction/feedbackActivity";


    /**
     * 拍照识别结果页(新)
     */
    public static final String CORRECT_RECOGNITION_RESULT_PATH = "/correction/recognitionResultActivity";
    public static final String CLASS_CORRECT_RECOGNITION_RESULT_PATH = "/correction/classTakePhotoResultActivity";

    /**
     * 口算批改
     */
    public static final String KEY_TAKE_PHOTO_ENTITY = "key_class_take_photo_entity";
    /**
     * Has the same string value as KEY_TAKE_PHOTO_ENTITY, so an extra written under either name is
     * read back under both.
     */
    public static final String KEY_CLASS_TAKE_PHOTO_ENTITY = "key_class_take_photo_entity";
    public static final String TAKE_PHOTO_PATH = "/correction/takePhotoActivity";
    /**
     * 拍照批改
     */
    public static void actionTakePhoto(Context context) {
        // The animation override runs only when the caller is an Activity; other contexts just
        // start the screen.
        Intent intent = new Intent(context, TakePhotoActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    /**
     * 拍照批改结果页(口算)
     */
    public static void actionResult(Activity activity, CorrectionEntity correctionEntity) {
        Intent intent = new Intent(activity, RecognitionResultActivity.class);
        // This putExtra overload compiles only because CorrectionEntity is Parcelable or
        // Serializable; the receiver reads it under KEY_TAKE_PHOTO_ENTITY.
        intent.putExtra(KEY_TAKE_PHOTO_ENTITY, correctionEntity);
        activity.startActivity(intent);
        activity.overridePendingTransition(0,0);
    }

    /**
     * 口算历史结果详情页
     */
    public static void actionHistoryResult(Context context, String id) {
        Intent intent = new Intent(context, CorrectionDetailActivity.class);
        // The id is wrapped in a Bundle, so the receiver first gets the bundle under KEY_BUNDLE
        // and then reads KEY_ID from it.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID,id);
        intent.putExtra(KEY_BUNDLE,bundle);
        context.startActivity(intent);
        if(context instanceof Activity){
            ((Activity) context).overridePendingTransition(0,0);
        }
    }
}
