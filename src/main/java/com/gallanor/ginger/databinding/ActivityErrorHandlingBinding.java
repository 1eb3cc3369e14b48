/*
 * Holds typed references to the views of the activity_error_handling layout, which has a
 * RelativeLayout root. inflate builds the view tree and hands its root to bind. bind finds each
 * child by id, in the order the ids are written, and throws on the first one that is missing. The
 * root is also exposed a second time as rootRelativeLayout, so two fields refer to the same view.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityErrorHandlingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dontHandleErrorButton;

  @NonNull
  public final ImageView errorIcon;

  /**
   * A nested RelativeLayout that bind finds by id. It is not the root.
   */
  @NonNull
  public final RelativeLayout errorIconRelativeLayout;

  /**
   * The same object as rootView. bind takes it from the root itself rather than looking it up, so
   * it can never be reported as missing.
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final TextView errorMethod;

  @NonNull
  public final TextView errorMethodContent;

  @NonNull
  public final TextView errorProcessedButton;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorVideoButton;

  /**
   * Typed as a plain View, so callers get only View methods without casting it themselves.
   */
  @NonNull
  public final View horizontalLine;

  /**
   * Private, so every instance comes from bind, and each argument has already been checked for
   * null there.
   */
  private ActivityErrorHandlingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dontHandleErrorButton, @NonNull ImageView errorIcon,
      @NonNull RelativeLayout errorIconRelativeLayout,
      @NonNull RelativeLayout rootRelativeLayout, @NonNull TextView errorMethod,
      @NonNull TextView errorMethodContent, @NonNull TextView errorProcessedButton,
      @NonNull TextView errorTitle, @NonNull TextView errorVideoButton,
      @NonNull View horizontalLine) {
    this.rootView = rootView;
    this.dontHandleErrorButton = dontHandleErrorButton;
    this.errorIcon = errorIcon;
    this.errorIconRelativeLayout = errorIconRelativeLayout;
    this.rootRelativeLayout = rootRelativeLayout;
    this.errorMethod = errorMethod;
    this.errorMethodContent = errorMethodContent;
    this.errorProcessedButton = errorProcessedButton;
    this.errorTitle = errorTitle;
    this.errorVideoButton = errorVideoButton;
    this.horizontalLine = horizontalLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorHandlingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorHandlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so the call returns the layout's root rather
    // than parent. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.activity_error_handling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorHandlingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Reaching the end of this block means every lookup succeeded. Any break jumps to the throw
    // below, with id naming the first view that was not found.
    missingId: {
      id = R.id.dont_handle_error_button;
      TextView dontHandleErrorButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dontHandleErrorButton == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_icon_relativelayout;
      RelativeLayout errorIconRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorIconRelativeLayout == null) {
        break missingId;
      }

      // This cast sits between the lookups and leaves id untouched. If the root is not a
      // RelativeLayout it throws ClassCastException, and the lookups after it never run.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      id = R.id.error_method;
      TextView errorMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMethod == null) {
        break missingId;
      }

      id = R.id.error_method_content;
      TextView errorMethodContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMethodContent == null) {
        break missingId;
      }

      id = R.id.error_processed_button;
      TextView errorProcessedButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorProcessedButton == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.error_video_button;
      TextView errorVideoButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorVideoButton == null) {
        break missingId;
      }

      id = R.id.horizontal_line;
      // Needs no cast because the field is declared as View.
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      // rootView is cast again here, and the same object is passed twice: once as the root and
      // once as rootRelativeLayout.
      return new ActivityErrorHandlingBinding((RelativeLayout) rootView, dontHandleErrorButton,
          errorIcon, errorIconRelativeLayout, rootRelativeLayout, errorMethod, errorMethodContent,
          errorProcessedButton, errorTitle, errorVideoButton, horizontalLine);
    }
    // For example, if every view up to error_title is found but error_video_button is not, the
    // message names error_video_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
