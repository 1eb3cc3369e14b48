/*
 * Binds the scan_item layout to typed fields. inflate builds the tree and delegates to bind, which
 * resolves the name text and the document icon by ID and wraps them. layoutItem and the root refer
 * to the same LinearLayout.
 */
package com.gallanor.functioncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.functioncore.R;

public final class ScanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView scanDocumentIcon;

  private ScanItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem,
      @NonNull TextView name, @NonNull ImageView scanDocumentIcon) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.name = name;
    this.scanDocumentIcon = scanDocumentIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout parameters; adding is done explicitly, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child view can be reported.
      LinearLayout layoutItem = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scan_document_icon;
      ImageView scanDocumentIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanDocumentIcon == null) {
        break missingId;
      }

      return new ScanItemBinding((LinearLayout) rootView, layoutItem, name, scanDocumentIcon);
    }
    // This line is reached only through a break. id then holds the ID whose lookup returned null;
    // name is checked before the icon, so if both are missing, name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
