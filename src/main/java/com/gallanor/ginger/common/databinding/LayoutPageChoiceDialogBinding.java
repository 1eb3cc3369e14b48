/*
 * Binds a dialog layout made of two ScrollChoice pickers, two Buttons and a title TextView inside
 * a RelativeLayout root. inflate creates the view tree and delegates to bind. bind looks the five
 * children up in a fixed order and either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;
import com.gallanor.circledialog.widget.ScrollChoice;

public final class LayoutPageChoiceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollChoice scEnd;

  @NonNull
  public final ScrollChoice scStart;

  /**
   * tvCancel and tvOk are typed as Button although their ids carry a tv prefix; the fields follow
   * the view classes in the layout.
   */
  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvOk;

  @NonNull
  public final TextView tvTitle;

  private LayoutPageChoiceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollChoice scEnd, @NonNull ScrollChoice scStart, @NonNull Button tvCancel,
      @NonNull Button tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.scEnd = scEnd;
    this.scStart = scStart;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached with the parent used only for layout params. When
    // attachToParent is true, it is added manually and parent must be non-null.
    View root = inflater.inflate(R.layout.layout_page_choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageChoiceDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.sc_end;
      // The search covers views below rootView only, and returns null for a rootView that is not a
      // ViewGroup, so such a root fails on sc_end.
      ScrollChoice scEnd = ViewBindings.findChildViewById(rootView, id);
      if (scEnd == null) {
        break missingId;
      }

      id = R.id.sc_start;
      ScrollChoice scStart = ViewBindings.findChildViewById(rootView, id);
      if (scStart == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      Button tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type passed to
      // bind throws ClassCastException.
      return new LayoutPageChoiceDialogBinding((RelativeLayout) rootView, scEnd, scStart, tvCancel,
          tvOk, tvTitle);
    }
    // Lookup order is sc_end, sc_start, tv_cancel, tv_ok, tv_title. If tv_cancel and tv_title are
    // both absent, the message names tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPageChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
