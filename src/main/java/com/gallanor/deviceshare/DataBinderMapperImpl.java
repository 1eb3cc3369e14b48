/*
 * Maps data-binding layout ids and BR ids for this module and lists the mappers of the library
 * modules it depends on. Both layout lookup tables are empty, so this module supplies no bindings
 * of its own: getDataBinder returns null and getLayoutId returns 0. Resolution then falls through
 * to the dependency mappers returned by collectDependencies. Only the BR id table holds entries,
 * which turn a binding variable id back into its name.
 */
package com.gallanor.deviceshare;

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
   * Empty table of the layout ids this module binds. SparseIntArray.get yields 0 for a missing
   * key, so while the table stays empty the positive-id branch in both getDataBinder methods is
   * never reached.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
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
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so a null or zero-length array returns null instead of
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag and a tag absent from the empty map both give 0, meaning no layout is known here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside the table; for example, 3 gives "vm" and 4 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 47 matches the number of mappers added below, so the list never grows. Each entry
    // covers one dependent library, so the binding framework can find layouts this module does not
    // own.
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
    return result;
  }

  /**
   * BR ids of the binding variables, keyed from 0, where id 0 is the reserved _all entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "name");
      sKeys.put(3, "vm");
    }
  }

  /**
   * Map from layout tag to layout id, left empty, so getLayoutId finds nothing here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
