/*
 * Builds the photo filter picker. createFilters lists nine filters: a pass-through first, then
 * eight Magic filters at intensity 1.0. buildFilterItems renders one sample drawable through each
 * of them and pairs each preview with the name at the same position in a string array.
 */
package com.gallanor.photo_edit.vm.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.gallanor.common_config.base.vm.BaseViewModel;
import com.gallanor.photo_edit.R;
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
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class PhotoFilterViewModel extends BaseViewModel {

    private List<String> loadFilterNames(Context context){
        String[] filterNames = context.getResources().getStringArray(R.array.edt_filter_list_name);
        // Arrays.asList is fixed size; copying it into an ArrayList gives a list that can grow.
        List<String> names = Arrays.asList(filterNames);
        return new ArrayList<>(names);
    }

    /**
     * Previews are collected by the listener into testBitmaps and read right after the call, so
     * items appear only for bitmaps already delivered when getBitmapForMultipleFilters returns.
     */
    public List<PhotoFilterItem> buildFilterItems(Context context){
        List<PhotoFilterItem> adjustItems = new ArrayList<>();
        //测试图
        Bitmap testBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.edt_icon_filter);
        List<Bitmap> testBitmaps = new ArrayList<>();
        List<String> names = loadFilterNames(context);
        GPUImage.getBitmapForMultipleFilters(testBitmap,
                createFilters(context),
                new GPUImage.ResponseListener<Bitmap>() {
                    @Override
                    public void response(Bitmap item) {
                        testBitmaps.add(item);
                    }
                });
        // Item i takes names.get(i) and testBitmaps.get(i). The name array must therefore list the
        // filters in createFilters order and have at least as many entries as there are previews,
        // or get throws.
        for(int i=0;i<testBitmaps.size();i++){
            adjustItems.add(new PhotoFilterItem(names.get(i),testBitmaps.get(i)));
        }
        return adjustItems;
    }

    public List<GPUImageFilter> createFilters(Context context){
        List<GPUImageFilter> filters = new ArrayList<>();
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
}
