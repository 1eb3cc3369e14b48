/*
 * Binds the chinese_detail_comp_layout tree, whose root is a FrameLayout. bind resolves a
 * ConstraintLayout, an ImageView, a CardView, a Guideline and a plain View by ID, and takes the
 * root itself as chineseRootLayout instead of searching for it. The same FrameLayout object is
 * therefore held twice, as rootView and as chineseRootLayout. Any missing child stops the lookups
 * and throws with that child's resource name.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ChineseDetailCompLayoutBinding implements ViewBinding {
  /**
   * Same object as chineseRootLayout, and the one getRoot returns.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout chineseContentLayout;

  @NonNull
  public final FrameLayout chineseRootLayout;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final CardView contentLayout;

  /**
   * Guideline is a ConstraintLayout helper view, so it is found by ID like any other child.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final View line;

  private ChineseDetailCompLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout chineseContentLayout, @NonNull FrameLayout chineseRootLayout,
      @NonNull ImageView closeImg, @NonNull CardView contentLayout, @NonNull Guideline guideLine,
      @NonNull View line) {
    this.rootView = rootView;
    this.chineseContentLayout = chineseContentLayout;
    this.chineseRootLayout = chineseRootLayout;
    this.closeImg = closeImg;
    this.contentLayout = contentLayout;
    this.guideLine = guideLine;
    this.line = line;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChineseDetailCompLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChineseDetailCompLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. With attachToParent true, a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.chinese_detail_comp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChineseDetailCompLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it naming the first missing child.
    // The order checked is chinese_content_layout, close_img, content_layout, guide_line, then
    // line.
    int id;
    missingId: {
      id = R.id.chinese_content_layout;
      ConstraintLayout chineseContentLayout = rootView.findViewById(id);
      if (chineseContentLayout == null) {
        break missingId;
      }

      // The root view itself is the chinese_root_layout frame.
      FrameLayout chineseRootLayout = (FrameLayout) rootView;

      id = R.id.close_img;
      ImageView closeImg = rootView.findViewById(id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      CardView contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again for the constructor. A different root type would
      // already have failed the earlier cast to chineseRootLayout.
      return new ChineseDetailCompLayoutBinding((FrameLayout) rootView, chineseContentLayout,
          chineseRootLayout, closeImg, contentLayout, guideLine, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
