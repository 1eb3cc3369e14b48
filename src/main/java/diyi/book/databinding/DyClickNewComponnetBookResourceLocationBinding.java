/*
 * Binds the layout dy_click_new_componnet_book_resource_location to its root and five typed
 * children; the root is itself the cl_root ConstraintLayout. inflate builds the tree and passes it
 * to bind, which looks up each child by id and throws a NullPointerException naming the first one
 * missing.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sunfusheng.marqueeview.MarqueeView;

import diyi.book.R;

public final class DyClickNewComponnetBookResourceLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, since bind stores the cast root in both fields.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final MarqueeView mvText;

  @NonNull
  public final LottieAnimationView ringAnim;

  @NonNull
  public final View topSpace;

  /**
   * tvAction is a LottieAnimationView like ringAnim, not a TextView, so only animation-view calls
   * apply to it.
   */
  @NonNull
  public final LottieAnimationView tvAction;

  @NonNull
  public final View viewClick;

  private DyClickNewComponnetBookResourceLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull MarqueeView mvText,
      @NonNull LottieAnimationView ringAnim, @NonNull View topSpace,
      @NonNull LottieAnimationView tvAction, @NonNull View viewClick) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.mvText = mvText;
    this.ringAnim = ringAnim;
    this.topSpace = topSpace;
    this.tvAction = tvAction;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponnetBookResourceLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponnetBookResourceLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding happens below, so the inflated root, not
    // the parent, reaches bind; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dy_click_new_componnet_book_resource_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast runs before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException at once, before any missing child can be reported.
   */
  @NonNull
  public static DyClickNewComponnetBookResourceLocationBinding bind(@NonNull View rootView) {
    // The root view itself is the cl_root layout.
    ConstraintLayout clRoot = (ConstraintLayout) rootView;

    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in the order mv_text, ring_anim, topSpace, tv_action, view_click, and the first
    // null breaks out with id set to that view.
    missingId: {
      id = R.id.mv_text;
      MarqueeView mvText = rootView.findViewById(id);
      if (mvText == null) {
        break missingId;
      }

      id = R.id.ring_anim;
      LottieAnimationView ringAnim = rootView.findViewById(id);
      if (ringAnim == null) {
        break missingId;
      }

      id = R.id.topSpace;
      View topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_action;
      LottieAnimationView tvAction = rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.view_click;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      return new DyClickNewComponnetBookResourceLocationBinding((ConstraintLayout) rootView,
          clRoot, mvText, ringAnim, topSpace, tvAction, viewClick);
    }
    // Reached only through a break, so id is the last one assigned, which is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
