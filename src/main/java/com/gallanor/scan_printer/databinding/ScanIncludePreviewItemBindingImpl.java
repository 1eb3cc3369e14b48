/*
 * Keeps the preview item in step with a ScanDialogViewModel: four LiveData values from the model
 * control the visibility of three row layouts and the text of tvPreviewText. A change only sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears the bits and
 * refreshes just the views whose bit is set. Setting a model or calling invalidateAll sets a bit
 * that every refresh mask contains, so all four LiveData are fetched again and their observers are
 * moved to the current objects. Every access to mDirtyFlags is synchronized on this.
 */
package com.gallanor.scan_printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gallanor.scan_printer.BR;
import com.gallanor.scan_printer.R;

public class ScanIncludePreviewItemBindingImpl extends ScanIncludePreviewItemBinding  {

    /**
     * No included layouts need bindings of their own here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views found by id to fixed slots 5 to 15 of the bindings array. Slots 0 to 4 hold
        // the root and the four views with expressions, which mapBindings locates through their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_file_name, 5);
        sViewsWithIds.put(R.id.tv_file_name1, 6);
        sViewsWithIds.put(R.id.file_name_right_arrow, 7);
        sViewsWithIds.put(R.id.tv_file_name, 8);
        sViewsWithIds.put(R.id.file_format_right_icon, 9);
        sViewsWithIds.put(R.id.tv_file_format, 10);
        sViewsWithIds.put(R.id.file_save_quality_title, 11);
        sViewsWithIds.put(R.id.file_save_quality_right_icon, 12);
        sViewsWithIds.put(R.id.file_sort_title, 13);
        sViewsWithIds.put(R.id.file_sort_right_icon, 14);
        sViewsWithIds.put(R.id.tv_file_sort, 15);
    }
    /**
     * Top view of the layout, slot 0. It is not among the fields of the parent type.
     */
    @NonNull
    private final com.lihang.ShadowLayout rootLayout;

