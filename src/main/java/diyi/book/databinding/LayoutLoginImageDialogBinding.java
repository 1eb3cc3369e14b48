/*
 * Inflates the layout_login_image_dialog layout and holds its ConstraintLayout root with six child
 * views: two buttons, an EditText, a plain View, an ImageView and a TextView. bind checks them in
 * declaration order and throws on the first missing id, so callers get either all six non-null
 * references or no binding at all. Instances come only from bind, directly or through either
 * inflate overload.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutLoginImageDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btn1;

    @NonNull
    public final Button btn2;

    @NonNull
    public final EditText edit;

    /**
     * Typed as a plain View, so the lookup below accepts any view type under edit_divider.
     */
    @NonNull
    public final View editDivider;

    @NonNull
    public final ImageView imageCode;

    @NonNull
    public final TextView tvTitle;

    private LayoutLoginImageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn1,
            @NonNull Button btn2, @NonNull EditText edit, @NonNull View editDivider,
            @NonNull ImageView imageCode, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.edit = edit;
        this.editDivider = editDivider;
        this.imageCode = imageCode;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoginImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLoginImageDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated root is returned rather than parent. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.layout_login_image_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLoginImageDialogBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btn1;
            Button btn1 = rootView.findViewById(id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn2;
            Button btn2 = rootView.findViewById(id);
            if (btn2 == null) {
                break missingId;
            }

            id = R.id.edit;
            EditText edit = rootView.findViewById(id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.edit_divider;
            // Example: if btn1, btn2 and edit exist but edit_divider does not, id is
            // R.id.edit_divider when the block is left, and image_code and tv_title are never
            // looked up.
            View editDivider = rootView.findViewById(id);
            if (editDivider == null) {
                break missingId;
            }

            id = R.id.image_code;
            ImageView imageCode = rootView.findViewById(id);
            if (imageCode == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new LayoutLoginImageDialogBinding((ConstraintLayout) rootView, btn1, btn2, edit,
                    editDivider, imageCode, tvTitle);
        }
        // getResourceName turns the int id into its full name, such as package:id/edit_divider,
        // for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
