/*
 * Turns five slider values into one chained GPUImage filter. adjustValues holds integers in the
 * order brightness, contrast, sharpen, saturation and shadow, the same order as the icons in
 * buildIncreaseItems. applyAdjustments builds a filter group from these values and posts it to
 * adjustedFilter. reset zeroes the values and posts the neutral group.
 */
package com.gallanor.photo_edit.vm.photo;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.entity.IncreaseItem;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class PhotoIncreaseViewModel extends BaseViewModel {

    public MutableLiveData<GPUImageFilter> adjustedFilter;
    public MutableLiveData<Integer> selectedItem;
    /**
     * Callers write these slots directly, and adjustedFilter does not change until
     * applyAdjustments runs.
     */
    public int[] adjustValues;
    public MutableLiveData<Boolean> isAdjusting;

    public PhotoIncreaseViewModel() {
        adjustedFilter = new MutableLiveData<>(new GPUImageFilter());
        selectedItem = new MutableLiveData<>(0);
        adjustValues = new int[]{0, 0, 0, 0, 0};
        isAdjusting = new MutableLiveData<>(false);
    }

    public List<IncreaseItem> buildIncreaseItems(Context context){
        List<IncreaseItem> adjustItems = new ArrayList<>();
        String[] names = context.getResources().getStringArray(R.array.edt_increase_list_name);
        int[] icons = new int[]{
                R.mipmap.edt_icon_photo_brightness,
                R.mipmap.edt_icon_photo_contrast,
                R.mipmap.edt_icon_photo_sharpen,
                R.mipmap.edt_icon_photo_saturation,
                R.mipmap.edt_icon_photo_shadow};
        // Item i pairs icons[i] with names[i], so the string array needs at least five entries.
        for(int i=0;i<icons.length;i++){
            adjustItems.add(new IncreaseItem(icons[i],names[i]));
        }
        return adjustItems;
    }

    /**
     * Each call builds new filters in a fixed order. With all values at 0 the result changes
     * nothing: brightness 0, contrast 1, sharpness 0, saturation 1, shadows 0. With 50 in each
     * slot the settings are brightness 0.5, contrast 1.35, sharpness 0.75, saturation 2.0 and
     * shadows 1.0.
     */
    public void applyAdjustments() {
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();

        GPUImageBrightnessFilter brightFilter = new GPUImageBrightnessFilter();
        brightFilter.setBrightness((float) (adjustValues[0] * 0.01));
        filterGroup.addFilter(brightFilter);

        GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
        contrastFilter.setContrast((float) (adjustValues[1] * 0.007 + 1.0f));
        filterGroup.addFilter(contrastFilter);

        GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
        sharpenFilter.setSharpness((float) (adjustValues[2] * 0.015));
        filterGroup.addFilter(sharpenFilter);

        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
        saturationFilter.setSaturation((float) (adjustValues[3] * 0.02 + 1.0f));
        filterGroup.addFilter(saturationFilter);

        GPUImageHighlightShadowFilter shadowFilter = new GPUImageHighlightShadowFilter();
        shadowFilter.setShadows((float) (adjustValues[4] * 0.02));
        filterGroup.addFilter(shadowFilter);

        adjustedFilter.postValue(filterGroup);
    }

    public void reset(){
        // A new array is assigned rather than the old one being cleared, so code still holding the
        // old array keeps its old values.
        adjustValues = new int[]{0, 0, 0, 0, 0};
        isAdjusting.postValue(false);
        applyAdjustments();
    }
}
