/*
 * Gives typed access to three TextView children of the activity_optimization_tool_select layout
 * and its LinearLayout root. inflate creates the tree and hands it to bind. bind checks the three
 * ids in a fixed order and builds the object only if every one resolves. Otherwise it throws a
 * NullPointerException naming the first id that did not resolve.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class ActivityOptimizationToolSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optimazationToolsChoose;

  @NonNull
  public final TextView startAlignment;

  @NonNull
  public final TextView startCleanning;

  private ActivityOptimizationToolSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optimazationToolsChoose, @NonNull TextView startAlignment,
      @NonNull TextView startCleanning) {
    this.rootView = rootView;
    this.optimazationToolsChoose = optimazationToolsChoose;
    this.startAlignment = startAlignment;
    this.startCleanning = startCleanning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOptimizationToolSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOptimizationToolSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; a non-null parent only supplies layout params, and the attach
    // is left to addView below.
    View root = inflater.inflate(R.layout.activity_optimization_tool_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOptimizationToolSelectBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order optimazation_tools_choose, start_alignment, start_cleanning. If
    // the first is present and the second absent, id stays R.id.start_alignment when the break
    // leaves the block.
    missingId: {
      id = R.id.optimazation_tools_choose;
      TextView optimazationToolsChoose = ViewBindings.findChildViewById(rootView, id);
      if (optimazationToolsChoose == null) {
        break missingId;
      }

      id = R.id.start_alignment;
      TextView startAlignment = ViewBindings.findChildViewById(rootView, id);
      if (startAlignment == null) {
        break missingId;
      }

      id = R.id.start_cleanning;
      TextView startCleanning = ViewBindings.findChildViewById(rootView, id);
      if (startCleanning == null) {
        break missingId;
      }

      return new ActivityOptimizationToolSelectBinding((LinearLayout) rootView,
          optimazationToolsChoose, startAlignment, startCleanning);
    }
    // id still holds the failed lookup's id here, because the only way past the block without
    // returning is a break right after that id is assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
