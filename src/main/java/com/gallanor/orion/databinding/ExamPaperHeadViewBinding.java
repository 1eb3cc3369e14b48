/*
 * Binds the exam_paper_head_view layout. It is a LinearLayout root holding one TextView. bind
 * checks that the TextView exists and exposes the root under a second name, paperClipCountLayout.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.orion.R;

/**
 * 截图条数viewbinding
 */

public final class ExamPaperHeadViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only child that bind looks up by id.
     */
    @NonNull
    public final TextView paperClipCount;

    /**
     * Set from the root itself, so it is the same view getRoot() returns.
     */
    @NonNull
    public final LinearLayout paperClipCountLayout;

    private ExamPaperHeadViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView paperClipCount, @NonNull LinearLayout paperClipCountLayout) {
        this.rootView = rootView;
        this.paperClipCount = paperClipCount;
        this.paperClipCountLayout = paperClipCountLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamPaperHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is not attached anywhere yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamPaperHeadViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params; the view is added to it below only
        // when attachToParent is true, and in that case the parent must not be null.
        View root = inflater.inflate(R.layout.exam_paper_head_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamPaperHeadViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // This is the only lookup, so when the exception is thrown below, id always names
            // paper_clip_count.
            id = R.id.paper_clip_count;
            TextView paperClipCount = ViewBindings.findChildViewById(rootView, id);
            if (paperClipCount == null) {
                break missingId;
            }

            // Casts the root with no lookup; a root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout paperClipCountLayout = (LinearLayout) rootView;

            return new ExamPaperHeadViewBinding((LinearLayout) rootView, paperClipCount,
                    paperClipCountLayout);
        }
        // Reached only when the text view is missing; the resource name makes the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
