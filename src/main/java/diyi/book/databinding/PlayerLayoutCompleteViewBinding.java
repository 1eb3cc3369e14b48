/*
 * Binds a FrameLayout-rooted layout holding a replay TextView and a stop-fullscreen ImageView.
 * Unlike the other bindings, bind takes the container field straight from the root view rather
 * than searching for it, then looks up the two remaining children by id and throws a
 * NullPointerException naming the first one absent.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PlayerLayoutCompleteViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout completeContainer;

  @NonNull
  public final TextView ivReplay;

  @NonNull
  public final ImageView stopFullscreen;

  private PlayerLayoutCompleteViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout completeContainer, @NonNull TextView ivReplay,
      @NonNull ImageView stopFullscreen) {
    this.rootView = rootView;
    this.completeContainer = completeContainer;
    this.ivReplay = ivReplay;
    this.stopFullscreen = stopFullscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutCompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutCompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_layout_complete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutCompleteViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as completeContainer, so this field and getRoot() return the same
      // object. No lookup is made and this step cannot fail, which is also why id is not set
      // before it.
      FrameLayout completeContainer = (FrameLayout) rootView;

      id = R.id.iv_replay;
      TextView ivReplay = rootView.findViewById(id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.stop_fullscreen;
      ImageView stopFullscreen = rootView.findViewById(id);
      if (stopFullscreen == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout twice, once for the private root field and once for the
      // container field, and both refer to one view.
      return new PlayerLayoutCompleteViewBinding((FrameLayout) rootView, completeContainer,
          ivReplay, stopFullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
