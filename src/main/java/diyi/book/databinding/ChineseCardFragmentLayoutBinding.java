/*
 * Binds the chinese_card_fragment_layout tree. inflate builds it, bind resolves four children
 * under the ConstraintLayout root (two plain views, an ImageView and a FrameLayout), and the
 * private constructor stores them in final fields. The binding is all-or-nothing: any absent child
 * makes bind throw, so callers never receive a binding with a missing view.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ChineseCardFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View backBgBottom;

  @NonNull
  public final View backBgTop;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final FrameLayout containerLayout;

  private ChineseCardFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backBgBottom, @NonNull View backBgTop, @NonNull ImageView backImg,
      @NonNull FrameLayout containerLayout) {
    this.rootView = rootView;
    this.backBgBottom = backBgBottom;
    this.backBgTop = backBgTop;
    this.backImg = backImg;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChineseCardFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChineseCardFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true with a null parent throws
    // in addView.
    View root = inflater.inflate(R.layout.chinese_card_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChineseCardFragmentLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the first missing child. The order
    // checked is back_bg_bottom, back_bg_top, back_img, then container_layout.
    int id;
    missingId: {
      id = R.id.back_bg_bottom;
      View backBgBottom = rootView.findViewById(id);
      if (backBgBottom == null) {
        break missingId;
      }

      id = R.id.back_bg_top;
      View backBgTop = rootView.findViewById(id);
      if (backBgTop == null) {
        break missingId;
      }

      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.container_layout;
      FrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      return new ChineseCardFragmentLayoutBinding((ConstraintLayout) rootView, backBgBottom,
          backBgTop, backImg, containerLayout);
    }
    // Only reached via break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
