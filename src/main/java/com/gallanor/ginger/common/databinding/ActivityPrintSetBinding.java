/*
 * Binds the activity_print_set layout: a CheckBox, a MyImageView, a RelativeLayout and a TextView,
 * plus the LinearLayout root. inflate creates the tree and passes it to bind. bind resolves the
 * four ids in the order cb_save, print_set_image, rl_save, save_text and only then calls the
 * private constructor. An unresolved id ends bind with a NullPointerException carrying that id's
 * resource name.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.widget.MyImageView;

public final class ActivityPrintSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSave;

  @NonNull
  public final MyImageView printSetImage;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final TextView saveText;

  private ActivityPrintSetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSave,
      @NonNull MyImageView printSetImage, @NonNull RelativeLayout rlSave,
      @NonNull TextView saveText) {
    this.rootView = rootView;
    this.cbSave = cbSave;
    this.printSetImage = printSetImage;
    this.rlSave = rlSave;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_print_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintSetBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById is generic, so its result is cast to each local's declared type at the
    // assignment. A view found under one of these ids but of another type fails there with
    // ClassCastException rather than taking the null path.
    missingId: {
      id = R.id.cb_save;
      CheckBox cbSave = ViewBindings.findChildViewById(rootView, id);
      if (cbSave == null) {
        break missingId;
      }

      id = R.id.print_set_image;
      MyImageView printSetImage = ViewBindings.findChildViewById(rootView, id);
      if (printSetImage == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.save_text;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ActivityPrintSetBinding((LinearLayout) rootView, cbSave, printSetImage, rlSave,
          saveText);
    }
    // getResourceName yields the full name; for example, it ends in id/rl_save when the
    // RelativeLayout was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
