/*
 * Holds typed references to the video screen's player views: the TextureView, the play and pause
 * button, the seek bar, the time labels and the progress bar. It builds them from the
 * activity_video layout. inflate creates the layout and hands it to bind. bind looks up every
 * required view, and if one is missing it throws, naming the first id that was not found.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView closeVideo;

  @NonNull
  public final LinearLayout controlBar;

  /**
   * This is typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final View layout;

  @NonNull
  public final TextView playDurationView;

  @NonNull
  public final TextView playTimeView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextureView video;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Private, so an instance exists only once bind has found every view.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnPlayPause,
      @NonNull ImageView closeVideo, @NonNull LinearLayout controlBar, @NonNull View layout,
      @NonNull TextView playDurationView, @NonNull TextView playTimeView,
      @NonNull ProgressBar progress, @NonNull SeekBar seekbar, @NonNull TextureView video,
      @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.btnPlayPause = btnPlayPause;
    this.closeVideo = closeVideo;
    this.controlBar = controlBar;
    this.layout = layout;
    this.playDurationView = playDurationView;
    this.playTimeView = playTimeView;
    this.progress = progress;
    this.seekbar = seekbar;
    this.video = video;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent, so layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach and adds the view by hand. A true attachToParent with a null
    // parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed,
      // which is used for the error message.
      id = R.id.btn_play_pause;
      ImageView btnPlayPause = rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.close_video;
      ImageView closeVideo = rootView.findViewById(id);
      if (closeVideo == null) {
        break missingId;
      }

      id = R.id.control_bar;
      LinearLayout controlBar = rootView.findViewById(id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.layout;
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.play_duration_view;
      TextView playDurationView = rootView.findViewById(id);
      if (playDurationView == null) {
        break missingId;
      }

      id = R.id.play_time_view;
      TextView playTimeView = rootView.findViewById(id);
      if (playTimeView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.video;
      TextureView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_layout;
      RelativeLayout videoLayout = rootView.findViewById(id);
      if (videoLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new ActivityVideoBinding((ConstraintLayout) rootView, btnPlayPause, closeVideo,
          controlBar, layout, playDurationView, playTimeView, progress, seekbar, video, videoLayout);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
