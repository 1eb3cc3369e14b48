/*
 * Binds the activity_oobe layout, whose ConstraintLayout root holds a title bar, a
 * JZVideoPlayerStandard video player and three TextViews. inflate builds the tree and passes it to
 * bind, which resolves the children in order. The title bar is found as a plain View and wrapped
 * in its own CommonTitleBarWhiteBinding, so code reaches its inner views through commonTitleBar.
 * Any missing child stops binding with a NullPointerException naming its id.
 */
package com.gallanor.awc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.awc.R;
import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;

public final class ActivityOobeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the binding built from the view under common_title_bar, not that view itself.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding commonTitleBar;

  @NonNull
  public final JZVideoPlayerStandard jzVideoplayer;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubtitle;

  private ActivityOobeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBarWhiteBinding commonTitleBar,
      @NonNull JZVideoPlayerStandard jzVideoplayer, @NonNull TextView tvButton,
      @NonNull TextView tvContent, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.jzVideoplayer = jzVideoplayer;
    this.tvButton = tvButton;
    this.tvContent = tvContent;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOobeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens by hand below, so attachToParent
    // true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_oobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOobeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks to the throw after this block, and the first missing id in this order
    // is the one reported. The return inside is reached only when all five children are found.
    missingId: {
      id = R.id.common_title_bar;
      View commonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws is not caught here
      // and passes straight to the caller, ahead of any check on the video player or text views.
      CommonTitleBarWhiteBinding binding_commonTitleBar = CommonTitleBarWhiteBinding.bind(commonTitleBar);

      id = R.id.jz_videoplayer;
      // The variable's type makes this lookup fail with ClassCastException, not a missing-view
      // error, if the view under jz_videoplayer is some other kind.
      JZVideoPlayerStandard jzVideoplayer = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoplayer == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and is reached only after every lookup has
      // succeeded.
      return new ActivityOobeBinding((ConstraintLayout) rootView, binding_commonTitleBar,
          jzVideoplayer, tvButton, tvContent, tvSubtitle);
    }
    // id holds the lookup that broke out, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
