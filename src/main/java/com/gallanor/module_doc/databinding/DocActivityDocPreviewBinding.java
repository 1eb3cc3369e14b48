/*
 * Wraps the preview screen layout, whose root must be a ConstraintLayout, in an object that holds
 * typed references to its seven child views. One of these is an included title bar, which is
 * exposed as its own binding. The inflate overloads build the tree from doc_activity_doc_preview
 * and pass it to bind. bind looks each view up once and either builds the object or throws, naming
 * the first absent id. Callers use getRoot as the content view and read the public fields instead
 * of calling findViewById again.
 */
package com.gallanor.module_doc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.module_doc.R;

public final class DocActivityDocPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the title bar's binding rather than the raw view, so the title bar's own children are
   * reached through it.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final LinearLayout flFoot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPageNum;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvShare;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded; each
   * field is set once here.
   */
  private DocActivityDocPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar, @NonNull LinearLayout flFoot,
      @NonNull ImageView ivImage, @NonNull RecyclerView recyclerView, @NonNull TextView tvPageNum,
      @NonNull TextView tvPrint, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.flFoot = flFoot;
    this.ivImage = ivImage;
    this.recyclerView = recyclerView;
    this.tvPageNum = tvPageNum;
    this.tvPrint = tvPrint;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocActivityDocPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocActivityDocPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build matching layout params and
    // never attaches the view. When attachToParent is true, parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.doc_activity_doc_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocActivityDocPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The include is first found as a plain View and only then wrapped by its binding, so a
      // missing include is reported as common_title_bar.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.fl_foot;
      LinearLayout flFoot = ViewBindings.findChildViewById(rootView, id);
      if (flFoot == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      TextView tvPageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws a ClassCastException, even after
      // all seven lookups have succeeded.
      return new DocActivityDocPreviewBinding((ConstraintLayout) rootView, binding_commonTitleBar,
          flFoot, ivImage, recyclerView, tvPageNum, tvPrint, tvShare);
    }
    // Example: if iv_image is absent, the title bar and fl_foot are found first, id is left at
    // R.id.iv_image, and the message ends with the full resource name of iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
