/*
 * Holds the picker's current selection and turns photo taps into selection changes, previews,
 * camera launches or a submitted result. pickEntity supplies the limits: the maximum count, the
 * target size and the toast text. Both pickEntity and pickController must be set before the tap
 * handlers run, because they are used without null checks. Each change to selectedPhotos is posted
 * to the controller's pickedPhotos. A too-small image is added only if the user continues past the
 * low-pixel dialog.
 */
package com.gallanor.photopick.vm;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.permission.EasyPermissionUtil;
import com.gallanor.common_config.permission.itf.EasyPermissionListener;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.photopick.PhotoPickController;
import com.gallanor.photopick.PhotoPickLoader;
import com.gallanor.photopick.activity.PhotoPickCameraActivity;
import com.gallanor.photopick.activity.PickPhotoPreviewActivity;
import com.gallanor.photopick.entity.AlbumBean;
import com.gallanor.photopick.entity.PhotoBean;
import com.gallanor.photopick.utils.PhotoPickUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewModel extends BaseViewModel {

    public PickPhotoEntity pickEntity;
    public PhotoPickController pickController;

    /**
     * The same list instance is posted each time, so observers hold a reference that later changes
     * also reach.
     */
    public ArrayList<PhotoBean> selectedPhotos = new ArrayList<>();

    /**
     * Adds without a limit check and submits at once; only the single-pick branch of onPhotoClick
     * calls it.
     */
    private void addPhoto(FragmentActivity context, PhotoBean photo) {
        selectedPhotos.add(photo);
        pickController.pickedPhotos.postValue(selectedPhotos);

        pickController.submitPickResult(context, pickEntity);
    }

    /**
     * Removes a photo that is already selected; otherwise adds it while the count is below
     * maxNumber. At the limit a toast is shown instead, e.g. with a maximum of 9 and 9 selected,
     * nothing is added. contains and remove rely on PhotoBean equality.
     */
    public void togglePhoto(FragmentActivity context, final PhotoBean photo) {
        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
            pickController.pickedPhotos.postValue(selectedPhotos);
        } else {
            int maxPickNum = pickEntity.getMaxNumber();
            if (selectedPhotos.size() < maxPickNum) {
                // A too-small image is added only from the dialog's continue button; reselect does
                // nothing here because its listener is null.
                if (PhotoPickUtils.isImageTooSmall(photo.getImagePath(), pickEntity)) {
                    PhotoPickUtils.showLowPixelDialog(context, pickEntity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedPhotos.add(photo);
                            PhotoPickController.getInstance().pickedPhotos.postValue(selectedPhotos);
                        }
                    });
                    return;
                }
                selectedPhotos.add(photo);
                PhotoPickController.getInstance().pickedPhotos.postValue(selectedPhotos);
            } else {
                String maxNumToast = pickEntity.getMaxNumToast();
                // An empty custom toast falls back to the formatted maximum-number string.
                if (maxNumToast.isEmpty()) {
                    GallanorToast.toast(
                            String.format(
                                    context.getResources().getString(com.gallanor.photopick.R.string.xh_app_toast_local_choose_photos_most),
                                    maxPickNum
                            )
                    );
                } else {
                    GallanorToast.toast(maxNumToast);
                }
            }
        }
    }

    /**
     * Ignores a null photo. A camera tile opens the camera. Otherwise, multi-pick opens the
     * preview at rawPosition and position, and single-pick adds the photo and submits it at once.
     */
    public void onPhotoClick(FragmentActivity context, final PhotoBean photo, int position, int rawPosition) {
        if (null == photo) {
            return;
        }

        if (photo.isCameraView()) {
            openCamera(context);
        } else {
            // A maximum above 1 means multi-pick, which defers the choice to the preview screen.
            if (pickEntity.getMaxNumber() > 1) {
                context.startActivity(PickPhotoPreviewActivity.createIntent(context, pickEntity, rawPosition, position));
            } else {
                if (PhotoPickUtils.isImageTooSmall(photo.getImagePath(), pickEntity)) {
                    PhotoPickUtils.showLowPixelDialog(context, pickEntity, null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addPhoto(context, photo);
                        }
                    });
                    return;
                }
                addPhoto(context, photo);
            }
        }
    }

    /**
     * True only when the loader's first album is named "Camera"; a null or empty album list gives
     * false.
     */
    public boolean isCameraFolderSelected() {
        List<AlbumBean> folders = PhotoPickLoader.getInstance().getAlbumList();
        if (null == folders || folders.size() == 0) {
            return false;
        }
        AlbumBean folder = folders.get(0);
        return folder != null && folder.getFolderName().equals("Camera");
    }

    public void initController() {
        pickController = PhotoPickController.getInstance();
    }

    public void openCamera(FragmentActivity activity) {
        // The camera activity starts only from onGranted; nothing is done here on denial.
        EasyPermissionUtil.requestCameraPermission(activity, new EasyPermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = PhotoPickCameraActivity.createIntent(activity, pickEntity);
                activity.startActivity(intent);
            }
        });
    }
}
