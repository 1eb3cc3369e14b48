/*
 * Concrete binding for the punch video preview layout, with no variables and no expressions. Its
 * constructor collects the views into a nine-slot array through mapBindings, passes them to the
 * parent's fields, tags the root and requests one rebind. The dirty flags are the only mutable
 * state: invalidateAll sets them, executeBindings clears them and hasPendingBindings reads them,
 * each under the instance lock.
 */
package diyi.book.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

public class ClockActivityPunchVideoPreviewLayoutBindingImpl extends ClockActivityPunchVideoPreviewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array; slot 0 is not listed because
        // it holds the root view, which the constructor passes as rootParentView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.topControlView, 2);
        sViewsWithIds.put(R.id.previewCloseIcon, 3);
        sViewsWithIds.put(R.id.bottomControlView, 4);
        sViewsWithIds.put(R.id.playAndPauseIcon, 5);
        sViewsWithIds.put(R.id.videoCurrentPosition, 6);
        sViewsWithIds.put(R.id.punchSeekBar, 7);
        sViewsWithIds.put(R.id.videoDuration, 8);
    }

    public ClockActivityPunchVideoPreviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root in slot 0 plus the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ClockActivityPunchVideoPreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[3]
            , (SeekBar) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (VideoView) bindings[1]
            );
        // Clears the root's tag now that the view has been placed in the bindings array.
        this.rootParentView.setTag(null);
        // Stores this binding on the root so a later lookup of the binding for this view finds
        // this instance.
        setRootTag(root);
        // The mDirtyFlags initializer runs after super returns and before this line, so the 0x1
        // set here replaces the all-ones start value before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Stores nothing and reports true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes a local field count of 0, so no field change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flags is all that makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }

    // All bits set: every binding is dirty until the first rebind.
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
