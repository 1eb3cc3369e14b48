/*
 * Binds the views of the ori_activity_exam_paper_home layout to typed, final fields. These are two
 * paper lists with their containers, title rows and subject radio groups, plus the source and
 * subject radio buttons, a swipe-refresh container, an animation image and a title bar. Both
 * inflate methods build the view tree and delegate to bind. bind looks up twenty-two views by id
 * in a fixed order and turns the three included layouts into their own binding objects. It returns
 * a populated instance only if every view is found; otherwise it throws a NullPointerException
 * naming the missing resource, so a partly bound object is never returned.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.orion.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and all twenty-three
 * fields are assigned exactly once there.
 */
public final class OriActivityExamPaperHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for one inclusion of the empty-state layout; examPaperImportedHomeEmptyLayout
   * is a second, separate object of the same binding type, built from a different id, so each
   * holds its own views.
   */
  @NonNull
  public final OriExamPaperLayoutEmptyBinding examPaperHomeEmptyLayout;

  /**
   * One of two RecyclerViews bound here; importedExamPaperHomeList is the other, and the two are
   * looked up independently by their own ids.
   */
  @NonNull
  public final RecyclerView examPaperHomeList;

  /**
   * Three source buttons are bound (all, printer, wechat); the binding keeps only the button
   * references, and their checked state and grouping come from the layout and the views
   * themselves.
   */
  @NonNull
  public final RadioButton examPaperHomeSrcAll;

  @NonNull
  public final RadioButton examPaperHomeSrcPrinter;

  @NonNull
  public final RadioButton examPaperHomeSrcWechat;

  /**
   * Exposed as a SwipeRefreshLayout so callers can attach refresh listeners and toggle the
   * spinner; this class registers nothing on it.
   */
  @NonNull
  public final SwipeRefreshLayout examPaperHomeSrl;

  /**
   * Five subject buttons are bound once each, while two subject RadioGroups are bound separately;
   * which group each button sits in is fixed by the layout, not by this class.
   */
  @NonNull
  public final RadioButton examPaperHomeSubjectAll;

  @NonNull
  public final RadioButton examPaperHomeSubjectChinese;

  @NonNull
  public final RadioButton examPaperHomeSubjectEnglish;

  @NonNull
  public final RadioButton examPaperHomeSubjectMaths;

  @NonNull
  public final RadioButton examPaperHomeSubjectOther;

  @NonNull
  public final OriExamPaperLayoutEmptyBinding examPaperImportedHomeEmptyLayout;

  /**
   * Bound as a RelativeLayout even though the name reads like an image view; changing its type in
   * the layout requires this field's type to match, or bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout homeIv;

  @NonNull
  public final RecyclerView importedExamPaperHomeList;

  @NonNull
  public final ImageView ivAnimation;

  /**
   * The two paper sections are ConstraintLayouts while their title rows are LinearLayouts; each of
   * the four is found by its own id, with no parent-child link recorded here.
   */
  @NonNull
  public final ConstraintLayout llImportedPapers;

  @NonNull
  public final LinearLayout llImportedPapersTitle;

  @NonNull
  public final ConstraintLayout llMyPapers;

  @NonNull
  public final LinearLayout llMyPapersTitle;

  @NonNull
  public final RadioGroup rgImportedPapersSubject;

  @NonNull
  public final RadioGroup rgMyPapersSubject;

  /**
   * Binding for the included title bar from the shared common module, built from the title_bar
   * view as the last step of bind.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  private OriActivityExamPaperHomeBinding(@NonNull LinearLayout rootView,
      @NonNull OriExamPaperLayoutEmptyBinding examPaperHomeEmptyLayout,
      @NonNull RecyclerView examPaperHomeList, @NonNull RadioButton examPaperHomeSrcAll,
      @NonNull RadioButton examPaperHomeSrcPrinter, @NonNull RadioButton examPaperHomeSrcWechat,
      @NonNull SwipeRefreshLayout examPaperHomeSrl, @NonNull RadioButton examPaperHomeSubjectAll,
      @NonNull RadioButton examPaperHomeSubjectChinese,
      @NonNull RadioButton examPaperHomeSubjectEnglish,
      @NonNull RadioButton examPaperHomeSubjectMaths,
      @NonNull RadioButton examPaperHomeSubjectOther,
      @NonNull OriExamPaperLayoutEmptyBinding examPaperImportedHomeEmptyLayout,
      @NonNull RelativeLayout homeIv, @NonNull RecyclerView importedExamPaperHomeList,
      @NonNull ImageView ivAnimation, @NonNull ConstraintLayout llImportedPapers,
      @NonNull LinearLayout llImportedPapersTitle, @NonNull ConstraintLayout llMyPapers,
      @NonNull LinearLayout llMyPapersTitle, @NonNull RadioGroup rgImportedPapersSubject,
      @NonNull RadioGroup rgMyPapersSubject, @NonNull CommonTitleBarWhiteBinding titleBar) {
    this.rootView = rootView;
    this.examPaperHomeEmptyLayout = examPaperHomeEmptyLayout;
    this.examPaperHomeList = examPaperHomeList;
    this.examPaperHomeSrcAll = examPaperHomeSrcAll;
    this.examPaperHomeSrcPrinter = examPaperHomeSrcPrinter;
    this.examPaperHomeSrcWechat = examPaperHomeSrcWechat;
    this.examPaperHomeSrl = examPaperHomeSrl;
    this.examPaperHomeSubjectAll = examPaperHomeSubjectAll;
    this.examPaperHomeSubjectChinese = examPaperHomeSubjectChinese;
    this.examPaperHomeSubjectEnglish = examPaperHomeSubjectEnglish;
    this.examPaperHomeSubjectMaths = examPaperHomeSubjectMaths;
    this.examPaperHomeSubjectOther = examPaperHomeSubjectOther;
    this.examPaperImportedHomeEmptyLayout = examPaperImportedHomeEmptyLayout;
    this.homeIv = homeIv;
    this.importedExamPaperHomeList = importedExamPaperHomeList;
    this.ivAnimation = ivAnimation;
    this.llImportedPapers = llImportedPapers;
    this.llImportedPapersTitle = llImportedPapersTitle;
    this.llMyPapers = llMyPapers;
    this.llMyPapersTitle = llMyPapersTitle;
    this.rgImportedPapersSubject = rgImportedPapersSubject;
    this.rgMyPapersSubject = rgMyPapersSubject;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityExamPaperHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller is responsible for adding
    // getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityExamPaperHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so that inflate returns this layout's root; the flag is
    // honoured separately below.
    View root = inflater.inflate(R.layout.ori_activity_exam_paper_home, parent, false);
    // Requires a non-null parent whenever attachToParent is true; a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityExamPaperHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup records its id first, so a break leaves the failing id behind. With twenty-two
    // lookups in order, a layout lacking both exam_paper_home_srl and title_bar reports
    // exam_paper_home_srl, the sixth check, because title_bar is checked last.
    missingId: {
      id = R.id.exam_paper_home_empty_layout;
      View examPaperHomeEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (examPaperHomeEmptyLayout == null) {
        break missingId;
      }
      // Bound right after its own lookup, before later ids are checked, so a failure further down
      // discards this nested binding along with everything found so far.
      OriExamPaperLayoutEmptyBinding binding_examPaperHomeEmptyLayout = OriExamPaperLayoutEmptyBinding.bind(examPaperHomeEmptyLayout);

      id = R.id.exam_paper_home_list;
      RecyclerView examPaperHomeList = ViewBindings.findChildViewById(rootView, id);
      if (examPaperHomeList == null) {
        break missingId;
      }

      id = R.id.exam_paper_home_src_all;
      RadioButton examPaperHomeSrcAll = ViewBindings.findChildViewById(rootView, id);
      if (examPaperHomeSrcAll == null) {
        break missingId;
      }

      id = R.id.exam_paper_home_src_printer;
      RadioButton examPaperHomeSrcPrinter = ViewBindings.findChildViewById(rootView, id);
      if (examPaperHomeSrcPrinter == null) {
        break missingId;
      }

      id = R.id.exam_paper_home_src_wechat;
      RadioButton examPaperHomeSrcWechat = ViewBindings.findChildViewById(rootView, id);
      if (examPaperHomeSrcWechat == null) {
        break missingId;
      }

      id = R.id.exam_paper_home_srl;
      SwipeRefreshLayout examPaperHomeSrl = ViewBindings.findChildViewById(rootView, id);
      if (examPaperHomeSrl == null) {
        break missingId;
      }

      id = R.id.exam_paper_home_subject_all;
      RadioButton examPaperHomeSubjectAll = ViewBindings.findChildViewById(rootView, id);
      if (examPaperHomeSubjectAll == null) {
        break missingId;
      }

      id = R.id.exam_paper_home_subject_chinese;
      RadioButton examPaperHomeSubjectChinese = ViewBindings.findChildViewById(rootView, id);
      if (examPaperHomeSubjectChinese == null) {
        break missingId;
      }

      id = R.id.exam_paper_home_subject_english;
      RadioButton examPaperHomeSubjectEnglish = ViewBindings.findChildViewById(rootView, id);
      if (examPaperHomeSubjectEnglish == null) {
        break missingId;
      }

      id = R.id.exam_paper_home_subject_maths;
      RadioButton examPaperHomeSubjectMaths = ViewBindings.findChildViewById(rootView, id);
      if (examPaperHomeSubjectMaths == null) {
        break missingId;
      }

      id = R.id.exam_paper_home_subject_other;
      RadioButton examPaperHomeSubjectOther = ViewBindings.findChildViewById(rootView, id);
      if (examPaperHomeSubjectOther == null) {
        break missingId;
      }

      id = R.id.exam_paper_imported_home_empty_layout;
      // Uses the same binding class as the first empty layout, and only the id tells them apart;
      // if both includes shared one id, both lookups would find the same view.
      View examPaperImportedHomeEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (examPaperImportedHomeEmptyLayout == null) {
        break missingId;
      }
      OriExamPaperLayoutEmptyBinding binding_examPaperImportedHomeEmptyLayout = OriExamPaperLayoutEmptyBinding.bind(examPaperImportedHomeEmptyLayout);

      id = R.id.home_iv;
      RelativeLayout homeIv = ViewBindings.findChildViewById(rootView, id);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.imported_exam_paper_home_list;
      // Declared as a plain RecyclerView, so a subclass in the layout still binds, but a view of
      // an unrelated class with this id throws a ClassCastException.
      RecyclerView importedExamPaperHomeList = ViewBindings.findChildViewById(rootView, id);
      if (importedExamPaperHomeList == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      ImageView ivAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.ll_imported_papers;
      ConstraintLayout llImportedPapers = ViewBindings.findChildViewById(rootView, id);
      if (llImportedPapers == null) {
        break missingId;
      }

      id = R.id.ll_imported_papers_title;
      LinearLayout llImportedPapersTitle = ViewBindings.findChildViewById(rootView, id);
      if (llImportedPapersTitle == null) {
        break missingId;
      }

      id = R.id.ll_my_papers;
      ConstraintLayout llMyPapers = ViewBindings.findChildViewById(rootView, id);
      if (llMyPapers == null) {
        break missingId;
      }

      id = R.id.ll_my_papers_title;
      LinearLayout llMyPapersTitle = ViewBindings.findChildViewById(rootView, id);
      if (llMyPapersTitle == null) {
        break missingId;
      }

      id = R.id.rg_imported_papers_subject;
      RadioGroup rgImportedPapersSubject = ViewBindings.findChildViewById(rootView, id);
      if (rgImportedPapersSubject == null) {
        break missingId;
      }

      id = R.id.rg_my_papers_subject;
      RadioGroup rgMyPapersSubject = ViewBindings.findChildViewById(rootView, id);
      if (rgMyPapersSubject == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The title bar is bound only after all twenty-one other views have been found, so a missing
      // earlier view skips this lookup entirely.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      // All twenty-two views were found; the cast assumes the root is a LinearLayout, and any
      // other root type throws a ClassCastException here.
      return new OriActivityExamPaperHomeBinding((LinearLayout) rootView,
          binding_examPaperHomeEmptyLayout, examPaperHomeList, examPaperHomeSrcAll,
          examPaperHomeSrcPrinter, examPaperHomeSrcWechat, examPaperHomeSrl,
          examPaperHomeSubjectAll, examPaperHomeSubjectChinese, examPaperHomeSubjectEnglish,
          examPaperHomeSubjectMaths, examPaperHomeSubjectOther, binding_examPaperImportedHomeEmptyLayout,
          homeIv, importedExamPaperHomeList, ivAnimation, llImportedPapers, llImportedPapersTitle,
          llMyPapers, llMyPapersTitle, rgImportedPapersSubject, rgMyPapersSubject, binding_titleBar);
    }
    // Reached only through a break, where id still holds the last value assigned, which is the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
