/*
 * Data-binding mapper for a module that has no binding layouts of its own. Both layout lookups are
 * empty, so every getDataBinder call returns null and getLayoutId returns 0 for any tag. Binding
 * for library layouts is reached through the mappers listed in collectDependencies. Variable ids 0
 * and 1 map to the names "_all" and "vm".
 */
package com.gallanor.idcardscan;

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
  /**
   * Created with no entries, so a lookup gives 0 for every id and the tag checks below never run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 24 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(24);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.blankj.utilcode.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.gallanor.circledialog.DataBinderMapperImpl());
    result.add(new com.gallanor.collect.DataBinderMapperImpl());
    result.add(new com.gallanor.common.DataBinderMapperImpl());
    result.add(new com.gallanor.common_config.DataBinderMapperImpl());
    result.add(new com.gallanor.communication.DataBinderMapperImpl());
    result.add(new com.gallanor.component.print_preview.DataBinderMapperImpl());
    result.add(new com.gallanor.comres.DataBinderMapperImpl());
    result.add(new com.gallanor.foundation.DataBinderMapperImpl());
    result.add(new com.gallanor.hiot_service.DataBinderMapperImpl());
    result.add(new com.gallanor.htnetwork.DataBinderMapperImpl());
    result.add(new com.gallanor.idcard.DataBinderMapperImpl());
    result.add(new com.gallanor.imageloader.DataBinderMapperImpl());
    result.add(new com.gallanor.iotinterface.DataBinderMapperImpl());
    result.add(new com.gallanor.jyres.DataBinderMapperImpl());
    result.add(new com.gallanor.log.DataBinderMapperImpl());
    result.add(new com.gallanor.miotservice.DataBinderMapperImpl());
    result.add(new com.gallanor.mires.DataBinderMapperImpl());
    result.add(new com.gallanor.network.DataBinderMapperImpl());
    result.add(new com.gallanor.opencv.DataBinderMapperImpl());
    result.add(new com.gallanor.scanres.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray returns 0 for a missing key, so only a positive value marks a layout owned by
    // this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag short-circuits to 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // Null or empty arrays, and ids not owned here, return null before the first element is read.
    if (view == null || view.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    if (view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray returns null for ids other than 0 and 1.
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Holder classes load their tables only on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
