/*
 * Maps layout ids and binding-resource ids to data binding objects for this module, and lists five
 * mappers from other libraries that the data binding runtime also consults. This module registers
 * no layouts of its own. The tag flag table and the layout id table are both empty, so getLayoutId
 * returns 0 for every tag and both getDataBinder overloads return null. The binding-resource table
 * holds one entry, mapping 0 to "_all".
 */
package com.hp.jipp.pdl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray viewTagFlags = new SparseIntArray(0);

  @NonNull
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 5 matches the five dependency mappers added below.
    ArrayList<DataBinderMapper> localResult = new ArrayList<DataBinderMapper>(5);
    localResult.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    localResult.add(new com.blankj.utilcode.DataBinderMapperImpl());
    localResult.add(new com.chad.library.DataBinderMapperImpl());
    localResult.add(new com.gallanor.foundation.DataBinderMapperImpl());
    localResult.add(new com.gallanor.log.DataBinderMapperImpl());
    return localResult;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The flag table is empty, so get returns its default of 0, the tag check never fires, and
    // null is returned.
    if (viewTagFlags.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value an unknown tag gives. Because the lookup table is empty,
    // every tag ends at 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if (views == null || views.length == 0) {
      return null;
    }
    if (viewTagFlags.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Nullable
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, the only key in the table.
    String tmpVal = InnerBrLookup.brIds.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> brIds = new SparseArray<String>(1);

    static {
      brIds.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
}
