/*
 * Binds the item_exam_paper_edit layout. It is a RelativeLayout holding a failed-state
 * ConstraintLayout, a loading ProgressBar, a PhotoView and a retry TextView. inflate creates the
 * layout and bind finds the four children by id, throwing NullPointerException naming the first
 * one missing.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.gallanor.orion.R;

/**
 * 截图页面，单个imageView的viewbinding
 */

public final class ItemExamPaperEditBinding implements ViewBinding {
    /**
     * The layout root; unlike the bar bindings, it is not exposed under a second field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout layoutFailed;

    @NonNull
    public final ProgressBar layoutLoad;

    /**
     * Uses the same photo_view id that Img2ofcEditAdapter reads from its row views.
     */
    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final TextView tvRetry;

    /**
     * Private; bind calls it only once all four children have been found.
     */
    private ItemExamPaperEditBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout layoutFailed, @NonNull ProgressBar layoutLoad,
            @NonNull PhotoView photoView, @NonNull TextView tvRetry) {
        this.rootView = rootView;
        this.layoutFailed = layoutFailed;
        this.layoutLoad = layoutLoad;
        this.photoView = photoView;
        this.tvRetry = tvRetry;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExamPaperEditBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is not attached to any parent; add getRoot() to a container yourself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExamPaperEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params. The view joins it only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_exam_paper_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExamPaperEditBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before each lookup and a null result breaks out here, so the failing id
        // survives past the block.
        missingId:
        {
            // Lookups run in the order failed layout, loader, photo view, retry text, so the first
            // missing one in that order is reported.
            id = R.id.layout_failed;
            ConstraintLayout layoutFailed = ViewBindings.findChildViewById(rootView, id);
            if (layoutFailed == null) {
                break missingId;
            }

            id = R.id.layout_load;
            ProgressBar layoutLoad = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoad == null) {
                break missingId;
            }

            id = R.id.photo_view;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, even after all four
            // children were found.
            return new ItemExamPaperEditBinding((RelativeLayout) rootView, layoutFailed,
                    layoutLoad, photoView, tvRetry);
        }
        // The id is turned into its resource name so the error names the missing view, for example
        // one ending in id/tv_retry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
