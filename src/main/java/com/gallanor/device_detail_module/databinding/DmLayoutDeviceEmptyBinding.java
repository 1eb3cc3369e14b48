/*
 * Wraps the dm_layout_device_empty layout: inflate builds its view tree and hands it to bind,
 * which looks up the button, image and text children by ID and returns a binding holding them with
 * the root. The root must itself be a RelativeLayout, since it is cast to that type and exposed
 * both as getRoot() and as emptyDeviceView. A missing child view stops binding with a
 * NullPointerException naming that view's resource.
 */
package com.gallanor.device_detail_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.device_detail_module.R;

public final class DmLayoutDeviceEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddPrinter;

  @NonNull
  public final RelativeLayout emptyDeviceView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmptyDesc;

  private DmLayoutDeviceEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddPrinter, @NonNull RelativeLayout emptyDeviceView,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmptyDesc) {
    this.rootView = rootView;
    this.btnAddPrinter = btnAddPrinter;
    this.emptyDeviceView = emptyDeviceView;
    this.ivEmpty = ivEmpty;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmLayoutDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so parent layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmLayoutDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; when attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dm_layout_device_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmLayoutDeviceEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id always holds the ID last looked up, so after a break it names the child that was not
      // found.
      id = R.id.btn_add_printer;
      Button btnAddPrinter = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPrinter == null) {
        break missingId;
      }

      // emptyDeviceView is the root itself, not a looked-up child; a root of any other type fails
      // this cast with ClassCastException.
      RelativeLayout emptyDeviceView = (RelativeLayout) rootView;

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      TextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      return new DmLayoutDeviceEmptyBinding((RelativeLayout) rootView, btnAddPrinter,
          emptyDeviceView, ivEmpty, tvEmptyDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
