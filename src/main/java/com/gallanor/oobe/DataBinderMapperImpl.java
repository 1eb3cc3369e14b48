/*
 * Supplies this module's data binding lookups and lists the mappers of its dependencies, which
 * handle their own layouts. Its own tables are empty: no layout needs a view tag, no tag maps to a
 * layout id, and only id 0 has a BR name. So both getDataBinder overloads return null, and
 * getLayoutId returns 0 for every input.
 */
package com.gallanor.oobe;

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
   * A positive value for a layout id means that layout requires a tagged root view; the table is
   * empty here.
   */
  private static final SparseIntArray viewTagRequirements;
  static {
    viewTagRequirements = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 21 matches the 21 dependency mappers added, including com.gallanor.network's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
    // Each entry is a separate module's mapper, so bindings from those modules resolve through
    // this list.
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
    result.add(new com.gallanor.qualityoptimization.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so with this empty table every layoutId falls
    // into the null branch.
    int previousLayoutId = viewTagRequirements.get(layoutId);
    if(previousLayoutId > 0) { 
      // A positive entry means the root view must carry a tag before binding.
      if(view.getTag() == null) {throw new RuntimeException("view must have a tag"); }
    } else {
      return null;  
    }
    return null;
  }

  
  @Override
  public int getLayoutId(String tag) {
    // A null tag cannot be looked up and maps to 0, meaning no known layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty view array has no root to check, so nothing is bound.
    if(views == null || views.length == 0) {
      return null; 
    }
    int previousLayoutId = viewTagRequirements.get(layoutId);
    if(previousLayoutId > 0) { 
      if(views[0].getTag() == null) {throw new RuntimeException("view must have a tag"); }
    } else {
      return null;  
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0.
    String tmpVal = InnerBrLookup.brNames.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(1);
    static {
      brNames.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
