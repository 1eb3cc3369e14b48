/*
 * Binds the homepage fragment: inflates fragment_new_homepage and exposes sixteen required views
 * under a LinearLayoutCompat root, among them five LinearLayoutCompat containers, two
 * AppCompatImageViews, two AppCompatTextViews, three RelativeLayouts, a LinearLayout, a
 * FrameLayout, a TextView and a WebView. inflate creates the root detached, adds it to the parent
 * only when asked, then calls bind. bind looks the ids up in field order and throws for the first
 * one missing, so a returned binding never holds a null field.
 */
package com.mi.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mi.print.R;

public final class FragmentNewHomepageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The first five fields share the type LinearLayoutCompat, so a swap in the constructor argument
   * list would still compile; keep bind's call in field order.
   */
  @NonNull
  public final LinearLayoutCompat addPrinterLayout;

  @NonNull
  public final LinearLayoutCompat functionDocPrint;

  @NonNull
  public final LinearLayoutCompat functionImagePrint;

  @NonNull
  public final LinearLayoutCompat functionScan;

  @NonNull
  public final LinearLayoutCompat functionShoot;

  /**
   * Declared as AppCompat types, so the layout must use these exact classes or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView homepageDeviceIcon;

  @NonNull
  public final AppCompatTextView homepageDeviceName;

  @NonNull
  public final AppCompatTextView homepageDeviceStatus;

  @NonNull
  public final RelativeLayout homepageHeaderBarLayout;

  /**
   * A plain LinearLayout, unlike the LinearLayoutCompat containers above it; the layout must match
   * this type.
   */
  @NonNull
  public final LinearLayout llError;

  /**
   * A FrameLayout; placing a view of another class under this id breaks bind.
   */
  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final RelativeLayout moreLayout;

  @NonNull
  public final RelativeLayout printerStatusBar;

  @NonNull
  public final TextView tvReload;

  /**
   * The only WebView in this binding; it is looked up last, so any earlier missing id is reported
   * before it is reached.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private, and reached only after all sixteen lookups succeed; argument order mirrors the
   * fields.
   */
  private FragmentNewHomepageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat addPrinterLayout, @NonNull LinearLayoutCompat functionDocPrint,
      @NonNull LinearLayoutCompat functionImagePrint, @NonNull LinearLayoutCompat functionScan,
      @NonNull LinearLayoutCompat functionShoot, @NonNull AppCompatImageView homepageDeviceIcon,
      @NonNull AppCompatTextView homepageDeviceName, @NonNull AppCompatTextView homepageDeviceStatus,
      @NonNull RelativeLayout homepageHeaderBarLayout, @NonNull LinearLayout llError,
      @NonNull FrameLayout loadingView, @NonNull AppCompatImageView moreButton,
      @NonNull RelativeLayout moreLayout, @NonNull RelativeLayout printerStatusBar,
      @NonNull TextView tvReload, @NonNull WebView webView) {
    this.rootView = rootView;
    this.addPrinterLayout = addPrinterLayout;
    this.functionDocPrint = functionDocPrint;
    this.functionImagePrint = functionImagePrint;
    this.functionScan = functionScan;
    this.functionShoot = functionShoot;
    this.homepageDeviceIcon = homepageDeviceIcon;
    this.homepageDeviceName = homepageDeviceName;
    this.homepageDeviceStatus = homepageDeviceStatus;
    this.homepageHeaderBarLayout = homepageHeaderBarLayout;
    this.llError = llError;
    this.loadingView = loadingView;
    this.moreButton = moreButton;
    this.moreLayout = moreLayout;
    this.printerStatusBar = printerStatusBar;
    this.tvReload = tvReload;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so layout params resolve against the parent but attachment stays
    // explicit.
    View root = inflater.inflate(R.layout.fragment_new_homepage, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHomepageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding that lookup's id.
    missingId: {
      id = R.id.add_printer_layout;
      // A view found under this id but of another class throws ClassCastException on this
      // assignment, before the null test.
      LinearLayoutCompat addPrinterLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPrinterLayout == null) {
        break missingId;
      }

      id = R.id.function_doc_print;
      LinearLayoutCompat functionDocPrint = ViewBindings.findChildViewById(rootView, id);
      if (functionDocPrint == null) {
        break missingId;
      }

      id = R.id.function_image_print;
      LinearLayoutCompat functionImagePrint = ViewBindings.findChildViewById(rootView, id);
      if (functionImagePrint == null) {
        break missingId;
      }

      id = R.id.function_scan;
      LinearLayoutCompat functionScan = ViewBindings.findChildViewById(rootView, id);
      if (functionScan == null) {
        break missingId;
      }

      id = R.id.function_shoot;
      LinearLayoutCompat functionShoot = ViewBindings.findChildViewById(rootView, id);
      if (functionShoot == null) {
        break missingId;
      }

      // Example: if function_scan is present but homepage_device_icon is absent, five lookups
      // succeed and the sixth breaks, so the message names homepage_device_icon.
      id = R.id.homepage_device_icon;
      AppCompatImageView homepageDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (homepageDeviceIcon == null) {
        break missingId;
      }

      id = R.id.homepage_device_name;
      AppCompatTextView homepageDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (homepageDeviceName == null) {
        break missingId;
      }

      id = R.id.homepage_device_status;
      AppCompatTextView homepageDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (homepageDeviceStatus == null) {
        break missingId;
      }

      id = R.id.homepage_header_bar_layout;
      RelativeLayout homepageHeaderBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homepageHeaderBarLayout == null) {
        break missingId;
      }

      // From here the types change from AppCompat to plain framework classes; each assignment
      // still checks the class.
      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.more_button;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.more_layout;
      RelativeLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.printer_status_bar;
      RelativeLayout printerStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (printerStatusBar == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.web_view;
      // Reaching this lookup means the fifteen views before it were all found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentNewHomepageBinding((LinearLayoutCompat) rootView, addPrinterLayout,
          functionDocPrint, functionImagePrint, functionScan, functionShoot, homepageDeviceIcon,
          homepageDeviceName, homepageDeviceStatus, homepageHeaderBarLayout, llError, loadingView,
          moreButton, moreLayout, printerStatusBar, tvReload, webView);
    }
    // getResourceName yields the full name for the id held after the break, and concat appends it
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
