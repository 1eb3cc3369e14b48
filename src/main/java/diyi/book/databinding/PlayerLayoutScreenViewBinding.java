/*
 * Binds player_layout_screen_view, exposing a RelativeLayout root and the image view with id
 * iv_screen_capture. starContainer is the root itself rather than a child. inflate builds the tree
 * and passes it to bind, which throws if the image view is absent and otherwise returns the
 * object.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PlayerLayoutScreenViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivScreenCapture;

  @NonNull
  public final RelativeLayout starContainer;

  private PlayerLayoutScreenViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivScreenCapture, @NonNull RelativeLayout starContainer) {
    this.rootView = rootView;
    this.ivScreenCapture = ivScreenCapture;
    this.starContainer = starContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout parameters; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.player_layout_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutScreenViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only one lookup can fail here, so id always names iv_screen_capture when the error path is
    // reached.
    missingId: {
      id = R.id.iv_screen_capture;
      ImageView ivScreenCapture = rootView.findViewById(id);
      if (ivScreenCapture == null) {
        break missingId;
      }

      // starContainer and getRoot return the same view; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      RelativeLayout starContainer = (RelativeLayout) rootView;

      return new PlayerLayoutScreenViewBinding((RelativeLayout) rootView, ivScreenCapture,
          starContainer);
    }
    // getResourceName gives the id's package:type/entry form, so the message ends in
    // id/iv_screen_capture.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
