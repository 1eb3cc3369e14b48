/*
 * Binds the quality_select_dialog_item_layout layout, a RelativeLayout root with an ImageView
 * under arrow and TextViews under desc and title, to public fields. Every path to an instance goes
 * through bind. bind checks the three IDs in the order arrow, desc, title and calls the private
 * constructor only when all are present.
 */
package com.gallanor.ginger.common.databinding;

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

import com.gallanor.ginger.common.R;

/**
 * LayoutBinding for file quality_select_dialog_item_layout.xml.
 */
public final class QualitySelectDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView titleView;

  private QualitySelectDialogItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowView, @NonNull TextView descView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.descView = descView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualitySelectDialogItemLayoutBinding inflateAndBind(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attached) {
    // parent is used only for the layout params during inflation. The view joins parent solely
    // through the addView below, which runs when attached is true and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.quality_select_dialog_item_layout, parent, false);
    if (attached) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualitySelectDialogItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id still set to that view's ID. For example, with
    // arrow present and desc absent, the exception reads "Missing required view with ID: " plus
    // the full resource name of desc.
    missingId: {
      id = R.id.arrow;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new QualitySelectDialogItemLayoutBinding((RelativeLayout) rootView, arrowView, descView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QualitySelectDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }
}
