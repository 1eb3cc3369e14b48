/*
 * Binds the preview dialog layout to typed fields. inflate builds the view tree from
 * R.layout.dialog_document_preiview and hands its root to bind. bind looks up the check box and
 * the message text by id and fails at once if either is absent. Callers reach the widgets through
 * the public fields and the LinearLayout root through getRoot.
 */
package com.gallanor.ginger.common.databinding;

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

import com.gallanor.ginger.common.R;

public final class DialogDocumentPreiviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView messageText;

  private DialogDocumentPreiviewBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocumentPreiviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocumentPreiviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, so parent only supplies layout parameters here. Attaching is
    // left to addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_document_preiview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocumentPreiviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so the error can name it.
    int id;
    missingId: {
      id = R.id.cb_dialog_document_preview;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_dialog_msg;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new DialogDocumentPreiviewBinding((LinearLayout) rootView, checkBox, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
