/*
 * Wraps the view tree of player_layout_fragment in an object with typed references to its
 * FrameLayout root, the player view and the interaction layer, so callers reach them without
 * searching each time. Either inflate overload builds the tree and hands it to bind. bind can also
 * be called on a tree inflated elsewhere. It checks that each required child exists before any
 * object is made, so the public fields are non-null on every instance.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.exoaudioplayer.video.base.VideoView;

import diyi.book.R;

public final class PlayerLayoutFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final VideoView player;

  @NonNull
  public final FrameLayout videoInteractLayout;

  /**
   * Private, so instances come only from bind, after its null checks have passed.
   */
  private PlayerLayoutFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mainLayout, @NonNull VideoView player,
      @NonNull FrameLayout videoInteractLayout) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.player = player;
    this.videoInteractLayout = videoInteractLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToParent as false even when attaching, so the parent only supplies layout
    // parameters and the returned root is the inflated view itself; with attachToParent true and a
    // null parent, addView below throws.
    View root = inflater.inflate(R.layout.player_layout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // mainLayout is the root itself, not a child, so getRoot and mainLayout return the same
      // view; a root of another type fails here with ClassCastException, before any lookup.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.player;
      VideoView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.videoInteractLayout;
      FrameLayout videoInteractLayout = rootView.findViewById(id);
      if (videoInteractLayout == null) {
        break missingId;
      }

      return new PlayerLayoutFragmentBinding((FrameLayout) rootView, mainLayout, player,
          videoInteractLayout);
    }
    // id still holds the lookup that failed, so if both the player view and the interaction layer
    // are missing, only the player id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
