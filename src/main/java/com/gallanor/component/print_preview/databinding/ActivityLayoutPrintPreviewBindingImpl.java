/*
 * Keeps the included printer-parameters binding in step with the activity's view model. The static
 * tables let mapBindings place each view in a 7-slot array, which the constructor passes to the
 * superclass. setViewModel, invalidateAll and changes in the include set bits in mDirtyFlags under
 * a lock and request a rebind. executeBindings then reads and clears those bits.
 */
package com.gallanor.component.print_preview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gallanor.component.print_preview.BR;
import com.gallanor.component.print_preview.R;
import com.gallanor.component.print_preview.vm.PrintPreviewViewModel;
import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding;

public class ActivityLayoutPrintPreviewBindingImpl extends ActivityLayoutPrintPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the parameters LinearLayout, holds one include, placed in slot 5 with the
        // include_printer_params layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"include_printer_params"},
            new int[] {5},
            new int[] {R.layout.include_printer_params});
        // Slots for views found by id; slots 0, 1 and 2 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.print_preview_toolbar, 3);
        sViewsWithIds.put(R.id.layout_start_print, 4);
        sViewsWithIds.put(R.id.fr_pdf_layout, 6);
    }
    
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout paramsLayout;
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets new bits and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrintPreviewViewModel viewModel = mViewModel;
        // Mask 0x6 covers the view-model bit and the invalidate-all bit. After setViewModel the
        // flags are 0x2, and 0x2 & 0x6 is nonzero, so the model is pushed; a change inside the
        // include alone (0x1) skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
            this.printerParams.setViewModel(viewModel);
        }
        // Runs on every pass, so changes pending inside the include are applied even when no bit
        // here is set.
        executeBindingsOn(printerParams);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): printerParams
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    
    public ActivityLayoutPrintPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLayoutPrintPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: field 0 is the printer-parameters include, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[6]
            , (IncludePrinterParamsBinding) bindings[5]
            , (FrameLayout) bindings[2]
            , bindings[4] != null ? JiyinIncludeBottomBtnThreeBinding.bind((View) bindings[4]) : null
            , bindings[3] != null ? CommonToolbarTransparentBinding.bind((View) bindings[3]) : null
            );
        // Registers the include so that its changes reach this binding through onFieldChange.
        setContainedBinding(this.printerParams);
        this.contentFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.paramsLayout = (LinearLayout) bindings[1];
        this.paramsLayout.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit set, so the first pass pushes the view model to the
        // include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so its views refresh on the same pass.
        printerParams.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work even when only the include has changes it has not applied.
        if (printerParams.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((PrintPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PrintPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePrinterParams((IncludePrinterParamsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrinterParams(IncludePrinterParamsBinding PrinterParams, int fieldId) {
        // Only a whole-include change (BR._all) sets bit 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the include observes with the same lifecycle owner.
        printerParams.setLifecycleOwner(lifecycleOwner);
    }
}
