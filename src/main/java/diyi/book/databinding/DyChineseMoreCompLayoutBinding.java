/*
 * Binds the dy_chinese_more_comp_layout resource. It uses the same three ids (gif_web, tv, v_bg)
 * and field types as DyChineseCompLayoutBinding, so the two holders differ only in which layout
 * inflate loads. bind checks the ids in that order and throws, naming the first one absent.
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

public final class DyChineseMoreCompLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView gifWeb;

  @NonNull
  public final TextView tv;

  /**
   * Plain View type, so bind accepts any view class under v_bg.
   */
  @NonNull
  public final View vBg;

  private DyChineseMoreCompLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView gifWeb, @NonNull TextView tv, @NonNull View vBg) {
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
  public static DyChineseMoreCompLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyChineseMoreCompLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attachToParent is true, addView attaches
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dy_chinese_more_comp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyChineseMoreCompLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is reassigned before each lookup, so the code after the block always reports the view
    // that broke out.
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

      // The cast comes last, so a missing view is reported before a root of the wrong type.
      return new DyChineseMoreCompLayoutBinding((ConstraintLayout) rootView, gifWeb, tv, vBg);
    }
    // Example: if gif_web and tv exist but v_bg does not, the message ends in id/v_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
