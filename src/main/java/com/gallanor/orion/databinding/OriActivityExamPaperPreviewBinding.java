/*
 * Binds the ori_activity_exam_paper_preview layout: a print button, a paper list, an included edit
 * bar and a title bar with a subtitle. The inflate methods create the view tree and hand it to
 * bind. bind looks up the four views by id in order and wraps the two includes in their own
 * binding objects. It then returns the populated instance, or throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteWithSubtitleBinding;
import com.gallanor.orion.R;

public final class OriActivityExamPaperPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btExamPaperPreviewPrint;

  @NonNull
  public final RecyclerView examPaperList;

  /**
   * Nested binding for the included edit bar, so its child views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final ExamPaperEditBarBinding includeEditBar;

  @NonNull
  public final CommonTitleBarWhiteWithSubtitleBinding titleBar;

  private OriActivityExamPaperPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btExamPaperPreviewPrint, @NonNull RecyclerView examPaperList,
      @NonNull ExamPaperEditBarBinding includeEditBar,
      @NonNull CommonTitleBarWhiteWithSubtitleBinding titleBar) {
    this.rootView = rootView;
    this.btExamPaperPreviewPrint = btExamPaperPreviewPrint;
    this.examPaperList = examPaperList;
    this.includeEditBar = includeEditBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriActivityExamPaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriActivityExamPaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so the returned view is always the layout
    // root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ori_activity_exam_paper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriActivityExamPaperPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if only exam_paper_list is missing, the print-button lookup passes, id becomes
    // exam_paper_list's id, and the break skips the return, so the message carries that name.
    missingId: {
      id = R.id.bt_exam_paper_preview_print;
      Button btExamPaperPreviewPrint = ViewBindings.findChildViewById(rootView, id);
      if (btExamPaperPreviewPrint == null) {
        break missingId;
      }

      id = R.id.exam_paper_list;
      RecyclerView examPaperList = ViewBindings.findChildViewById(rootView, id);
      if (examPaperList == null) {
        break missingId;
      }

      id = R.id.include_edit_bar;
      View includeEditBar = ViewBindings.findChildViewById(rootView, id);
      if (includeEditBar == null) {
        break missingId;
      }
      // The edit bar is wrapped as soon as it is found; if title_bar is missing afterwards, this
      // nested binding is discarded with the rest.
      ExamPaperEditBarBinding binding_includeEditBar = ExamPaperEditBarBinding.bind(includeEditBar);

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      CommonTitleBarWhiteWithSubtitleBinding binding_titleBar = CommonTitleBarWhiteWithSubtitleBinding.bind(titleBar);

      // Requires a LinearLayout root; any other root class makes this cast throw a
      // ClassCastException.
      return new OriActivityExamPaperPreviewBinding((LinearLayout) rootView,
          btExamPaperPreviewPrint, examPaperList, binding_includeEditBar, binding_titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
