/*
 * Inflates pdf_number_select_dialog_layout and binds its title, cancel and confirm TextViews and a
 * ScrollChoice picker into final fields. inflate always leads to bind, which looks up the four IDs
 * in order and throws on the first one missing, so an instance only exists with every view
 * present.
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
import com.gallanor.circledialog.widget.ScrollChoice;

/**
 * The root is a LinearLayout; bind casts rootView to it after the lookups, so a different root
 * type fails with a ClassCastException.
 */
public final class PdfNumberSelectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ScrollChoice numberPick;

  @NonNull
  public final TextView title;

  private PdfNumberSelectDialogLayoutBinding(@NonNull LinearLayout root, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ScrollChoice numberPick, @NonNull TextView title) {
    this.root = root;
    this.cancel = cancel;
    this.confirm = confirm;
    this.numberPick = numberPick;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PdfNumberSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfNumberSelectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent, if given, only supplies layout parameters
    // here.
    View root = inflater.inflate(R.layout.pdf_number_select_dialog_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfNumberSelectDialogLayoutBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if number_pick is absent, the break leaves id
    // at R.id.number_pick and the message below names it.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.number_pick;
      ScrollChoice numberPick = ViewBindings.findChildViewById(rootView, id);
      if (numberPick == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PdfNumberSelectDialogLayoutBinding((LinearLayout) rootView, cancel, confirm, numberPick, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
