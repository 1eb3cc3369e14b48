/*
 * Concrete binding for the scan preview layout. mapBindings first fills an array of seven view
 * slots: three plain containers, a toolbar, a button bar, an included preview item and a fragment
 * container. The constructor then wraps or casts those slots into fields. Changes are tracked as
 * three bits in mDirtyFlags. executeBindings later reads and clears these bits and pushes the view
 * model into the included preview-item binding. Invalidation, pending checks and the lifecycle
 * owner are all passed on to that included binding too.
 */
package com.gallanor.scan_printer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gallanor.scan_printer.BR;

public class ScanFragmentPreviewBindingImpl extends ScanFragmentPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the LinearLayout, contains the included scan_include_preview_item layout, which
        // is placed in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"scan_include_preview_item"}, new int[]{5}, new int[]{com.gallanor.scan_printer.R.layout.scan_include_preview_item});
        sViewsWithIds = new SparseIntArray();
        // Slots 3, 4 and 6 are views found by id rather than by layout tag.
        sViewsWithIds.put(com.gallanor.scan_printer.R.id.scan_preview_toolbar, 3);
        sViewsWithIds.put(com.gallanor.scan_printer.R.id.scan_preview_btn_layout, 4);
        sViewsWithIds.put(com.gallanor.scan_printer.R.id.fr_pdf_layout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public ScanFragmentPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the seven-slot array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ScanFragmentPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the included preview binding, observed as field id 0; the
        // toolbar and button bar become plain view bindings, or null if their slot is empty.
        super(bindingComponent, root, 1
                , (androidx.fragment.app.FragmentContainerView) bindings[6]
                , (bindings[4] != null) ? com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding.bind((android.view.View) bindings[4]) : null
                , (com.gallanor.scan_printer.databinding.ScanIncludePreviewItemBinding) bindings[5]
                , (bindings[3] != null) ? com.gallanor.comres.databinding.CommonToolbarTransparentBinding.bind((android.view.View) bindings[3]) : null
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags left on these views, which were needed only while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registers the included binding so its changes arrive in onFieldChange as field 0.
        setContainedBinding(this.scanPreviewImageLayout);
        setRootTag(root);
        // Marks everything dirty so the first binding pass runs with all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so flags 0x1 and 0x2 are dropped; 0x4 already covers them.
            mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so it also rebinds.
        scanPreviewImageLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts even when this binding is clean.
        if (scanPreviewImageLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false and nothing is stored.
        if (BR.vm == variableId) {
            setViewModel((com.gallanor.scan_printer.vm.ScanDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallanor.scan_printer.vm.ScanDialogViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 0x2 marks the view model as changed for the next binding pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so its observers follow the same
        // lifecycle.
        scanPreviewImageLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeScanPreviewImageLayout((com.gallanor.scan_printer.databinding.ScanIncludePreviewItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeScanPreviewImageLayout(com.gallanor.scan_printer.databinding.ScanIncludePreviewItemBinding ScanPreviewImageLayout, int fieldId) {
        // Only a change to all properties sets flag 0x1; a change to a single field is ignored and
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gallanor.scan_printer.vm.ScanDialogViewModel vm = mViewModel;
        // Mask 0x6 is vm (0x2) or invalidateAll (0x4); for example, flags of 0x1 alone give 0x1 &
        // 0x6 = 0, so the view model is not pushed again, but the included binding still runs
        // below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.scanPreviewImageLayout.setViewModel(vm);
        }
        // Runs the included binding's pending work after the view model has been passed to it.
        executeBindingsOn(scanPreviewImageLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scanPreviewImageLayout
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
