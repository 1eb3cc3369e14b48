/*
 * Collects camera shots and gallery picks into one batch and routes that batch to the screen for
 * the selected function. It extends LayoutViewModel, which extends ConfigViewModel, and reads
 * currentSubTab, scanEntity, canSelectMore and toolbarVisible from them. Shots arrive through
 * cameraListener, are saved as temporary JPEG files and appended to imageList; picks arrive
 * through the PhotoPickService callback set in pickPhotos. In ID card mode (function type 20) the
 * first image only advances photoCount and the second triggers dispatch. dispatchImages resets the
 * batch state, then either hands the paths back to the calling activity when the scan is locked or
 * opens a destination by function type.
 */
package com.gallanor.camera.scan.vm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gallanor.camera.scan.activity.AllFunctionActivity;
import com.gallanor.camera.scan.activity.CameraPreviewActivity;
import com.gallanor.camera.scan.activity.HomeWorkUploadActivity;
import com.gallanor.camera.scan.activity.IdCardPreviewActivity;
import com.gallanor.camera.scan.activity.MultiQuestionCropActivity;
import com.gallanor.camera.scan.activity.SingleQuestionCropActivity;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.OrionService;
import com.gallanor.common_config.service.component.PhotoPickService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.comres.entity.arguments.PickPhotoEntity;
import com.gallanor.comres.entity.result.PhotoPickModuleResultEntity;
import com.gallanor.comres.plugin.camera.SubTabEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.foundation.file.FileOperateUtil;
import com.gallanor.foundation.utils.NetWorkUtils;
import com.gallanor.log.LogUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public class CameraViewModel extends LayoutViewModel {

    /**
     * Cleared to false in dispatchImages before each routing.
     */
    public MutableLiveData<Boolean> processing = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> noNetwork = new MutableLiveData<>(false);
    /**
     * Paths of the current batch; callbacks mutate the held list in place and re-post it, and
     * dispatchImages swaps in a fresh empty list.
     */
    public MutableLiveData<ArrayList<String>> imageList = new MutableLiveData<>(new ArrayList<>());
    /**
     * Counts sides captured in ID card mode: 0 before the first side, 1 after it; reset to 0 on
     * dispatch.
     */
    public MutableLiveData<Integer> photoCount = new MutableLiveData<>(0);
    /**
     * Tab index and sub-tab index located for a function picked on the all-functions screen.
     */
    public MutableLiveData<Pair<Integer, Integer>> selectedPosition = new MutableLiveData<>();
    /**
     * Kept in step with the camera by cameraListener's open and close callbacks.
     */
    public boolean cameraOpened;
    private ActivityResultLauncher<Intent> functionLauncher;
    private OrionService orionService = RouterUtil.getOrionService();

    private static final String TAG = "CameraViewModel";

    public CameraViewModel() {
        super();

        // registerForActivityResult must run before the owning activity reaches STARTED, so this
        // view model has to be created while the current activity, which must be a
        // FragmentActivity, is still being set up; results go to onFunctionResult.
        functionLauncher = ((FragmentActivity) ActivityStack.getCurrentActivity())
                .registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFunctionResult);
    }

    public CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraClosed() {
            super.onCameraClosed();
            cameraOpened = false;
        }

        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            super.onCameraOpened(options);
            cameraOpened = true;
        }

        @Override
        public void onPictureTaken(@NonNull @NotNull PictureResult result) {
            super.onPictureTaken(result);
            LogUtils.d(TAG + "onPictureTaken: ");
            String path = FilePathUtil.INSTANCE.getTempPath() + File.separator + System.currentTimeMillis() + ".jpg";
            // toFile writes the picture asynchronously and hands the written file to addImageFile.
            result.toFile(new File(path), file -> addImageFile(file));
        }

        // ID card example: the first shot sees photoCount 0, posts 1 and stops; the second sees 1
        // and, if canSelectMore is true, dispatches both paths. In other modes the shot is
        // dispatched at once when canSelectMore is true, otherwise it only stays in imageList.
        private void addImageFile(File file) {
            ArrayList<String> images = imageList.getValue();
            images.add(file.getPath());
            imageList.postValue(images);

            // 证件照: 拍完第一张后继续拍第二张
            if (currentSubTab.getFuncType() == 20 && photoCount.getValue() == 0) {
                photoCount.postValue(1);
            } else if (Boolean.TRUE.equals(canSelectMore.getValue())) {
                dispatchImages(images, true);
            }
        }
    };

    private void openCompositionCorrecting(ArrayList<String> list) {
        ARouter.getInstance()
                .build("/orion/CompositionCorrectingActivity")
                .withStringArrayList("intent_key_composition_list", list)
                .navigation();
    }

    /**
     * Clearing selectedTab to -1 makes the next selectTab keep the requested sub-tab instead of
     * forcing sub-tab 0 on a tab change. A funType missing from the extras reads as 0, and an
     * unmatched type resolves to position (0, 0) through findFuncPosition.
     */
    private void onFunctionResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            int funcType = result.getData().getIntExtra("funType", 0);
            selectedTab = -1;
            selectedPosition.postValue(findFuncPosition(funcType));
        }
    }

    /**
     * Sets noNetwork when offline; it never clears the flag.
     */
    private void checkNetworkAvailable() {
        if (!NetWorkUtils.isNetworkAvailable(ApplicationKt.getContext())) {
            noNetwork.postValue(true);
        }
    }

    /**
     * The parameter shadows the photoCount field. Example: maxCount 9 with 9 photos shows the
     * limit toast and returns false, while 8 returns true; ID card mode returns true without
     * checking.
     */
    public boolean canTakeMorePhotos(int photoCount) {
        SubTabEntity entity = currentSubTab;
        if (entity.getFuncType() == 20) {
            // 证件照模式这里不做检查
            return true;
        }

        if (photoCount >= entity.getMaxCount()) {
            GallanorToast.toast(String.format(ApplicationKt.getContext().getString(com.gallanor.camera.scan.R.string.toast_take_photos_most), entity.getMaxCount()));
            return false;
        }

        return true;
    }

    /**
     * Routing by function type: 10 and 11 call openImg2OfcEdt with last argument 0 or 1, 20 opens
     * the ID card preview with the first two paths as front and back, 40 opens single or multi
     * question cropping with the first path, 31 and 60 pass only the first path, 32 the whole
     * list, 30 shows a toast, 50 only checks the network, and any other type previews the full
     * list. Types that read list.get(0) need a non-empty list and type 20 needs two entries.
     */
    public void dispatchImages(ArrayList<String> list, boolean fromCamera) {
        processing.postValue(false);
        // A new list is posted rather than clearing the old one because list may be that same
        // object (addImageFile passes imageList's value), and clearing it would empty the paths
        // being dispatched.
        imageList.postValue(new ArrayList<>());
        photoCount.postValue(0);

        // Locked scans return the paths to the calling activity as the imageList extra with
        // RESULT_OK and finish it, skipping per-function routing.
        if (scanEntity.isLockStatus()) {
            Intent intent = new Intent();
            intent.putExtra("imageList", list);
            ActivityStack.getCurrentActivity().setResult(Activity.RESULT_OK, intent);
            ActivityStack.finishCurrent();
        } else {
            switch (currentSubTab.getFuncType()) {
                case 10:
                    orionService.openImg2OfcEdt(list, true, 0);
                    break;
                case 11:
                    orionService.openImg2OfcEdt(list, true, 1);
                    break;
                case 20:
                    ActivityStack.gotoActivity(IdCardPreviewActivity.createIntent(ActivityStack.getCurrentActivity(), list.get(0), list.get(1)));
                    break;
                case 50:
                    checkNetworkAvailable();
                    break;
                case 40:
                    if (Boolean.TRUE.equals(toolbarVisible.getValue())) {
                        // 打开搜题——单题裁切界面
                        ActivityStack.gotoActivity(SingleQuestionCropActivity.createIntent(ActivityStack.getCurrentActivity(), list.get(0)));
                    } else {
                        // 打开搜题——多题裁切界面
                        ActivityStack.gotoActivity(MultiQuestionCropActivity.createIntent(ActivityStack.getCurrentActivity(), list.get(0)));
                    }
                    break;
                case 31:
                    openHomeWorkUpload(list);
                    break;
                case 30:
                    GallanorToast.toast("数学批改");
                    break;
                case 32:
                    openCompositionCorrecting(list);
                    break;
                case 60:
                    orionService.openPreLessonPreview(list.get(0));
                    break;
                default:
                    ActivityStack.gotoActivity(CameraPreviewActivity.createIntent(ActivityStack.getCurrentActivity(), list));
                    break;
            }
        }
    }

    /**
     * Stops with noNetwork when offline. Otherwise it sets the result callback on the pick service
     * before opening the picker, with the picker's minimum and maximum count taken from the
     * current sub-tab.
     */
    public void pickPhotos(FragmentActivity activity) {
        if (!NetWorkUtils.isNetworkAvailable(ApplicationKt.getContext())) {
            noNetwork.postValue(true);
            return;
        }

        PhotoPickService service = RouterUtil.getPhotoPickService();
        service.setPhotoPickForResultResponse(new Function2<Activity, PhotoPickModuleResultEntity, Unit>() {
            @Override
            public Unit invoke(Activity activity, PhotoPickModuleResultEntity entity) {
                ArrayList<String> outList = new ArrayList<>();
                for (Uri uri : entity.getUriList()) {
                    // Each returned Uri is turned into a File by FileOperateUtil.uri2File and
                    // stored as an absolute path.
                    outList.add(FileOperateUtil.INSTANCE.uri2File(uri, null).getAbsolutePath());
                }
                ArrayList<String> imgs = imageList.getValue();
                imgs.addAll(outList);
                imageList.postValue(imgs);

                // 证件照: 选完第一张后继续选第二张
                if (currentSubTab.getFuncType() == 20 && photoCount.getValue() == 0) {
                    photoCount.postValue(1);
                } else {
                    // Only the paths from this pick are dispatched, not the whole accumulated
                    // imageList, except in ID card mode, where both sides are dispatched.
                    onImagesSelected(currentSubTab.getFuncType() == 20 ? imgs : outList);
                }
                return null;
            }
        });

        PickPhotoEntity pickPhotoEntity = new PickPhotoEntity();
        pickPhotoEntity.setMinNumber(currentSubTab.getMinCount());
        pickPhotoEntity.setMaxNumber(currentSubTab.getMaxCount());
        pickPhotoEntity.setFinish(true);
        pickPhotoEntity.setImageWidth(0);
        pickPhotoEntity.setImageHeight(0);
        service.openPhotoPick(pickPhotoEntity);
    }

    private void openHomeWorkUpload(ArrayList<String> list) {
        ActivityStack.gotoActivity(HomeWorkUploadActivity.createIntent(ActivityStack.getCurrentActivity(), list.get(0)));
    }

    /**
     * Gallery entry point: dispatches with fromCamera set to false.
     */
    public void onImagesSelected(ArrayList<String> list) {
        dispatchImages(list, false);
    }

    /**
     * The chosen function comes back through onFunctionResult, registered in the constructor.
     */
    public void openAllFunctions() {
        functionLauncher.launch(new Intent(ActivityStack.getCurrentActivity(), AllFunctionActivity.class));
    }

    public void importDocument(FragmentActivity activity) {
        GallanorToast.toast("文档导入");
    }
}
