/*
 * Holds typed references to the views of the dialog_exam_paper_grade layout: a ConstraintLayout
 * root, a text view named chooseGrade, fourteen grade radio buttons and a RadioGroupX. inflate
 * creates the view tree and hands it to bind, or a caller passes an existing tree to bind
 * directly. bind resolves each child by id and builds the object only when all sixteen are
 * present, so no field is null afterward.
 */
package com.gallanor.mires.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.RadioGroupX;
import com.gallanor.mires.R;

public final class DialogExamPaperGradeBinding implements ViewBinding {
  /**
   * The inflated root, which is also the view that bind searches for each child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseGrade;

  /**
   * Each grade button field is bound from the view id with the matching snake_case name, for
   * example examPaperGrade1 from exam_paper_grade_1.
   */
  @NonNull
  public final RadioButton examPaperGrade1;

  @NonNull
  public final RadioButton examPaperGrade2;

  @NonNull
  public final RadioButton examPaperGrade3;

  @NonNull
  public final RadioButton examPaperGrade4;

  @NonNull
  public final RadioButton examPaperGrade5;

  @NonNull
  public final RadioButton examPaperGrade6;

  @NonNull
  public final RadioButton examPaperGrade7;

  @NonNull
  public final RadioButton examPaperGrade8;

  @NonNull
  public final RadioButton examPaperGrade9;

  @NonNull
  public final RadioButton examPaperGradeAll;

  @NonNull
  public final RadioButton examPaperGradeOther;

  @NonNull
  public final RadioButton examPaperGradeSeniorHigh1;

  @NonNull
  public final RadioButton examPaperGradeSeniorHigh2;

  @NonNull
  public final RadioButton examPaperGradeSeniorHigh3;

  /**
   * Typed as RadioGroupX rather than the platform RadioGroup, so the layout must declare that
   * class for this id or the assignment in bind fails its cast.
   */
  @NonNull
  public final RadioGroupX gradeRg;

  /**
   * Private so that instances come only from bind, after every child has been checked for null.
   */
  private DialogExamPaperGradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseGrade, @NonNull RadioButton examPaperGrade1,
      @NonNull RadioButton examPaperGrade2, @NonNull RadioButton examPaperGrade3,
      @NonNull RadioButton examPaperGrade4, @NonNull RadioButton examPaperGrade5,
      @NonNull RadioButton examPaperGrade6, @NonNull RadioButton examPaperGrade7,
      @NonNull RadioButton examPaperGrade8, @NonNull RadioButton examPaperGrade9,
      @NonNull RadioButton examPaperGradeAll, @NonNull RadioButton examPaperGradeOther,
      @NonNull RadioButton examPaperGradeSeniorHigh1,
      @NonNull RadioButton examPaperGradeSeniorHigh2,
      @NonNull RadioButton examPaperGradeSeniorHigh3, @NonNull RadioGroupX gradeRg) {
    this.rootView = rootView;
    this.chooseGrade = chooseGrade;
    this.examPaperGrade1 = examPaperGrade1;
    this.examPaperGrade2 = examPaperGrade2;
    this.examPaperGrade3 = examPaperGrade3;
    this.examPaperGrade4 = examPaperGrade4;
    this.examPaperGrade5 = examPaperGrade5;
    this.examPaperGrade6 = examPaperGrade6;
    this.examPaperGrade7 = examPaperGrade7;
    this.examPaperGrade8 = examPaperGrade8;
    this.examPaperGrade9 = examPaperGrade9;
    this.examPaperGradeAll = examPaperGradeAll;
    this.examPaperGradeOther = examPaperGradeOther;
    this.examPaperGradeSeniorHigh1 = examPaperGradeSeniorHigh1;
    this.examPaperGradeSeniorHigh2 = examPaperGradeSeniorHigh2;
    this.examPaperGradeSeniorHigh3 = examPaperGradeSeniorHigh3;
    this.gradeRg = gradeRg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamPaperGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamPaperGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always passes false, so the addView below is the only attachment, and it
    // happens after the tree is built.
    View root = inflater.inflate(R.layout.dialog_exam_paper_grade, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // Freshly inflated views also go through bind, so a layout missing any of the sixteen ids
    // fails here.
    return bind(root);
  }

  @NonNull
  public static DialogExamPaperGradeBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order: chooseGrade, grades 1 to 9, all, other, senior high 1 to 3,
      // then the group, and only the first missing id is reported.
      id = R.id.choose_grade;
      TextView chooseGrade = ViewBindings.findChildViewById(rootView, id);
      if (chooseGrade == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_1;
      RadioButton examPaperGrade1 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGrade1 == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_2;
      RadioButton examPaperGrade2 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGrade2 == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_3;
      RadioButton examPaperGrade3 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGrade3 == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_4;
      RadioButton examPaperGrade4 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGrade4 == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_5;
      RadioButton examPaperGrade5 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGrade5 == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_6;
      RadioButton examPaperGrade6 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGrade6 == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_7;
      RadioButton examPaperGrade7 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGrade7 == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_8;
      RadioButton examPaperGrade8 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGrade8 == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_9;
      RadioButton examPaperGrade9 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGrade9 == null) {
        break missingId;
      }

      // For example, if exam_paper_grade_all is absent, the nine numbered buttons were already
      // found, id holds R.id.exam_paper_grade_all, and the break skips the remaining lookups even
      // if later ids are also missing.
      id = R.id.exam_paper_grade_all;
      RadioButton examPaperGradeAll = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGradeAll == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_other;
      RadioButton examPaperGradeOther = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGradeOther == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_senior_high_1;
      RadioButton examPaperGradeSeniorHigh1 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGradeSeniorHigh1 == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_senior_high_2;
      RadioButton examPaperGradeSeniorHigh2 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGradeSeniorHigh2 == null) {
        break missingId;
      }

      id = R.id.exam_paper_grade_senior_high_3;
      RadioButton examPaperGradeSeniorHigh3 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGradeSeniorHigh3 == null) {
        break missingId;
      }

      id = R.id.grade_rg;
      // The assignment casts the found view to RadioGroupX, so a different view type with this id
      // throws ClassCastException rather than reaching the null check.
      RadioGroupX gradeRg = ViewBindings.findChildViewById(rootView, id);
      if (gradeRg == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout.
      return new DialogExamPaperGradeBinding((ConstraintLayout) rootView, chooseGrade,
          examPaperGrade1, examPaperGrade2, examPaperGrade3, examPaperGrade4, examPaperGrade5,
          examPaperGrade6, examPaperGrade7, examPaperGrade8, examPaperGrade9, examPaperGradeAll,
          examPaperGradeOther, examPaperGradeSeniorHigh1, examPaperGradeSeniorHigh2,
          examPaperGradeSeniorHigh3, gradeRg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
