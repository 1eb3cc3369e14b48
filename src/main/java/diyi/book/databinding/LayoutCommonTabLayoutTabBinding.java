/*
 * Binds the tab layout layout_common_tab_layout_tab, whose root ConstraintLayout doubles as the
 * clTab field, along with five child views found by ID. The inflate methods hand the inflated root
 * to bind. bind takes clTab from the root without a lookup, then finds cl_tag, iv_tab_icon,
 * iv_tag, tv_tab_name and tv_tag in that order. The binding is built only if all five are found;
 * otherwise the first missing one is named in the thrown exception.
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

import com.brirafen.view.textview.FlatTextView;

import diyi.book.R;

public final class LayoutCommonTabLayoutTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final ConstraintLayout clTag;

  @NonNull
  public final ImageView ivTabIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final FlatTextView tvTag;

  private LayoutCommonTabLayoutTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTab, @NonNull ConstraintLayout clTag,
      @NonNull ImageView ivTabIcon, @NonNull ImageView ivTag, @NonNull TextView tvTabName,
      @NonNull FlatTextView tvTag) {
    this.rootView = rootView;
    this.clTab = clTab;
    this.clTag = clTag;
    this.ivTabIcon = ivTabIcon;
    this.ivTag = ivTag;
    this.tvTabName = tvTabName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTabLayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTabLayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Whether the view joins the parent depends on
    // attachToParent below.
    View root = inflater.inflate(R.layout.layout_common_tab_layout_tab, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTabLayoutTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clTab is the root view itself, not a child found by ID. It can never be the view reported
      // as missing, and it is the same object that getRoot returns.
      ConstraintLayout clTab = (ConstraintLayout) rootView;

      // From here each ID is stored in id before its lookup, so leaving the block early keeps the
      // failed view's ID for the error message.
      id = R.id.cl_tag;
      ConstraintLayout clTag = (ConstraintLayout) rootView.findViewById(id);
      if (clTag == null) {
        break missingId;
      }

      id = R.id.iv_tab_icon;
      ImageView ivTabIcon = (ImageView) rootView.findViewById(id);
      if (ivTabIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = (ImageView) rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = (TextView) rootView.findViewById(id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      // tv_tag must be a FlatTextView. A view of another type with this ID fails the cast rather
      // than reaching the missing-view error.
      FlatTextView tvTag = (FlatTextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clTab. Both casts succeed or fail
      // together.
      return new LayoutCommonTabLayoutTabBinding((ConstraintLayout) rootView, clTab, clTag, ivTabIcon,
          ivTag, tvTabName, tvTag);
    }
    // The error names the first of the five looked-up views that was absent, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
