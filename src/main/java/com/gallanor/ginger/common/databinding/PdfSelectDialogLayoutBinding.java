/*
 * Binds the pdf_select_dialog_layout layout, a LinearLayout root with a RecyclerView under
 * select_container and a TextView under title, to public fields. inflate calls inflateAndBind with
 * no parent, which inflates the layout and passes the root to bind. bind resolves select_container
 * first, then title, and returns a binding only when both are found.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

/**
 * LayoutBinding for file pdf_select_dialog_layout.xml.
 */
public final class PdfSelectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the select_container ID; this binding exposes the view but sets no adapter or
   * layout manager on it.
   */
  @NonNull
  public final RecyclerView selectContainer;

  @NonNull
  public final TextView titleView;

  private PdfSelectDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectContainer, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.selectContainer = selectContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfSelectDialogLayoutBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached) {
    View root = inflater.inflate(R.layout.pdf_select_dialog_layout, parent, false);
    if (attached) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfSelectDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a null result, the code after the block throws with
    // that ID. If select_container is missing, title is never searched.
    missingId: {
      id = R.id.select_container;
      RecyclerView selectContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PdfSelectDialogLayoutBinding((LinearLayout) rootView, selectContainer, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PdfSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }
}
