/*
 * Binds the layout_net_state layout, a LinearLayout root with one required TextView. inflate
 * builds the view tree and bind fetches the TextView by id. bind either returns a binding holding
 * both references or throws with the resource name of the missing view.
 */
package com.gallanor.mires.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.mires.R;

public final class LayoutNetStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNetStateTips;

  private LayoutNetStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNetStateTips) {
    this.rootView = rootView;
    this.tvNetStateTips = tvNetStateTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout root. When attachToParent is
    // true the root is added to parent here, which must then be non-null.
    View root = inflater.inflate(R.layout.layout_net_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetStateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // With a single required child, the only way to reach the throw is a missing
    // tv_net_state_tips. id is set before the lookup so the message can name it.
    missingId: {
      id = R.id.tv_net_state_tips;
      TextView tvNetStateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNetStateTips == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. The lookup result must likewise be a
      // TextView, or its assignment throws ClassCastException.
      return new LayoutNetStateBinding((LinearLayout) rootView, tvNetStateTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
