/*
 * Binds the OOBE screen layout: a video player, a button-styled text view, a content text and a
 * subtitle text. Inflation creates the root and passes it to bind, which requires all four
 * children and a LinearLayout root before calling the private constructor. All fields are final.
 */
package com.gallanor.hcd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.hcd.R;

public final class HcdActivityOobeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JZVideoPlayerStandard jzVideoplayer;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubtitle;

  private HcdActivityOobeBinding(@NonNull LinearLayout rootView,
      @NonNull JZVideoPlayerStandard jzVideoplayer, @NonNull TextView tvButton,
      @NonNull TextView tvContent, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.jzVideoplayer = jzVideoplayer;
    this.tvButton = tvButton;
    this.tvContent = tvContent;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HcdActivityOobeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HcdActivityOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent controls the separate addView call.
    View root = inflater.inflate(R.layout.hcd_activity_oobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HcdActivityOobeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // If tv_content is missing, for example, the video player and tv_button lookups have already
    // succeeded, the break keeps id at tv_content, and that name appears in the exception.
    missingId: {
      id = R.id.jz_videoplayer;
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

      // The root is cast to LinearLayout here, which throws ClassCastException for any other root
      // type.
      return new HcdActivityOobeBinding((LinearLayout) rootView, jzVideoplayer, tvButton,
          tvContent, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
