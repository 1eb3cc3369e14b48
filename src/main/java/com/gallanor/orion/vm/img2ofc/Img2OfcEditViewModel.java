/*
 * Holds the page list for the image-to-office editing screen and carries out its actions.
 * loadImages must be called first: it stores the activity and adapter that the other methods use.
 * It then runs each path through ScannerUtils.processFile on a worker thread, building
 * PreviewImageBean entries, and publishes the count, delete availability and loading state. Crop,
 * delete and sort change previewImages, one page at currentIndex or the whole list, and tell the
 * adapter. submitTask sends the list to Img2OfcController and opens the preview screen on success.
 */
package com.gallanor.orion.vm.img2ofc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.CameraScanService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.util.DialogUtils;
import com.gallanor.comres.entity.CropTransformEntity;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.ScannerResultEntity;
import com.gallanor.comres.entity.orion.Img2OfcTaskEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.other.MMKVUtil;
import com.gallanor.foundation.other.MMKV_TYPE;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.log.LogUtils;
import com.gallanor.network.base.Callback;
import com.gallanor.orion.activity.img2ofc.Img2OfcPreviewActivity;
import com.gallanor.orion.adapter.img2ofc.Img2ofcEditAdapter;
import com.gallanor.scanner_sdk.utils.ScannerUtils;
import com.gallanor.scanres.activity.ScanSortActivity;
import com.gallanor.scanres.utils.Img2OfcController;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public class Img2OfcEditViewModel extends BaseViewModel {
    private static final String TAG = "Img2OfcEditViewModel";
    /**
     * Sent both to the conversion call and to the preview screen, so the two see the same task
     * type.
     */
    public int taskType;
    /**
     * loadImages hands this list to the adapter, which is why each change below is followed by an
     * adapter notify call.
     */
    public ArrayList<PreviewImageBean> previewImages = new ArrayList<>();
    /**
     * 当前编辑的图片下标
     */
    public int currentIndex = 0;
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Integer> imageCount = new MutableLiveData<>();
    /**
     * 当前是否可以删除
     */
    public MutableLiveData<Boolean> canDelete = new MutableLiveData<>();

    private Img2ofcEditAdapter adapter;
    private FragmentActivity activity;

    /**
     * Registered in a field initializer, so the view model must be created while the current
     * activity is a FragmentActivity that has not yet reached STARTED; AndroidX throws if
     * registration comes later.
     */
    private ActivityResultLauncher<Intent> editLauncher = ((FragmentActivity) ActivityStack.getCurrentActivity())
            .registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onEditResult);

    /**
     * 确认删除当前编辑的图片
     */
    private void removeCurrentImage() {
        // notifyItemRemoved uses the same index, so currentIndex must still point at the deleted
        // page. With 2 pages, deleting one leaves 1, and canDelete becomes false.
        previewImages.remove(currentIndex);
        adapter.notifyItemRemoved(currentIndex);
        imageCount.postValue(previewImages.size());
        canDelete.postValue(previewImages.size() > 1);
    }

    private void onEditResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            // The sort screen returns the reordered list under "imageList". The contents are
            // swapped in place rather than the field reassigned, so the adapter keeps working on
            // the same list.
            ArrayList<PreviewImageBean> list = result.getData().getParcelableArrayListExtra("imageList");
            previewImages.clear();
            previewImages.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 裁切当前编辑的图片
     */
    public void cropCurrentImage() {
        PreviewImageBean bean = previewImages.get(currentIndex);
        CameraScanService cameraScanService = RouterUtil.getCameraScanService();
        // The trim callback is set before openTrim. It updates the bean captured here but notifies
        // the adapter at currentIndex as read when the callback runs.
        cameraScanService.setTrimResponse(new Function3<String, Point[], Integer, Unit>() {
            @Override
            public Unit invoke(String newImagePath, Point[] points, Integer degrees) {
                bean.setCropImagePath(newImagePath);
                bean.setPoints(points);
                bean.setDegrees(degrees);
                // Builds a new enhanced edit image from the freshly cropped file, so the displayed
                // page follows the new crop.
                String newEditPath = ScannerUtils.enhanceFile(newImagePath, 17);
                bean.setEditImagePath(newEditPath);
                adapter.notifyItemChanged(currentIndex);
                return null;
            }
        });
        // Cropping starts from the original image with the previous points and rotation, so a
        // second crop adjusts the earlier selection instead of cropping an already cropped file.
        CropTransformEntity entity = new CropTransformEntity(bean.getOriginImagePath(), bean.getPoints());
        entity.setRotateDegrees(bean.getDegrees());
        cameraScanService.openTrim(activity, entity);
    }

    /**
     * 删除当前编辑的图片，单页时直接提示用户
     */
    public void requestDelete() {
        // Deleting the only page is treated as leaving the screen, so the exit dialog is shown
        // instead.
        if (previewImages.size() == 1) {
            confirmExit();
        } else {
            // Boolean.TRUE.equals yields false if the decoded value is null.
            boolean photoNotRemind = Boolean.TRUE.equals(MMKVUtil.Companion.get(MMKV_TYPE.APP)
                    .decodeBoolean("key_delete_current_photo_not_remind", false));
            if (photoNotRemind) {
                removeCurrentImage();
            } else {
                DialogUtils.showDeleteCurrentPhotoDialog(activity, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        removeCurrentImage();
                        return null;
                    }
                });
            }
        }
    }

    /**
     * 加载文件
     */
    public void loadImages(FragmentActivity activity, Img2ofcEditAdapter adapter,
                           ArrayList<String> imagePaths) {
        this.activity = activity;
        this.adapter = adapter;
        // processFile runs off the main thread; the LiveData updates use postValue because they
        // are made from this worker.
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                for (String file : imagePaths) {
                    ScannerResultEntity result = ScannerUtils.processFile(file);
                    PreviewImageBean bean = new PreviewImageBean(
                            result.getSrcPath(),
                            result.getTrimPath(),
                            result.getEnhancePath()
                    );
                    // Pages are appended from the worker thread, and the adapter is only given the
                    // list after the loop ends, on the UI thread.
                    previewImages.add(bean);
                }
                loading.postValue(false);
                canDelete.postValue(previewImages.size() > 1);
                imageCount.postValue(previewImages.size());
                // Adapter updates must run on the UI thread, hence the hop through runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setNewInstance(previewImages);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 转换任务
     */
    public void submitTask() {
        // Loading stays true until one of the callbacks below clears it.
        loading.postValue(true);
        Img2OfcController.getInstance().convert(activity, taskType, previewImages, false,
                new Callback<Img2OfcTaskEntity>() {
                    @Override
                    public void onSuccess(Img2OfcTaskEntity entity) {
                        LogUtils.w(TAG, "createTask->onSuccess:" + entity);
                        loading.postValue(false);
                        activity.startActivity(Img2OfcPreviewActivity.createIntent(activity, entity.getSourceUrl(),
                                entity.getTargetUrl(), taskType));
                    }

                    @Override
                    public void onFailed(String error) {
                        LogUtils.w(TAG, "createTask->onFailed:" + error);
                        loading.postValue(false);
                        GallanorToast.toast(activity.getString(com.gallanor.orion.R.string.xh_app_toast_save_fail));
                    }
                });
    }

    public void confirmExit() {
        // The lambda returns null to satisfy the Kotlin Unit return type.
        DialogUtils.showExitScanDialog(activity, () -> {
            activity.finish();
            return null;
        });
    }

    public void openSort() {
        // The sort screen's result returns through editLauncher to onEditResult, which replaces
        // the page order.
        editLauncher.launch(ScanSortActivity.createIntent(ActivityStack.getCurrentActivity(), previewImages));
    }

}
