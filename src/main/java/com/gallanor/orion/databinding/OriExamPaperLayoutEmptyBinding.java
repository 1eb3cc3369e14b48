/*
 * Wraps the inflated empty-state layout and exposes its root and its single required text view as
 * typed fields. Callers either use the inflate overloads, which both end in bind, or pass an
 * already inflated view straight to bind.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.orion.R;

/**
 * Binding for R.layout.ori_exam_paper_layout_empty.
 */
public final class OriExamPaperLayoutEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView goCaptureExamPaper;

  private OriExamPaperLayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutEmpty, @NonNull TextView goCaptureExamPaper) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.goCaptureExamPaper = goCaptureExamPaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriExamPaperLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriExamPaperLayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so parent only supplies layout
    // params and the view is added once, below; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.ori_exam_paper_layout_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriExamPaperLayoutEmptyBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.go_capture_exam_paper;
      TextView goCaptureExamPaper = ViewBindings.findChildViewById(rootView, id);
      if (goCaptureExamPaper == null) {
        break missingId;
      }

      // The root itself is passed as layoutEmpty, so both fields hold the same LinearLayout; a
      // root of any other type fails this cast.
      return new OriExamPaperLayoutEmptyBinding((LinearLayout) rootView, (LinearLayout) rootView, goCaptureExamPaper);
    }
    // id still holds the id of the lookup that failed, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
