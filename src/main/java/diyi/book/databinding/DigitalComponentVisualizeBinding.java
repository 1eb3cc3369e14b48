/*
 * Gives typed access to the digital_component_visualize layout, which needs only one looked-up
 * child. inflate creates the tree and passes its root to bind. bind finds the audio view by id and
 * reuses the root itself as clRoot.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.visualize.SingleVisualizeView;

public final class DigitalComponentVisualizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleVisualizeView audioVisualizeView;

  @NonNull
  public final ConstraintLayout clRoot;

  private DigitalComponentVisualizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleVisualizeView audioVisualizeView, @NonNull ConstraintLayout clRoot) {
    this.rootView = rootView;
    this.audioVisualizeView = audioVisualizeView;
    this.clRoot = clRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalComponentVisualizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalComponentVisualizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attaching happens separately, so bind always
    // receives the layout root.
    View root = inflater.inflate(R.layout.digital_component_visualize, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalComponentVisualizeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // This is the only lookup, so it is the only id that can appear in the missing-view message.
      id = R.id.audio_visualize_view;
      SingleVisualizeView audioVisualizeView = rootView.findViewById(id);
      if (audioVisualizeView == null) {
        break missingId;
      }

      // clRoot is not searched by id; it is the root cast to ConstraintLayout, so clRoot and
      // getRoot() return the same object.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      return new DigitalComponentVisualizeBinding((ConstraintLayout) rootView, audioVisualizeView,
          clRoot);
    }
    // This is reached only when audio_visualize_view is absent, and the id still holds that view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
