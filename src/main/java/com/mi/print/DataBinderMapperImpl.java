/*
 * Supplies the data binding runtime with this application's mapper, which binds no layouts itself
 * and passes layout lookups on to a list of library and module mappers. collectDependencies hands
 * that list to the runtime. Both getDataBinder overloads check only the tag requirement and then
 * return null. getLayoutId and convertBrIdToString each read one static table. The tag table and
 * the layout table hold no entries, so every layout lookup falls through to 0, and only the four
 * binding-resource ids 0 to 3 resolve to names.
 */
package com.mi.print;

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
   * Maps a layout id to its tag requirement. Nothing is ever put into this private table, so get
   * returns the default 0 for every id.
   */
  private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  /**
   * Builds a new list on each call, holding one mapper per dependency module, and the runtime
   * consults these for layouts this class does not know. The initial capacity of 56 equals the
   * number of entries added below, so the list never has to grow.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(56);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.blankj.utilcode.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.gallanor.awc.DataBinderMapperImpl());
    result.add(new com.gallanor.baping.DataBinderMapperImpl());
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
    result.add(new com.gallanor.deviceshare.DataBinderMapperImpl());
    result.add(new com.gallanor.enterprise.DataBinderMapperImpl());
    result.add(new com.gallanor.foundation.DataBinderMapperImpl());
    result.add(new com.gallanor.functioncore.DataBinderMapperImpl());
    result.add(new com.gallanor.gdr.DataBinderMapperImpl());
    result.add(new com.gallanor.hcd.DataBinderMapperImpl());
    result.add(new com.gallanor.hiot_service.DataBinderMapperImpl());
    result.add(new com.gallanor.hpbase.DataBinderMapperImpl());
    result.add(new com.gallanor.htnetwork.DataBinderMapperImpl());
    result.add(new com.gallanor.idcard.DataBinderMapperImpl());
    result.add(new com.gallanor.idcardscan.DataBinderMapperImpl());
    result.add(new com.gallanor.imageloader.DataBinderMapperImpl());
    result.add(new com.gallanor.iotinterface.DataBinderMapperImpl());
    result.add(new com.gallanor.jigsaw.DataBinderMapperImpl());
    result.add(new com.gallanor.jyres.DataBinderMapperImpl());
    result.add(new com.gallanor.learn.DataBinderMapperImpl());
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
    result.add(new com.gallanor.usercenter.DataBinderMapperImpl());
    result.add(new com.gallanor.visa_photo.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    result.add(new com.hp.jipp.pdl.DataBinderMapperImpl());
    result.add(new diyi.book.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key. With the empty table this check is skipped
    // and the method returns null, and a positive entry would instead require the view to carry a
    // non-null tag.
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
    // A null tag returns 0, the same value as an unknown layout, without reaching the HashMap
    // lookup.
    if (tag == null) {
      return 0;
    }
    // The lookup table is empty, so every non-null tag also yields 0. Testing the boxed Integer
    // for null keeps a missing entry from being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty root array returns null before view[0] is read, which avoids an index
    // exception.
    if (view == null || view.length == 0) {
      return null;
    }
    // Same tag rule as the single-view overload, but it is applied to the first root view only.
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Maps a binding-resource id back to its property name, for example 3 gives "vm". An id
    // outside 0 to 3 makes SparseArray.get return null.
    String tmpBrId = InnerBrLookup.sKeys.get(localId);
    return tmpBrId;
  }

  /**
   * Holds the id-to-name table. As a nested class it is initialized on the first call to
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Id 0 is the catch-all "_all" entry, and ids 1 to 3 each carry one property name.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "name");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Tag-to-layout-id table read by getLayoutId. It is created empty with capacity 0 and nothing
   * here fills it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
