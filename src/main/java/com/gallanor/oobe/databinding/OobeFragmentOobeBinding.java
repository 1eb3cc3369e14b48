/*
 * Typed view holder for the oobe_fragment_oobe layout used by AbstractOobeFragment: a video
 * player, text views for subtitle, content and tips, and a bottom button. inflate creates the root
 * without attaching it unless told to, then calls bind, which finds the five children by ID in a
 * fixed order. The first missing child ends the search and raises NullPointerException naming that
 * resource; only when all five are found is the binding built.
 */
package com.gallanor.oobe.databinding;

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

import com.gallanor.oobe.R;

public final class OobeFragmentOobeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AbstractOobeFragment sets this player to 16:9 and loads the step's video into it.
   */
  @NonNull
  public final JZVideoPlayerStandard jzVideoplayer43;

  /**
   * Handed to each subclass's setupBottomButton to wire its click.
   */
  @NonNull
  public final TextView tvBtnBottom;

  @NonNull
  public final TextView tvOobeContent;

  @NonNull
  public final TextView tvOobeSubtitle;

  @NonNull
  public final TextView tvOobeTips;

  private OobeFragmentOobeBinding(@NonNull LinearLayout rootView,
      @NonNull JZVideoPlayerStandard jzVideoplayer43, @NonNull TextView tvBtnBottom,
      @NonNull TextView tvOobeContent, @NonNull TextView tvOobeSubtitle,
      @NonNull TextView tvOobeTips) {
    this.rootView = rootView;
    this.jzVideoplayer43 = jzVideoplayer43;
    this.tvBtnBottom = tvBtnBottom;
    this.tvOobeContent = tvOobeContent;
    this.tvOobeSubtitle = tvOobeSubtitle;
    this.tvOobeTips = tvOobeTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OobeFragmentOobeBinding inflate(@NonNull LayoutInflater inflater) {
    // Used by AbstractOobeFragment.onCreateView; the returned root is unattached, leaving the
    // fragment framework to add it to the container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OobeFragmentOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.oobe_fragment_oobe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OobeFragmentOobeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checks run top to bottom; e.g. if tv_oobe_content is absent, id holds R.id.tv_oobe_content
      // at the break and the message names that view.
      id = R.id.jz_videoplayer_4_3;
      JZVideoPlayerStandard jzVideoplayer43 = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoplayer43 == null) {
        break missingId;
      }

      id = R.id.tv_btn_bottom;
      TextView tvBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBottom == null) {
        break missingId;
      }

      id = R.id.tv_oobe_content;
      TextView tvOobeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOobeContent == null) {
        break missingId;
      }

      id = R.id.tv_oobe_subtitle;
      TextView tvOobeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOobeSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_oobe_tips;
      TextView tvOobeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOobeTips == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise the cast fails with ClassCastException rather
      // than the missing-view error.
      return new OobeFragmentOobeBinding((LinearLayout) rootView, jzVideoplayer43, tvBtnBottom,
          tvOobeContent, tvOobeSubtitle, tvOobeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
