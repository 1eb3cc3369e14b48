/*
 * Gives typed access to the views of the finished-scan layout: four icons, a title and subtitle,
 * three labels, and a nested binding for a transparent toolbar. Both inflate overloads inflate
 * scan_fragment_finish unattached and add it to the parent only on request. They then call bind.
 * bind looks up each child by id in a fixed order and constructs the binding only when every one
 * is present. Otherwise it throws NullPointerException naming the first missing view's resource.
 */
package com.gallanor.scan_printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;
import com.gallanor.scan_printer.R;

/**
 * Every public view field is final and set once in the private constructor, so instances come only
 * from bind or inflate.
 */
public final class ScanFragmentFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView scanFinishedHome;

  @NonNull
  public final ImageView scanFinishedIcon;

  @NonNull
  public final ImageView scanFinishedPrint;

  @NonNull
  public final ImageView scanFinishedShare;

  @NonNull
  public final TextView scanFinishedSubtitle;

  @NonNull
  public final TextView scanFinishedTitle;

  /**
   * Unlike the other fields, this is a binding object wrapping the toolbar view, not the view
   * itself.
   */
  @NonNull
  public final CommonToolbarTransparentBinding toolbar;

  @NonNull
  public final TextView scanTextHome;

  @NonNull
  public final TextView scanTextPrint;

  @NonNull
  public final TextView scanTextShare;

  private ScanFragmentFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView scanFinishedHome, @NonNull ImageView scanFinishedIcon,
      @NonNull ImageView scanFinishedPrint, @NonNull ImageView scanFinishedShare,
      @NonNull TextView scanFinishedSubtitle, @NonNull TextView scanFinishedTitle,
      @NonNull CommonToolbarTransparentBinding toolbar, @NonNull TextView scanTextHome,
      @NonNull TextView scanTextPrint, @NonNull TextView scanTextShare) {
    this.rootView = rootView;
    this.scanFinishedHome = scanFinishedHome;
    this.scanFinishedIcon = scanFinishedIcon;
    this.scanFinishedPrint = scanFinishedPrint;
    this.scanFinishedShare = scanFinishedShare;
    this.scanFinishedSubtitle = scanFinishedSubtitle;
    this.scanFinishedTitle = scanFinishedTitle;
    this.toolbar = toolbar;
    this.scanTextHome = scanTextHome;
    this.scanTextPrint = scanTextPrint;
    this.scanTextShare = scanTextShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanFragmentFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanFragmentFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the layout's own root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(R.layout.scan_fragment_finish, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanFragmentFinishBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Lookups run in field order, and the first null stops the rest; for example, if both home and
    // share were absent, only the home view's id is reported.
    missingId: {
      id = R.id.scan_finished_home;
      ImageView scanFinishedHome = ViewBindings.findChildViewById(rootView, id);
      if (scanFinishedHome == null) {
        break missingId;
      }

      id = R.id.scan_finished_icon;
      ImageView scanFinishedIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanFinishedIcon == null) {
        break missingId;
      }

      id = R.id.scan_finished_print;
      ImageView scanFinishedPrint = ViewBindings.findChildViewById(rootView, id);
      if (scanFinishedPrint == null) {
        break missingId;
      }

      id = R.id.scan_finished_share;
      ImageView scanFinishedShare = ViewBindings.findChildViewById(rootView, id);
      if (scanFinishedShare == null) {
        break missingId;
      }

      id = R.id.scan_finished_subtitle;
      TextView scanFinishedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (scanFinishedSubtitle == null) {
        break missingId;
      }

      id = R.id.scan_finished_title;
      TextView scanFinishedTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanFinishedTitle == null) {
        break missingId;
      }

      // The toolbar is looked up as a plain View under the id scan_finished_toolbar and then
      // wrapped, so its own child views are resolved by CommonToolbarTransparentBinding.bind
      // rather than here.
      id = R.id.scan_finished_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolbarTransparentBinding binding_toolbar = CommonToolbarTransparentBinding.bind(toolbar);

      id = R.id.scan_text_home;
      TextView scanTextHome = ViewBindings.findChildViewById(rootView, id);
      if (scanTextHome == null) {
        break missingId;
      }

      id = R.id.scan_text_print;
      TextView scanTextPrint = ViewBindings.findChildViewById(rootView, id);
      if (scanTextPrint == null) {
        break missingId;
      }

      id = R.id.scan_text_share;
      TextView scanTextShare = ViewBindings.findChildViewById(rootView, id);
      if (scanTextShare == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ScanFragmentFinishBinding((ConstraintLayout) rootView, scanFinishedHome,
          scanFinishedIcon, scanFinishedPrint, scanFinishedShare, scanFinishedSubtitle,
          scanFinishedTitle, binding_toolbar, scanTextHome, scanTextPrint, scanTextShare);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
