/*
 * Wraps the send-wish layout, a RelativeLayout root holding one Lottie animation view, in an
 * object that exposes that view as a field. Both inflate overloads build the view tree and hand it
 * to bind, which looks up the child by id and either returns the binding or throws naming the
 * missing id.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

public final class LayoutSendWishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView wishAnimationView;

  private LayoutSendWishBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView wishAnimationView) {
    this.rootView = rootView;
    this.wishAnimationView = wishAnimationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attaching
    // is left to the addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_send_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendWishBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.wish_animation_view;
      LottieAnimationView wishAnimationView = rootView.findViewById(id);
      if (wishAnimationView == null) {
        // Skips the return, so control falls to the throw with id still set to the animation
        // view's id.
        break missingId;
      }

      return new LayoutSendWishBinding((RelativeLayout) rootView, wishAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
