/*
 * Builds the filter choices and adjustment chain for the photo editor. getFilters returns nine
 * GPUImage filters, with a pass-through filter first. getFilterItems renders each of them onto a
 * bundled icon and pairs each thumbnail, by position, with a name from a string array.
 * getIncreaseItems pairs five adjustment icons with their names. applyAdjustments turns the five
 * integers in adjustValues into a filter group and posts it to filterGroup, so callers must write
 * adjustValues before calling it.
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
import com.gallanor.photo_edit.filter.MagicEarlyBirdFilter;
import com.gallanor.photo_edit.filter.MagicHefeFilter;
import com.gallanor.photo_edit.filter.MagicHudsonFilter;
import com.gallanor.photo_edit.filter.MagicInkwellFilter;
import com.gallanor.photo_edit.filter.MagicLordkelvinFilter;
import com.gallanor.photo_edit.filter.MagicToasterFilter;
import com.gallanor.photo_edit.filter.MagicValenciaFilter;
import com.gallanor.photo_edit.filter.MagicXproIIFilter;

public class FilterViewModel extends BaseViewModel {
    // 基础过滤器
    public MutableLiveData<GPUImageFilter> baseFilter = new MutableLiveData<>(new GPUImageFilter());
    // 由调整参数组合成的过滤器组
    public MutableLiveData<GPUImageFilter> filterGroup = new MutableLiveData<>(new GPUImageFilter());
    // 调整参数数组，依次对应：亮度、对比度、锐化、饱和度、阴影
    public int[] adjustValues = new int[5];
    // 当前选中的过滤效果索引
    public int selectedIndex = 0;


    /**
     * 获取过滤效果的名称列表
     *
     * @param context 上下文
     * @return 过滤效果名称列表
     */
    private List<String> getFilterNames(Context context) {
        // 从资源中获取过滤效果名称数组并转换为列表
        List<String> list = Arrays.asList(context.getResources().
                getStringArray(R.array.edt_filter_list_name));
        // Arrays.asList gives a fixed-size view of the array, so copying it into an ArrayList
        // returns a list that callers can resize.
        return new ArrayList<>(list);
    }

    /**
     * 获取带有缩略图的过滤效果列表
     *
     * @param context 上下文
     * @return 包含过滤效果信息的对象列表
     */
    public List<PhotoFilterItem> getFilterItems(Context context) {
        List<PhotoFilterItem> result = new ArrayList<>();
        // 加载基础图标用于生成缩略图
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.edt_icon_filter);
        // Filled by the response listener below; the pairing loop then reads it by index alongside
        // filterNames.
        List<Bitmap> bitmaps = new ArrayList<>();
        List<String>  filterNames = getFilterNames(context);
        // 为每种过滤效果生成缩略图
        GPUImage.getBitmapForMultipleFilters(
                icon,
                getFilters(context),
                new GPUImage.ResponseListener<Bitmap>() {
                    @Override
                    public void response(Bitmap item) {
                        // The loop below pairs bitmaps by position, so it counts on every response
                        // arriving, in the same order as getFilters, before the loop starts.
                        bitmaps.add(item);
                    }
                });

        // 将过滤效果名称和对应的缩略图组合
        for (int i = 0; i < bitmaps.size(); i++) {
            // Name i labels thumbnail i, so index 0 is the unfiltered thumbnail; if the name array
            // is shorter than the bitmap list, get(i) throws IndexOutOfBoundsException.
            PhotoFilterItem entity = new PhotoFilterItem(filterNames.get(i), bitmaps.get(i));
            result.add(entity);
        }
        return result;
    }

    /**
     * 获取所有过滤效果的实例
     *
     * @param context 上下文
     * @return 过滤效果实例列表
     */
    public List<GPUImageFilter> getFilters(Context context) {
        // The list order is the index contract shared with the name array used by getFilterItems,
        // so adding or reordering a filter means changing that array to match.
        List<GPUImageFilter> list = new ArrayList<>();
        // 添加默认过滤器（无效果）
        list.add(new GPUImageFilter());
        // 添加各种预设的Magic滤镜效果
        list.add(new MagicHudsonFilter(context, 1.0f));
        list.add(new MagicInkwellFilter(context, 1.0f));
        list.add(new MagicEarlyBirdFilter(context, 1.0f));
        list.add(new MagicHefeFilter(context, 1.0f));
        list.add(new MagicLordkelvinFilter(context, 1.0f));
        list.add(new MagicToasterFilter(context, 1.0f));
        list.add(new MagicValenciaFilter(context, 1.0f));
        list.add(new MagicXproIIFilter(context, 1.0f));
        return list;

    }

    /**
     * 获取增强调整的选项列表
     *
     * @param context 上下文
     * @return 增强调整项列表
     */
    public List<IncreaseItem> getIncreaseItems(Context context) {
        List<IncreaseItem> result = new ArrayList<>();
        // 获取调整项名称数组
        String[] textArray = context.getResources().getStringArray(R.array.edt_increase_list_name);
        // 对应的图标资源ID
        int[] iconArray = {
                R.mipmap.edt_icon_brightness,
                R.drawable.edt_icon_contrast,
                R.drawable.edt_icon_sharpen,
                R.mipmap.edt_icon_saturation,
                R.mipmap.edt_icon_shadow,
        };
        // 遍历并组合图标和名称
        for (int i = 0; i < iconArray.length; i++) {
            // The loop runs once per icon, so the name array must hold at least five entries or
            // textArray[i] throws ArrayIndexOutOfBoundsException.
            IncreaseItem entity = new IncreaseItem(iconArray[i], textArray[i]);
            result.add(entity);
        }
        return result;
    }


    /**
     * Each call builds a fresh group from the current adjustValues instead of changing an earlier
     * one; the filters run in the order they are added, each working on the previous one's output.
     */
    public void applyAdjustments() {
        // 创建新的过滤器组
        GPUImageFilterGroup group = new GPUImageFilterGroup();

        // 1. 亮度调整（添加为第一个过滤器）
        GPUImageBrightnessFilter brightness = new GPUImageBrightnessFilter();
        // Value 0 gives brightness 0.0, which leaves the image unchanged; for example 50 gives 0.5
        // and -30 gives -0.3.
        brightness.setBrightness((float)(adjustValues[0] * 0.01));
        group.addFilter(brightness);

        // 2. 对比度调整
        GPUImageContrastFilter contrast = new GPUImageContrastFilter();
        // Value 0 gives the neutral contrast 1.0; 100 gives 1.7 and -100 gives 0.3.
        contrast.setContrast((float)(1.0 + adjustValues[1] * 0.007));
        group.addFilter(contrast);

        // 3. 锐化调整
        GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
        // Value 0 gives sharpness 0.0; 100 gives 1.5 and -40 gives -0.6.
        sharpen.setSharpness((float)(adjustValues[2] * 0.015));
        group.addFilter(sharpen);

        // 4. 饱和度调整
        GPUImageSaturationFilter saturation = new GPUImageSaturationFilter();
        // Value 0 gives the neutral saturation 1.0; 50 gives 2.0 and -50 gives 0.0, which is
        // grayscale.
        saturation.setSaturation((float)(1.0 + adjustValues[3] * 0.02));
        group.addFilter(saturation);

        // 5. 阴影调整
        GPUImageHighlightShadowFilter shadow = new GPUImageHighlightShadowFilter();
        // Value 0 gives shadows 0.0; 50 gives 1.0.
        shadow.setShadows((float)(adjustValues[4] * 0.02));
        group.addFilter(shadow);

        // postValue can be called from any thread, and observers receive the group later on the
        // main thread; if several posts happen before that, only the last one is delivered.
        filterGroup.postValue(group);
    }
}
