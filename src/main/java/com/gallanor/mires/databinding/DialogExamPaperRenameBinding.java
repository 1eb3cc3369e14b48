/*
 * Holds typed references to the views of the dialog_exam_paper_rename layout: a ConstraintLayout
 * root, an EditText for the name and a text view named tvSelectSubjectGrade. inflate builds the
 * view tree and passes it to bind, which finds both children by id and throws if either is
 * missing.
 */
package com.gallanor.mires.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.mires.R;

public final class DialogExamPaperRenameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etExamPaperName;

  @NonNull
  public final TextView tvSelectSubjectGrade;

  /**
   * Private, and bind is the only caller, after it checks both children for null.
   */
  private DialogExamPaperRenameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etExamPaperName, @NonNull TextView tvSelectSubjectGrade) {
    this.rootView = rootView;
    this.etExamPaperName = etExamPaperName;
    this.tvSelectSubjectGrade = tvSelectSubjectGrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamPaperRenameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamPaperRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exam_paper_rename, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamPaperRenameBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The EditText is looked up first, so if both ids are missing the message names
      // et_exam_paper_name.
      id = R.id.et_exam_paper_name;
      EditText etExamPaperName = ViewBindings.findChildViewById(rootView, id);
      if (etExamPaperName == null) {
        break missingId;
      }

      id = R.id.tv_select_subject_grade;
      TextView tvSelectSubjectGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSubjectGrade == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogExamPaperRenameBinding((ConstraintLayout) rootView, etExamPaperName,
          tvSelectSubjectGrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
