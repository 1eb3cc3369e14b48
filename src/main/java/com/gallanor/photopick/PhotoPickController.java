/*
 * Keeps the photos picked in the current session in a process-wide singleton and drives the pick
 * flow around that list. openCamera and openAlbum ask for the needed permission, then clear the
 * list and start the camera or album page. Pages add photos through addPhoto. submitPickResult
 * checks the minimum count and turns the photos into existing-file URIs. Once checkPickedFiles
 * accepts them, it clears the list and passes the result to the photo-pick service. pickedPhotos
 * is the shared state, and it is updated with postValue, so observers may be notified after the
 * call returns.
 */
package com.gallanor.photopick;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.common_config.permission.itf.EasyPermissionListener;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.log.LogUtils;
import com.gallanor.photopick.activity.PhotoPickActivity;
import com.gallanor.photopick.activity.PhotoPickCameraActivity;
import com.gallanor.photopick.activity.PickPhotoActivity;
import com.gallanor.photopick.entity.PhotoBean;
import com.gallanor.photopick.listener.CheckFileCallBack;
import com.gallanor.photopick.utils.PhotoPickUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickController {
    private static final String logTag = "PhotoPickController";
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    private static volatile PhotoPickController instance;
    /**
     * Starts with an empty list, so getValue is non-null at first; submitPickResult calls size()
     * on it without a null check.
     */
    public MutableLiveData<ArrayList<PhotoBean>> pickedPhotos = new MutableLiveData<>(new ArrayList());

    private PhotoPickController() {

    }

    public static PhotoPickController getInstance() {
        if (instance == null) {
            synchronized (PhotoPickController.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new PhotoPickController();
                }
            }
        }
        return instance;
    }

    public void addPhoto(PhotoBean photo) {
        // When a list is present the photo is added to that same object, so holders of the list
        // see it at once; postValue then mainly notifies observers.
        ArrayList<PhotoBean> items = pickedPhotos.getValue();
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(photo);
        pickedPhotos.postValue(items);
    }

    /**
     * 如果选择页在页面栈中，则返回到选择页之前
     *
     * @return true:选择页在页面栈中，已返回
     */
    public boolean backIfInPickPage() {
        if (ActivityStack.isInsideActivity(PhotoPickActivity.class)) {
            ActivityStack.backToBeforeActivity(PhotoPickActivity.class);
            return true;
        }
        return false;
    }

    /**
     * Checks run in a fixed order, and at most one back navigation happens: the PhotoPickActivity
     * page, else PickPhotoActivity, else the camera page.
     */
    private void returnToPickPage() {
        // leave the album page (the service's or PhotoPickApi's), or else the camera page, whichever is in the stack
        if (ActivityStack.isInsideActivity(PhotoPickActivity.class)) {
            ActivityStack.backToBeforeActivity(PhotoPickActivity.class);
        } else if (ActivityStack.isInsideActivity(PickPhotoActivity.class)) {
            ActivityStack.backToBeforeActivity(PickPhotoActivity.class);
        } else if (ActivityStack.isInsideActivity(PhotoPickCameraActivity.class)) {
            ActivityStack.backToBeforeActivity(PhotoPickCameraActivity.class);
        }
    }

    public void submitPickResult(FragmentActivity activity, PickPhotoEntity pickParams) {
        List<Uri> photoPickResult = new ArrayList();
        // validate the photo pick count
        if (pickedPhotos.getValue().size() < pickParams.getMinNumber()) {
            String minNumToast = pickParams.getMinNumToast();
            // An empty custom message falls back to the string resource, formatted with the
            // minimum number.
            if (minNumToast.isEmpty()) {
                GallanorToast.toast(String.format(
                        activity.getString(R.string.xh_app_toast_local_choose_photos_least), pickParams.getMinNumber()));
            } else {
                GallanorToast.toast(minNumToast);
            }

            return;
        }

        for (PhotoBean photo : pickedPhotos.getValue()) {
            // Photos without an existing-file URI are dropped, so the URI list can be shorter than
            // pickedPhotos. checkPickedFiles receives both the URI list and the picked count.
            Uri uri = PhotoPickUtils.getExistingFileUri(photo);
            if (uri != null) {
                photoPickResult.add(uri);
            }
        }

        LogUtils.d(logTag, "photoPickResult:" + photoPickResult.size());
        PhotoPickUtils.checkPickedFiles(activity, photoPickResult, pickedPhotos.getValue().size(), new CheckFileCallBack() {
            @Override
            public void onFilesChecked() {
                // 清空变量
                pickedPhotos.postValue(new ArrayList());

                PhotoPickModuleResultEntity entity = new PhotoPickModuleResultEntity(photoPickResult);
                // A finishing pick uses the for-result response and then leaves the pick pages;
                // otherwise the plain response is sent and navigation stays as it is.
                if (pickParams.isFinish()) {
                    RouterUtil.getPhotoPickService().getPhotoPickForResultResponse().invoke(activity, entity);
                    returnToPickPage();
                } else {
                    RouterUtil.getPhotoPickService().getPhotoPickResponse().invoke(activity, entity);
                }
            }
        });
    }

    public void openCamera(PickPhotoEntity pickParams) {
        // The current activity must be a FragmentActivity, or this cast throws.
        EasyPermissionUtil.requestCameraPermission(((FragmentActivity) ActivityStack.getCurrentActivity()), new EasyPermissionListener() {
            @Override
            public void onGranted() {
                // Clearing before the page opens means a new camera session starts with no earlier
                // picks.
                pickedPhotos.postValue(new ArrayList());
                ActivityStack.gotoActivity(PhotoPickCameraActivity.createIntent(ActivityStack.getCurrentActivity(), pickParams));
            }
        });
    }

    public void openAlbum(PickPhotoEntity pickParams) {
        EasyPermissionUtil.requestWRPermission(((FragmentActivity) ActivityStack.getCurrentActivity()), new EasyPermissionListener() {
            @Override
            public void onGranted() {
                // Clearing before the album page opens means a new album session starts with no
                // earlier picks.
                pickedPhotos.postValue(new ArrayList());
                ActivityStack.gotoActivity(PhotoPickActivity.createIntent(ActivityStack.getCurrentActivity(), pickParams));
            }
        });
    }
}
