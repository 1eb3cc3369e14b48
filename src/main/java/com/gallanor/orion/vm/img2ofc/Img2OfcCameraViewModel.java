/*
 * Collects photo paths for the image-to-office flow and hands them to the edit screen. Camera
 * captures arrive through pictureListener, are turned into a bitmap, saved as a JPEG under the
 * temp directory and appended to photoPaths. canAddPhoto checks a count against the 20-photo
 * limit. Captured photos go to the edit screen through openEditor without compression, and gallery
 * picks go through pickPhotos with compression requested. startEdit finishes the calling activity,
 * so either path leaves this screen.
 */
package com.gallanor.orion.vm.img2ofc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.activity.img2ofc.Img2OfcEditActivity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public class Img2OfcCameraViewModel extends BaseViewModel {
    private static final String TAG = "Img2OfcCameraViewModel";

    /**
     * Starts as an empty list so addPhoto can append without a null check.
     */
    public MutableLiveData<ArrayList<String>> photoPaths = new MutableLiveData<>(
            new ArrayList<>());
    /**
     * Passed unchanged to the edit screen as its starting index; nothing in this class assigns it.
     */
    public int selectedIndex;
    private int maxPhotoCount = 20; // 最大数量

    public void onInit() {

    }

    public CameraListener pictureListener = new CameraListener() {
        @Override
        public void onPictureTaken(@NonNull @NotNull PictureResult result) {
            super.onPictureTaken(result);
            LogUtils.d(TAG + "onPictureTaken: ");
            // The path is built before the bitmap conversion starts, so the callback saves to a
            // name fixed at capture time.
            String tempPath = FilePathUtil.INSTANCE.getTempPath() + File.separator +
                    System.currentTimeMillis() + ".jpg";
            // toBitmap delivers its result through a callback, so saving and adding to the list
            // happen only once the bitmap is ready.
            result.toBitmap(bitmap -> savePicture(tempPath, bitmap));
        }

        private void savePicture(String filePath, Bitmap bitmap) {
            // Saves at JPEG quality 70 before the path is recorded, so the list only gains an
            // entry after the save call returns.
            BitmapUtils.saveBitmap(bitmap, filePath, Bitmap.CompressFormat.JPEG, 70);
            addPhoto(filePath);
        }

    };

    public boolean canAddPhoto(int photoCount) {
        // The limit is inclusive: with 20 photos already taken, 20 >= 20 rejects the next one, and
        // the toast shows the limit formatted into the message.
        if (photoCount >= maxPhotoCount) {
            GallanorToast.toast(String.format(
                    ApplicationKt.getContext().getString(com.gallanor.camera.scan.R.string.xh_app_toast_local_choose_photos_most),
                    maxPhotoCount));
            return false;
        }
        return true;
    }

    public void addPhoto(String path) {
        ArrayList<String> list = photoPaths.getValue();
        // Mutates the list held by the LiveData in place; postValue re-delivers that same instance
        // to observers on the main thread.
        list.add(path);
        photoPaths.postValue(list);
    }

    /**
     * needCompress is passed through: the camera path sends false and the picker path sends true.
     */
    public void startEdit(FragmentActivity activity, ArrayList<String> photoPaths, boolean needCompress) {
        activity.startActivity(
                Img2OfcEditActivity.createIntent(activity, photoPaths, needCompress, selectedIndex));
        activity.finish();
    }

    public void openEditor(FragmentActivity activity) {
        startEdit(activity, photoPaths.getValue(), false);
    }

    public void pickPhotos(FragmentActivity activity) {
        PhotoPickService photoPickService = RouterUtil.getPhotoPickService();

        // The result callback is registered before openPhotoPick so the selection has somewhere to
        // go; it ignores resultActivity and uses the activity captured from pickPhotos.
        photoPickService.setPhotoPickForResultResponse(new Function2<Activity, PhotoPickModuleResultEntity, Unit>() {
            @Override
            public Unit invoke(Activity resultActivity, PhotoPickModuleResultEntity photoPickModuleResultEntity) {
                ArrayList<String> list = new ArrayList<>();
                for (Uri uri : photoPickModuleResultEntity.getUriList()) {
                    // Each returned Uri is resolved to a file and stored by its absolute path,
                    // matching the path form the camera branch produces.
                    list.add(FileOperateUtil.INSTANCE.uri2File(uri, null).getAbsolutePath());
                }
                startEdit(activity, list, true);
                // Returning null satisfies the Unit return type of the Kotlin function interface
                // when implemented from Java.
                return null;
            }
        });
        PickPhotoEntity pickPhotoEntity = new PickPhotoEntity();
        // The picker is capped at the same maximum as the camera.
        pickPhotoEntity.setMaxNumber(maxPhotoCount);
        pickPhotoEntity.setFinish(true);
        pickPhotoEntity.setImageWidth(0);
        pickPhotoEntity.setImageHeight(0);
        photoPickService.openPhotoPick(pickPhotoEntity);
    }
}
