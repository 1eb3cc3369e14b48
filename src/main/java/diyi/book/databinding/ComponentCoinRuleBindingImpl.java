/*
 * Binds the coin-rule layout's sixteen id-bearing views to typed fields, with no variables or
 * expressions behind them. The public constructor walks the root once through mapBindings, filling
 * an array whose slots come from sViewsWithIds. The private constructor then casts each slot to
 * the type its superclass field expects. mDirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it, each under this object's lock.
 */
package diyi.book.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.jalrorix.commonlib.view.CheckInView;
import com.jalrorix.commonlib.view.MaxHeightRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

public class ComponentCoinRuleBindingImpl extends ComponentCoinRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, with slot 0 left for the root, so
        // bg_view at 1 through tv_title at 16 match the superclass constructor's arguments in
        // order.
        sViewsWithIds.put(R.id.bg_view, 1);
        sViewsWithIds.put(R.id.check_in_view, 2);
        sViewsWithIds.put(R.id.cl_coin_detail, 3);
        sViewsWithIds.put(R.id.cl_learn_detail, 4);
        sViewsWithIds.put(R.id.iv_top_header, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.mRecycleView, 7);
        sViewsWithIds.put(R.id.posview, 8);
        sViewsWithIds.put(R.id.shangxian_tv, 9);
        sViewsWithIds.put(R.id.suretv, 10);
        sViewsWithIds.put(R.id.tv_check, 11);
        sViewsWithIds.put(R.id.tv_duration, 12);
        sViewsWithIds.put(R.id.tv_energy, 13);
        sViewsWithIds.put(R.id.tv_read_duration, 14);
        sViewsWithIds.put(R.id.tv_read_operation, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
    }

    public ComponentCoinRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root plus the sixteen mapped ids, so the highest index, 16 for
        // tv_title, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ComponentCoinRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (CheckInView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (MaxHeightRecyclerView) bindings[7]
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            );
        ((View) bindings[0]).setTag(null);
        // Tags the root so it can be traced back to this binding; the tag on the root in slot 0
        // was cleared just above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone is enough for hasPendingBindings to report true until
                // executeBindings runs, since no variable bits exist.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so a rebind only clears the flags to 0, after which
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
