/*
 * Binds the views of the dialog_exam_paper_subject_grade_semester_black layout to typed fields, so
 * callers reach them without their own findViewById calls. Callers get an instance in one of two
 * ways: through an inflate overload, which builds the layout and passes its root to bind, or by
 * calling bind on a view they already inflated. bind resolves every required id under that root.
 * It stops at the first id it cannot find and throws; otherwise it hands all the views to the
 * private constructor, which stores them in final fields. The fields reference the view objects
 * inside the root, so changing a view through the binding changes what the root shows.
 */
package com.gallanor.mires.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.view.RadioGroupX;
import com.gallanor.mires.R;

public final class DialogExamPaperSubjectGradeSemesterBlackBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast from the view bind received. getRoot returns it, and every
   * other field is a view found beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Labels found under choose_grade_tv, choose_semester_tv and choose_subject_tv. Like every field
   * here, they are never null once an instance exists, because bind throws before constructing if
   * any lookup fails.
   */
  @NonNull
  public final TextView chooseGradeTv;

  @NonNull
  public final TextView chooseSemesterTv;

  @NonNull
  public final TextView chooseSubjectTv;

  /**
   * Grade buttons whose ids start with exam_paper_grade_: 1 to 9, other, and senior_high_1 to
   * senior_high_3. The fields only hold references, so whether these buttons sit inside gradeRg is
   * decided by the layout, not by this class.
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
  public final RadioButton examPaperGradeOther;

  @NonNull
  public final RadioButton examPaperGradeSeniorHigh1;

  @NonNull
  public final RadioButton examPaperGradeSeniorHigh2;

  @NonNull
  public final RadioButton examPaperGradeSeniorHigh3;

  /**
   * Semester buttons for exam_paper_semester_1, _2 and _none.
   */
  @NonNull
  public final RadioButton examPaperSemester1;

  @NonNull
  public final RadioButton examPaperSemester2;

  @NonNull
  public final RadioButton examPaperSemesterNone;

  /**
   * Subject buttons under the exam_paper_subject_ ids. They are declared in alphabetical order of
   * their names, which is also the order bind looks them up in.
   */
  @NonNull
  public final RadioButton examPaperSubjectBiology;

  @NonNull
  public final RadioButton examPaperSubjectChemistry;

  @NonNull
  public final RadioButton examPaperSubjectChinese;

  @NonNull
  public final RadioButton examPaperSubjectEnglish;

  @NonNull
  public final RadioButton examPaperSubjectGeography;

  @NonNull
  public final RadioButton examPaperSubjectHistory;

  @NonNull
  public final RadioButton examPaperSubjectMaths;

  @NonNull
  public final RadioButton examPaperSubjectOther;

  @NonNull
  public final RadioButton examPaperSubjectPhysics;

  @NonNull
  public final RadioButton examPaperSubjectPolitics;

  @NonNull
  public final RadioButton examPaperSubjectScience;

  /**
   * The three groups are declared as the project's RadioGroupX type. The layout must hold views of
   * that class at these ids, because bind assigns the lookup results straight to RadioGroupX
   * variables, and a view of another class would throw ClassCastException there.
   */
  @NonNull
  public final RadioGroupX gradeRg;

  @NonNull
  public final RadioGroupX semesterRg;

  @NonNull
  public final RadioGroupX subjectRg;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores each reference and does no further work.
   */
  private DialogExamPaperSubjectGradeSemesterBlackBinding(@NonNull ScrollView rootView,
      @NonNull TextView chooseGradeTv, @NonNull TextView chooseSemesterTv,
      @NonNull TextView chooseSubjectTv, @NonNull RadioButton examPaperGrade1,
      @NonNull RadioButton examPaperGrade2, @NonNull RadioButton examPaperGrade3,
      @NonNull RadioButton examPaperGrade4, @NonNull RadioButton examPaperGrade5,
      @NonNull RadioButton examPaperGrade6, @NonNull RadioButton examPaperGrade7,
      @NonNull RadioButton examPaperGrade8, @NonNull RadioButton examPaperGrade9,
      @NonNull RadioButton examPaperGradeOther, @NonNull RadioButton examPaperGradeSeniorHigh1,
      @NonNull RadioButton examPaperGradeSeniorHigh2, @NonNull RadioButton examPaperGradeSeniorHigh3,
      @NonNull RadioButton examPaperSemester1, @NonNull RadioButton examPaperSemester2,
      @NonNull RadioButton examPaperSemesterNone, @NonNull RadioButton examPaperSubjectBiology,
      @NonNull RadioButton examPaperSubjectChemistry,
      @NonNull RadioButton examPaperSubjectChinese, @NonNull RadioButton examPaperSubjectEnglish,
      @NonNull RadioButton examPaperSubjectGeography,
      @NonNull RadioButton examPaperSubjectHistory, @NonNull RadioButton examPaperSubjectMaths,
      @NonNull RadioButton examPaperSubjectOther, @NonNull RadioButton examPaperSubjectPhysics,
      @NonNull RadioButton examPaperSubjectPolitics,
      @NonNull RadioButton examPaperSubjectScience, @NonNull RadioGroupX gradeRg,
      @NonNull RadioGroupX semesterRg, @NonNull RadioGroupX subjectRg) {
    this.rootView = rootView;
    this.chooseGradeTv = chooseGradeTv;
    this.chooseSemesterTv = chooseSemesterTv;
    this.chooseSubjectTv = chooseSubjectTv;
    this.examPaperGrade1 = examPaperGrade1;
    this.examPaperGrade2 = examPaperGrade2;
    this.examPaperGrade3 = examPaperGrade3;
    this.examPaperGrade4 = examPaperGrade4;
    this.examPaperGrade5 = examPaperGrade5;
    this.examPaperGrade6 = examPaperGrade6;
    this.examPaperGrade7 = examPaperGrade7;
    this.examPaperGrade8 = examPaperGrade8;
    this.examPaperGrade9 = examPaperGrade9;
    this.examPaperGradeOther = examPaperGradeOther;
    this.examPaperGradeSeniorHigh1 = examPaperGradeSeniorHigh1;
    this.examPaperGradeSeniorHigh2 = examPaperGradeSeniorHigh2;
    this.examPaperGradeSeniorHigh3 = examPaperGradeSeniorHigh3;
    this.examPaperSemester1 = examPaperSemester1;
    this.examPaperSemester2 = examPaperSemester2;
    this.examPaperSemesterNone = examPaperSemesterNone;
    this.examPaperSubjectBiology = examPaperSubjectBiology;
    this.examPaperSubjectChemistry = examPaperSubjectChemistry;
    this.examPaperSubjectChinese = examPaperSubjectChinese;
    this.examPaperSubjectEnglish = examPaperSubjectEnglish;
    this.examPaperSubjectGeography = examPaperSubjectGeography;
    this.examPaperSubjectHistory = examPaperSubjectHistory;
    this.examPaperSubjectMaths = examPaperSubjectMaths;
    this.examPaperSubjectOther = examPaperSubjectOther;
    this.examPaperSubjectPhysics = examPaperSubjectPhysics;
    this.examPaperSubjectPolitics = examPaperSubjectPolitics;
    this.examPaperSubjectScience = examPaperSubjectScience;
    this.gradeRg = gradeRg;
    this.semesterRg = semesterRg;
    this.subjectRg = subjectRg;
  }

  /**
   * Returns the ScrollView itself, narrowing the ViewBinding return type so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The returned root therefore gets no layout params
   * from a container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static DialogExamPaperSubjectGradeSemesterBlackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, since parent.addView is then called
   * on it directly.
   */
  @NonNull
  public static DialogExamPaperSubjectGradeSemesterBlackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater still uses parent, when given, to build the
    // root's layout params, but it returns the layout's own root rather than the parent, and that
    // root is the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_exam_paper_subject_grade_semester_black, parent, false);
    // Attaching by hand after inflation gives the same view tree as attaching during inflation,
    // while keeping a reference to the layout root for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated instance of this layout. rootView must be the layout's top ScrollView,
   * because the views are looked up beneath it and it is cast to ScrollView at the end.
   */
  @NonNull
  public static DialogExamPaperSubjectGradeSemesterBlackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    // Lookups run in a fixed order, and id is updated before each one, so at a break it holds the
    // id that failed. For example, if choose_grade_tv is found but choose_semester_tv is not, the
    // block is left with id equal to R.id.choose_semester_tv, and none of the later ids are looked
    // up.
    missingId: {
      id = R.id.choose_grade_tv;
      TextView chooseGradeTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseGradeTv == null) {
        break missingId;
      }

      id = R.id.choose_semester_tv;
      TextView chooseSemesterTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseSemesterTv == null) {
        break missingId;
      }

      id = R.id.choose_subject_tv;
      TextView chooseSubjectTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseSubjectTv == null) {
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

      id = R.id.exam_paper_semester_1;
      RadioButton examPaperSemester1 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSemester1 == null) {
        break missingId;
      }

      id = R.id.exam_paper_semester_2;
      RadioButton examPaperSemester2 = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSemester2 == null) {
        break missingId;
      }

      id = R.id.exam_paper_semester_none;
      RadioButton examPaperSemesterNone = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSemesterNone == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject_biology;
      RadioButton examPaperSubjectBiology = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubjectBiology == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject_chemistry;
      RadioButton examPaperSubjectChemistry = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubjectChemistry == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject_chinese;
      RadioButton examPaperSubjectChinese = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubjectChinese == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject_english;
      RadioButton examPaperSubjectEnglish = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubjectEnglish == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject_geography;
      RadioButton examPaperSubjectGeography = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubjectGeography == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject_history;
      RadioButton examPaperSubjectHistory = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubjectHistory == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject_maths;
      RadioButton examPaperSubjectMaths = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubjectMaths == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject_other;
      RadioButton examPaperSubjectOther = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubjectOther == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject_physics;
      RadioButton examPaperSubjectPhysics = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubjectPhysics == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject_politics;
      RadioButton examPaperSubjectPolitics = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubjectPolitics == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject_science;
      RadioButton examPaperSubjectScience = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubjectScience == null) {
        break missingId;
      }

      id = R.id.grade_rg;
      RadioGroupX gradeRg = ViewBindings.findChildViewById(rootView, id);
      if (gradeRg == null) {
        break missingId;
      }

      id = R.id.semester_rg;
      RadioGroupX semesterRg = ViewBindings.findChildViewById(rootView, id);
      if (semesterRg == null) {
        break missingId;
      }

      id = R.id.subject_rg;
      RadioGroupX subjectRg = ViewBindings.findChildViewById(rootView, id);
      if (subjectRg == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast throws ClassCastException if
      // rootView is not a ScrollView, a case the null checks above do not catch.
      return new DialogExamPaperSubjectGradeSemesterBlackBinding((ScrollView) rootView,
          chooseGradeTv, chooseSemesterTv, chooseSubjectTv, examPaperGrade1, examPaperGrade2,
          examPaperGrade3, examPaperGrade4, examPaperGrade5, examPaperGrade6, examPaperGrade7,
          examPaperGrade8, examPaperGrade9, examPaperGradeOther, examPaperGradeSeniorHigh1,
          examPaperGradeSeniorHigh2, examPaperGradeSeniorHigh3, examPaperSemester1,
          examPaperSemester2, examPaperSemesterNone, examPaperSubjectBiology,
          examPaperSubjectChemistry, examPaperSubjectChinese, examPaperSubjectEnglish,
          examPaperSubjectGeography, examPaperSubjectHistory, examPaperSubjectMaths,
          examPaperSubjectOther, examPaperSubjectPhysics, examPaperSubjectPolitics,
          examPaperSubjectScience, gradeRg, semesterRg, subjectRg);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying that name, thrown instead of returning a
    // binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