    public ScanIncludePreviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one slot for each index 0 through 15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ScanIncludePreviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots that onFieldChange handles. Each array index below
        // must match the id map above; for example, R.id.tv_file_format sits at 10 and
        // bindings[10] is passed as tvFileFormat.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags used to find the expression views are cleared once mapping is done, so
        // the tags no longer hold them.
        this.formatLayout.setTag(null);
        this.saveQualityLayout.setTag(null);
        this.sortLayout.setTag(null);
        this.rootLayout = (com.lihang.ShadowLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPreviewText.setTag(null);
        // Stores this binding on the root so a later bind of the same view can return it. The
        // invalidateAll that follows queues the first full refresh.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x20 is set, yet it is part of all four refresh masks (0x31, 0x32,
                // 0x34, 0x38), so the next pass redoes every view. For example, 0x20 & 0x34 =
                // 0x20, which is non-zero.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the one left by the constructor, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known. Any other id leaves the binding untouched and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.gallanor.scan_printer.vm.ScanDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallanor.scan_printer.vm.ScanDialogViewModel ViewModel) {
        // The field is written before the bit is set, so the pass requested below reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every refresh mask, so a new model, or null, causes all four LiveData
            // to be fetched again and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the LiveData that
        // drives sortLayout, 1 for the preview text, 2 for formatLayout and 3 for
        // saveQualityLayout. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onDisplayFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onSaveQualityFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onFileNameFlagChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelText, int fieldId) {
        // Only a whole-value change (BR._all) marks the text dirty by setting bit 0x2. Other field
        // ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDisplayFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDisplayFlag, int fieldId) {
        // Bit 0x1 is contained only in the 0x31 mask, so just sortLayout is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSaveQualityFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSaveQualityFlag, int fieldId) {
        // Bit 0x4 belongs to the 0x34 mask alone, so only formatLayout is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFileNameFlagChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelFileNameFlag, int fieldId) {
        // Bit 0x8 belongs to the 0x38 mask alone, so only saveQualityLayout is refreshed.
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
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A change reported during this pass
        // therefore sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelSaveQualityFlagGetValue = null;
        com.gallanor.scan_printer.vm.ScanDialogViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDisplayFlag = null;
        java.lang.String viewModelTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelFileNameFlag = null;
        boolean viewModelDisplayFlagGetValue = false;
        java.lang.Boolean viewModelFileNameFlagGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSaveQualityFlag = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelText = null;
        java.lang.Boolean viewModelDisplayFlagGetValue1 = null;
        boolean viewModelSaveQualityFlagGetValue1 = false;
        boolean viewModelFileNameFlagGetValue1 = false;

        // 0x3f covers all six bits; with none set, no LiveData is read. For example, after the
        // slot 2 LiveData changes, dirtyFlags is 0x4, so only the 0x34 block runs and formatLayout
        // alone is updated.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                        // With no model, the LiveData stays null, and registering null drops the
                        // observer held in slot 0.
                        if(viewModel != null) {
                            // read viewModel.displayFlag
                            viewModelDisplayFlag = viewModel.getFileNameEditableLiveData();
                        }
                        // Slot 0 is tied to the LiveData returned by getFileNameEditableLiveData,
                        // so its changes arrive in onDisplayFlagChanged.
                        updateLiveDataRegistration(0, viewModelDisplayFlag);


                        if (viewModelDisplayFlag != null) {
                            // read viewModel.displayFlag.getValue()
                            viewModelDisplayFlagGetValue1 = viewModelDisplayFlag.getValue();
                        }


                        // safeUnbox turns a null Boolean, from a missing model or an unset value,
                        // into false.
                        viewModelDisplayFlagGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayFlagGetValue1);
                }
                if ((dirtyFlags & 0x32L) != 0) {


                        if(viewModel != null) {
                            // read viewModel.text
                            viewModelText = viewModel.getSaveQualityLiveData();
                        }
                        // Slot 1 watches getSaveQualityLiveData, whose String goes to
                        // tvPreviewText. With no model or no value, the text is set from null.
                        updateLiveDataRegistration(1, viewModelText);


                        if (viewModelText != null) {
                            // read viewModel.text.getValue()
                            viewModelTextGetValue = viewModelText.getValue();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.saveQualityFlag
                            viewModelSaveQualityFlag = viewModel.getSaveFormatVisibleLiveData();
                        }
                        // Slot 2 watches getSaveFormatVisibleLiveData, and its value decides the
                        // call for formatLayout.
                        updateLiveDataRegistration(2, viewModelSaveQualityFlag);


                        if (viewModelSaveQualityFlag != null) {
                            // read viewModel.saveQualityFlag.getValue()
                            viewModelSaveQualityFlagGetValue = viewModelSaveQualityFlag.getValue();
                        }


                        viewModelSaveQualityFlagGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSaveQualityFlagGetValue);
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.fileNameFlag
                            viewModelFileNameFlag = viewModel.getSaveQualityVisibleLiveData();
                        }
                        // Slot 3 watches getSaveQualityVisibleLiveData, and its value decides the
                        // call for saveQualityLayout.
                        updateLiveDataRegistration(3, viewModelFileNameFlag);


                        if (viewModelFileNameFlag != null) {
                            // read viewModel.fileNameFlag.getValue()
                            viewModelFileNameFlagGetValue = viewModelFileNameFlag.getValue();
                        }


                        viewModelFileNameFlagGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFileNameFlagGetValue);
                }
        }
        // View updates come after all reads and run only for masks whose bits were set. Each
        // boolean is paired with its layout: formatLayout with slot 2, sortLayout with slot 0 and
        // saveQualityLayout with slot 3.
        if ((dirtyFlags & 0x34L) != 0) {
            com.gallanor.foundation.image.ImageBindAdapter.isGone(this.formatLayout, viewModelSaveQualityFlagGetValue1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            com.gallanor.foundation.image.ImageBindAdapter.isGone(this.sortLayout, viewModelDisplayFlagGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            com.gallanor.foundation.image.ImageBindAdapter.isGone(this.saveQualityLayout, viewModelFileNameFlagGetValue1);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPreviewText, viewModelTextGetValue);
        }
    }
    /**
     * Starts with every bit set so the binding counts as pending from construction. The
     * constructor's invalidateAll then narrows it to 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.displayFlag
        flag 1 (0x2L): viewModel.text
        flag 2 (0x4L): viewModel.saveQualityFlag
        flag 3 (0x8L): viewModel.fileNameFlag
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
