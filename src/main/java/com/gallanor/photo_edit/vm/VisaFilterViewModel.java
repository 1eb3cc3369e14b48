/*
 * Supplies filter and adjustment choices for photo editing and publishes the chosen GPUImage
 * filters through LiveData. buildFilterList gives nine preset filters, buildFilterItems renders a
 * shared icon through each of them to make thumbnails paired with resource names, and
 * buildIncreaseItems lists five adjustments. applyAdjustments turns the five values in
 * adjustValues into one filter group and posts it to groupLiveData.
 */
package com.gallanor.photo_edit.vm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.entity.IncreaseItem;
import com.gallanor.ucrop.photo.model.PhotoFilterItem;
import com.gallanor.photo_edit.filter.MagicEarlyBirdFilter;
import com.gallanor.photo_edit.filter.MagicHefeFilter;
import com.gallanor.photo_edit.filter.MagicHudsonFilter;
import com.gallanor.photo_edit.filter.MagicInkwellFilter;
import com.gallanor.photo_edit.filter.MagicLordkelvinFilter;
import com.gallanor.photo_edit.filter.MagicToasterFilter;
import com.gallanor.photo_edit.filter.MagicValenciaFilter;
import com.gallanor.photo_edit.filter.MagicXproIIFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class VisaFilterViewModel extends BaseViewModel {
    /**
     * Both start with a plain GPUImageFilter, which leaves the image unchanged.
     */
    public MutableLiveData<GPUImageFilter> filterLiveData = new MutableLiveData<>(new GPUImageFilter());
    public MutableLiveData<GPUImageFilter> groupLiveData = new MutableLiveData<>(new GPUImageFilter());
    /**
     * One value per adjustment, in the order used by applyAdjustments and buildIncreaseItems:
     * brightness, contrast, sharpness, saturation, shadows; 0 leaves each one unchanged.
     */
    public int[] adjustValues = {0,0,0,0,0};
    public int selectedPosition = 0;

    private List<String> getFilterNames(Context context) {
        List<String> names = Arrays.asList(context.getResources().getStringArray(R.array.edt_filter_list_name));
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        return new ArrayList<>(names);
    }

    public List<PhotoFilterItem> buildFilterItems(Context context) {
        List<PhotoFilterItem> filterItems = new ArrayList<>();
        Bitmap filterIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.edt_icon_filter);
        List<Bitmap> images = new ArrayList<>();
        List<String> names = getFilterNames(context);
        // The loop below reads images right after this call, so it counts on the listener having
        // run once per filter, in list order, before the call returns.
        GPUImage.getBitmapForMultipleFilters(filterIcon, buildFilterList(context), new GPUImage.ResponseListener<Bitmap>() {
            @Override
            public void response(Bitmap bmp) {
                images.add(bmp);
            }
        });
        // Items are paired by index, so the name array needs at least as many entries as there are
        // filters (nine).
        for (int i = 0; i < images.size(); i++) {
            filterItems.add(new PhotoFilterItem(names.get(i), images.get(i)));
        }
        return filterItems;
    }

    public List<GPUImageFilter> buildFilterList(Context context) {
        List<GPUImageFilter> filters = new ArrayList<>();
        // Position 0 is the pass-through filter, which shows the original image.
        filters.add(new GPUImageFilter());
        filters.add(new MagicHudsonFilter(context, 1.0f));
        filters.add(new MagicInkwellFilter(context, 1.0f));
        filters.add(new MagicEarlyBirdFilter(context, 1.0f));
        filters.add(new MagicHefeFilter(context, 1.0f));
        filters.add(new MagicLordkelvinFilter(context, 1.0f));
        filters.add(new MagicToasterFilter(context, 1.0f));
        filters.add(new MagicValenciaFilter(context, 1.0f));
        filters.add(new MagicXproIIFilter(context, 1.0f));
        return filters;
    }

    /**
     * 填充图片增强列表
     *
     * @return 所有图片增强项目的列表
     */
    public List<IncreaseItem> buildIncreaseItems(Context context) {
        List<IncreaseItem> items = new ArrayList<>();
        String[] names = context.getResources().getStringArray(R.array.edt_increase_list_name);
        int[] images = new int[]{R.mipmap.edt_icon_brightness, R.drawable.edt_icon_contrast, R.drawable.edt_icon_sharpen, R.mipmap.edt_icon_saturation, R.mipmap.edt_icon_shadow};
        // Fixed at five, so the names array must hold at least five entries.
        for (int i = 0; i < 5; i++) {
            items.add(new IncreaseItem(images[i], names[i]));
        }
        return items;
    }

    /**
     * 构建滤镜集合
     */
    public void applyAdjustments() {
        GPUImageFilterGroup groupFilter = new GPUImageFilterGroup();
        // 亮度
        GPUImageBrightnessFilter brightnessFilter = new GPUImageBrightnessFilter();
        // Example: a value of 50 gives brightness 0.5.
        brightnessFilter.setBrightness((float) (0.01 * adjustValues[0]));
        groupFilter.addFilter(brightnessFilter);
        // 对比度
        GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter();
        // Example: 50 gives contrast 1.35 and −50 gives 0.65.
        contrastFilter.setContrast((float) (1 + 0.007 * adjustValues[1]));
        groupFilter.addFilter(contrastFilter);
        // 锐度
        GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter();
        // Example: 100 gives sharpness 1.5.
        sharpenFilter.setSharpness((float) (0.015 * adjustValues[2]));
        groupFilter.addFilter(sharpenFilter);
        // 饱和度
        GPUImageSaturationFilter saturationFilter = new GPUImageSaturationFilter();
        // Example: −50 gives saturation 0, a grey image.
        saturationFilter.setSaturation((float) (1 + 0.02 * adjustValues[3]));
        groupFilter.addFilter(saturationFilter);
        // 阴影
        GPUImageHighlightShadowFilter highlightShadowFilter = new GPUImageHighlightShadowFilter();
        // Example: 50 gives shadows 1.0.
        highlightShadowFilter.setShadows((float) (0.02 * adjustValues[4]));
        groupFilter.addFilter(highlightShadowFilter);

        // postValue can be called from any thread; observers get the new group on the main thread.
        groupLiveData.postValue(groupFilter);
    }
}
