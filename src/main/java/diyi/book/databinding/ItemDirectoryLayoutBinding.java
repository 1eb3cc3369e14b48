/*
 * Holds typed references to the views of the item_directory_layout layout, which has the same
 * views as the base directory item plus an iv_finish image. Callers get an instance from either
 * inflate overload, both of which route the inflated root through bind, or by calling bind on a
 * view they already have. bind checks eight child ids one after another and throws on the first
 * that is missing, so a returned binding never has a null field. clItem and getRoot refer to the
 * same root ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ItemDirectoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final Group groupUnit;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivUnitIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvUnit;

  /**
   * All ten arguments are stored as given; nothing is validated here because bind has already done
   * the checks.
   */
  private ItemDirectoryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clItem,
      @NonNull Group groupUnit, @NonNull ImageView ivFinish, @NonNull ImageView ivLock,
      @NonNull ImageView ivUnitIcon, @NonNull TextView tvContent, @NonNull TextView tvPage,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clItem = clItem;
    this.groupUnit = groupUnit;
    this.ivFinish = ivFinish;
    this.ivLock = ivLock;
    this.ivUnitIcon = ivUnitIcon;
    this.tvContent = tvContent;
    this.tvPage = tvPage;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDirectoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_directory_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; the inflater call above never attaches, so the
      // root is added exactly once.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below with id
    // still naming the missing view.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.group_unit;
      Group groupUnit = rootView.findViewById(id);
      if (groupUnit == null) {
        break missingId;
      }

      // iv_finish is checked between group_unit and iv_lock, so when several ids are missing the
      // error names whichever comes first in this order.
      id = R.id.iv_finish;
      ImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_unit_icon;
      ImageView ivUnitIcon = rootView.findViewById(id);
      if (ivUnitIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = rootView.findViewById(id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      return new ItemDirectoryLayoutBinding((ConstraintLayout) rootView, clContent, clItem,
          groupUnit, ivFinish, ivLock, ivUnitIcon, tvContent, tvPage, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
