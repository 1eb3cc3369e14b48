/*
 * Gives typed access to the views of the item_directorypdf_layout layout, which has the directory
 * item views except the lock and finish images. Inflation goes through inflate, which hands the
 * root to bind; bind may also be used alone on an existing view. bind resolves six child ids in
 * order and throws a NullPointerException naming the first one not found. The root
 * ConstraintLayout is both the value of getRoot and the clItem field.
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

public final class ItemDirectorypdfLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final Group groupUnit;

  @NonNull
  public final ImageView ivUnitIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvUnit;

  /**
   * Reached only from bind after every lookup has succeeded, so no field is ever set to null.
   */
  private ItemDirectorypdfLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clItem,
      @NonNull Group groupUnit, @NonNull ImageView ivUnitIcon, @NonNull TextView tvContent,
      @NonNull TextView tvPage, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clItem = clItem;
    this.groupUnit = groupUnit;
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
  public static ItemDirectorypdfLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDirectorypdfLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only shapes the root's
    // layout params; adding it is left to the check below.
    View root = inflater.inflate(R.layout.item_directorypdf_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDirectorypdfLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step never breaks out; the cast fails with
      // a ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.group_unit;
      Group groupUnit = rootView.findViewById(id);
      if (groupUnit == null) {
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

      return new ItemDirectorypdfLayoutBinding((ConstraintLayout) rootView, clContent, clItem,
          groupUnit, ivUnitIcon, tvContent, tvPage, tvUnit);
    }
    // id here is the last id assigned before the break, which is the missing one, e.g.
    // R.id.group_unit when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
