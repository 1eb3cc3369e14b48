/*
 * Supplies the concrete binding for fragment_document_upload: a static table assigns each child id
 * an index, mapBindings fills an array of views by those indices, and the constructor casts each
 * slot into the matching superclass field. No view expression is bound, so the dirty flags only
 * track whether a rebind is pending. invalidateAll sets a bit and schedules a rebind,
 * executeBindings clears it, and setViewModel merely stores the model.
 */
package com.gallanor.component.print_upoad.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.component.print_upoad.BR;
import com.gallanor.component.print_upoad.R;

public class FragmentDocumentUploadBindingImpl extends FragmentDocumentUploadBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an array slot; for example pv_upload is slot 5, which the constructor
        // casts to CircleProgressView for pvUpload, so a slot number and its cast must change
        // together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_progress, 1);
        sViewsWithIds.put(R.id.upload_image, 2);
        sViewsWithIds.put(R.id.update_downloading_progress, 3);
        sViewsWithIds.put(R.id.layout_upload_jiyin, 4);
        sViewsWithIds.put(R.id.pv_upload, 5);
        sViewsWithIds.put(R.id.tv_progress, 6);
        sViewsWithIds.put(R.id.textview_submit, 7);
        sViewsWithIds.put(R.id.upload_txt, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so a pending binding is reported until invalidateAll narrows it
     * to 0x2 and executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    public FragmentDocumentUploadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root ConstraintLayout at index 0 plus the eight indexed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentDocumentUploadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.gallanor.comres.view.CircleProgressView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.gallanor.comres.view.UploadProgressView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag, then setRootTag stores this binding on the root so it can be
        // looked up again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.gallanor.component.print_upload.vm.PrintUploadViewModel) variable);
        }
        else {
            // Any other variable id returns false, telling the caller this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallanor.component.print_upload.vm.PrintUploadViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
