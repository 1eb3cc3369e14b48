/*
 * Maps data-binding layout tags and binding-resource ids for this module and hands the real
 * binding work to the mappers listed in collectDependencies. This module declares no layouts of
 * its own: layoutTagRequirements and the layout-id table are both empty. As a result getLayoutId
 * returns 0 for every tag, and both getDataBinder overloads return null without throwing. The only
 * binding-resource name it knows is "_all" at id 0.
 */
package com.gallanor.photopick;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray layoutTagRequirements = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 20 matches the twenty dependency mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.blankj.utilcode.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.gallanor.circledialog.DataBinderMapperImpl());
        result.add(new com.gallanor.collect.DataBinderMapperImpl());
        result.add(new com.gallanor.common.DataBinderMapperImpl());
        result.add(new com.gallanor.common_config.DataBinderMapperImpl());
        result.add(new com.gallanor.communication.DataBinderMapperImpl());
        result.add(new com.gallanor.comres.DataBinderMapperImpl());
        result.add(new com.gallanor.foundation.DataBinderMapperImpl());
        result.add(new com.gallanor.hiot_service.DataBinderMapperImpl());
        result.add(new com.gallanor.htnetwork.DataBinderMapperImpl());
        result.add(new com.gallanor.imageloader.DataBinderMapperImpl());
        result.add(new com.gallanor.iotinterface.DataBinderMapperImpl());
        result.add(new com.gallanor.jyres.DataBinderMapperImpl());
        result.add(new com.gallanor.log.DataBinderMapperImpl());
        result.add(new com.gallanor.miotservice.DataBinderMapperImpl());
        result.add(new com.gallanor.mires.DataBinderMapperImpl());
        result.add(new com.gallanor.network.DataBinderMapperImpl());
        result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key. The table is empty, so this is always 0
        // and the tag check below is skipped.
        int localizedLayoutId = layoutTagRequirements.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The map is empty, so any tag comes back null here and the method returns 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
        int layoutId) {
        // Returning early on a null or empty array keeps view[0] below from failing.
        if(view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutTagRequirements.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for a missing key, so any id other than 0 gives null.
        String tmpVal = InnerBrLookup.sKeys.get(id);
        return tmpVal;
    }

    /**
     * Holds the single binding-resource name: id 0 maps to "_all".
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
