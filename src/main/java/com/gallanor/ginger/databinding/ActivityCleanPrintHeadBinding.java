/*
 * Gives typed access to six views of the print-head cleaning layout: two text views used as
 * buttons, an image, a RelativeLayout and two more text views. inflate builds the layout and calls
 * bind, which finds each view by id in declaration order. When any view is missing, bind throws a
 * NullPointerException carrying the resource name of the first absent id, so a returned binding
 * has no null fields. getRoot returns the root, which must be a LinearLayout.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityCleanPrintHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Held as TextView, like btnReCleaning, so button-like behaviour comes only from what TextView
   * offers.
   */
  @NonNull
  public final TextView btnCleanFinish;

  @NonNull
  public final TextView btnReCleaning;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final RelativeLayout layoutCleaning;

  @NonNull
  public final TextView tvCleaningContent;

  @NonNull
  public final TextView tvCleaningTitle;

  /**
   * Private; bind is the only way in and checks every argument first.
   */
  private ActivityCleanPrintHeadBinding(@NonNull LinearLayout root,
      @NonNull TextView btnCleanFinish, @NonNull TextView btnReCleaning,
      @NonNull ImageView ivFinish, @NonNull RelativeLayout layoutCleaning,
      @NonNull TextView tvCleaningContent, @NonNull TextView tvCleaningTitle) {
    this.root = root;
    this.btnCleanFinish = btnCleanFinish;
    this.btnReCleaning = btnReCleaning;
    this.ivFinish = ivFinish;
    this.layoutCleaning = layoutCleaning;
    this.tvCleaningContent = tvCleaningContent;
    this.tvCleaningTitle = tvCleaningTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityCleanPrintHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleanPrintHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attaching through addView below keeps
    // root as the inflated view instead of the parent.
    View root = inflater.inflate(R.layout.activity_clean_print_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanPrintHeadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A missing view breaks out of this block to the error code, while the success path returns
    // inside it.
    missingId: {
      id = R.id.btn_clean_finish;
      // The generic lookup casts to TextView, so a view with this id of an unrelated class throws
      // ClassCastException rather than the missing-view exception.
      TextView btnCleanFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanFinish == null) {
        break missingId;
      }

      id = R.id.btn_re_cleaning;
      TextView btnReCleaning = ViewBindings.findChildViewById(rootView, id);
      if (btnReCleaning == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.layout_cleaning;
      RelativeLayout layoutCleaning = ViewBindings.findChildViewById(rootView, id);
      if (layoutCleaning == null) {
        break missingId;
      }

      id = R.id.tv_cleaning_content;
      TextView tvCleaningContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCleaningContent == null) {
        break missingId;
      }

      id = R.id.tv_cleaning_title;
      TextView tvCleaningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleaningTitle == null) {
        break missingId;
      }

      // All six views were found; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityCleanPrintHeadBinding((LinearLayout) rootView, btnCleanFinish,
          btnReCleaning, ivFinish, layoutCleaning, tvCleaningContent, tvCleaningTitle);
    }
    // getResourceName gives the readable package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
