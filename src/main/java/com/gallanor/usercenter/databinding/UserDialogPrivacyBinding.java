/*
 * Holds typed references to the views of the user_dialog_privacy layout: three TextViews,
 * agreementHint, privacyText and swText, under a LinearLayout root. inflate builds the tree and
 * hands it to bind. bind finds the three text views in that order and builds the binding only when
 * each is present; otherwise it throws naming the first missing ID.
 */
package com.gallanor.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.usercenter.R;

public final class UserDialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementHint;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView swText;

  private UserDialogPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreementHint, @NonNull TextView privacyText, @NonNull TextView swText) {
    this.rootView = rootView;
    this.agreementHint = agreementHint;
    this.privacyText = privacyText;
    this.swText = swText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the same parent for layout params whether or not it then attaches, so the
    // root gets the params it would have inside that parent.
    View root = inflater.inflate(R.layout.user_dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agreement_hint;
      TextView agreementHint = ViewBindings.findChildViewById(rootView, id);
      if (agreementHint == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.sw_text;
      TextView swText = ViewBindings.findChildViewById(rootView, id);
      if (swText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects the view passed in to be that type
      // itself, not only to contain the text views.
      return new UserDialogPrivacyBinding((LinearLayout) rootView, agreementHint, privacyText,
          swText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
