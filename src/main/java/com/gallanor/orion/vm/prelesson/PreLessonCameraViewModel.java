/*
 * Turns either a picture taken with the camera or a photo picked from the gallery into a local
 * file path, then opens PreLessonPreviewActivity with that path. Both paths meet in
 * dispatchPreviewPath and then startPreview, which also clears the loading flag. The camera path
 * works only once pictureListener is attached to a camera view by the screen.
 */
package com.gallanor.orion.vm.prelesson;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.log.LogUtils;
import com.gallanor.orion.activity.prelesson.PreLessonPreviewActivity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PreLessonCameraViewModel extends BaseViewModel {
    private static final String TAG = "PreLessonCameraViewModel";

    public MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    /**
     * Attached to the camera view by the screen. Each captured picture is written to its own file
     * and then previewed.
     */
    public CameraListener pictureListener = new CameraListener() {
        @Override
        public void onPictureTaken(@NonNull @NotNull PictureResult result) {
            super.onPictureTaken(result);
            LogUtils.d(TAG + "onPictureTaken: ");
            // The current time in milliseconds makes each capture's file name distinct, under the
            // temp directory, with a .jpg extension.
            String outputPath = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".jpg";
            // Writing the file happens asynchronously. Preview starts only from the completion
            // callback, once the file has been written.
            result.toFile(new File(outputPath), (file) -> {
                onPictureFileSaved(file);
            });
        }

        private void onPictureFileSaved(File pictureFile) {
            dispatchPreviewPath(pictureFile.getPath());
        }
    };

    private void startPreview(String localPath) {
        loading.postValue(false);
        // The preview is launched from whatever activity is on top of ActivityStack, not from an
        // activity passed in.
        ActivityStack.getCurrentActivity().startActivity(PreLessonPreviewActivity.createIntent(ActivityStack.getCurrentActivity(), localPath));
    }

    /**
     * The activity parameter is not used. The result handler is registered on the service before
     * the picker opens so the response has somewhere to go.
     */
    public void pickPhoto(FragmentActivity activity) {
        PhotoPickService photoPickService = RouterUtil.getPhotoPickService();
        photoPickService.setPhotoPickForResultResponse((act, res) -> {
            List<String> urlList = new ArrayList<>();
            for (Uri uri : res.getUriList()) {
                // Every returned Uri is copied to a File, but only the first path is previewed.
                File tempFile = FileOperateUtil.INSTANCE.uri2File(uri, null);
                urlList.add(tempFile.getAbsolutePath());
            }
            dispatchPreviewPath(urlList.get(0));
            return null;
        });
        PickPhotoEntity pickPhotoEntity = new PickPhotoEntity();
        pickPhotoEntity.setFinish(true);
        pickPhotoEntity.setImageWidth(0);
        pickPhotoEntity.setImageHeight(0);
        photoPickService.openPhotoPick(pickPhotoEntity);
    }

    private void dispatchPreviewPath(String path) {
        startPreview(path);
    }
}
