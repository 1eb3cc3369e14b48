/*
 * Holds typed references to the views of the activity_error_video layout: three text views and a
 * JZVideoPlayerStandard, under a LinearLayout root. inflate builds the tree and passes its root to
 * bind. bind looks up each id in order and builds the object only when all four views are found.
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

public final class ActivityErrorVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorHandledButton;

  @NonNull
  public final TextView errorHelpContent;

  @NonNull
  public final TextView errorHelpTitle;

  /**
   * The player view, which bind finds by the jz_videoplayer_4_3 id.
   */
  @NonNull
  public final JZVideoPlayerStandard jzVideoPlayer43;

  private ActivityErrorVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorHandledButton, @NonNull TextView errorHelpContent,
      @NonNull TextView errorHelpTitle, @NonNull JZVideoPlayerStandard jzVideoPlayer43) {
    this.rootView = rootView;
    this.errorHandledButton = errorHandledButton;
    this.errorHelpContent = errorHelpContent;
    this.errorHelpTitle = errorHelpTitle;
    this.jzVideoPlayer43 = jzVideoPlayer43;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityErrorVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind receives the layout's root, then adds that root to
    // parent only on request. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_error_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityErrorVideoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw, skipping the return. id is left
    // naming the first view that was not found.
    missingId: {
      id = R.id.error_handled_button;
      TextView errorHandledButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorHandledButton == null) {
        break missingId;
      }

      id = R.id.error_help_content;
      TextView errorHelpContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorHelpContent == null) {
        break missingId;
      }

      id = R.id.error_help_title;
      TextView errorHelpTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorHelpTitle == null) {
        break missingId;
      }

      id = R.id.jz_videoplayer_4_3;
      // A view found under this id but of another class fails here with ClassCastException, not
      // with the missing-view exception below.
      JZVideoPlayerStandard jzVideoPlayer43 = (JZVideoPlayerStandard) ViewBindings.findChildViewById(rootView, id);
      if (jzVideoPlayer43 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityErrorVideoBinding((LinearLayout) rootView, errorHandledButton,
          errorHelpContent, errorHelpTitle, jzVideoPlayer43);
    }
    // If the player view is the only one missing, the name ends in id/jz_videoplayer_4_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
