/*
 * Gives typed access to the views of the activity_team_share_manager layout: an action button, two
 * radio buttons inside a RadioGroup and a RecyclerView under a LinearLayout root. inflate builds
 * the tree and hands its root to bind, and bind resolves all five required ids before building the
 * object, so no field is ever null. When a view is missing, bind throws and names the first id it
 * could not resolve.
 */
package com.gallanor.deviceshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.deviceshare.R;

public final class ActivityTeamShareManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShareOpt;

  @NonNull
  public final RadioButton rbNotShared;

  @NonNull
  public final RadioButton rbShared;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup shareRadioGroup;

  private ActivityTeamShareManagerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnShareOpt, @NonNull RadioButton rbNotShared, @NonNull RadioButton rbShared,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup shareRadioGroup) {
    // Each field is assigned once, here, from a view that bind has already checked.
    this.rootView = rootView;
    this.btnShareOpt = btnShareOpt;
    this.rbNotShared = rbNotShared;
    this.rbShared = rbShared;
    this.recyclerView = recyclerView;
    this.shareRadioGroup = shareRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamShareManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, so the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamShareManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which is what bind needs; passing
    // parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.activity_team_share_manager, parent, false);
    // parent must not be null here, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamShareManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Five lookups run in the order btn_share_opt, rb_not_shared, rb_shared, recyclerView,
    // share_radio_group; with both radio buttons absent, for example, the error names
    // rb_not_shared.
    missingId: {
      id = R.id.btn_share_opt;
      Button btnShareOpt = ViewBindings.findChildViewById(rootView, id);
      if (btnShareOpt == null) {
        break missingId;
      }

      id = R.id.rb_not_shared;
      RadioButton rbNotShared = ViewBindings.findChildViewById(rootView, id);
      if (rbNotShared == null) {
        break missingId;
      }

      id = R.id.rb_shared;
      RadioButton rbShared = ViewBindings.findChildViewById(rootView, id);
      if (rbShared == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_radio_group;
      RadioGroup shareRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareRadioGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityTeamShareManagerBinding((LinearLayout) rootView, btnShareOpt, rbNotShared,
          rbShared, recyclerView, shareRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
