/*
 * Gathers eleven child views of a FrameLayout-rooted control layout into final fields, among them
 * a progress widget and seek bar typed from an imported video view package. Callers obtain an
 * instance only through bind, either directly or via inflate, and bind walks the ids in a fixed
 * order, abandoning at the first absent one. The binding only holds references and does not change
 * the views, so listeners and text are set by the caller through these fields.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.exoaudioplayer.video.view.CSeekBar;
import com.example.exoaudioplayer.video.view.ProgressView;

import diyi.book.R;

public final class PlayerLayoutControlViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ProgressView bottomProgress;

  @NonNull
  public final TextView currTime;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final CSeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvPlayHd;

  @NonNull
  public final TextView tvPlaySpeed;

  private PlayerLayoutControlViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull ProgressView bottomProgress,
      @NonNull TextView currTime, @NonNull ImageView fullscreen, @NonNull ImageView ivMenu,
      @NonNull ImageView ivPlay, @NonNull CSeekBar seekBar, @NonNull TextView totalTime,
      @NonNull TextView tvChoose, @NonNull TextView tvPlayHd, @NonNull TextView tvPlaySpeed) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomProgress = bottomProgress;
    this.currTime = currTime;
    this.fullscreen = fullscreen;
    this.ivMenu = ivMenu;
    this.ivPlay = ivPlay;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
    this.tvChoose = tvChoose;
    this.tvPlayHd = tvPlayHd;
    this.tvPlaySpeed = tvPlaySpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent to generate its layout params; attach it
    // yourself or use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here lets the inflater build layout params for the root from the parent's
    // type even though the view is not attached yet.
    View root = inflater.inflate(R.layout.player_layout_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutControlViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with one break,
    // while id carries which lookup failed. With eleven lookups, only the first missing one in
    // this order is reported, even if several are absent.
    missingId: {
      id = R.id.bottom_container;
      LinearLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_progress;
      ProgressView bottomProgress = rootView.findViewById(id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.curr_time;
      TextView currTime = rootView.findViewById(id);
      if (currTime == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = rootView.findViewById(id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // seekBar uses the CSeekBar type imported from the video view package, not a platform
      // SeekBar, and the assignment casts the found view to it, so a view of a different class
      // fails here with ClassCastException.
      CSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = rootView.findViewById(id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_play_hd;
      TextView tvPlayHd = rootView.findViewById(id);
      if (tvPlayHd == null) {
        break missingId;
      }

      id = R.id.tv_play_speed;
      TextView tvPlaySpeed = rootView.findViewById(id);
      if (tvPlaySpeed == null) {
        break missingId;
      }

      return new PlayerLayoutControlViewBinding((FrameLayout) rootView, bottomContainer,
          bottomProgress, currTime, fullscreen, ivMenu, ivPlay, seekBar, totalTime, tvChoose,
          tvPlayHd, tvPlaySpeed);
    }
    // For example, if every view up to tv_choose is present but tv_play_hd is not, id equals the
    // tv_play_hd constant and the thrown message ends with its entry name, tv_play_hd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
