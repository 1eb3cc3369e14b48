/*
 * Holds typed references to the views of the exam_paper_edit_bar layout. The root is a
 * LinearLayout. It holds four add, edit, rename and share items, each made of a container, an icon
 * and a label, plus two more LinearLayouts. inflate builds the layout and passes it to bind. bind
 * looks up each child by id and stops with a NullPointerException naming the first id it cannot
 * find.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.orion.R;

/**
 * 截图页面，底部bar的viewbinding
 */

public final class ExamPaperEditBarBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same view object as includeEditBar.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not found by id: bind casts the root view itself into this field, so it and getRoot() are
     * one view.
     */
    @NonNull
    public final LinearLayout includeEditBar;

    @NonNull
    public final ImageView ivExamPaperAdd;

    @NonNull
    public final ImageView ivExamPaperEdit;

    @NonNull
    public final ImageView ivExamPaperRename;

    @NonNull
    public final ImageView ivExamPaperShare;

    @NonNull
    public final LinearLayout llExamPaperAdd;

    @NonNull
    public final LinearLayout llExamPaperEdit;

    @NonNull
    public final LinearLayout llExamPaperRename;

    @NonNull
    public final LinearLayout llExamPaperShare;

    @NonNull
    public final LinearLayout llFileNullLeft;

    @NonNull
    public final LinearLayout llFileNullRight;

    @NonNull
    public final TextView tvExamPaperAdd;

    @NonNull
    public final TextView tvExamPaperEdit;

    @NonNull
    public final TextView tvExamPaperRename;

    @NonNull
    public final TextView tvExamPaperShare;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private ExamPaperEditBarBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout includeEditBar, @NonNull ImageView ivExamPaperAdd,
            @NonNull ImageView ivExamPaperEdit, @NonNull ImageView ivExamPaperRename,
            @NonNull ImageView ivExamPaperShare, @NonNull LinearLayout llExamPaperAdd,
            @NonNull LinearLayout llExamPaperEdit, @NonNull LinearLayout llExamPaperRename,
            @NonNull LinearLayout llExamPaperShare, @NonNull LinearLayout llFileNullLeft,
            @NonNull LinearLayout llFileNullRight, @NonNull TextView tvExamPaperAdd,
            @NonNull TextView tvExamPaperEdit, @NonNull TextView tvExamPaperRename,
            @NonNull TextView tvExamPaperShare) {
        this.rootView = rootView;
        this.includeEditBar = includeEditBar;
        this.ivExamPaperAdd = ivExamPaperAdd;
        this.ivExamPaperEdit = ivExamPaperEdit;
        this.ivExamPaperRename = ivExamPaperRename;
        this.ivExamPaperShare = ivExamPaperShare;
        this.llExamPaperAdd = llExamPaperAdd;
        this.llExamPaperEdit = llExamPaperEdit;
        this.llExamPaperRename = llExamPaperRename;
        this.llExamPaperShare = llExamPaperShare;
        this.llFileNullLeft = llFileNullLeft;
        this.llFileNullRight = llFileNullRight;
        this.tvExamPaperAdd = tvExamPaperAdd;
        this.tvExamPaperEdit = tvExamPaperEdit;
        this.tvExamPaperRename = tvExamPaperRename;
        this.tvExamPaperShare = tvExamPaperShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamPaperEditBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamPaperEditBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false even when a parent is given; the parent still supplies
        // layout params, and attaching is done by addView below. Passing attachToParent true with
        // a null parent makes addView throw.
        View root = inflater.inflate(R.layout.exam_paper_edit_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind does all the view lookups, so views inflated here and views from an existing layout
        // are checked the same way.
        return bind(root);
    }

    @NonNull
    public static ExamPaperEditBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before searching and breaks out of this block on null, so
        // after the block id names the view that was missing.
        missingId:
        {
            // The root must be a LinearLayout, or this cast throws ClassCastException before any
            // lookup runs.
            LinearLayout includeEditBar = (LinearLayout) rootView;
            id = R.id.iv_exam_paper_add;
            // findChildViewById searches below the root by id, so the root's own id is not matched
            // here.
            ImageView ivExamPaperAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivExamPaperAdd == null) {
                break missingId;
            }

            id = R.id.iv_exam_paper_edit;
            ImageView ivExamPaperEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivExamPaperEdit == null) {
                break missingId;
            }

            id = R.id.iv_exam_paper_rename;
            ImageView ivExamPaperRename = ViewBindings.findChildViewById(rootView, id);
            if (ivExamPaperRename == null) {
                break missingId;
            }

            id = R.id.iv_exam_paper_share;
            ImageView ivExamPaperShare = ViewBindings.findChildViewById(rootView, id);
            if (ivExamPaperShare == null) {
                break missingId;
            }

            id = R.id.ll_exam_paper_add;
            LinearLayout llExamPaperAdd = ViewBindings.findChildViewById(rootView, id);
            if (llExamPaperAdd == null) {
                break missingId;
            }

            id = R.id.ll_exam_paper_edit;
            LinearLayout llExamPaperEdit = ViewBindings.findChildViewById(rootView, id);
            if (llExamPaperEdit == null) {
                break missingId;
            }

            id = R.id.ll_exam_paper_rename;
            LinearLayout llExamPaperRename = ViewBindings.findChildViewById(rootView, id);
            if (llExamPaperRename == null) {
                break missingId;
            }

            id = R.id.ll_exam_paper_share;
            LinearLayout llExamPaperShare = ViewBindings.findChildViewById(rootView, id);
            if (llExamPaperShare == null) {
                break missingId;
            }

            id = R.id.ll_file_null_left;
            LinearLayout llFileNullLeft = ViewBindings.findChildViewById(rootView, id);
            if (llFileNullLeft == null) {
                break missingId;
            }

            id = R.id.ll_file_null_right;
            LinearLayout llFileNullRight = ViewBindings.findChildViewById(rootView, id);
            if (llFileNullRight == null) {
                break missingId;
            }

            id = R.id.tv_exam_paper_add;
            TextView tvExamPaperAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvExamPaperAdd == null) {
                break missingId;
            }

            id = R.id.tv_exam_paper_edit;
            TextView tvExamPaperEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvExamPaperEdit == null) {
                break missingId;
            }

            id = R.id.tv_exam_paper_rename;
            TextView tvExamPaperRename = ViewBindings.findChildViewById(rootView, id);
            if (tvExamPaperRename == null) {
                break missingId;
            }

            id = R.id.tv_exam_paper_share;
            TextView tvExamPaperShare = ViewBindings.findChildViewById(rootView, id);
            if (tvExamPaperShare == null) {
                break missingId;
            }

            // Reached only when all fourteen child lookups found a view; the root is cast again
            // for the rootView field.
            return new ExamPaperEditBarBinding((LinearLayout) rootView, includeEditBar,
                    ivExamPaperAdd, ivExamPaperEdit, ivExamPaperRename, ivExamPaperShare,
                    llExamPaperAdd, llExamPaperEdit, llExamPaperRename, llExamPaperShare,
                    llFileNullLeft, llFileNullRight, tvExamPaperAdd, tvExamPaperEdit,
                    tvExamPaperRename, tvExamPaperShare);
        }
        // getResourceName turns the stored id into its full resource name, for example one ending
        // in id/tv_exam_paper_share, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, so callers that catch layout
        // errors must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
