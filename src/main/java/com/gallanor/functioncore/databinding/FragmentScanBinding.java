/*
 * Binds the fragment_scan layout to typed fields. The inflate overloads build the view tree and
 * hand it to bind, which looks up the card type list and the scan layout by ID and keeps them,
 * with the root, in final fields.
 */
package com.gallanor.functioncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.functioncore.R;

public final class FragmentScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardTypeList;

  @NonNull
  public final LinearLayout documentScanLayout;

  private FragmentScanBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cardTypeList,
      @NonNull LinearLayout documentScanLayout) {
    this.rootView = rootView;
    this.cardTypeList = cardTypeList;
    this.documentScanLayout = documentScanLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root gets the parent's layout
    // parameters without being added; adding happens explicitly below, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view that was not found, and the error message reports that name.
    missingId: {
      id = R.id.card_type_list;
      RecyclerView cardTypeList = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeList == null) {
        break missingId;
      }

      id = R.id.document_scan_layout;
      LinearLayout documentScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentScanLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentScanBinding((LinearLayout) rootView, cardTypeList, documentScanLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
