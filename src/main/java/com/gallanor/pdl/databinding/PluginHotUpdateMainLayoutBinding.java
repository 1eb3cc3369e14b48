/*
 * Binds the plugin_hot_update_main_layout resource to typed fields: its RelativeLayout root and
 * seven Button children, all of them required. Both inflate overloads inflate the layout and pass
 * the resulting view to bind. bind looks up every button by id and builds the object only when all
 * are found; otherwise it throws, naming the missing id's resource. A built object only holds the
 * views and returns the root through getRoot.
 */
package com.gallanor.pdl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.pdl.R;

public final class PluginHotUpdateMainLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root view, so binding a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button copyButtonTest;

  @NonNull
  public final Button deviceDetailButtonTest;

  @NonNull
  public final Button functionButtonTest;

  @NonNull
  public final Button printButtonTest;

  @NonNull
  public final Button printParameterButtonTest;

  @NonNull
  public final Button scanButtonTest;

  @NonNull
  public final Button testButton;

  /**
   * Private, so bind is the only way to build one. bind passes only views it has already found, so
   * every field is non-null.
   */
  private PluginHotUpdateMainLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button copyButtonTest, @NonNull Button deviceDetailButtonTest,
      @NonNull Button functionButtonTest, @NonNull Button printButtonTest,
      @NonNull Button printParameterButtonTest, @NonNull Button scanButtonTest,
      @NonNull Button testButton) {
    this.rootView = rootView;
    this.copyButtonTest = copyButtonTest;
    this.deviceDetailButtonTest = deviceDetailButtonTest;
    this.functionButtonTest = functionButtonTest;
    this.printButtonTest = printButtonTest;
    this.printParameterButtonTest = printParameterButtonTest;
    this.scanButtonTest = scanButtonTest;
    this.testButton = testButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginHotUpdateMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot create layout params for the root, so layout_* attributes
    // on the root tag take no effect until the view is added to a parent elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginHotUpdateMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than the parent, and that root is what bind needs. A non-null parent is still passed so the
    // root gets layout params that suit it.
    View root = inflater.inflate(R.layout.plugin_hot_update_main_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginHotUpdateMainLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.copy_button_test;
      Button copyButtonTest = ViewBindings.findChildViewById(rootView, id);
      if (copyButtonTest == null) {
        break missingId;
      }

      id = R.id.device_detail_button_test;
      Button deviceDetailButtonTest = ViewBindings.findChildViewById(rootView, id);
      if (deviceDetailButtonTest == null) {
        break missingId;
      }

      id = R.id.function_button_test;
      Button functionButtonTest = ViewBindings.findChildViewById(rootView, id);
      if (functionButtonTest == null) {
        break missingId;
      }

      id = R.id.print_button_test;
      Button printButtonTest = ViewBindings.findChildViewById(rootView, id);
      if (printButtonTest == null) {
        break missingId;
      }

      id = R.id.print_parameter_button_test;
      Button printParameterButtonTest = ViewBindings.findChildViewById(rootView, id);
      if (printParameterButtonTest == null) {
        break missingId;
      }

      id = R.id.scan_button_test;
      Button scanButtonTest = ViewBindings.findChildViewById(rootView, id);
      if (scanButtonTest == null) {
        break missingId;
      }

      id = R.id.test_button;
      Button testButton = ViewBindings.findChildViewById(rootView, id);
      if (testButton == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed, so a missing button is reported before
      // a wrong root type would be.
      return new PluginHotUpdateMainLayoutBinding((RelativeLayout) rootView, copyButtonTest,
          deviceDetailButtonTest, functionButtonTest, printButtonTest, printParameterButtonTest,
          scanButtonTest, testButton);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
