/*
 * Gives typed access to a LinearLayout-rooted failure screen with a title, a content text and a
 * re-upload text view. All paths to an instance go through bind: the inflate overloads inflate
 * unattached, attach on request and call it. bind resolves the three text views in order and
 * throws on the first absent one, so every field of a returned binding is non-null.
 */
package com.gallanor.orion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.orion.R;

/**
 * Binding for R.layout.ori_fragment_preview_failed.
 */
public final class OriFragmentPreviewFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFailedTitle;

  @NonNull
  public final TextView tvFailedContent;

  @NonNull
  public final TextView tvReupload;

  private OriFragmentPreviewFailedBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFailedTitle, @NonNull TextView tvFailedContent, @NonNull TextView tvReupload) {
    this.rootView = rootView;
    this.tvFailedTitle = tvFailedTitle;
    this.tvFailedContent = tvFailedContent;
    this.tvReupload = tvReupload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriFragmentPreviewFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriFragmentPreviewFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation from attaching; the addView below attaches once, and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ori_fragment_preview_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriFragmentPreviewFailedBinding bind(@NonNull View rootView) {
    int id = 0;
    // A failed lookup breaks out of this block, leaving id at that view, so lookups after it are
    // skipped and that id is reported.
    missingId: {
      id = R.id.tv_failed_title;
      TextView tvFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedTitle == null) {
        break missingId;
      }

      id = R.id.tv_failed_content;
      TextView tvFailedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedContent == null) {
        break missingId;
      }

      id = R.id.tv_reupload;
      TextView tvReupload = ViewBindings.findChildViewById(rootView, id);
      if (tvReupload == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new OriFragmentPreviewFailedBinding((LinearLayout) rootView, tvFailedTitle, tvFailedContent, tvReupload);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
