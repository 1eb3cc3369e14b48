/*
 * Concrete binding for the bottom advertisement camp layout. The sViewsWithIds table maps each
 * child id to a slot, mapBindings fills a seven-slot array from the view tree, and the private
 * constructor casts those slots into the superclass fields. The layout declares no variables and
 * no observed fields, so the remaining methods only track a dirty flag that executeBindings
 * clears.
 */
package diyi.book.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

public class DyBookBottomAdvertisementCampLayoutBindingImpl extends DyBookBottomAdvertisementCampLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indices cast in the private constructor; slot 0 is
        // left for the root.
        sViewsWithIds.put(R.id.campInfoLayout, 1);
        sViewsWithIds.put(R.id.campInfoTopLayout, 2);
        sViewsWithIds.put(R.id.campInfoLabel, 3);
        sViewsWithIds.put(R.id.campInfoTitle, 4);
        sViewsWithIds.put(R.id.campInfoTime, 5);
        sViewsWithIds.put(R.id.icon, 6);
    }

    public DyBookBottomAdvertisementCampLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DyBookBottomAdvertisementCampLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the root's tag first, then setRootTag records this binding on the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because nothing here is bound; requestRebind schedules
                // executeBindings.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (the local field count passed up is 0), so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
