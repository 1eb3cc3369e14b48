/*
 * Gives typed access to the jigsaw preview screen's views: a title bar wrapped in its own binding,
 * an ImageView and a TextView under a LinearLayout root. inflate builds the layout and hands its
 * root to bind. bind checks the three ids in order and either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package com.gallanor.jigsaw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.MiCommonTitleBarBlackBinding;
import com.gallanor.jigsaw.R;

public final class JigActivityJigsawPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MiCommonTitleBarBlackBinding commonTitleBar;

  @NonNull
  public final ImageView ivJigPreview;

  @NonNull
  public final TextView tvPrint;

  private JigActivityJigsawPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MiCommonTitleBarBlackBinding commonTitleBar, @NonNull ImageView ivJigPreview,
      @NonNull TextView tvPrint) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.ivJigPreview = ivJigPreview;
    this.tvPrint = tvPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JigActivityJigsawPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JigActivityJigsawPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not the parent, comes back. A true attachToParent then
    // adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.jig_activity_jigsaw_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JigActivityJigsawPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Only a complete set of views reaches the return inside this block. Every break falls through
    // to the throw.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The included title bar is wrapped in its own binding type, so callers reach its children
      // through that object.
      MiCommonTitleBarBlackBinding binding_commonTitleBar = MiCommonTitleBarBlackBinding.bind(commonTitleBar);

      id = R.id.iv_jig_preview;
      ImageView ivJigPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivJigPreview == null) {
        break missingId;
      }

      id = R.id.tv_print;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new JigActivityJigsawPreviewBinding((LinearLayout) rootView, binding_commonTitleBar,
          ivJigPreview, tvPrint);
    }
    // The id still holds the value of the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
