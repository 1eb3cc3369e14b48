/*
 * Binds the idcardscan_lager layout, which holds a JZVideoPlayerStandard and a title bar whose
 * children are reached through a CommonTitleBarWhiteBinding. An instance is created by inflate or
 * by calling bind on an existing tree.
 */
package com.gallanor.idcardscan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jzvd.JZVideoPlayerStandard;

import com.gallanor.common.databinding.CommonTitleBarWhiteBinding;
import com.gallanor.idcardscan.R;

public final class IdcardscanLagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JZVideoPlayerStandard jzVideoplayer43;

  /**
   * A nested binding rather than a view, so callers reach the title bar's own children through it.
   */
  @NonNull
  public final CommonTitleBarWhiteBinding lagerIdcardScanTitleBar;

  private IdcardscanLagerBinding(@NonNull LinearLayout rootView,
      @NonNull JZVideoPlayerStandard jzVideoplayer43,
      @NonNull CommonTitleBarWhiteBinding lagerIdcardScanTitleBar) {
    this.rootView = rootView;
    this.jzVideoplayer43 = jzVideoplayer43;
    this.lagerIdcardScanTitleBar = lagerIdcardScanTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdcardscanLagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdcardscanLagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.idcardscan_lager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdcardscanLagerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.jz_videoplayer_4_3;
      JZVideoPlayerStandard jzVideoplayer43 = ViewBindings.findChildViewById(rootView, id);
      if (jzVideoplayer43 == null) {
        break missingId;
      }

      id = R.id.lager_idcard_scan_title_bar;
      // Found as a plain View because only its children are typed. A null result means the whole
      // title bar is absent.
      View lagerIdcardScanTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (lagerIdcardScanTitleBar == null) {
        break missingId;
      }
      // Built only after the null check, so CommonTitleBarWhiteBinding.bind always receives a view
      // that was found. Its result, not the raw view, is what the field stores.
      CommonTitleBarWhiteBinding binding_lagerIdcardScanTitleBar = CommonTitleBarWhiteBinding.bind(lagerIdcardScanTitleBar);

      return new IdcardscanLagerBinding((LinearLayout) rootView, jzVideoplayer43,
          binding_lagerIdcardScanTitleBar);
    }
    // Reports whichever of the two IDs was not found. An exception thrown inside the nested bind
    // propagates straight out and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
