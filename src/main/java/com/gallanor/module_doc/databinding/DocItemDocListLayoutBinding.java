/*
 * Connects the views of the doc_item_doc_list_layout layout, a CheckBox, a type ImageView and
 * three TextViews, to final fields. The inflate methods build the tree and pass its root to bind.
 * bind looks the children up in a fixed order. It builds the binding only when all are present and
 * otherwise throws a NullPointerException naming the first missing ID.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.module_doc.R;

/**
 * Instances are immutable holders of view references; any view state changes are made through the
 * public fields.
 */
public final class DocItemDocListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvItemPrint;

  @NonNull
  public final TextView tvItemSubtitle;

  @NonNull
  public final TextView tvItemTitle;

  private DocItemDocListLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull ImageView ivType, @NonNull TextView tvItemPrint, @NonNull TextView tvItemSubtitle,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivType = ivType;
    this.tvItemPrint = tvItemPrint;
    this.tvItemSubtitle = tvItemSubtitle;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocItemDocListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocItemDocListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, addView is called on parent, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.doc_item_doc_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocItemDocListLayoutBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so that after a break the error can name exactly the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_item_print;
      TextView tvItemPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrint == null) {
        break missingId;
      }

      id = R.id.tv_item_subtitle;
      TextView tvItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DocItemDocListLayoutBinding((LinearLayout) rootView, cbCheck, ivType, tvItemPrint,
          tvItemSubtitle, tvItemTitle);
    }
    // For example, if cb_check and iv_type exist but tv_item_print does not, id equals
    // tv_item_print here and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
