/*
 * Binds the item_puzzle_selector_easy_photos layout, a ConstraintLayout with an ImageView iv_photo
 * and a TextView tv_type, to typed fields. Inflation goes through bind, which finds both children
 * by ID and fails with a NullPointerException that names the missing ID. The same root is then
 * returned by getRoot.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ItemPuzzleSelectorEasyPhotosBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final TextView tvType;

    private ItemPuzzleSelectorEasyPhotosBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivPhoto, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPuzzleSelectorEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the root's layout params are left for whoever adds
        // it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPuzzleSelectorEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the item root rather than parent, while
        // parent, when given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_puzzle_selector_easy_photos, parent, false);
        // Attaching by hand after inflation means parent must be non-null whenever attachToParent
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPuzzleSelectorEasyPhotosBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_photo then tv_type; a break leaves id on the ID that failed, e.g. a
        // layout lacking only tv_type yields a message naming tv_type.
        missingId: {
            id = R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemPuzzleSelectorEasyPhotosBinding((ConstraintLayout) rootView, ivPhoto,
                    tvType);
        }
        // getResourceName turns the numeric ID into its full resource name, so the error message
        // shows a readable ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
