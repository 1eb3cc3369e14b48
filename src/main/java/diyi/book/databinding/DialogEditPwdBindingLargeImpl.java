/*
 * Holds the same view mapping and bind logic as DialogEditPwdBindingImpl, slot for slot.
 * mapBindings fills an 11-entry array from the root using the static id-to-slot table. The private
 * constructor casts slots 1 to 10 into the parent's view fields, and slot 0 is the root. With no
 * variables or observable fields, the dirty flag only records that a rebind is pending until
 * executeBindings clears it.
 */
package diyi.book.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import diyi.book.views.PwdInputView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

public class DialogEditPwdBindingLargeImpl extends DialogEditPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each slot number must agree with the constructor's cast at that index; tv_verify_phone
        // at 10, for instance, becomes the last TextView argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_confirm, 1);
        sViewsWithIds.put(R.id.btn_confirm_send_code, 2);
        sViewsWithIds.put(R.id.btn_forget_pwd, 3);
        sViewsWithIds.put(R.id.btn_send_code, 4);
        sViewsWithIds.put(R.id.content_view, 5);
        sViewsWithIds.put(R.id.ib_close, 6);
        sViewsWithIds.put(R.id.input_pwd, 7);
        sViewsWithIds.put(R.id.tv_pwd_info, 8);
        sViewsWithIds.put(R.id.tv_pwd_title_info, 9);
        sViewsWithIds.put(R.id.tv_verify_phone, 10);
    }

    public DialogEditPwdBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are the root plus the ten ids registered above; mapBindings leaves a slot
        // null when its view is absent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogEditPwdBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[6]
            , (PwdInputView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and asks for the first rebind.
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
            // Any non-zero flag counts as pending, including the all-ones value set by the field
            // initializer.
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
        // Clears under the same lock that invalidateAll uses to set the flag.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
