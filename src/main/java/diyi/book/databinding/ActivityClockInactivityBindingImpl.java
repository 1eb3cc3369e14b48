/*
 * Concrete binding for the clock inactivity layout that locates its views once and tracks whether
 * bindings are pending. A static table maps each view ID to a slot in the array that mapBindings
 * fills, and the private constructor hands those slots to the parent in the parent's field order.
 * No variables or observable fields are bound, so executeBindings only clears the dirty flag that
 * invalidateAll sets. Every access to that flag is synchronized on the instance.
 */
package diyi.book.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

public class ActivityClockInactivityBindingImpl extends ActivityClockInactivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 22 and slot 0 is left for the root, which is why mapBindings is
        // asked for 23 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_fake_status, 1);
        sViewsWithIds.put(R.id.previewTitle, 2);
        sViewsWithIds.put(R.id.dismissTv, 3);
        sViewsWithIds.put(R.id.sendTv, 4);
        sViewsWithIds.put(R.id.contentEdt, 5);
        sViewsWithIds.put(R.id.mRecycleView, 6);
        sViewsWithIds.put(R.id.cl_video, 7);
        sViewsWithIds.put(R.id.cl_empty, 8);
        sViewsWithIds.put(R.id.iv_empty, 9);
        sViewsWithIds.put(R.id.cl_video_content, 10);
        sViewsWithIds.put(R.id.ivCover, 11);
        sViewsWithIds.put(R.id.iv_del, 12);
        sViewsWithIds.put(R.id.iv_status, 13);
        sViewsWithIds.put(R.id.progressBar2, 14);
        sViewsWithIds.put(R.id.tv_des, 15);
        sViewsWithIds.put(R.id.spaceView, 16);
        sViewsWithIds.put(R.id.bg_view, 17);
        sViewsWithIds.put(R.id.addImgIcon, 18);
        sViewsWithIds.put(R.id.emoIcon, 19);
        sViewsWithIds.put(R.id.mcheckBox, 20);
        sViewsWithIds.put(R.id.emojiRecycle, 21);
        sViewsWithIds.put(R.id.deleteEmoji, 22);
    }

    public ActivityClockInactivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 23-element array in which each view whose ID
        // appears in sViewsWithIds sits at its mapped slot, e.g. R.id.sendTv lands at index 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityClockInactivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observables are tracked. Each cast must line up with the
        // parent constructor's argument order, e.g. bindings[18] is addImgIcon, the first view
        // argument, and bindings[0] is the root passed as mRootView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.brirafen.view.view.text.ExpressionEditText) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (com.jalriro.widget.AspectRatioImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (com.brirafen.view.view.circleprogress.DonutProgress) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[1]
            );
        // Clears the root's tag, then setRootTag registers this binding on the root view.
        this.mRootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit, and any nonzero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Runs after the synchronized block, so scheduling the rebind does not hold this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing under the lock makes hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
