/*
 * Binds the activity_ginger_main layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up eighteen views by id and either packs them into an immutable
 * instance or throws. Seventeen lookups go straight into fields. The layout_prop_status view is
 * wrapped in its own LayoutPropStatusBinding, so its inner views are reached through that nested
 * object. All lookups happen once, at bind time, so callers read fields afterwards without
 * searching the tree again.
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

import com.gallanor.ginger.R;
import com.gallanor.ginger.common.databinding.LayoutPropStatusBinding;

public final class ActivityGingerMainBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; it is the layout root itself rather than
   * one of its children, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout credentialPhotoPrintLayout;

  @NonNull
  public final LinearLayout idCardPrintLayout;

  /**
   * Not a view but a nested binding over the included layout_prop_status subtree.
   */
  @NonNull
  public final LayoutPropStatusBinding propStatusBinding;

  @NonNull
  public final LinearLayout networkLayout;

  @NonNull
  public final LinearLayout photoPrintLayout;

  @NonNull
  public final TextView printCardText;

  @NonNull
  public final TextView printCardTitle;

  @NonNull
  public final TextView printDocuText;

  @NonNull
  public final TextView printDocuTitle;

  @NonNull
  public final TextView printIdText;

  @NonNull
  public final TextView printIdTitle;

  @NonNull
  public final TextView printPhotoText;

  @NonNull
  public final TextView printPhotoTitle;

  @NonNull
  public final LinearLayout printerCartridgeLayout;

  @NonNull
  public final LinearLayout printerMakePhotoSaveLayout;

  @NonNull
  public final LinearLayout printerPaperLayout;

  @NonNull
  public final LinearLayout printerPrintDocumentLayout;

  @NonNull
  public final TextView wifiSetText;

  /**
   * Private, so every instance comes from bind, which only reaches this call after every lookup
   * has returned non-null.
   */
  private ActivityGingerMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout credentialPhotoPrintLayout, @NonNull LinearLayout idCardPrintLayout,
      @NonNull LayoutPropStatusBinding propStatusBinding, @NonNull LinearLayout networkLayout,
      @NonNull LinearLayout photoPrintLayout, @NonNull TextView printCardText,
      @NonNull TextView printCardTitle, @NonNull TextView printDocuText,
      @NonNull TextView printDocuTitle, @NonNull TextView printIdText,
      @NonNull TextView printIdTitle, @NonNull TextView printPhotoText,
      @NonNull TextView printPhotoTitle, @NonNull LinearLayout printerCartridgeLayout,
      @NonNull LinearLayout printerMakePhotoSaveLayout, @NonNull LinearLayout printerPaperLayout,
      @NonNull LinearLayout printerPrintDocumentLayout, @NonNull TextView wifiSetText) {
    this.rootView = rootView;
    this.credentialPhotoPrintLayout = credentialPhotoPrintLayout;
    this.idCardPrintLayout = idCardPrintLayout;
    this.propStatusBinding = propStatusBinding;
    this.networkLayout = networkLayout;
    this.photoPrintLayout = photoPrintLayout;
    this.printCardText = printCardText;
    this.printCardTitle = printCardTitle;
    this.printDocuText = printDocuText;
    this.printDocuTitle = printDocuTitle;
    this.printIdText = printIdText;
    this.printIdTitle = printIdTitle;
    this.printPhotoText = printPhotoText;
    this.printPhotoTitle = printPhotoTitle;
    this.printerCartridgeLayout = printerCartridgeLayout;
    this.printerMakePhotoSaveLayout = printerMakePhotoSaveLayout;
    this.printerPaperLayout = printerPaperLayout;
    this.printerPrintDocumentLayout = printerPrintDocumentLayout;
    this.wifiSetText = wifiSetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGingerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must attach it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGingerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false for attach, so the inflater can build layout params suited to
    // the parent while the view stays unattached; attaching is done just below instead.
    View root = inflater.inflate(R.layout.activity_ginger_main, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    // bind searches only the root's own subtree, so attaching first does not change what is found.
    return bind(root);
  }

  @NonNull
  public static ActivityGingerMainBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a failed lookup it still holds that id, which the error
    // path below turns into a name.
    int id;
    // Labeled block: each failed lookup breaks out past the return straight to the exception, so
    // the method either returns a fully built binding or throws, never a partial one.
    missingId: {
      id = R.id.cretential_photo_print;
      // findChildViewById searches the children of rootView for the id and returns null when none
      // matches, which is the signal checked just after.
      LinearLayout credentialPhotoPrintLayout = ViewBindings.findChildViewById(rootView, id);
      if (credentialPhotoPrintLayout == null) {
        break missingId;
      }

      id = R.id.id_card_print;
      LinearLayout idCardPrintLayout = ViewBindings.findChildViewById(rootView, id);
      if (idCardPrintLayout == null) {
        break missingId;
      }

      id = R.id.layout_prop_status;
      View propStatusBinding = ViewBindings.findChildViewById(rootView, id);
      if (propStatusBinding == null) {
        break missingId;
      }
      // The included subtree is handed to its own binding class, and the field stores that wrapper
      // rather than the raw view.
      LayoutPropStatusBinding binding_propStatusBinding = LayoutPropStatusBinding.bind(propStatusBinding);

      id = R.id.ll_net_layout;
      LinearLayout networkLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.photo_print;
      LinearLayout photoPrintLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoPrintLayout == null) {
        break missingId;
      }

      id = R.id.print_card_text;
      TextView printCardText = ViewBindings.findChildViewById(rootView, id);
      if (printCardText == null) {
        break missingId;
      }

      id = R.id.print_card_title;
      TextView printCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (printCardTitle == null) {
        break missingId;
      }

      id = R.id.print_docu_text;
      TextView printDocuText = ViewBindings.findChildViewById(rootView, id);
      if (printDocuText == null) {
        break missingId;
      }

      id = R.id.print_docu_title;
      TextView printDocuTitle = ViewBindings.findChildViewById(rootView, id);
      if (printDocuTitle == null) {
        break missingId;
      }

      id = R.id.print_id_text;
      TextView printIdText = ViewBindings.findChildViewById(rootView, id);
      if (printIdText == null) {
        break missingId;
      }

      id = R.id.print_id_title;
      TextView printIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (printIdTitle == null) {
        break missingId;
      }

      id = R.id.print_photo_text;
      TextView printPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (printPhotoText == null) {
        break missingId;
      }

      id = R.id.print_photo_title;
      TextView printPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (printPhotoTitle == null) {
        break missingId;
      }

      id = R.id.printer_cartridge;
      LinearLayout printerCartridgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerCartridgeLayout == null) {
        break missingId;
      }

      id = R.id.printer_make_photo_save;
      LinearLayout printerMakePhotoSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerMakePhotoSaveLayout == null) {
        break missingId;
      }

      id = R.id.printer_paper;
      LinearLayout printerPaperLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerPaperLayout == null) {
        break missingId;
      }

      id = R.id.printer_print_document;
      LinearLayout printerPrintDocumentLayout = ViewBindings.findChildViewById(rootView, id);
      if (printerPrintDocumentLayout == null) {
        break missingId;
      }

      id = R.id.tv_wifi_set;
      TextView wifiSetText = ViewBindings.findChildViewById(rootView, id);
      if (wifiSetText == null) {
        break missingId;
      }

      // The root is cast without a check, so bind requires a LinearLayout root; any other root
      // type throws ClassCastException here, after every lookup has succeeded.
      return new ActivityGingerMainBinding((LinearLayout) rootView, credentialPhotoPrintLayout,
          idCardPrintLayout, binding_propStatusBinding, networkLayout, photoPrintLayout,
          printCardText, printCardTitle, printDocuText, printDocuTitle, printIdText, printIdTitle,
          printPhotoText, printPhotoTitle, printerCartridgeLayout, printerMakePhotoSaveLayout,
          printerPaperLayout, printerPrintDocumentLayout, wifiSetText);
    }
    // Turns the stored id into its resource name. For example, if print_card_title is absent, the
    // lookups through print_card_text succeed, id is left at R.id.print_card_title, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException that names only the first missing view in lookup order;
    // later views are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
