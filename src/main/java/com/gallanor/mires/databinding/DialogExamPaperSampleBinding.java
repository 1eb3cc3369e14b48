/*
 * Binds the views of the dialog_exam_paper_sample layout, whose root is a LinearLayout holding a
 * TextView dialogTitle and an ImageView ivRightSample. inflate creates the tree and passes it to
 * bind, and bind looks up both children by id and either returns the binding or throws naming the
 * first missing id.
 */
package com.gallanor.mires.databinding;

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

import com.gallanor.mires.R;

public final class DialogExamPaperSampleBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, unlike the ConstraintLayout roots of the other dialog bindings, so
   * getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView ivRightSample;

  private DialogExamPaperSampleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitle, @NonNull ImageView ivRightSample) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.ivRightSample = ivRightSample;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamPaperSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamPaperSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exam_paper_sample, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamPaperSampleBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_right_sample;
      // An ImageView lookup, so a view of another type under this id fails the cast on assignment
      // rather than at this null check.
      ImageView ivRightSample = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSample == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new DialogExamPaperSampleBinding((LinearLayout) rootView, dialogTitle, ivRightSample);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
