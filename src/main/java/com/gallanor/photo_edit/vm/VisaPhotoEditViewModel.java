/*
 * Holds the visa photo editor's state as LiveData and turns it into a saved file. Filters chosen
 * in the UI are merged by combineFilters into currentFilter. saveImage then renders the cropped
 * bitmap held in cropEntity through that filter, writes a JPEG to the temp directory, hands its
 * path to PhotoEditController and closes the activity. readCropRect only reads the rectangle from
 * the overlay view.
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

public class VisaPhotoEditViewModel extends BaseViewModel {
    // LiveData
    public MutableLiveData<Boolean> saveResult;
    public MutableLiveData<Boolean> processing;
    public MutableLiveData<Integer> selectedFilterIndex;
    public MutableLiveData<PhotoCropEntity> cropEntity;
    public MutableLiveData<GPUImageFilter> currentFilter;
    public MutableLiveData<RectF> cropRect;
    public MutableLiveData<Boolean> filterApplied;

    public VisaPhotoEditViewModel() {
        saveResult = new MutableLiveData<>();
        processing = new MutableLiveData<>();
        selectedFilterIndex = new MutableLiveData<>(0);
        cropEntity = new MutableLiveData<>();
        // currentFilter starts as a plain GPUImageFilter, which leaves pixels unchanged, so
        // saveImage has a filter even if none was chosen.
        currentFilter = new MutableLiveData<>(new GPUImageFilter());
        cropRect = new MutableLiveData<>();
        filterApplied = new MutableLiveData<>(false);
    }

    /**
     * The group runs filter1 first and filter2 on its output. postValue delivers the group later
     * on the main thread, so a getValue() made right after this call, as saveImage does, can still
     * return the previous filter.
     */
    public void combineFilters(GPUImageFilter filter1, GPUImageFilter filter2) {
        GPUImageFilterGroup filter = new GPUImageFilterGroup();
        //首先保存当前已经完成的滤镜
        filter.addFilter(filter1);
        filter.addFilter(filter2);
        currentFilter.postValue(filter);
    }

    public void saveImage(Context context) {
        //保存裁剪的图像
        GPUImage gpuimage = new GPUImage(context);
        // cropEntity must already hold an entity, since its bitmap is read with no null check.
        gpuimage.setImage(cropEntity.getValue().getBitmap());//这里要设置裁剪后的bitmap
        GPUImageFilter filter = currentFilter.getValue();
        filter.destroy();
        gpuimage.setFilter(filter);
        Bitmap imageBmp = gpuimage.getBitmapWithFilterApplied();
        //保存结果
        String resultPath = FilePathUtil.INSTANCE.getTempPath() + File.separator + FilePathUtil.INSTANCE.getMsecTimeName() + ".jpg";
        boolean saveRes = BitmapUtils.saveBitmap(imageBmp,resultPath, Bitmap.CompressFormat.JPEG);
        if(saveRes){
            // On success the context is cast to FragmentActivity, so saveImage must be given one.
            PhotoEditController.getInstance().photoEdit(resultPath);
            ((FragmentActivity)context).finish();
        }else{
            GallanorToast.toast(context.getString(R.string.toast_save_fail));
        }
    }

    public RectF readCropRect(VisaOverlayView overlayView) {
        return overlayView.getCropViewRect();
    }
}
