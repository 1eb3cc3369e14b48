/*
 * Binds the exam-paper folder screen's layout to typed fields. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind looks up each required child by ID, wraps the
 * three included sub-layouts in their own binding objects, and hands everything to the private
 * constructor. Callers then read the public fields and use getRoot() as the screen's view. If any
 * child is absent, bind throws instead of returning a half-filled object, so every field of an
 * instance refers to a view found in the same tree as rootView.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.orion.R;

public final class OriActivityMyExamPaperFolderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a binding object, not a view: views inside the included empty-state layout are reached
   * through its own fields. The same holds for includeEditBar and titleBar.
   */
  @NonNull
  public final OriExamPaperLayoutEmptyBinding examPaperEmptyLayout;

  @NonNull
  public final LinearLayout examPaperGrade;

  @NonNull
  public final LinearLayout examPaperImportedTime;

  @NonNull
  public final RecyclerView examPaperList;

  @NonNull
  public final LinearLayout examPaperSemester;

  @NonNull
  public final SwipeRefreshLayout examPaperSrl;

  @NonNull
  public final LinearLayout examPaperSubject;

  @NonNull
  public final ImporedExamPaperEditBarBinding includeEditBar;

  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvExamPaperGrade;

  @NonNull
  public final TextView tvExamPaperImportedTime;

  @NonNull
  public final TextView tvExamPaperSemester;

  @NonNull
  public final TextView tvExamSubject;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all
   * thirteen lookups have succeeded.
   */
  private OriActivityMyExamPaperFolderBinding(@NonNull LinearLayout rootView,
      @NonNull OriExamPaperLayoutEmptyBinding examPaperEmptyLayout,
      @NonNull LinearLayout examPaperGrade, @NonNull LinearLayout examPaperImportedTime,
      @NonNull RecyclerView examPaperList, @NonNull LinearLayout examPaperSemester,
      @NonNull SwipeRefreshLayout examPaperSrl, @NonNull LinearLayout examPaperSubject,
      @NonNull ImporedExamPaperEditBarBinding includeEditBar,
      @NonNull CommonTitleBarWhiteBinding titleBar, @NonNull TextView tvExamPaperGrade,
      @NonNull TextView tvExamPaperImportedTime, @NonNull TextView tvExamPaperSemester,
      @NonNull TextView tvExamSubject) {
    this.rootView = rootView;
    this.examPaperEmptyLayout = examPaperEmptyLayout;
    this.examPaperGrade = examPaperGrade;
    this.examPaperImportedTime = examPaperImportedTime;
    this.examPaperList = examPaperList;
    this.examPaperSemester = examPaperSemester;
    this.examPaperSrl = examPaperSrl;
    this.examPaperSubject = examPaperSubject;
    this.includeEditBar = includeEditBar;
    this.titleBar = titleBar;
    this.tvExamPaperGrade = tvExamPaperGrade;
    this.tvExamPaperImportedTime = tvExamPaperImportedTime;
    this.tvExamPaperSemester = tvExamPaperSemester;
    this.tvExamSubject = tvExamSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityMyExamPaperFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no parent to turn them into
    // LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityMyExamPaperFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; with true, LayoutInflater would
    // return the parent instead. The parent, when given, still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.ori_activity_my_exam_paper_folder, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityMyExamPaperFolderBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left by break it still names the view that was
    // not found.
    int id;
    // Every break jumps past the return to the throw below. Reaching the return means all thirteen
    // lookups, in this order, found their views.
    missingId: {
      id = R.id.exam_paper_empty_layout;
      View examPaperEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (examPaperEmptyLayout == null) {
        break missingId;
      }
      // The checks inside the included layout are delegated to that binding's bind. It runs before
      // the remaining lookups here, so a failure inside it surfaces first.
      OriExamPaperLayoutEmptyBinding binding_examPaperEmptyLayout = OriExamPaperLayoutEmptyBinding.bind(examPaperEmptyLayout);

      id = R.id.exam_paper_grade;
      LinearLayout examPaperGrade = ViewBindings.findChildViewById(rootView, id);
      if (examPaperGrade == null) {
        break missingId;
      }

      id = R.id.exam_paper_imported_time;
      LinearLayout examPaperImportedTime = ViewBindings.findChildViewById(rootView, id);
      if (examPaperImportedTime == null) {
        break missingId;
      }

      id = R.id.exam_paper_list;
      RecyclerView examPaperList = ViewBindings.findChildViewById(rootView, id);
      if (examPaperList == null) {
        break missingId;
      }

      id = R.id.exam_paper_semester;
      LinearLayout examPaperSemester = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSemester == null) {
        break missingId;
      }

      id = R.id.exam_paper_srl;
      SwipeRefreshLayout examPaperSrl = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSrl == null) {
        break missingId;
      }

      id = R.id.exam_paper_subject;
      LinearLayout examPaperSubject = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSubject == null) {
        break missingId;
      }

      id = R.id.include_edit_bar;
      View includeEditBar = ViewBindings.findChildViewById(rootView, id);
      if (includeEditBar == null) {
        break missingId;
      }
      ImporedExamPaperEditBarBinding binding_includeEditBar = ImporedExamPaperEditBarBinding.bind(includeEditBar);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tv_exam_paper_grade;
      TextView tvExamPaperGrade = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperGrade == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_imported_time;
      TextView tvExamPaperImportedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperImportedTime == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_semester;
      TextView tvExamPaperSemester = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperSemester == null) {
        break missingId;
      }

      id = R.id.tv_exam_subject;
      TextView tvExamSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSubject == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Otherwise this cast fails with ClassCastException, but
      // only after every child lookup has passed.
      return new OriActivityMyExamPaperFolderBinding((LinearLayout) rootView,
          binding_examPaperEmptyLayout, examPaperGrade, examPaperImportedTime, examPaperList,
          examPaperSemester, examPaperSrl, examPaperSubject, binding_includeEditBar, binding_titleBar,
          tvExamPaperGrade, tvExamPaperImportedTime, tvExamPaperSemester, tvExamSubject);
    }
    // Example: if exam_paper_grade is absent, id still equals R.id.exam_paper_grade.
    // getResourceName gives the full name in package:id/entry form, ending in id/exam_paper_grade.
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException carries the report. Only the first missing view in lookup order
    // is named, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
