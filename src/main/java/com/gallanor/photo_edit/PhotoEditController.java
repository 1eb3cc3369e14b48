/*
 * Single entry point other modules use to open the photo editing screens and to report editing
 * results. The start methods build an intent for the matching screen against the activity
 * ActivityStack reports as current; startPhotoEdit and startVisaPhotoEdit pass it to
 * ActivityStack.gotoActivity, while the other two call startActivity on that activity. photoEdit,
 * cropImage and docFilter forward their arguments to callbacks fetched from the photo edit service
 * through RouterUtil. Apart from the lazily created singleton, the class holds no state.
 */
package com.gallanor.photo_edit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;

import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.comres.entity.CardType;
import com.gallanor.comres.entity.CropTransformEntity;
import com.gallanor.comres.entity.FilterType;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.photo_edit.activity.CropTransformActivity;
import com.gallanor.photo_edit.activity.VisaPhotoEditActivity;
import com.gallanor.photo_edit.activity.doc.DocFilterActivity;
import com.gallanor.photo_edit.activity.photo.PhotoEditActivity;

/**
 * Desc 图片编辑模块统一对外提供接口
 */

public class PhotoEditController {

    private PhotoEditController() {

    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from creating two instances, and the volatile field makes the finished instance visible
     * to every thread.
     */
    public static PhotoEditController getInstance() {
        if (null == instance) {
            synchronized (PhotoEditController.class) {
                if (null == instance) {
                    instance = new PhotoEditController();
                }
            }
        }
        return instance;
    }

    private static volatile PhotoEditController instance;


    /**
     * 通知打开极简编辑页面
     */
    public void startPhotoEdit(String imagePath) {
        ActivityStack.gotoActivity(PhotoEditActivity.createIntent(ActivityStack.getCurrentActivity(), imagePath));
    }

    /**
     * 通知打开证件照编辑页面
     */
    public void startVisaPhotoEdit(String imagePath, CardType cardType) {
        ActivityStack.gotoActivity(VisaPhotoEditActivity.newIntent(ActivityStack.getCurrentActivity(), imagePath, cardType));
    }

    /**
     * 通知打开裁边调整页面
     */
    public void startCropTransform(CropTransformEntity entity) {
        // The intent is built for, and started from, whatever activity is on top of ActivityStack
        // at call time.
        Activity mActivity = ActivityStack.getCurrentActivity();

        Intent intent = CropTransformActivity.newIntent(mActivity, entity);
        mActivity.startActivity(intent);
    }

    /**
     * 通知打开滤镜编辑页面
     */
    public void startDocFilter(String source, FilterType filterType) {
        Activity mActivity = ActivityStack.getCurrentActivity();

        Intent intent = DocFilterActivity.createIntent(mActivity, source, filterType);
        mActivity.startActivity(intent);
    }

    public void photoEdit(String path) {
        RouterUtil.getPhotoEditService().getPhotoEditResponse().invoke(path);
    }

    /**
     * 裁边调整/旋转
     */
    public void cropImage(String imagePath, Point[] edgePoints, int rotation) {
        // Path, edge points and rotation go to the registered crop callback unchanged.
        RouterUtil.getPhotoEditService().getCropTransformResponse().invoke(imagePath, edgePoints, rotation);
    }

    /**
     * 文档滤镜
     */
    public void docFilter(String imagePath, FilterType filterType) {
        RouterUtil.getPhotoEditService().getDocFilterResponse().invoke(imagePath, filterType);
    }
}
