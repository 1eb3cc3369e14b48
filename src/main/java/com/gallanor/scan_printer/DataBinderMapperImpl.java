/*
 * Maps this module's three data-bound layouts to their binding classes and back. A layout resource
 * id is first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag string is then checked against the tag that layout expects, and only then is the
 * matching binding implementation built. getLayoutId goes the other way, from tag to resource id,
 * and convertBrIdToString turns binding variable ids into their names. collectDependencies returns
 * the mappers of the other modules and libraries this one is combined with.
 */
package com.gallanor.scan_printer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallanor.scan_printer.databinding.ScanFragmentPreviewBindingImpl;
import com.gallanor.scan_printer.databinding.ScanFragmentScanBindingImpl;
import com.gallanor.scan_printer.databinding.ScanIncludePreviewItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SCANFRAGMENTPREVIEW = 1;

  private static final int LAYOUT_SCANFRAGMENTSCAN = 2;

  private static final int LAYOUT_SCANINCLUDEPREVIEWITEM = 3;

  /**
   * SparseIntArray.get returns 0 for an absent key, so the local constants start at 1 and 0 means
   * the layout does not belong to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_fragment_preview, LAYOUT_SCANFRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_fragment_scan, LAYOUT_SCANFRAGMENTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scan_include_preview_item, LAYOUT_SCANINCLUDEPREVIEWITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id from another module gives 0, skips the switch and ends in the null return below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag fails at once, before any layout is matched.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SCANFRAGMENTPREVIEW: {
          // The tag must equal the expected string exactly; a view carrying any other tag throws
          // IllegalArgumentException rather than returning null.
          if("layout/scan_fragment_preview_0".equals(tag)) {
            return new ScanFragmentPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_fragment_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANFRAGMENTSCAN: {
          if("layout/scan_fragment_scan_0".equals(tag)) {
            return new ScanFragmentScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_fragment_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_SCANINCLUDEPREVIEWITEM: {
          if("layout/scan_include_preview_item_0".equals(tag)) {
            return new ScanIncludePreviewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for scan_include_preview_item is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper does not handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty or null array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only the first view's tag is checked, and no layout has a case here, so every path through
    // this method returns null or throws.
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
    // A null tag maps to 0 instead of failing the map lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag also gives 0, never an exception.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 are registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 21 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(21);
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
    result.add(new com.gallanor.imageloader.DataBinderMapperImpl());
    result.add(new com.gallanor.jyres.DataBinderMapperImpl());
    result.add(new com.gallanor.log.DataBinderMapperImpl());
    result.add(new com.gallanor.miotservice.DataBinderMapperImpl());
    result.add(new com.gallanor.mires.DataBinderMapperImpl());
    result.add(new com.gallanor.network.DataBinderMapperImpl());
    result.add(new com.gallanor.pay.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the id-to-name table is filled only when convertBrIdToString first touches
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Its keys are the same tag strings that getDataBinder checks, each mapped back to its layout
   * resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/scan_fragment_preview_0", com.gallanor.scan_printer.R.layout.scan_fragment_preview);
      sKeys.put("layout/scan_fragment_scan_0", com.gallanor.scan_printer.R.layout.scan_fragment_scan);
      sKeys.put("layout/scan_include_preview_item_0", com.gallanor.scan_printer.R.layout.scan_include_preview_item);
    }
  }
}
