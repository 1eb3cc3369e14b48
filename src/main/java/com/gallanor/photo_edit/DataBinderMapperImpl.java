/*
 * Data binding mapper for a module that declares no binding layouts of its own. Its lookup tables
 * are empty apart from the single "_all" id, so both getDataBinder overloads return null and
 * getLayoutId returns 0 for every tag. collectDependencies gives the data binding framework the
 * mappers of 22 libraries and sibling modules, so their layouts and ids can be resolved through
 * them.
 */
package com.gallanor.photo_edit;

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
   * Layout ids whose root view must carry a tag; the table is empty, so get() falls back to 0 and
   * the tag checks below never throw.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 22 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(22);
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
    result.add(new com.gallanor.opencv.DataBinderMapperImpl());
    result.add(new com.gallanor.scanner_sdk.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so with the empty table this is 0 for every
    // layoutId.
    int localizedLayoutId = tagRequiredIds.get(layoutId);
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
    // Unknown tags give 0; since the map is empty, every non-null tag ends up here and returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id yields null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the data binding id for "_all".
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
