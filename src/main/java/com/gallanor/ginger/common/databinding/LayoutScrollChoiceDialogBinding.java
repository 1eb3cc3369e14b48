/*
 * Binds the views of the layout_scroll_choice_dialog layout to typed fields: a ScrollChoice, two
 * Buttons and a title TextView inside a RelativeLayout root. inflate delegates to inflateAndBind,
 * which inflates the layout and hands the root to bind. bind resolves each child by ID and calls
 * the private constructor only when all four exist, so a built instance never holds a missing
 * view.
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

/**
 * LayoutBinding for file layout_scroll_choice_dialog.xml.
 */
public final class LayoutScrollChoiceDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts to this type, so the layout's
   * root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollChoice scrollChoice;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final TextView titleView;

  private LayoutScrollChoiceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollChoice scrollChoice, @NonNull Button cancelButton, @NonNull Button okButton,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.scrollChoice = scrollChoice;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScrollChoiceDialogBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view to it. When attached is true the view is added on the next line,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_scroll_choice_dialog, parent, false);
    if (attached) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScrollChoiceDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID just tried, so a break leaves it naming the first missing view. For
    // example, if sc and tv_cancel resolve but tv_ok does not, the exception names tv_ok and
    // tv_title is never looked up.
    missingId: {
      id = R.id.sc;
      ScrollChoice scrollChoice = ViewBindings.findChildViewById(rootView, id);
      if (scrollChoice == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new LayoutScrollChoiceDialogBinding((RelativeLayout) rootView, scrollChoice,
          cancelButton, okButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutScrollChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }
}
