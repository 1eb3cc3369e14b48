/*
 * Binds the item_puzzle_selector_preview_easy_photos layout, a ConstraintLayout with ImageViews
 * iv_delete and iv_photo and a TextView tv_type, to typed fields. inflate produces the view,
 * optionally adds it to a parent, and passes it to bind, which resolves the three children in
 * order before building the binding. A missing child stops binding with a NullPointerException
 * naming that ID.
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

public final class ItemPuzzleSelectorPreviewEasyPhotosBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final TextView tvType;

    private ItemPuzzleSelectorPreviewEasyPhotosBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDelete, @NonNull ImageView ivPhoto, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.ivPhoto = ivPhoto;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPuzzleSelectorPreviewEasyPhotosBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a free-standing view without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPuzzleSelectorPreviewEasyPhotosBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view is the item root, which bind needs; attaching,
        // if asked, is done by addView below.
        View root = inflater.inflate(R.layout.item_puzzle_selector_preview_easy_photos, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPuzzleSelectorPreviewEasyPhotosBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the error: with iv_delete present and iv_photo absent, id equals
        // R.id.iv_photo when the break happens, so the message names iv_photo even if tv_type is
        // also absent.
        missingId: {
            id = R.id.iv_delete;
            ImageView ivDelete = rootView.findViewById(id);
            if (ivDelete == null) {
                break missingId;
            }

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

            // The root is cast to ConstraintLayout, so the layout's top element must be one or a
            // ClassCastException follows.
            return new ItemPuzzleSelectorPreviewEasyPhotosBinding((ConstraintLayout) rootView,
                    ivDelete, ivPhoto, tvType);
        }
        // Reached only after a break, so id is never a view that was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
