/*
 * Binds the select_dialog_layout layout, a LinearLayout root holding a RecyclerView under
 * select_container and a TextView under title, to public fields. inflate passes a null parent to
 * inflateAndBind, which inflates the layout and calls bind. bind resolves both IDs before
 * returning an instance.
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
 * LayoutBinding for file select_dialog_layout.xml.
 */
public final class SelectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectContainer;

  @NonNull
  public final TextView titleView;

  private SelectDialogLayoutBinding(@NonNull LinearLayout rootView,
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
  public static SelectDialogLayoutBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached) {
    // attached is checked after inflation. With attached false the returned root has no parent and
    // the caller must add it; with attached true, parent must be non-null.
    View root = inflater.inflate(R.layout.select_dialog_layout, parent, false);
    if (attached) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup fails, id is left on the missing view's ID, and the throw below turns it into a
    // readable resource name. For example, a layout without title fails with that name after
    // select_container is found.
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

      return new SelectDialogLayoutBinding((LinearLayout) rootView, selectContainer, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }
}
