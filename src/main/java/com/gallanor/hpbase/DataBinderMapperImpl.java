/*
 * Lists the data-binding mappers of other libraries and modules, and answers binding lookups for
 * this module from its own tables. Here those tables are small: the tag table and the layout-tag
 * map are empty, and the binding-resource table holds four names. Both getDataBinder overloads can
 * therefore only return null, getLayoutId returns 0 for every tag, and convertBrIdToString
 * resolves ids 0 to 3. Actual bindings come from the mappers returned by collectDependencies,
 * which the data-binding library can consult in turn.
 */
package com.gallanor.hpbase;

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
   * Created with capacity 0 and never filled. SparseIntArray.get returns 0 for a missing key, so
   * every lookup here yields 0.
   */
  private static final SparseIntArray bindingsRequiringTag = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 47 equals the number of mappers added below, so the list never has
    // to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(47);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.blankj.utilcode.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.gallanor.camera.scan.DataBinderMapperImpl());
    result.add(new com.gallanor.circledialog.DataBinderMapperImpl());
    result.add(new com.gallanor.collect.DataBinderMapperImpl());
    result.add(new com.gallanor.common.DataBinderMapperImpl());
    result.add(new com.gallanor.common_config.DataBinderMapperImpl());
    result.add(new com.gallanor.communication.DataBinderMapperImpl());
    result.add(new com.gallanor.component.print_preview.DataBinderMapperImpl());
    result.add(new com.gallanor.comres.DataBinderMapperImpl());
    result.add(new com.gallanor.connectdevice.DataBinderMapperImpl());
    result.add(new com.gallanor.device_detail_module.DataBinderMapperImpl());
    result.add(new com.gallanor.device_offline.DataBinderMapperImpl());
    result.add(new com.gallanor.device_service.DataBinderMapperImpl());
    result.add(new com.gallanor.devicemanager.DataBinderMapperImpl());
    result.add(new com.gallanor.foundation.DataBinderMapperImpl());
    result.add(new com.gallanor.functioncore.DataBinderMapperImpl());
    result.add(new com.gallanor.hiot_service.DataBinderMapperImpl());
    result.add(new com.gallanor.htnetwork.DataBinderMapperImpl());
    result.add(new com.gallanor.idcard.DataBinderMapperImpl());
    result.add(new com.gallanor.idcardscan.DataBinderMapperImpl());
    result.add(new com.gallanor.imageloader.DataBinderMapperImpl());
    result.add(new com.gallanor.iotinterface.DataBinderMapperImpl());
    result.add(new com.gallanor.jigsaw.DataBinderMapperImpl());
    result.add(new com.gallanor.jyres.DataBinderMapperImpl());
    result.add(new com.gallanor.log.DataBinderMapperImpl());
    result.add(new com.gallanor.marketing.DataBinderMapperImpl());
    result.add(new com.gallanor.mibase.DataBinderMapperImpl());
    result.add(new com.gallanor.miotservice.DataBinderMapperImpl());
    result.add(new com.gallanor.mires.DataBinderMapperImpl());
    result.add(new com.gallanor.module_doc.DataBinderMapperImpl());
    result.add(new com.gallanor.network.DataBinderMapperImpl());
    result.add(new com.gallanor.opencv.DataBinderMapperImpl());
    result.add(new com.gallanor.orion.DataBinderMapperImpl());
    result.add(new com.gallanor.page.DataBinderMapperImpl());
    result.add(new com.gallanor.pay.DataBinderMapperImpl());
    result.add(new com.gallanor.pdl.DataBinderMapperImpl());
    result.add(new com.gallanor.photo_edit.DataBinderMapperImpl());
    result.add(new com.gallanor.plugin.DataBinderMapperImpl());
    result.add(new com.gallanor.print_error.DataBinderMapperImpl());
    result.add(new com.gallanor.print_queue.DataBinderMapperImpl());
    result.add(new com.gallanor.room.DataBinderMapperImpl());
    result.add(new com.gallanor.visa_photo.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    result.add(new com.hp.jipp.pdl.DataBinderMapperImpl());
    result.add(new diyi.book.DataBinderMapperImpl());
    // Each call builds new mapper instances in a new list, so callers do not share it.
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With the empty table this is 0 for any layoutId, so the tag check below is skipped and the
    // method falls through to null.
    int localizedLayoutId = bindingsRequiringTag.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null means this module has no binding class for layoutId.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The map is empty, so tmpVal is null for every tag. The ternary turns that into 0 instead of
    // unboxing null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns before views[0] is read, so a null or empty array cannot throw here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = bindingsRequiringTag.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked, even when several root views are passed.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    // SparseArray.get returns null for ids not in the table. For example, 2 gives "name" and 4
    // gives null.
    return InnerBrLookup.sKeys.get(localizedId);
  }

  private static class InnerBrLookup {
    /**
     * Ids 0 to 3 map to the names of the binding variables; capacity 4 matches the four entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "name");
      sKeys.put(3, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
