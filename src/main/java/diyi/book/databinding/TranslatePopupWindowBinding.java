/*
 * Binds the translate_popup_window tree, exposing its inner constraint container, pack-up icon,
 * TranslateView, label and click-mask view as fields. The inflate overloads create the tree
 * detached and pass it to bind. bind checks five ids in a fixed order and builds the object only
 * when all are present; otherwise it throws a NullPointerException naming the first absent id. The
 * root must be a ConstraintLayout, and clTranslateRoot is a separate view found by id, not the
 * root itself.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.TranslateView;

public final class TranslatePopupWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTranslateRoot;

  @NonNull
  public final ImageView ivPackUp;

  @NonNull
  public final TranslateView translateView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final View viewMaskClick;

  /**
   * Only stores what bind found. The argument order must match the call in bind, because nothing
   * but position ties each view to its field.
   */
  private TranslatePopupWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTranslateRoot, @NonNull ImageView ivPackUp,
      @NonNull TranslateView translateView, @NonNull TextView tvLabel, @NonNull View viewMaskClick) {
    this.rootView = rootView;
    this.clTranslateRoot = clTranslateRoot;
    this.ivPackUp = ivPackUp;
    this.translateView = translateView;
    this.tvLabel = tvLabel;
    this.viewMaskClick = viewMaskClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslatePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslatePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attachment happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.translate_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslatePopupWindowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves its id in `id`.
    int id;
    // If tv_label and view_mask_click are both absent, id still holds tv_label at the break, so
    // only that name reaches the exception.
    missingId: {
      id = R.id.cl_translate_root;
      ConstraintLayout clTranslateRoot = rootView.findViewById(id);
      if (clTranslateRoot == null) {
        break missingId;
      }

      id = R.id.iv_pack_up;
      ImageView ivPackUp = rootView.findViewById(id);
      if (ivPackUp == null) {
        break missingId;
      }

      id = R.id.translate_view;
      // findViewById is generic, so the declared TranslateView type fixes the result. A view with
      // this id but of another class would throw ClassCastException at this assignment.
      TranslateView translateView = rootView.findViewById(id);
      if (translateView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.view_mask_click;
      View viewMaskClick = rootView.findViewById(id);
      if (viewMaskClick == null) {
        break missingId;
      }

      return new TranslatePopupWindowBinding((ConstraintLayout) rootView, clTranslateRoot, ivPackUp,
          translateView, tvLabel, viewMaskClick);
    }
    // Only a break reaches this point. id is the lookup that came back null, and it is turned into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
