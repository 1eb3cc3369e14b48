/*
 * Binds the item_rv_photos_easy_photos layout, a ConstraintLayout with five children: a
 * PressedImageView, an ImageView, two TextViews and a plain View. inflate creates the item view,
 * optionally adds it to parent, and calls bind, which resolves each child in a fixed order and
 * builds the binding only if all five are found. The first missing ID stops binding with a
 * NullPointerException that names it.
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

import core.easyPhotos.ui.widget.PressedImageView;

import diyi.book.R;

public final class ItemRvPhotosEasyPhotosBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as PressedImageView, so the child with ID iv_photo must be that widget for the
     * assignment from findViewById to hold.
     */
    @NonNull
    public final PressedImageView ivPhoto;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final TextView tvSelector;

    @NonNull
    public final TextView tvType;

    /**
     * Held as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View vSelector;

    private ItemRvPhotosEasyPhotosBinding(@NonNull ConstraintLayout rootView,
            @NonNull PressedImageView ivPhoto, @NonNull ImageView ivPlay,
            @NonNull TextView tvSelector, @NonNull TextView tvType, @NonNull View vSelector) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.ivPlay = ivPlay;
        this.tvSelector = tvSelector;
        this.tvType = tvType;
        this.vSelector = vSelector;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRvPhotosEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, leaving layout params to be set when the view is
        // added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRvPhotosEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Keeping attachToRoot false returns the item root itself and defers any attaching to the
        // step below.
        View root = inflater.inflate(R.layout.item_rv_photos_easy_photos, parent, false);
        // attachToParent true with a null parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRvPhotosEasyPhotosBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is iv_photo, iv_play, tv_selector, tv_type, v_selector; if, say, iv_play
        // and v_selector are both missing, the break happens at iv_play and only that ID is
        // reported.
        missingId: {
            id = R.id.iv_photo;
            PressedImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = rootView.findViewById(id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.tv_selector;
            TextView tvSelector = rootView.findViewById(id);
            if (tvSelector == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = rootView.findViewById(id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.v_selector;
            View vSelector = rootView.findViewById(id);
            if (vSelector == null) {
                break missingId;
            }

            // All five children were found by this point; the root is cast to ConstraintLayout,
            // which throws ClassCastException for any other root type.
            return new ItemRvPhotosEasyPhotosBinding((ConstraintLayout) rootView, ivPhoto, ivPlay,
                    tvSelector, tvType, vSelector);
        }
        // id is the ID whose lookup broke out of the block above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
