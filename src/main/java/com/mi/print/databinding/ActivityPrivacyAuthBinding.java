/*
 * Binds the privacy consent screen: inflates activity_privacy_auth and exposes a CheckBox, three
 * TextViews and an included title bar under a LinearLayout root. The title bar is found as a plain
 * view and wrapped in its own CommonTitleBarWhiteBinding before the remaining lookups. bind walks
 * the ids in order and throws for the first missing one, so a returned binding holds every view.
 */
package com.mi.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.mi.print.R;

public final class ActivityPrivacyAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPrivacy;

  /**
   * A nested binding rather than a view, so callers reach the title bar's children through it.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyAgree;

  @NonNull
  public final TextView tvPrivacyDisagree;

  private ActivityPrivacyAuthBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPrivacy,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull TextView tvPrivacy,
      @NonNull TextView tvPrivacyAgree, @NonNull TextView tvPrivacyDisagree) {
    this.rootView = rootView;
    this.cbPrivacy = cbPrivacy;
    this.commonTitleBar = commonTitleBar;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyAgree = tvPrivacyAgree;
    this.tvPrivacyDisagree = tvPrivacyDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching is a separate, explicit step below.
    View root = inflater.inflate(R.layout.activity_privacy_auth, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_privacy;
      CheckBox cbPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacy == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      // Looked up as a plain View because only its id is needed here; its own binding class
      // handles the inner views.
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The wrapper, not the raw view, is what reaches the constructor.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agree;
      // A view found under the right id but of another class throws ClassCastException on this
      // assignment.
      TextView tvPrivacyAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_disagree;
      TextView tvPrivacyDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyDisagree == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new ActivityPrivacyAuthBinding((LinearLayout) rootView, cbPrivacy, binding_commonTitleBar,
          tvPrivacy, tvPrivacyAgree, tvPrivacyDisagree);
    }
    // Example: with tv_privacy_agree absent, id holds R.id.tv_privacy_agree at this point and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
