/*
 * Fills the answer-parsing dialog binding by finding its four id-bearing views in one pass over
 * the root and casting them into the superclass fields. No variables or observed fields exist, so
 * the binding's life cycle reduces to one dirty flag. It is set when the binding is created or
 * invalidated and cleared when bindings execute.
 */
package diyi.book.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import com.jalrorix.commonlib.view.ScrollConflictWebView;
import extra.com.android.exoplayer.lib.PlayerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

public class DialogAnswerParsingBindingImpl extends DialogAnswerParsingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow the superclass constructor's parameter order, web view first and
        // video player last; slot 0 holds the root.
        sViewsWithIds.put(R.id.answer_webview, 1);
        sViewsWithIds.put(R.id.ib_close, 2);
        sViewsWithIds.put(R.id.ib_play, 3);
        sViewsWithIds.put(R.id.video_player, 4);
    }

    public DialogAnswerParsingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 covers the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogAnswerParsingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ScrollConflictWebView) bindings[1]
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[3]
            , (PlayerView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the binding as pending, which hasPendingBindings reports until
                // executeBindings clears it.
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
        // With no expressions to evaluate, executing only resets the flag to 0, under the same
        // lock that invalidateAll and hasPendingBindings take.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first; invalidateAll in the constructor lowers this to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
