/*
 * Maps data-binding layout ids and binding-resource ids for this module to binding objects and
 * names, and lists the mappers of the libraries it depends on so lookups can reach them too. This
 * module registers no layouts: bindingTagIds and the layout lookup map are empty, so both
 * getDataBinder overloads return null (or throw on a tagless view if an entry existed), and
 * getLayoutId answers 0 for every tag. convertBrIdToString resolves only the two binding-resource
 * ids 0 and 1.
 */
package com.gallanor.debug;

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
   * Maps a layout id to a local index; created empty, so get falls back to 0 for every key.
   */
  private static final SparseIntArray bindingTagIds;

  static {
    bindingTagIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 37 equals the number of dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(37);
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
    result.add(new com.gallanor.ginger.DataBinderMapperImpl());
    result.add(new com.gallanor.ginger.common.DataBinderMapperImpl());
    result.add(new com.gallanor.hcd.DataBinderMapperImpl());
    result.add(new com.gallanor.hiot_service.DataBinderMapperImpl());
    result.add(new com.gallanor.hpbase.DataBinderMapperImpl());
    result.add(new com.gallanor.htnetwork.DataBinderMapperImpl());
    result.add(new com.gallanor.idcard.DataBinderMapperImpl());
    result.add(new com.gallanor.imageloader.DataBinderMapperImpl());
    result.add(new com.gallanor.jyres.DataBinderMapperImpl());
    result.add(new com.gallanor.learn.DataBinderMapperImpl());
    result.add(new com.gallanor.log.DataBinderMapperImpl());
    result.add(new com.gallanor.mibase.DataBinderMapperImpl());
    result.add(new com.gallanor.miotservice.DataBinderMapperImpl());
    result.add(new com.gallanor.mires.DataBinderMapperImpl());
    result.add(new com.gallanor.module_doc.DataBinderMapperImpl());
    result.add(new com.gallanor.network.DataBinderMapperImpl());
    result.add(new com.gallanor.opencv.DataBinderMapperImpl());
    result.add(new com.gallanor.pay.DataBinderMapperImpl());
    result.add(new com.gallanor.pdl.DataBinderMapperImpl());
    result.add(new com.gallanor.photopick.DataBinderMapperImpl());
    result.add(new com.gallanor.qrcode.DataBinderMapperImpl());
    result.add(new com.gallanor.scan_printer.DataBinderMapperImpl());
    result.add(new com.gallanor.ucrop.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    result.add(new com.hp.jipp.pdl.DataBinderMapperImpl());
    result.add(new com.garrora.monkey.lib_sdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and the map is empty, so the tag check is
    // skipped and null is returned.
    int localizedLayoutId = bindingTagIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise fail with
    // an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = bindingTagIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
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
    // An unknown tag yields null from the map, which the next line turns into 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0 or 1 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder class; its static table is built on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Empty map, so getLayoutId returns 0 for any non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
