/*
 * Serves as the data-binding mapper for this module. It owns no binding layouts itself, so its
 * lookups return null or zero. It hands the binding runtime a list of other modules' mappers to
 * search instead. The BR id names and the layout-tag table sit in nested holder classes, whose
 * static blocks fill them on first use.
 */
package com.gallanor.rn;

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
   * A positive value here would mean the layout's root view must carry a tag. The array is empty,
   * and get returns 0 for absent keys, so neither getDataBinder overload ever throws its tag
   * exception.
   */
  private static final SparseIntArray tagRequiredLayouts;
  
  static  {
    tagRequiredLayouts = new SparseIntArray(0);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 26 equals the number of mappers added below, so the list never grows; the
    // runtime receives them in this order.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(26);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.blankj.utilcode.DataBinderMapperImpl());
    mappers.add(new com.chad.library.DataBinderMapperImpl());
    mappers.add(new com.gallanor.circledialog.DataBinderMapperImpl());
    mappers.add(new com.gallanor.collect.DataBinderMapperImpl());
    mappers.add(new com.gallanor.common.DataBinderMapperImpl());
    mappers.add(new com.gallanor.common_config.DataBinderMapperImpl());
    mappers.add(new com.gallanor.communication.DataBinderMapperImpl());
    mappers.add(new com.gallanor.component.print_preview.DataBinderMapperImpl());
    mappers.add(new com.gallanor.comres.DataBinderMapperImpl());
    mappers.add(new com.gallanor.foundation.DataBinderMapperImpl());
    mappers.add(new com.gallanor.hiot_service.DataBinderMapperImpl());
    mappers.add(new com.gallanor.htnetwork.DataBinderMapperImpl());
    mappers.add(new com.gallanor.idcard.DataBinderMapperImpl());
    mappers.add(new com.gallanor.imageloader.DataBinderMapperImpl());
    mappers.add(new com.gallanor.jyres.DataBinderMapperImpl());
    mappers.add(new com.gallanor.log.DataBinderMapperImpl());
    mappers.add(new com.gallanor.mibase.DataBinderMapperImpl());
    mappers.add(new com.gallanor.miotservice.DataBinderMapperImpl());
    mappers.add(new com.gallanor.mires.DataBinderMapperImpl());
    mappers.add(new com.gallanor.network.DataBinderMapperImpl());
    mappers.add(new com.gallanor.opencv.DataBinderMapperImpl());
    mappers.add(new com.gallanor.pay.DataBinderMapperImpl());
    mappers.add(new com.gallanor.pdl.DataBinderMapperImpl());
    mappers.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    mappers.add(new com.hp.jipp.pdl.DataBinderMapperImpl());
    return mappers;
  }
  
  @Override
  public String convertBrIdToString(int id) {
    // Any id other than 0 or 1 yields null, since SparseArray.get returns null for unknown keys.
    return InnerBrLookup.brNames.get(id);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This module declares no binding layouts of its own
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or zero-length array returns early, before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredLayouts.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps straight to 0, the value that means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    // A missing entry would fail when unboxed, so it becomes 0; with the empty table every tag
    // gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }
  
  /**
   * brNames is built only when convertBrIdToString first reads it, through the JVM's lazy class
   * initialization.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> brNames;
    
    static  {
      brNames = new SparseArray<String>(2);
      brNames.put(0, "_all");
      brNames.put(1, "vm");
    }
  }
  
  /**
   * Uses the same lazy holder; nothing here adds entries, so the table stays empty.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds;
    
    static  {
      layoutIds = new HashMap<String, Integer>(0);
    }
  }
}
