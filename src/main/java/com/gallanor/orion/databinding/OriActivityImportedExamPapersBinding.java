/*
 * Holds typed references to the ori_activity_imported_exam_papers layout, rooted at a
 * LinearLayout. Three of its children are included layouts kept as their own bindings: an
 * empty-state layout, an edit bar and a white title bar. The rest are two LinearLayouts, a
 * RecyclerView, a SwipeRefreshLayout and two TextViews. inflate creates the tree and calls bind.
 * bind resolves the nine children in a fixed order, binding each included layout as soon as its
 * root view is found, and throws with the first missing id.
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

public final class OriActivityImportedExamPapersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An included layout's binding, so the empty-state views are reached through its fields rather
   * than directly from this root.
   */
  @NonNull
  public final OriExamPaperLayoutEmptyBinding examPaperEmptyLayout;

  /**
   * A LinearLayout. The matching text is held separately in tvExamPaperImportedTime.
   */
  @NonNull
  public final LinearLayout examPaperImportedTime;

  @NonNull
  public final RecyclerView examPaperList;

  @NonNull
  public final LinearLayout examPaperSrc;

  /**
   * The SwipeRefreshLayout is a separate field from examPaperList, so refresh handling and list
   * contents are reached through different references.
   */
  @NonNull
  public final SwipeRefreshLayout examPaperSrl;

  /**
   * Bound from the include_edit_bar view through its own binding class, used under that exact
   * name.
   */
  @NonNull
  public final ImporedExamPaperEditBarBinding includeEditBar;

  @NonNull
  public final CommonTitleBarWhiteBinding titleBar;

  @NonNull
  public final TextView tvExamPaperImportedTime;

  @NonNull
  public final TextView tvExamPaperSrc;

  private OriActivityImportedExamPapersBinding(@NonNull LinearLayout rootView,
      @NonNull OriExamPaperLayoutEmptyBinding examPaperEmptyLayout,
      @NonNull LinearLayout examPaperImportedTime, @NonNull RecyclerView examPaperList,
      @NonNull LinearLayout examPaperSrc, @NonNull SwipeRefreshLayout examPaperSrl,
      @NonNull ImporedExamPaperEditBarBinding includeEditBar,
      @NonNull CommonTitleBarWhiteBinding titleBar, @NonNull TextView tvExamPaperImportedTime,
      @NonNull TextView tvExamPaperSrc) {
    this.rootView = rootView;
    this.examPaperEmptyLayout = examPaperEmptyLayout;
    this.examPaperImportedTime = examPaperImportedTime;
    this.examPaperList = examPaperList;
    this.examPaperSrc = examPaperSrc;
    this.examPaperSrl = examPaperSrl;
    this.includeEditBar = includeEditBar;
    this.titleBar = titleBar;
    this.tvExamPaperImportedTime = tvExamPaperImportedTime;
    this.tvExamPaperSrc = tvExamPaperSrc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityImportedExamPapersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityImportedExamPapersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false yields parent-suited layout params but returns the
    // layout root, which bind needs. Attaching then happens in the next step when requested.
    View root = inflater.inflate(R.layout.ori_activity_imported_exam_papers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityImportedExamPapersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The order of lookups decides which id is reported when several views are missing: only the
    // earliest in this sequence is named.
    missingId: {
      id = R.id.exam_paper_empty_layout;
      View examPaperEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (examPaperEmptyLayout == null) {
        break missingId;
      }
      // The nested bind runs immediately after its root is found. An exception from it escapes
      // before exam_paper_imported_time is looked up.
      OriExamPaperLayoutEmptyBinding binding_examPaperEmptyLayout = OriExamPaperLayoutEmptyBinding.bind(examPaperEmptyLayout);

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

      id = R.id.exam_paper_src;
      LinearLayout examPaperSrc = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSrc == null) {
        break missingId;
      }

      id = R.id.exam_paper_srl;
      SwipeRefreshLayout examPaperSrl = ViewBindings.findChildViewById(rootView, id);
      if (examPaperSrl == null) {
        break missingId;
      }

      id = R.id.include_edit_bar;
      View includeEditBar = ViewBindings.findChildViewById(rootView, id);
      if (includeEditBar == null) {
        break missingId;
      }
      // Second of three nested bindings. Its failure, if any, propagates before title_bar is
      // checked.
      ImporedExamPaperEditBarBinding binding_includeEditBar = ImporedExamPaperEditBarBinding.bind(includeEditBar);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is wrapped in a binding so its inner views are exposed as fields of
      // binding_titleBar.
      CommonTitleBarWhiteBinding binding_titleBar = CommonTitleBarWhiteBinding.bind(titleBar);

      id = R.id.tv_exam_paper_imported_time;
      TextView tvExamPaperImportedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperImportedTime == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_src;
      TextView tvExamPaperSrc = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperSrc == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast relies on the layout root being a
      // LinearLayout.
      return new OriActivityImportedExamPapersBinding((LinearLayout) rootView,
          binding_examPaperEmptyLayout, examPaperImportedTime, examPaperList, examPaperSrc,
          examPaperSrl, binding_includeEditBar, binding_titleBar, tvExamPaperImportedTime,
          tvExamPaperSrc);
    }
    // Example: if exam_paper_list is missing, the first two lookups pass, the break leaves id
    // equal to R.id.exam_paper_list, and its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
