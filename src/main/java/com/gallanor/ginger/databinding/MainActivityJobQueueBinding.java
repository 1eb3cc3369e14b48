/*
 * Binds the job-queue screen: a LinearLayout root with a RecyclerView list, a back button and a
 * nested status panel. bind checks the list and the button first, then finds the panel's root and
 * passes it to LayoutQueueStatusBinding.bind, so the panel's four children are checked too. The
 * nested binding is stored instead of the raw view, giving callers typed access to the panel's
 * children.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;

public final class MainActivityJobQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView abortJobList;

  @NonNull
  public final Button backHome;

  /**
   * Nested binding; its getRoot returns the view found under R.id.layout_prop_status.
   */
  @NonNull
  public final LayoutQueueStatusBinding layoutPropStatus;

  private MainActivityJobQueueBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView abortJobList, @NonNull Button backHome,
      @NonNull LayoutQueueStatusBinding layoutPropStatus) {
    this.rootView = rootView;
    this.abortJobList = abortJobList;
    this.backHome = backHome;
    this.layoutPropStatus = layoutPropStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityJobQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityJobQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_activity_job_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityJobQueueBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.abort_job_list;
      RecyclerView abortJobList = ViewBindings.findChildViewById(rootView, id);
      if (abortJobList == null) {
        break missingId;
      }

      id = R.id.back_home;
      Button backHome = ViewBindings.findChildViewById(rootView, id);
      if (backHome == null) {
        break missingId;
      }

      id = R.id.layout_prop_status;
      // Kept as a plain View because only its presence is checked here; the nested bind checks its
      // type and its children.
      View layoutPropStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutPropStatus == null) {
        break missingId;
      }
      // A missing child inside the panel throws from the nested bind with that child's id, not
      // from the handler below, so the message names the inner view.
      LayoutQueueStatusBinding binding_layoutPropStatus = LayoutQueueStatusBinding.bind(layoutPropStatus);

      return new MainActivityJobQueueBinding((LinearLayout) rootView, abortJobList, backHome,
          binding_layoutPropStatus);
    }
    // Only the three ids checked directly in this method can reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
