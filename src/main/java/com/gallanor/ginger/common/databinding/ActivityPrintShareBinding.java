/*
 * Exposes the activity_print_share layout's ImageView, RelativeLayout and two TextViews as final
 * fields next to its LinearLayout root. inflate builds the tree, attaches it to a parent if asked,
 * and delegates to bind. bind resolves the four ids one by one and constructs the binding only if
 * all are found. The first id that resolves to nothing is reported by name in a
 * NullPointerException.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class ActivityPrintShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout llButton;

  @NonNull
  public final TextView printShareDesc;

  @NonNull
  public final TextView printShareDocSize;

  private ActivityPrintShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout llButton, @NonNull TextView printShareDesc,
      @NonNull TextView printShareDocSize) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.llButton = llButton;
    this.printShareDesc = printShareDesc;
    this.printShareDocSize = printShareDocSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent, while
    // the attach itself stays in the addView call below.
    View root = inflater.inflate(R.layout.activity_print_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imageView, ll_button, print_share_desc, print_share_doc_size. A null from any of
    // them breaks out at once, leaving id on that lookup.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_button;
      RelativeLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.print_share_desc;
      TextView printShareDesc = ViewBindings.findChildViewById(rootView, id);
      if (printShareDesc == null) {
        break missingId;
      }

      id = R.id.print_share_doc_size;
      TextView printShareDocSize = ViewBindings.findChildViewById(rootView, id);
      if (printShareDocSize == null) {
        break missingId;
      }

      // Every field is set from a view checked non-null above, which is what the @NonNull
      // annotations on the fields rely on.
      return new ActivityPrintShareBinding((LinearLayout) rootView, imageView, llButton,
          printShareDesc, printShareDocSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the literal prefix to the resource name, giving for example a name ending
    // in id/print_share_desc.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
