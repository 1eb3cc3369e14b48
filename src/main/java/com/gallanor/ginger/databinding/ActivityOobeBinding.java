/*
 * Wraps the activity_oobe layout, a LinearLayout root with a JZVideoPlayerStandard and three
 * TextViews, in an immutable holder of typed view references. Both inflate methods end in bind,
 * which looks up each required child by ID and throws a NullPointerException naming the first one
 * missing, so no field is ever null.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;

public final class ActivityOobeBinding implements ViewBinding {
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

  private ActivityOobeBinding(@NonNull LinearLayout rootView,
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
  public static ActivityOobeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and attaches through addView instead, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_oobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOobeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it holds the view that was not
    // found; if only tv_content is absent, id equals R.id.tv_content when the message is built.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityOobeBinding((LinearLayout) rootView, jzVideoplayer, tvButton, tvContent,
          tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
