/*
 * Maps this module's layouts and binding ids for the data binding runtime, and lists the mappers
 * of the modules it depends on. The module registers no layouts, so both getDataBinder overloads
 * return null and getLayoutId returns 0 for every tag. Of the binding ids, only 0 resolves to a
 * name. Lookups go through two nested holder classes, whose static tables are built when they are
 * first used.
 */
package com.gallanor.marketing;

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
   * Per-layout flags keyed by layout id. The table is empty, so every get returns SparseIntArray's
   * default of 0.
   */
  private static final SparseIntArray layoutTagFlags;

  static {
    layoutTagFlags = new SparseIntArray(0);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int tagFlag = layoutTagFlags.get(layoutId);
    // A positive flag would require the root view to carry a tag. With 0 from the empty table,
    // this check is skipped and null is returned.
    if (tagFlag > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, as does any tag that is not in the lookup table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null array, an empty array or a layout without a positive flag returns null before the
    // first view is touched.
    if (view == null || view.length == 0 || layoutTagFlags.get(layoutId) <= 0) {
      return null;
    }
    if (view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all" and any other id gives null.
    String tmpVal =  InnerBrLookup.brIdToName.get(localId);
    return tmpVal == null ? null : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // There is one mapper per dependency module, twenty in all, which matches the initial
    // capacity. They let the data binding runtime also resolve bindings declared in those modules.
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
    result.add(new com.gallanor.jyres.DataBinderMapperImpl());
    result.add(new com.gallanor.log.DataBinderMapperImpl());
    result.add(new com.gallanor.miotservice.DataBinderMapperImpl());
    result.add(new com.gallanor.mires.DataBinderMapperImpl());
    result.add(new com.gallanor.network.DataBinderMapperImpl());
    result.add(new com.gallanor.room.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for binding id names, filled on the first access to brIdToName.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> brIdToName = new SparseArray<String>(1);

    static {
      brIdToName.put(0, "_all");
    }
  }

  /**
   * Holder for tag-to-layout-id entries. It is created empty, so every lookup yields null.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }
}
