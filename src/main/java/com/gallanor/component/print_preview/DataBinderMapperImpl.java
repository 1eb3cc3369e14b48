/*
 * Maps this module's layout resources to the data binding classes that wrap their inflated views.
 * A layout resource id is first turned into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is then checked against the tag expected for that
 * layout, and only a match builds the binding. getLayoutId runs the reverse path, from tag to
 * resource id. collectDependencies returns the mappers of the libraries and modules this one uses,
 * so their layouts and bindable ids can be resolved as well.
 */
package com.gallanor.component.print_preview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallanor.component.print_preview.databinding.ActivityPhotoPreviewBindingImpl;
import com.gallanor.component.print_preview.databinding.PrintPreviewActivityLayoutPrintPreviewBindingImpl;
import com.gallanor.component.print_preview.databinding.PrintPreviewIncludePrinterParamsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, and
   * getDataBinder reads 0 as a layout that does not belong to this module.
   */
  private static final int LAYOUT_PRINTPREVIEWACTIVITYLAYOUTPRINTPREVIEW = 1;

  private static final int LAYOUT_PRINTPREVIEWINCLUDEPRINTERPARAMS = 2;

  private static final int LAYOUT_ACTIVITYPHOTOPREVIEW = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_preview_activity_layout_print_preview, LAYOUT_PRINTPREVIEWACTIVITYLAYOUTPRINTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.print_preview_include_printer_params, LAYOUT_PRINTPREVIEWINCLUDEPRINTERPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_preview, LAYOUT_ACTIVITYPHOTOPREVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity matches the twenty mappers added below, and a new list is built on each call.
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
    result.add(new com.gallanor.iotinterface.DataBinderMapperImpl());
    result.add(new com.gallanor.jyres.DataBinderMapperImpl());
    result.add(new com.gallanor.log.DataBinderMapperImpl());
    result.add(new com.gallanor.miotservice.DataBinderMapperImpl());
    result.add(new com.gallanor.mires.DataBinderMapperImpl());
    result.add(new com.gallanor.network.DataBinderMapperImpl());
    result.add(new com.hi.dhl.binding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_photo_preview maps to 3, so the view must carry the tag
    // layout/activity_photo_preview_0. A layout from another module maps to 0, skips the tag check
    // and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A binding is matched only through the root tag, so a view of a known layout that was
      // inflated without a tag is rejected outright instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_PRINTPREVIEWACTIVITYLAYOUTPRINTPREVIEW: {
          if ("layout/print_preview_activity_layout_print_preview_0".equals(tag)) {
            return new PrintPreviewActivityLayoutPrintPreviewBindingImpl(component, view);
          }
          // The layout id matched but the tag names another layout or variant, so the view and the
          // id disagree.
          throw new IllegalArgumentException("The tag for print_preview_activity_layout_print_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_PRINTPREVIEWINCLUDEPRINTERPARAMS: {
          if ("layout/print_preview_include_printer_params_0".equals(tag)) {
            return new PrintPreviewIncludePrinterParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for print_preview_include_printer_params is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOPREVIEW: {
          if ("layout/activity_photo_preview_0".equals(tag)) {
            return new ActivityPhotoPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_preview is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant: it returns null when there are no views. A known layout still needs its
    // first view tagged, and with no cases listed every path ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id absent from InnerBrLookup gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each table sits in its own nested class, so its static block runs only when that class is
   * first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys are the root tags checked in getDataBinder, and the values are the matching layout
     * resource ids read by getLayoutId.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/print_preview_activity_layout_print_preview_0", R.layout.print_preview_activity_layout_print_preview);
      sKeys.put("layout/print_preview_include_printer_params_0", R.layout.print_preview_include_printer_params);
      sKeys.put("layout/activity_photo_preview_0", R.layout.activity_photo_preview);
    }
  }
}
