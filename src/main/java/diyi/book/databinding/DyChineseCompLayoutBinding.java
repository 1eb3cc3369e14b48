/*
 * Binds a layout holding a WebView, a text view and a background view under a ConstraintLayout
 * root. inflate always routes through bind. bind finds gif_web, tv and v_bg in that order and
 * throws with the resource name of the first missing id. Otherwise it returns a holder whose
 * getRoot gives the root.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyChineseCompLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView gifWeb;

  @NonNull
  public final TextView tv;

  /**
   * Typed as plain View, so bind accepts a view of any class with the v_bg id.
   */
  @NonNull
  public final View vBg;

  private DyChineseCompLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull WebView gifWeb,
      @NonNull TextView tv, @NonNull View vBg) {
    this.rootView = rootView;
    this.gifWeb = gifWeb;
    this.tv = tv;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyChineseCompLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyChineseCompLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dy_chinese_comp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyChineseCompLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.gif_web;
      WebView gifWeb = rootView.findViewById(id);
      if (gifWeb == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed. A root of another type throws
      // ClassCastException.
      return new DyChineseCompLayoutBinding((ConstraintLayout) rootView, gifWeb, tv, vBg);
    }
    // Example: if gif_web is missing, tv and v_bg are never searched, and the message names
    // id/gif_web.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
