/*
 * Holds the editor screen's state as LiveData and completes the edit. combineFilters chains a
 * preset filter with an adjustment group into currentFilter. saveImage renders the cropped image
 * through currentFilter offscreen, writes it as a JPEG to the temp directory, and passes the path
 * to PhotoEditController before closing the activity. saveImage needs cropEntity to hold a value
 * and the context to be a FragmentActivity.
 */
package com.gallanor.photo_edit.vm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.common_config.file.FilePathUtil;
import com.gallanor.common_config.toast.GallanorToast;
import com.gallanor.foundation.image.BitmapUtils;
import com.gallanor.photo_edit.PhotoEditController;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.entity.PhotoCropEntity;
import com.gallanor.photo_edit.widget.VisaOverlayView;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

public class PhotoEditViewModel extends BaseViewModel {
    // 保存状态
    public MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    // 裁剪功能启用状态
    public MutableLiveData<Boolean> cropEnabled = new MutableLiveData<>();
    // 当前选中的Tab索引
    public MutableLiveData<Integer> selectedTab = new MutableLiveData<>(0);
    // 裁剪实体：存储裁剪信息
    public MutableLiveData<PhotoCropEntity> cropEntity = new MutableLiveData<>();
    // 当前应用的过滤器
    public MutableLiveData<GPUImageFilter> currentFilter = new MutableLiveData<>(new GPUImageFilter());
    // 裁剪区域矩形
    public MutableLiveData<RectF> cropRect = new MutableLiveData<>();
    // 编辑状态：标识当前是否处于编辑模式
    public MutableLiveData<Boolean> isEditing = new MutableLiveData<>(false);


    /**
     * 组合多个过滤器为一个过滤器组
     * @param baseFilter 基础过滤器
     * @param filterGroup 过滤器组
     */
    public void combineFilters(GPUImageFilter baseFilter, GPUImageFilter filterGroup) {
        GPUImageFilterGroup filters = new GPUImageFilterGroup();
        // The preset is added first, so the adjustment group works on the preset's output.
        filters.addFilter(baseFilter);
        filters.addFilter(filterGroup);
        // Because the value is posted, currentFilter.getValue() still returns the previous filter
        // until the main thread delivers it, so a saveImage called immediately afterwards can
        // render the older filter.
        currentFilter.postValue(filters);
    }

    /**
     * 保存当前编辑的图片
     * @param context 上下文环境
     */
    public void saveImage(Context context) {
        // 创建GPUImage实例并对裁剪后的图片应用当前过滤器
        GPUImage gpuImage = new GPUImage(context);
        // cropEntity must have been set before saving, or getValue() returns null and this line
        // throws NullPointerException.
        gpuImage.setImage(cropEntity.getValue().getImage());
        GPUImageFilter filter = currentFilter.getValue();
        // The preview may already have initialized this filter in its own GL context; reset it so
        // the offscreen renderer initializes it again.
        filter.destroy();
        gpuImage.setFilter(filter);
        // Renders offscreen and blocks until the filtered bitmap is ready.
        Bitmap resultBitmap = gpuImage.getBitmapWithFilterApplied();

        // 准备保存路径
        FilePathUtil filePathUtil = FilePathUtil.INSTANCE;
        // The path is the temp directory, a separator, the name from getMsecTimeName, and ".jpg",
        // matching the JPEG format passed to saveBitmap below.
        String fileName = filePathUtil.getTempPath() + File.separator + filePathUtil.getMsecTimeName() + ".jpg";
        boolean isSuccess = BitmapUtils.saveBitmap(resultBitmap, fileName, Bitmap.CompressFormat.JPEG);
        if (isSuccess) {
            // Only a successful write hands the path on and closes the screen; the cast throws
            // ClassCastException if the context is not a FragmentActivity.
            PhotoEditController.getInstance().photoEdit(fileName);
            ((FragmentActivity)context).finish();
        } else {
            // On failure the user stays on the editor with the current edits, so they can try to
            // save again.
            GallanorToast.toast(context.getString(R.string.toast_save_fail));
        }
    }

    /**
     * 获取裁剪覆盖视图的矩形区域
     * @param visaOverlayView 裁剪覆盖视图
     * @return 裁剪区域矩形
     */
    public RectF getCropRect(VisaOverlayView visaOverlayView) {
        // Returns the overlay's current crop rectangle without storing it in cropRect.
        return visaOverlayView.getCropViewRect();
    }
}
