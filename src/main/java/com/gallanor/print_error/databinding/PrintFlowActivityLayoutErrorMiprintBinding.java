/*
 * Wraps the views of a second error page layout, whose root is a LinearLayout, in typed fields.
 * inflate creates the tree from the layout resource, attaches it if asked, and passes the root to
 * bind, which resolves each required child by id and throws when one is absent. Unlike the other
 * views, errorLayout is not looked up: it is the root view itself, so errorLayout and getRoot
 * return the same object. The constructor is private, so instances come only from bind.
 */
package com.gallanor.print_error.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.print_error.R;

/**
 * 错误页面布局
 */
public final class PrintFlowActivityLayoutErrorMiprintBinding implements ViewBinding {
  /**
   * Root handed to bind; the same object is also stored in errorLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorBtn1;

  @NonNull
  public final TextView errorBtn2;

  @NonNull
  public final TextView errorBtn3;

  @NonNull
  public final TextView errorCode;

  @NonNull
  public final TextView errorContent;

  @NonNull
  public final ImageView errorIcon;

  /**
   * Holds the root view, not a child found by id, so setting a background here changes the whole
   * page, as ErrorMiPrintActivity does.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorSubtitle;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ScrollView scrollviewError;

  @NonNull
  public final LinearLayout userButtonLl;

  private PrintFlowActivityLayoutErrorMiprintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorBtn1, @NonNull TextView errorBtn2, @NonNull TextView errorBtn3,
      @NonNull TextView errorCode, @NonNull TextView errorContent, @NonNull ImageView errorIcon,
      @NonNull LinearLayout errorLayout, @NonNull TextView errorSubtitle,
      @NonNull TextView errorTitle, @NonNull ScrollView scrollviewError,
      @NonNull LinearLayout userButtonLl) {
    this.rootView = rootView;
    this.errorBtn1 = errorBtn1;
    this.errorBtn2 = errorBtn2;
    this.errorBtn3 = errorBtn3;
    this.errorCode = errorCode;
    this.errorContent = errorContent;
    this.errorIcon = errorIcon;
    this.errorLayout = errorLayout;
    this.errorSubtitle = errorSubtitle;
    this.errorTitle = errorTitle;
    this.scrollviewError = scrollviewError;
    this.userButtonLl = userButtonLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintFlowActivityLayoutErrorMiprintBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller places the returned root, as ErrorMiPrintActivity
    // does with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFlowActivityLayoutErrorMiprintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and attaches afterwards only on request; a true
    // attachToParent with a null parent throws NullPointerException in addView.
    View root = inflater.inflate(R.layout.print_flow_activity_layout_error_miprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintFlowActivityLayoutErrorMiprintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it naming the first
    // view that was not found. With error_btn_2 absent, id holds R.id.error_btn_2 and the later
    // lookups never run.
    missingId: {
      id = R.id.error_btn_1;
      TextView errorBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn1 == null) {
        break missingId;
      }

      id = R.id.error_btn_2;
      TextView errorBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn2 == null) {
        break missingId;
      }

      id = R.id.error_btn_3;
      TextView errorBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn3 == null) {
        break missingId;
      }

      id = R.id.error_code;
      TextView errorCode = ViewBindings.findChildViewById(rootView, id);
      if (errorCode == null) {
        break missingId;
      }

      id = R.id.error_content;
      TextView errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, which throws
      // ClassCastException if it is not a LinearLayout.
      LinearLayout errorLayout = (LinearLayout) rootView;

      id = R.id.error_subtitle;
      TextView errorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (errorSubtitle == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.scrollview_error;
      ScrollView scrollviewError = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewError == null) {
        break missingId;
      }

      id = R.id.user_button_ll;
      LinearLayout userButtonLl = ViewBindings.findChildViewById(rootView, id);
      if (userButtonLl == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is passed twice, once as rootView
      // and once as errorLayout.
      return new PrintFlowActivityLayoutErrorMiprintBinding((LinearLayout) rootView, errorBtn1,
          errorBtn2, errorBtn3, errorCode, errorContent, errorIcon, errorLayout, errorSubtitle,
          errorTitle, scrollviewError, userButtonLl);
    }
    // Converts the missing id to its resource name for the message and reports the missing view as
    // a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
