/*
 * Keeps the ordered list of scanned pages behind a preview screen and runs each step that changes
 * it. Captured image paths are processed on a worker thread into PreviewImageBean entries, then
 * appended on the UI thread and pushed into the adapter. Cropping, filtering, capturing more pages
 * and sorting are each handed to another screen or service, whose result callback updates the
 * list. A generation counter lets reloadImages discard loads that are still running. currentIndex
 * picks the page that crop and filter act on, and adapter must be assigned before any of these
 * callbacks fire.
 */
package com.gallanor.camera.scan.vm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.camera.scan.R;
import com.gallanor.camera.scan.activity.CameraActivity;
import com.gallanor.camera.scan.adapter.CameraPreviewAdapter;
import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.service.RouterUtil;
import com.gallanor.common_config.service.component.CameraScanService;
import com.gallanor.common_config.service.component.PhotoEditService;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.common_config.widget.LoadingDialog;
import com.gallanor.comres.entity.CropTransformEntity;
import com.gallanor.comres.entity.FilterType;
import com.gallanor.comres.entity.PreviewImageBean;
import com.gallanor.comres.entity.ScannerResultEntity;
import com.gallanor.comres.entity.arguments.CameraScanEntity;
import com.gallanor.comres.entity.orion.Img2OfcTaskEntity;
import com.gallanor.foundation.app.ActivityStack;
import com.gallanor.foundation.thread.ThreadPoolUtils;
import com.gallanor.network.base.Callback;
import com.gallanor.photo_edit.utils.DocFilterUtils;
import com.gallanor.scanner_sdk.utils.PointTransferUtils;
import com.gallanor.scanner_sdk.utils.ScannerUtils;
import com.gallanor.scanres.activity.ScanSortActivity;
import com.gallanor.scanres.utils.Img2OfcController;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public class CameraPreviewViewModel extends BaseViewModel {

    private static final String TAG = "CameraPreviewViewModel";

    public CameraPreviewAdapter adapter;

    public ArrayList<PreviewImageBean> previewImages = new ArrayList<>();

    /**
     * Index into previewImages of the page that cropCurrentImage and editCurrentImageFilter act
     * on.
     */
    public int currentIndex = 0;

    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private ActivityResultLauncher<Intent> captureLauncher;
    private ActivityResultLauncher<Intent> sortLauncher;

    /**
     * Incremented only by reloadImages. A load whose captured value no longer matches is dropped
     * when it finishes.
     */
    private int loadGeneration = 0;


    public CameraPreviewViewModel() {
        // Both launchers are registered against whatever activity is on top of ActivityStack when
        // the view model is built. The AndroidX result API requires this registration before that
        // activity is started.
        captureLauncher = ((FragmentActivity)ActivityStack.getCurrentActivity()).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
                onCaptureResult(result)
        );
        sortLauncher = ((FragmentActivity)ActivityStack.getCurrentActivity()).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
                onSortResult(result)
        );
    }


    private void loadPreviewImages(FragmentActivity activity, ArrayList<String> imageList) {
        loading.postValue(true);
        // The generation is captured before the background work, so a reload that happens during
        // processing makes this batch stale.
        final int generation = loadGeneration;
        ThreadPoolUtils.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<PreviewImageBean> loaded = new ArrayList<>();
                for (String imagePath : imageList) {
                    // Paths are processed one at a time in list order on the pool thread, so the
                    // resulting pages keep the capture order.
                    ScannerResultEntity resultEntity = ScannerUtils.trimAndEnhance(imagePath, 1920, 95);
                    PreviewImageBean imageBean = new PreviewImageBean(resultEntity.getSrcPath(),
                            resultEntity.getTrimPath(), resultEntity.getEnhancePath());
                    imageBean.setPoints(PointTransferUtils.arrayToPoints(resultEntity.getBorders()));
                    loaded.add(imageBean);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a load starts at generation 0, and then reloadImages raises
                        // the counter to 1. When the first load finishes, its pages are discarded
                        // instead of being mixed into the new list.
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Results are appended, so pages captured later follow the existing ones
                        // rather than replacing them.
                        previewImages.addAll(loaded);
                        loading.postValue(false);
                        adapter.setNewInstance(previewImages);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void onCaptureResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // The capture screen returns plain file paths under "imageList". Any result other than
            // RESULT_OK is ignored.
            ArrayList<String> imageListStr = data.getStringArrayListExtra("imageList");
            loadPreviewImages((FragmentActivity)ActivityStack.getCurrentActivity(), imageListStr);
        }
    }

    private void onSortResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // The sort screen returns the reordered beans. The list is emptied and refilled in
            // place, so the same list object stays in use.
            ArrayList<PreviewImageBean> sorted = data.getParcelableArrayListExtra("imageList");
            previewImages.clear();
            previewImages.addAll(sorted);
            adapter.notifyDataSetChanged();
        }
    }

    public void startCapture(FragmentActivity activity) {
        // This needs at least one existing page: on an empty list, get(size - 1) throws. The
        // current page count and the last page's original image path are passed to the capture
        // screen.
        CameraScanEntity scanEntity = new CameraScanEntity(0,
                true, previewImages.size(), previewImages.get(previewImages.size() - 1).getOriginImagePath());
        Intent intent = CameraActivity.createIntent(activity, scanEntity);
        captureLauncher.launch(intent);
    }

    public void cropCurrentImage(FragmentActivity activity) {
        PreviewImageBean bean = previewImages.get(currentIndex);
        CameraScanService scanService = RouterUtil.getCameraScanService();
        // The response captures the bean selected at call time. After storing the new crop, points
        // and rotation, it re-applies that bean's current filter to the cropped file, so the
        // edited image follows the new crop.
        scanService.setTrimResponse(new Function3<String, Point[], Integer, Unit>() {
            @Override
            public Unit invoke(String croppedPath, Point[] points, Integer degrees) {
                bean.setCropImagePath(croppedPath);
                bean.setPoints(points);
                bean.setDegrees(degrees);

                String path = DocFilterUtils.applyFilterToPath(croppedPath, bean.getFilterType());
                bean.setEditImagePath(path);

                adapter.notifyItemChanged(currentIndex);
                return null;
            }
        });
        // The trim screen is seeded with the page's previous points and rotation, so it opens on
        // the last crop rather than a fresh detection.
        CropTransformEntity entity = new CropTransformEntity(bean.getOriginImagePath(),
                bean.getPoints());
        entity.setRotateDegrees(bean.getDegrees());
        scanService.openTrim(activity, entity);
    }

    public void editCurrentImageFilter() {
        PreviewImageBean bean = previewImages.get(currentIndex);
        PhotoEditService editService = RouterUtil.getPhotoEditService();
        // Unlike the crop response, this one looks up previewImages.get(currentIndex) when the
        // result arrives, not when the editor was opened.
        editService.setDocFilterResponse(new Function2<String, FilterType, Unit>() {
            @Override
            public Unit invoke(String path, FilterType filterType) {
                previewImages.get(currentIndex).setEditImagePath(path);
                previewImages.get(currentIndex).setFilterType(filterType);
                adapter.notifyDataSetChanged();
                return null;
            }
        });
        // The filter editor works from the cropped image path, not the original.
        editService.openDocFilter(bean.getCropImagePath(), bean.getFilterType());
    }


    public void reloadImages(FragmentActivity activity, ArrayList<String> imagePathList) {
        // The counter is raised before clearing, so any load still in flight is discarded instead
        // of refilling the emptied list.
        loadGeneration++;
        previewImages.clear();
        loadPreviewImages(activity, imagePathList);
    }

    public void convertToOffice(FragmentActivity activity, int type) {
        // Up to 20 pages are allowed; 21 or more only shows the limit toast and starts no
        // conversion.
        if (previewImages.size() > 20) {
            GallanorToast.toast(activity.getString(R.string.img2ofc_upper_limit_txt));
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        // Both callbacks switch to the UI thread before touching the dialog. On success the office
        // preview opens with the task's source and target URLs; on failure the save-failed toast
        // is shown.
        Img2OfcController.getInstance().convert(activity, type, previewImages, true, new Callback<Img2OfcTaskEntity>() {
            @Override
            public void onSuccess(Img2OfcTaskEntity entity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        RouterUtil.getOrionService().openImg2OfcPreview(entity.getSourceUrl(), entity.getTargetUrl(), type);
                    }
                });
            }

            @Override
            public void onFailed(String failType) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        GallanorToast.toast(activity.getString(R.string.xh_app_toast_save_fail));
                    }
                });
            }
        });
    }


    public void sortPages(FragmentActivity activity) {
        // The reordered list comes back through sortLauncher into onSortResult.
        Intent intent = ScanSortActivity.createIntent(activity, previewImages);
        sortLauncher.launch(intent);
    }
}
