/*
 * Exposes the playback controls of a RelativeLayout-rooted layout as typed fields, including a
 * seek bar and progress widget from imported custom view packages. Construction goes through bind,
 * reached from either inflate overload or called directly on an already inflated view; bind checks
 * eight children in order and builds the binding only when all exist. The fields are final and set
 * once, so a binding stays tied to the one view tree it was created from.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import extra.com.android.exoplayer.lib.ProgressView;
import extra.com.android.view.CSeekBar;

public final class PlayControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView fullScreenView;

  @NonNull
  public final CSeekBar mediacontrollerProgress;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeCurrent;

  @NonNull
  public final TextView tvPlaySpeed;

  private PlayControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull ImageView fullScreenView,
      @NonNull CSeekBar mediacontrollerProgress, @NonNull ImageView play,
      @NonNull ProgressView progressView, @NonNull TextView time, @NonNull TextView timeCurrent,
      @NonNull TextView tvPlaySpeed) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.fullScreenView = fullScreenView;
    this.mediacontrollerProgress = mediacontrollerProgress;
    this.play = play;
    this.progressView = progressView;
    this.time = time;
    this.timeCurrent = timeCurrent;
    this.tvPlaySpeed = tvPlaySpeed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. The returned root is detached, and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested, so inflate returns the new
    // root itself; adding it through parent.addView afterwards gives the same result as attaching
    // in the inflater.
    View root = inflater.inflate(R.layout.play_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayControlViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.fullScreenView;
      ImageView fullScreenView = rootView.findViewById(id);
      if (fullScreenView == null) {
        break missingId;
      }

      id = R.id.mediacontroller_progress;
      // The declared type comes from an imported package, and the assignment casts the found view
      // to it, so a view of another class under this id fails with ClassCastException here.
      CSeekBar mediacontrollerProgress = rootView.findViewById(id);
      if (mediacontrollerProgress == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = rootView.findViewById(id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView timeCurrent = rootView.findViewById(id);
      if (timeCurrent == null) {
        break missingId;
      }

      id = R.id.tv_play_speed;
      TextView tvPlaySpeed = rootView.findViewById(id);
      if (tvPlaySpeed == null) {
        break missingId;
      }

      return new PlayControlViewBinding((RelativeLayout) rootView, bottomBar, fullScreenView,
          mediacontrollerProgress, play, progressView, time, timeCurrent, tvPlaySpeed);
    }
    // Reached only through a break, at which point id holds the last constant assigned. For
    // example, if bottom_bar through play are found but progress_view is not, the message names
    // progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
