/*
 * Binds the print preview activity layout to a PrintPreviewViewModel and passes that model on to
 * the included printer-parameters binding. The static tables tell mapBindings which views to
 * collect into an 11-slot array. The private constructor casts those slots into the parent's
 * fields, and wraps slots 3 and 4 in their own include bindings only when those views exist. setVm
 * marks a dirty flag and asks for a rebind, and executeBindings then pushes vm into layoutParams.
 * mDirtyFlags is the shared state, read and written under synchronized(this), and the included
 * binding also takes part in pending-work checks and lifecycle ownership.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.gallanor.component.print_preview.BR;
import com.gallanor.component.print_preview.R;

public class PrintPreviewActivityLayoutPrintPreviewBindingImpl extends PrintPreviewActivityLayoutPrintPreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the 11 binding slots. Slot 1, the LinearLayout, holds one include
        // whose root fills slot 5 and is bound with the print_preview_include_printer_params
        // layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"print_preview_include_printer_params"},
            new int[] {5},
            new int[] {com.gallanor.component.print_preview.R.layout.print_preview_include_printer_params});
        // Maps view ids to slot indexes for views located by id. Slots 0, 1, 2 and 5 are absent
        // here; the constructor reads them from the same array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.print_preview_toolbar, 3);
        sViewsWithIds.put(R.id.layout_start_print, 4);
        sViewsWithIds.put(R.id.print_set_scrollview, 6);
        sViewsWithIds.put(R.id.fr_pdf_layout, 7);
        sViewsWithIds.put(R.id.print_set_scroll_control, 8);
        sViewsWithIds.put(R.id.print_set_scroll_text, 9);
        sViewsWithIds.put(R.id.print_set_scroll_icon, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public PrintPreviewActivityLayoutPrintPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns an Object[11] whose indexes match
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PrintPreviewActivityLayoutPrintPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. The included layoutParams binding is local
        // field 0, which is the only case onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[7]
            , (com.gallanor.component.print_preview.databinding.PrintPreviewIncludePrinterParamsBinding) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (bindings[4] != null) ? com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[3] != null) ? com.gallanor.comres.databinding.CommonToolbarTransparentBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.gallanor.component.print_preview.ui.SmartScrollView) bindings[6]
            );
        // Registers layoutParams as a contained binding, so its changes arrive here through
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.layoutParams);
        this.layoutPrintBottomBlur.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first binding pass, so vm is pushed into layoutParams even if setVm is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 is the invalidate-all bit. Because it falls inside the 0x6 mask in
                // executeBindings, the next pass calls layoutParams.setVm with the current mVm,
                // which may be null.
                mDirtyFlags = 0x4L;
        }
        // Invalidation cascades, so the included binding also rebinds fully.
        layoutParams.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the include counts as pending here, even when this binding's own
        // flags are clear.
        if (layoutParams.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed down, so the included binding's observers follow this
        // activity's lifecycle.
        layoutParams.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm maps to vm. Any other id leaves state untouched and returns false.
        if (BR.vm == variableId) {
            setVm((com.gallanor.component.print_preview.vm.PrintPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.gallanor.component.print_preview.vm.PrintPreviewViewModel Vm) {
        // The field is assigned before the flag is raised, so any rebind that sees flag 0x2 reads
        // the new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutParams((com.gallanor.component.print_preview.databinding.PrintPreviewIncludePrinterParamsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class the change matters and a rebind is needed. Any other
     * fieldId is ignored, so no flag is set.
     */
    private boolean onChangeLayoutParams(com.gallanor.component.print_preview.databinding.PrintPreviewIncludePrinterParamsBinding LayoutParams, int fieldId) {
        // Only a BR._all change marks flag 0x1. Returning true requests a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setVm that runs during
            // this pass therefore sets fresh flags for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gallanor.component.print_preview.vm.PrintPreviewViewModel vm = mVm;

        // Example: after setVm alone, dirtyFlags is 0x2 and 0x2 & 0x6 = 0x2, so vm is pushed.
        // After only an include change, dirtyFlags is 0x1 and 0x1 & 0x6 = 0, so vm is not re-sent.
        if ((dirtyFlags & 0x6L) != 0) {
            this.layoutParams.setVm(vm);
        }
        // This runs on every pass whatever the flags are, so the include's own pending bindings
        // are executed here.
        executeBindingsOn(layoutParams);
    }
    /**
     * The all-ones start value is overwritten by the invalidateAll call in the constructor, which
     * leaves exactly 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutParams
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
