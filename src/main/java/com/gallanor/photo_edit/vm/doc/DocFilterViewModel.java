/*
 * Supplies the document filter list and renders a bitmap through one filter. filterTypes fixes an
 * order shared by buildFilterItems, filterTypeAt and indexOfFilterType, so a list position maps to
 * an icon, a name and a FilterType. createFilter turns that FilterType into a GPUImage filter, and
 * applyFilter renders the source image through it with a given rotation.
 */
package com.gallanor.photo_edit.vm.doc;

import android.content.Context;
import android.graphics.Bitmap;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.comres.entity.FilterType;
import com.gallanor.foundation.app.ApplicationKt;
import com.gallanor.photo_edit.R;
import com.gallanor.photo_edit.entity.IncreaseItem;
import com.gallanor.photo_edit.filter.MagicInkwellFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

public class DocFilterViewModel extends BaseViewModel {

    /**
     * This order must match the icons in buildFilterItems and the string array, since all three
     * are read by the same index.
     */
    private ArrayList<FilterType> filterTypes =new ArrayList<>(Arrays.asList(
            FilterType.NORMAL,
            FilterType.AUTO,
            FilterType.INKWELL,
            FilterType.BRIGHTNESS,
            FilterType.GRAY,
            FilterType.SHARPEN));

    public Bitmap applyFilter(Context context, Bitmap srcBitmap,Rotation orientation, GPUImageFilter filter) {
        GPUImage gpuimage = new GPUImage(context);
        gpuimage.setImage(srcBitmap);//这里设置原始图片
        gpuimage.setRotation(orientation);
        filter.destroy();
        gpuimage.setFilter(filter);
        return gpuimage.getBitmapWithFilterApplied();
    }

    public GPUImageFilter createFilter(FilterType type){
        GPUImageFilter filter = null;
        // AUTO and GRAY have no case of their own, so they fall to default and get a pass-through
        // GPUImageFilter, the same as NORMAL.
        switch (type) {
            case NORMAL:
                filter = new GPUImageFilter();
                break;
            case INKWELL:
                // Built with the application context rather than the caller's, at full intensity
                // 1.0.
                filter = new MagicInkwellFilter(ApplicationKt.getContext());
                ((MagicInkwellFilter)filter).setIntensity(1.0f);
                break;
            case SHARPEN:
                filter = new GPUImageSharpenFilter();
                ((GPUImageSharpenFilter) filter).setSharpness(0.15f);
                break;
            case BRIGHTNESS:
                filter = new GPUImageBrightnessFilter();
                ((GPUImageBrightnessFilter) filter).setBrightness(0.3f);
                break;
            default:
                filter = new GPUImageFilter();
        }
        return filter;
    }

    public List<IncreaseItem> buildFilterItems(Context context){
        List<IncreaseItem> adjustItems = new ArrayList<>();
        String[] names = context.getResources().getStringArray(R.array.edt_doc_filter_list_name);
        int[] icons = new int[]{
                R.drawable.cam_icon_origin,
                R.drawable.cam_icon_auto,
                R.drawable.cam_icon_bw,
                R.drawable.cam_icon_brightness,
                R.drawable.cam_icon_bw,
                R.drawable.cam_icon_sharpen};

        // Loops over the six icons, so the names array must have at least six entries; item i
        // pairs icons[i], names[i] and filterTypes.get(i).
        for(int i=0;i<icons.length;i++){
            adjustItems.add(new IncreaseItem(icons[i],names[i],filterTypes.get(i)));
        }
        return adjustItems;
    }


    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to 5.
     */
    public FilterType filterTypeAt(int index){
        return filterTypes.get(index);
    }

    /**
     * Returns -1 for a type that is not among these six.
     */
    public int indexOfFilterType(FilterType filterType){
        return filterTypes.indexOf(filterType);
    }
}
