/*
 * Gives typed access to a LinearLayout-rooted layout that holds a page-number text view and a
 * recycler view. The inflate overloads inflate without attaching, optionally add the view to
 * parent, and then call bind. bind finds both children by id and throws if either is absent, so a
 * returned binding never has a null field.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.orion.R;

/**
 * Binding for R.layout.ori_fragment_ofc2pdf_preview.
 */
public final class OriFragmentOfc2pdfPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPageNum;

  @NonNull
  public final RecyclerView recyclerView;

  private OriFragmentOfc2pdfPreviewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPageNum, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.tvPageNum = tvPageNum;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriFragmentOfc2pdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriFragmentOfc2pdfPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps inflation and attaching as separate steps;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ori_fragment_ofc2pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriFragmentOfc2pdfPreviewBinding bind(@NonNull View rootView) {
    int id = 0;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view's
    // id; lookups run in field order, so the first absent child is the one reported.
    missingId: {
      id = R.id.tv_page_num;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new OriFragmentOfc2pdfPreviewBinding((LinearLayout) rootView, tvPageNum, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
