/*
 * Holds typed references to the views of the impored_exam_paper_edit_bar layout. Its LinearLayout
 * root holds combine, delete, rename and share items, each made of a container, an icon and a
 * label, plus two more LinearLayouts. inflate creates the layout and calls bind. bind finds every
 * child by id and throws NullPointerException with the name of the first id it cannot find.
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
 * 已经导入页面，底部按钮Bar的Binding
 */

public final class ImporedExamPaperEditBarBinding implements ViewBinding {
    /**
     * Backs getRoot; bind puts the same view into includeEditBar.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a child: bind casts the root view into this field, so it and getRoot() are the same
     * object.
     */
    @NonNull
    public final LinearLayout includeEditBar;

    /**
     * The four icons, containers and labels below come in combine, delete, rename, share order.
     * bind checks them grouped by view kind in that order.
     */
    @NonNull
    public final ImageView ivExamPaperCombine;

    @NonNull
    public final ImageView ivExamPaperDelete;

    @NonNull
    public final ImageView ivExamPaperRename;

    @NonNull
    public final ImageView ivExamPaperShare;

    @NonNull
    public final LinearLayout llExamPaperCombine;

    @NonNull
    public final LinearLayout llExamPaperDelete;

    @NonNull
    public final LinearLayout llExamPaperRename;

    @NonNull
    public final LinearLayout llExamPaperShare;

    /**
     * Found by id like the action items, so the layout must contain it or bind fails.
     */
    @NonNull
    public final LinearLayout llFileNullLeft;

    @NonNull
    public final LinearLayout llFileNullRight;

    @NonNull
    public final TextView tvExamPaperCombine;

    @NonNull
    public final TextView tvExamPaperDelete;

    @NonNull
    public final TextView tvExamPaperRename;

    @NonNull
    public final TextView tvExamPaperShare;

    /**
     * Private; only bind creates instances, and only after every view was found.
     */
    private ImporedExamPaperEditBarBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout includeEditBar, @NonNull ImageView ivExamPaperCombine,
            @NonNull ImageView ivExamPaperDelete, @NonNull ImageView ivExamPaperRename,
            @NonNull ImageView ivExamPaperShare, @NonNull LinearLayout llExamPaperCombine,
            @NonNull LinearLayout llExamPaperDelete, @NonNull LinearLayout llExamPaperRename,
            @NonNull LinearLayout llExamPaperShare, @NonNull LinearLayout llFileNullLeft,
            @NonNull LinearLayout llFileNullRight, @NonNull TextView tvExamPaperCombine,
            @NonNull TextView tvExamPaperDelete, @NonNull TextView tvExamPaperRename,
            @NonNull TextView tvExamPaperShare) {
        this.rootView = rootView;
        this.includeEditBar = includeEditBar;
        this.ivExamPaperCombine = ivExamPaperCombine;
        this.ivExamPaperDelete = ivExamPaperDelete;
        this.ivExamPaperRename = ivExamPaperRename;
        this.ivExamPaperShare = ivExamPaperShare;
        this.llExamPaperCombine = llExamPaperCombine;
        this.llExamPaperDelete = llExamPaperDelete;
        this.llExamPaperRename = llExamPaperRename;
        this.llExamPaperShare = llExamPaperShare;
        this.llFileNullLeft = llFileNullLeft;
        this.llFileNullRight = llFileNullRight;
        this.tvExamPaperCombine = tvExamPaperCombine;
        this.tvExamPaperDelete = tvExamPaperDelete;
        this.tvExamPaperRename = tvExamPaperRename;
        this.tvExamPaperShare = tvExamPaperShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImporedExamPaperEditBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the caller places getRoot() into the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImporedExamPaperEditBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params; it is attached only when
        // attachToParent is true, which then needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.impored_exam_paper_edit_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end in bind, so an inflated layout gets the same missing-view check
        // as one passed in directly.
        return bind(root);
    }

    @NonNull
    public static ImporedExamPaperEditBarBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup writes id first and leaves this block on null, so the code after the block
        // knows which id failed.
        missingId:
        {
            // Throws ClassCastException if the root is not a LinearLayout; this happens before any
            // child is checked.
            LinearLayout includeEditBar = (LinearLayout) rootView;
            id = R.id.iv_exam_paper_combine;
            // The search covers views below the root, not the root itself.
            ImageView ivExamPaperCombine = ViewBindings.findChildViewById(rootView, id);
            if (ivExamPaperCombine == null) {
                break missingId;
            }

            id = R.id.iv_exam_paper_delete;
            ImageView ivExamPaperDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivExamPaperDelete == null) {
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

            id = R.id.ll_exam_paper_combine;
            LinearLayout llExamPaperCombine = ViewBindings.findChildViewById(rootView, id);
            if (llExamPaperCombine == null) {
                break missingId;
            }

            id = R.id.ll_exam_paper_delete;
            LinearLayout llExamPaperDelete = ViewBindings.findChildViewById(rootView, id);
            if (llExamPaperDelete == null) {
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

            // The two extra layouts are checked after the four action containers and before the
            // labels.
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

            id = R.id.tv_exam_paper_combine;
            TextView tvExamPaperCombine = ViewBindings.findChildViewById(rootView, id);
            if (tvExamPaperCombine == null) {
                break missingId;
            }

            id = R.id.tv_exam_paper_delete;
            TextView tvExamPaperDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvExamPaperDelete == null) {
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

            // Runs only if all fourteen children were found; the root is cast once more for
            // rootView.
            return new ImporedExamPaperEditBarBinding((LinearLayout) rootView, includeEditBar,
                    ivExamPaperCombine, ivExamPaperDelete, ivExamPaperRename, ivExamPaperShare,
                    llExamPaperCombine, llExamPaperDelete, llExamPaperRename, llExamPaperShare,
                    llFileNullLeft, llFileNullRight, tvExamPaperCombine, tvExamPaperDelete,
                    tvExamPaperRename, tvExamPaperShare);
        }
        // Converts the failed id to its full resource name, for example one ending in
        // id/ll_exam_paper_delete, for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing one of these views fails here as a NullPointerException, not at first
        // use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
