/*
 * Implements the scan-settings binding. On construction it locates 24 views with mapBindings,
 * stores them in the base fields and schedules a full bind. The view model exposes four Boolean
 * LiveData values, each controlling one setting row through ImageBindAdapter.isGone. setViewModel,
 * invalidateAll and the LiveData callbacks set bits in mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits, then re-reads only the LiveData whose own bit, the
 * view-model bit or the invalidate bit is set. The four LiveData are registered as local fields 0
 * to 3, which is how onFieldChange knows which bit to raise.
 */
package com.gallanor.scan_printer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.scan_printer.BR;
import com.gallanor.scan_printer.R;

public class ScanFragmentScanBindingImpl extends ScanFragmentScanBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layout is resolved through this table; the toolbar include is found by id and
    // wrapped in its own binding in the constructor.
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slots 0 to 4, the root and the four
    // setting rows, are absent because those views are located through their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scan_toolbar, 5);
    sViewsWithIds.put(R.id.scan_layout, 6);
    sViewsWithIds.put(R.id.scan_scrollview, 7);
    sViewsWithIds.put(R.id.scan_area_view, 8);
    sViewsWithIds.put(R.id.scan_textview, 9);
    sViewsWithIds.put(R.id.right_arrow, 10);
    sViewsWithIds.put(R.id.tv_resolution_type, 11);
    sViewsWithIds.put(R.id.iv_right_icon, 12);
    sViewsWithIds.put(R.id.tv_document_type, 13);
    sViewsWithIds.put(R.id.iv_right_icon1, 14);
    sViewsWithIds.put(R.id.tv_color_mode, 15);
    sViewsWithIds.put(R.id.manual_duplex_right_icon, 16);
    sViewsWithIds.put(R.id.tv_scan_area, 17);
    sViewsWithIds.put(R.id.scan_constraintlayout, 18);
    sViewsWithIds.put(R.id.iv_start_scan, 19);
    sViewsWithIds.put(R.id.tv_start_scan, 20);
    sViewsWithIds.put(R.id.iv_scanned_files, 21);
    sViewsWithIds.put(R.id.iv_scanned_files_back, 22);
    sViewsWithIds.put(R.id.tv_scanned_files_size, 23);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ScanFragmentScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 is the slot count: the five tagged slots plus the 19 id entries, with 23 as the highest
    // index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private ScanFragmentScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observable local fields, matching the four registration slots used in
    // executeBindings. Each slot is cast to its field's type; slot 5, the included toolbar, is
    // wrapped in its own binding, or passed as null when that view is absent.
    super(bindingComponent, root, 4
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[10]
        , (com.gallanor.comres.view.ScanAreaView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.ScrollView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (bindings[5] != null) ? CommonToolbarTransparentBinding.bind((android.view.View) bindings[5]) : null
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[20]
        );
    this.colorModeLayout.setTag(null);
    this.documentTypeLayout.setTag(null);
    this.resolutionLayout.setTag(null);
    this.scanAreaLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root with this binding so the base lookups can find the binding again from the
    // view.
    setRootTag(root);
    // Schedules the first executeBindings, so the rows get a visibility value even before any view
    // model is set.
    invalidateAll();
  }

  /**
   * Sets only the invalidate bit 0x20. Every mask tested in executeBindings includes that bit, so
   * all four rows are re-read and re-applied.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Generic entry point keyed by BR ids. Only BR.viewModel is accepted; returning false tells the
   * caller the variable does not belong to this layout, and a value of another type fails the
   * cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.gallanor.scan_printer.vm.ScanDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Raises bit 0x10, which is part of all four masks, so a new model makes every LiveData be
   * fetched from it and re-registered. notifyPropertyChanged informs observers of the viewModel
   * property before the rebind is requested.
   */
  @Override
  public void setViewModel(@Nullable com.gallanor.scan_printer.vm.ScanDialogViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * localFieldId is the slot given to updateLiveDataRegistration: 0 is resolution, 1 the disabled
   * flag, 2 colour mode and 3 scan area. Returning true asks the base to schedule a rebind; an
   * unknown id returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLiveData0Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onLiveData1Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onLiveData2Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onLiveData3Changed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Only the whole-object notification BR._all, which a LiveData change produces, marks bit 0x1;
   * any other field id returns false. The other three handlers do the same with bits 0x2, 0x4 and
   * 0x8.
   */
  private boolean onLiveData0Changed(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
              mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onLiveData1Changed(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
              mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onLiveData2Changed(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
              mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onLiveData3Changed(
      androidx.lifecycle.MutableLiveData<java.lang.Boolean> LiveData, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
              mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and reset inside the lock, so a change recorded while the views are being
    // updated leaves a bit for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelResolutionVisibleLiveDataGetValue = false;
    boolean viewModelDisabledFlagLiveDataGetValue = false;
    boolean viewModelColorModeVisibleLiveDataGetValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelResolutionVisibleLiveData = null;
    com.gallanor.scan_printer.vm.ScanDialogViewModel viewModel = this.viewModel;
    boolean viewModelScanAreaVisibleLiveDataGetValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDisabledFlagLiveData = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelColorModeVisibleLiveData = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelScanAreaVisibleLiveData = null;

    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x31 is the resolution bit 0x1 plus the view-model bit 0x10 plus the invalidate bit 0x20.
      // For example, a change to colour mode alone gives 0x4: it fails this test and 0x32, passes
      // 0x34, and so only the colour-mode row is re-read.
      if ((dirtyFlags & 0x31L) != 0) {

        if (viewModel != null) {
          // read viewModel.resolutionVisibleLiveData
          viewModelResolutionVisibleLiveData = viewModel.getResolutionVisibleLiveData();
        }
        // Called even when the LiveData is null, which drops any old observer. Otherwise it
        // observes the object in slot 0, so later changes reach onLiveData0Changed.
        updateLiveDataRegistration(0, viewModelResolutionVisibleLiveData);


        // safeUnbox turns a null value into false; with no view model the LiveData stays null and
        // the value keeps its default of false.
        if (viewModelResolutionVisibleLiveData != null) {
          // read viewModel.resolutionVisibleLiveData.getValue()
          viewModelResolutionVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelResolutionVisibleLiveData.getValue());
        }
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (viewModel != null) {
          // read viewModel.disabledFlagLiveData
          viewModelDisabledFlagLiveData = viewModel.getDisabledFlagLiveData();
        }
        updateLiveDataRegistration(1, viewModelDisabledFlagLiveData);


        if (viewModelDisabledFlagLiveData != null) {
          // read viewModel.disabledFlagLiveData.getValue()
          viewModelDisabledFlagLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelDisabledFlagLiveData.getValue());
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (viewModel != null) {
          // read viewModel.colorModeVisibleLiveData
          viewModelColorModeVisibleLiveData = viewModel.getColorModeVisibleLiveData();
        }
        updateLiveDataRegistration(2, viewModelColorModeVisibleLiveData);


        if (viewModelColorModeVisibleLiveData != null) {
          // read viewModel.colorModeVisibleLiveData.getValue()
          viewModelColorModeVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelColorModeVisibleLiveData.getValue());
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {

        if (viewModel != null) {
          // read viewModel.scanAreaVisibleLiveData
          viewModelScanAreaVisibleLiveData = viewModel.getScanAreaVisibleLiveData();
        }
        updateLiveDataRegistration(3, viewModelScanAreaVisibleLiveData);


        if (viewModelScanAreaVisibleLiveData != null) {
          // read viewModel.scanAreaVisibleLiveData.getValue()
          viewModelScanAreaVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(viewModelScanAreaVisibleLiveData.getValue());
        }
      }
    }
    // The view updates reuse the masks of the reads, so a row is touched only when its value was
    // just recomputed.
    if ((dirtyFlags & 0x34L) != 0) {

      com.gallanor.foundation.image.ImageBindAdapter.isGone(this.colorModeLayout, viewModelColorModeVisibleLiveDataGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      // The document-type row takes its value from disabledFlagLiveData, registered as slot 1.
      com.gallanor.foundation.image.ImageBindAdapter.isGone(this.documentTypeLayout, viewModelDisabledFlagLiveDataGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      com.gallanor.foundation.image.ImageBindAdapter.isGone(this.resolutionLayout, viewModelResolutionVisibleLiveDataGetValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      com.gallanor.foundation.image.ImageBindAdapter.isGone(this.scanAreaLayout, viewModelScanAreaVisibleLiveDataGetValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.resolutionVisibleLiveData
      flag 1 (0x2L): viewModel.disabledFlagLiveData
      flag 2 (0x4L): viewModel.colorModeVisibleLiveData
      flag 3 (0x8L): viewModel.scanAreaVisibleLiveData
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
