/*
 * Holds references into the player_view layout: a FrameLayout root and thirteen children. These
 * cover brightness and volume readouts with their layouts and titles, a seek title, a lock toggle
 * and its layout, a back image, a shutter image, a PlayControlView, and an AspectRatioFrameLayout
 * video frame. inflate builds the tree and passes the root to bind. bind finds each child by id in
 * a fixed order and builds the binding only when all thirteen are present. A missing child stops
 * the lookups and throws a NullPointerException naming its resource name.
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

import extra.com.android.exoplayer.lib.PlayControlView;
import extra.com.google.android.exoplayer2.ui.ui.AspectRatioFrameLayout;

public final class PlayerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar brightness;

  @NonNull
  public final LinearLayout brightnessLayout;

  @NonNull
  public final TextView brightnessTitle;

  /**
   * The playback control widget from the exoplayer-based library that this file imports, found by
   * id like the other children.
   */
  @NonNull
  public final PlayControlView control;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView lockUnlock;

  @NonNull
  public final FrameLayout lockUnlockLayout;

  @NonNull
  public final TextView seekTitle;

  @NonNull
  public final ImageView shutter;

  /**
   * An AspectRatioFrameLayout child, distinct from the root FrameLayout.
   */
  @NonNull
  public final AspectRatioFrameLayout videoFrame;

  @NonNull
  public final ProgressBar volume;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final TextView volumeTitle;

  private PlayerViewBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar brightness,
      @NonNull LinearLayout brightnessLayout, @NonNull TextView brightnessTitle,
      @NonNull PlayControlView control, @NonNull ImageView ivBack, @NonNull ImageView lockUnlock,
      @NonNull FrameLayout lockUnlockLayout, @NonNull TextView seekTitle,
      @NonNull ImageView shutter, @NonNull AspectRatioFrameLayout videoFrame,
      @NonNull ProgressBar volume, @NonNull LinearLayout volumeLayout,
      @NonNull TextView volumeTitle) {
    this.rootView = rootView;
    this.brightness = brightness;
    this.brightnessLayout = brightnessLayout;
    this.brightnessTitle = brightnessTitle;
    this.control = control;
    this.ivBack = ivBack;
    this.lockUnlock = lockUnlock;
    this.lockUnlockLayout = lockUnlockLayout;
    this.seekTitle = seekTitle;
    this.shutter = shutter;
    this.videoFrame = videoFrame;
    this.volume = volume;
    this.volumeLayout = volumeLayout;
    this.volumeTitle = volumeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no container layout params and must be
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the player_view root rather than parent, so bind searches
    // the layout's own tree.
    View root = inflater.inflate(R.layout.player_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The thirteen lookups run in the same order as the constructor's parameters, from brightness
    // to volume_title. Only the first missing one is reported, and the lookups after it are
    // skipped.
    missingId: {
      id = R.id.brightness;
      ProgressBar brightness = rootView.findViewById(id);
      if (brightness == null) {
        break missingId;
      }

      id = R.id.brightness_layout;
      LinearLayout brightnessLayout = rootView.findViewById(id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.brightness_title;
      TextView brightnessTitle = rootView.findViewById(id);
      if (brightnessTitle == null) {
        break missingId;
      }

      // The declared type PlayControlView fixes what the found view must be; if the view with id
      // control is of another type, the implicit cast from findViewById throws ClassCastException
      // instead of a missing-view error.
      id = R.id.control;
      PlayControlView control = rootView.findViewById(id);
      if (control == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lock_unlock;
      ImageView lockUnlock = rootView.findViewById(id);
      if (lockUnlock == null) {
        break missingId;
      }

      id = R.id.lock_unlock_layout;
      FrameLayout lockUnlockLayout = rootView.findViewById(id);
      if (lockUnlockLayout == null) {
        break missingId;
      }

      id = R.id.seek_title;
      TextView seekTitle = rootView.findViewById(id);
      if (seekTitle == null) {
        break missingId;
      }

      id = R.id.shutter;
      ImageView shutter = rootView.findViewById(id);
      if (shutter == null) {
        break missingId;
      }

      id = R.id.video_frame;
      AspectRatioFrameLayout videoFrame = rootView.findViewById(id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.volume;
      ProgressBar volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volume_layout;
      LinearLayout volumeLayout = rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volume_title;
      TextView volumeTitle = rootView.findViewById(id);
      if (volumeTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups are non-null. The cast then requires the layout's
      // root to be a FrameLayout, or it throws ClassCastException.
      return new PlayerViewBinding((FrameLayout) rootView, brightness, brightnessLayout,
          brightnessTitle, control, ivBack, lockUnlock, lockUnlockLayout, seekTitle, shutter,
          videoFrame, volume, volumeLayout, volumeTitle);
    }
    // id still holds the failed lookup's id. For example, if everything up to shutter is found but
    // video_frame is not, the name of R.id.video_frame is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
