/*
 * Holds typed references to the views of the user_dialog_privacy_update layout: a content TextView
 * and swText under a LinearLayout root. inflate creates the tree and bind looks up both views, so
 * every binding returned carries non-null final fields.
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

public final class UserDialogPrivacyUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyUpdateContent;

  @NonNull
  public final TextView swText;

  private UserDialogPrivacyUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView privacyUpdateContent, @NonNull TextView swText) {
    this.rootView = rootView;
    this.privacyUpdateContent = privacyUpdateContent;
    this.swText = swText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDialogPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container during inflation. It stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDialogPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_dialog_privacy_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDialogPrivacyUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // privacy_update_content is checked first, so when both views are missing the thrown message
      // names it rather than sw_text.
      id = R.id.privacy_update_content;
      TextView privacyUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyUpdateContent == null) {
        break missingId;
      }

      id = R.id.sw_text;
      TextView swText = ViewBindings.findChildViewById(rootView, id);
      if (swText == null) {
        break missingId;
      }

      return new UserDialogPrivacyUpdateBinding((LinearLayout) rootView, privacyUpdateContent,
          swText);
    }
    // The message carries the resource name, not the raw integer, so a failure points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
