/*
 * Gives typed access to three TextViews of the dialog_device_first_in layout, agreement_hint,
 * privacy_text and sw_text, and to its LinearLayout root. inflate builds the tree and passes it to
 * bind. bind checks the ids in that order and throws with the name of the first one missing.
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

public final class DialogDeviceFirstInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreementHint;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView swText;

  /**
   * Only bind calls this, with all three views non-null.
   */
  private DialogDeviceFirstInBinding(@NonNull LinearLayout rootView,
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
  public static DialogDeviceFirstInBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeviceFirstInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.dialog_device_first_in, parent, false);
    // A null parent with a true attachToParent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeviceFirstInBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id goes into the exception.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on failure the message shows that id, such as
      // sw_text when the first two were found.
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

      // Reached only after all three lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new DialogDeviceFirstInBinding((LinearLayout) rootView, agreementHint, privacyText,
          swText);
    }
    // Converts the int id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
