/*
 * Holds typed references to the jiyin_include_bottom_btn_two_vertical layout, a LinearLayout root
 * with a top and a bottom ShadowLayout button, each paired with a TextView. inflate creates the
 * layout and delegates to bind. bind finds the four children in the order bottom, bottom text,
 * top, top text, and builds the holder only if all are present, otherwise throwing with the first
 * missing id's resource name.
 */
package com.gallanor.jyres.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.jyres.R;
import com.lihang.ShadowLayout;

public final class JiyinIncludeBottomBtnTwoVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout btnBottom;

  @NonNull
  public final TextView btnBottomText;

  @NonNull
  public final ShadowLayout btnTop;

  @NonNull
  public final TextView btnTopText;

  private JiyinIncludeBottomBtnTwoVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ShadowLayout btnBottom, @NonNull TextView btnBottomText,
      @NonNull ShadowLayout btnTop, @NonNull TextView btnTopText) {
    this.rootView = rootView;
    this.btnBottom = btnBottom;
    this.btnBottomText = btnBottomText;
    this.btnTop = btnTop;
    this.btnTopText = btnTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JiyinIncludeBottomBtnTwoVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JiyinIncludeBottomBtnTwoVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the parent still shapes the layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.jiyin_include_bottom_btn_two_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JiyinIncludeBottomBtnTwoVerticalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id keeps the
    // id that failed; if only btn_top_text is absent, the message names btn_top_text.
    missingId: {
      id = R.id.btn_bottom;
      ShadowLayout btnBottom = ViewBindings.findChildViewById(rootView, id);
      if (btnBottom == null) {
        break missingId;
      }

      id = R.id.btn_bottom_text;
      TextView btnBottomText = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomText == null) {
        break missingId;
      }

      id = R.id.btn_top;
      ShadowLayout btnTop = ViewBindings.findChildViewById(rootView, id);
      if (btnTop == null) {
        break missingId;
      }

      id = R.id.btn_top_text;
      TextView btnTopText = ViewBindings.findChildViewById(rootView, id);
      if (btnTopText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException rather
      // than the missing-view error.
      return new JiyinIncludeBottomBtnTwoVerticalBinding((LinearLayout) rootView, btnBottom,
          btnBottomText, btnTop, btnTopText);
    }
    // Only reachable by a break, so id always names an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
