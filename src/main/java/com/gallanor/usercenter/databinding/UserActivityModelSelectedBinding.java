/*
 * Binds the user_activity_model_selected layout, whose only required child is the RecyclerView
 * rv_model_list. inflate produces the view tree and bind checks for that list before building an
 * instance. If the list is absent, bind throws a NullPointerException naming its resource instead
 * of returning.
 */
package com.gallanor.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.usercenter.R;

public final class UserActivityModelSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvModelList;

  private UserActivityModelSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvModelList) {
    this.rootView = rootView;
    this.rvModelList = rvModelList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityModelSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityModelSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_model_selected, parent, false);
    // attachToParent true with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityModelSelectedBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.rv_model_list;
      RecyclerView rvModelList = ViewBindings.findChildViewById(rootView, id);
      if (rvModelList == null) {
        break missingId;
      }

      // The cast comes only after the list was found, so a root that is not a LinearLayout but
      // holds the list throws ClassCastException here.
      return new UserActivityModelSelectedBinding((LinearLayout) rootView, rvModelList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
