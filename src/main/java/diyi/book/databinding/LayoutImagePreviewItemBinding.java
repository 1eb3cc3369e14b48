/*
 * Inflates the layout_image_preview_item layout and wraps its FrameLayout root, exposing no child
 * views. inflate leads to bind, which only checks for null and casts the root, so any FrameLayout
 * passed to bind yields a binding.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutImagePreviewItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutImagePreviewItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so parent, when given, only supplies layout
        // params. Attaching with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.layout_image_preview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutImagePreviewItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the view is not a FrameLayout.
        return new LayoutImagePreviewItemBinding((FrameLayout) rootView);
    }
}
