/*
 * Binds the layout_three_button_blue layout, a LinearLayout root holding three TextViews with IDs
 * tv_base_01 to tv_base_03, to public fields. Both inflate and inflateAndBind end in bind. bind
 * looks up the three children in order and builds the binding through the private constructor only
 * when each one is found.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

/**
 * LayoutBinding for file layout_three_button_blue.xml.
 */
public final class LayoutThreeButtonBlueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBase01;

  @NonNull
  public final TextView textBase02;

  @NonNull
  public final TextView textBase03;

  private LayoutThreeButtonBlueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textBase01, @NonNull TextView textBase02, @NonNull TextView textBase03) {
    this.rootView = rootView;
    this.textBase01 = textBase01;
    this.textBase02 = textBase02;
    this.textBase03 = textBase03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreeButtonBlueBinding inflateAndBind(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attached) {
    // The root is inflated unattached and, when attached is true, added to parent afterwards. That
    // step calls parent.addView, so attached requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_three_button_blue, parent, false);
    if (attached) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreeButtonBlueBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of the block lets the code
    // after it report the first absent view. If only tv_base_03 is missing, the message names
    // tv_base_03.
    missingId: {
      id = R.id.tv_base_01;
      TextView textBase01 = ViewBindings.findChildViewById(rootView, id);
      if (textBase01 == null) {
        break missingId;
      }

      id = R.id.tv_base_02;
      TextView textBase02 = ViewBindings.findChildViewById(rootView, id);
      if (textBase02 == null) {
        break missingId;
      }

      id = R.id.tv_base_03;
      TextView textBase03 = ViewBindings.findChildViewById(rootView, id);
      if (textBase03 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutThreeButtonBlueBinding((LinearLayout) rootView, textBase01, textBase02,
          textBase03);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutThreeButtonBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndBind(inflater, null, false);
  }
}
