/*
 * Binds the activity_wlan_discover layout to a RecyclerView, a TextView and a plain View held in
 * final fields. Inflate builds the tree and calls bind, which resolves each view by id and either
 * returns a complete instance or throws naming the first missing id. getRoot() gives the
 * LinearLayout at the top of the layout.
 */
package com.gallanor.ginger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.R;

public final class ActivityWlanDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPrinterList;

  @NonNull
  public final TextView tvInstallHelp;

  @NonNull
  public final View vLine;

  /**
   * Private, so a binding exists only when bind has found all three views.
   */
  private ActivityWlanDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPrinterList, @NonNull TextView tvInstallHelp, @NonNull View vLine) {
    this.rootView = rootView;
    this.rvPrinterList = rvPrinterList;
    this.tvInstallHelp = tvInstallHelp;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWlanDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root has no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWlanDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_wlan_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWlanDiscoverBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if every view were missing the message would name rv_printer_list.
      id = R.id.rv_printer_list;
      RecyclerView rvPrinterList = ViewBindings.findChildViewById(rootView, id);
      if (rvPrinterList == null) {
        break missingId;
      }

      id = R.id.tv_install_help;
      TextView tvInstallHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallHelp == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityWlanDiscoverBinding((LinearLayout) rootView, rvPrinterList, tvInstallHelp,
          vLine);
    }
    // id still holds the lookup that returned null, since success returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
