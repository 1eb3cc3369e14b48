/*
 * Groups the five child views of player_layout_gesture_control_view under a FrameLayout root: a
 * LinearLayout container, an icon, a progress bar and two text views. inflate creates the tree and
 * passes it to bind. bind resolves each id in turn and either returns a binding holding all of
 * them or throws naming the first id it could not find. Callers then use the public fields
 * directly and place the tree through getRoot.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PlayerLayoutGestureControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar proPercent;

  @NonNull
  public final TextView seekTitle;

  @NonNull
  public final TextView tvPercent;

  private PlayerLayoutGestureControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout centerContainer, @NonNull ImageView ivIcon,
      @NonNull ProgressBar proPercent, @NonNull TextView seekTitle, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.centerContainer = centerContainer;
    this.ivIcon = ivIcon;
    this.proPercent = proPercent;
    this.seekTitle = seekTitle;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutGestureControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to build layout parameters from,
    // and the view is not attached; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutGestureControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_layout_gesture_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutGestureControlViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order center_container, iv_icon, pro_percent, seekTitle, tv_percent; each
    // sets id before searching so the error path knows which one failed.
    missingId: {
      id = R.id.center_container;
      LinearLayout centerContainer = rootView.findViewById(id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pro_percent;
      // The found view is cast to ProgressBar on assignment, so a view with this id of another
      // type throws ClassCastException instead of reaching the null check.
      ProgressBar proPercent = rootView.findViewById(id);
      if (proPercent == null) {
        break missingId;
      }

      id = R.id.seekTitle;
      TextView seekTitle = rootView.findViewById(id);
      if (seekTitle == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      return new PlayerLayoutGestureControlViewBinding((FrameLayout) rootView, centerContainer,
          ivIcon, proPercent, seekTitle, tvPercent);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing progress
    // bar yields a message ending in id/pro_percent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
