/*
 * Concrete binding for fragment_listen_book_detail that finds each view once and passes it to the
 * superclass fields. A static table maps view ids to slots in an array that mapBindings fills from
 * the inflated tree, and the private constructor casts each slot to its field type. The layout
 * declares no variables or expressions, so the dirty-flag methods only track whether a rebind was
 * requested. invalidateAll sets the flag and schedules a rebind, and executeBindings just clears
 * it.
 */
package diyi.book.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

public class FragmentListenBookDetailBindingImpl extends FragmentListenBookDetailBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its index in the bindings array. Indices 1 to 42 are used, and
     * index 0 is left for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Filled once when the class loads, before any instance calls mapBindings with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.energyProgress, 2);
        sViewsWithIds.put(R.id.topPositionView, 3);
        sViewsWithIds.put(R.id.vipItemLayout, 4);
        sViewsWithIds.put(R.id.vipIcon, 5);
        sViewsWithIds.put(R.id.vipText, 6);
        sViewsWithIds.put(R.id.vipBtn, 7);
        sViewsWithIds.put(R.id.topBarrier, 8);
        sViewsWithIds.put(R.id.playerBg, 9);
        sViewsWithIds.put(R.id.cdLayout, 10);
        sViewsWithIds.put(R.id.cover, 11);
        sViewsWithIds.put(R.id.needle, 12);
        sViewsWithIds.put(R.id.lyricLayout, 13);
        sViewsWithIds.put(R.id.lyricText, 14);
        sViewsWithIds.put(R.id.lyricRL, 15);
        sViewsWithIds.put(R.id.seekBar, 16);
        sViewsWithIds.put(R.id.seekBarWidth, 17);
        sViewsWithIds.put(R.id.playPosition, 18);
        sViewsWithIds.put(R.id.playDuration, 19);
        sViewsWithIds.put(R.id.backward, 20);
        sViewsWithIds.put(R.id.playPrev, 21);
        sViewsWithIds.put(R.id.playIcon, 22);
        sViewsWithIds.put(R.id.playNext, 23);
        sViewsWithIds.put(R.id.forward, 24);
        sViewsWithIds.put(R.id.bookMenu, 25);
        sViewsWithIds.put(R.id.playMode, 26);
        sViewsWithIds.put(R.id.playSpeedParent, 27);
        sViewsWithIds.put(R.id.playSpeedICon, 28);
        sViewsWithIds.put(R.id.playSpeedTxt, 29);
        sViewsWithIds.put(R.id.timedClose, 30);
        sViewsWithIds.put(R.id.timedCloseTxt, 31);
        sViewsWithIds.put(R.id.openBook, 32);
        sViewsWithIds.put(R.id.paperParent, 33);
        sViewsWithIds.put(R.id.paperCover, 34);
        sViewsWithIds.put(R.id.shawView, 35);
        sViewsWithIds.put(R.id.paperTitle, 36);
        sViewsWithIds.put(R.id.priceold, 37);
        sViewsWithIds.put(R.id.pricetv, 38);
        sViewsWithIds.put(R.id.paperBuy, 39);
        sViewsWithIds.put(R.id.line_top, 40);
        sViewsWithIds.put(R.id.llSubTitle, 41);
        sViewsWithIds.put(R.id.subtitle, 42);
    }

    public FragmentListenBookDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is the array size: the root at index 0 plus the 42 ids in the table. mapBindings
        // walks the tree from root and stores each view at the index the table gives its id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentListenBookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is chosen to match the superclass parameter order. For example, R.id.backward
        // maps to 20, so bindings[20] is cast to ImageView and becomes backward, while bindings[0]
        // becomes rootView. The leading 0 is the local field count, because nothing observable is
        // tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[11]
            , (com.jalrorix.commonlib.view.EnergyProgressView) bindings[2]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.jaygoo.widget.RangeSeekBar) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the root's plain view tag, and setRootTag then records this binding on the root
        // view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first pass, so a rebind is pending from
        // construction onward.
        invalidateAll();
    }

    /**
     * Sets the single flag bit under the lock, then asks the superclass to schedule
     * executeBindings. requestRebind is called outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, that is, after invalidateAll and before
     * executeBindings clears the flags. The lock keeps the read consistent with writers on other
     * threads.
     */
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
     * The layout has no variables, so every id is ignored and true is returned whatever the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always returns false: with a local field count of 0, no observed field can change and
     * trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a pass only resets the flags to 0.
     * hasPendingBindings then reports false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
