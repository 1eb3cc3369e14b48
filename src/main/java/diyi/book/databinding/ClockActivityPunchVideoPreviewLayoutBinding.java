/*
 * Declares the typed view fields and static factories for the
 * clock_activity_punch_video_preview_layout data binding: a VideoView, a SeekBar, two TextViews,
 * two ImageViews and three ConstraintLayouts. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads end in
 * ViewDataBinding's bind. Where no component is given, DataBindingUtil.getDefaultComponent() is
 * used. The class is abstract; the instance returned comes from
 * ClockActivityPunchVideoPreviewLayoutBindingImpl, whose constructor supplies the views for these
 * fields.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

public abstract class ClockActivityPunchVideoPreviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottomControlView;

  @NonNull
  public final ImageView playAndPauseIcon;

  @NonNull
  public final ImageView previewCloseIcon;

  @NonNull
  public final SeekBar punchSeekBar;

  @NonNull
  public final ConstraintLayout rootParentView;

  @NonNull
  public final ConstraintLayout topControlView;

  @NonNull
  public final TextView videoCurrentPosition;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final VideoView videoView;

  /**
   * Only a subclass can call this; _localFieldCount goes to ViewDataBinding unchanged as the
   * number of observed local fields, and each view field is assigned once here.
   */
  protected ClockActivityPunchVideoPreviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout bottomControlView, ImageView playAndPauseIcon,
      ImageView previewCloseIcon, SeekBar punchSeekBar, ConstraintLayout rootParentView,
      ConstraintLayout topControlView, TextView videoCurrentPosition, TextView videoDuration,
      VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControlView = bottomControlView;
    this.playAndPauseIcon = playAndPauseIcon;
    this.previewCloseIcon = previewCloseIcon;
    this.punchSeekBar = punchSeekBar;
    this.rootParentView = rootParentView;
    this.topControlView = topControlView;
    this.videoCurrentPosition = videoCurrentPosition;
    this.videoDuration = videoDuration;
    this.videoView = videoView;
  }

  @NonNull
  public static ClockActivityPunchVideoPreviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Routes through the (inflater, component) overload, so the layout is inflated with no parent
    // and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClockActivityPunchVideoPreviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and leaves parent handling to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ClockActivityPunchVideoPreviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Attaching is done by inflateInternal itself rather than by a separate addView, so a null
    // root together with true does not reach an addView call here.
    return ViewDataBinding.<ClockActivityPunchVideoPreviewLayoutBinding>inflateInternal(inflater, R.layout.clock_activity_punch_video_preview_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ClockActivityPunchVideoPreviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above with root fixed to null and attach false.
    return ViewDataBinding.<ClockActivityPunchVideoPreviewLayoutBinding>inflateInternal(inflater, R.layout.clock_activity_punch_video_preview_layout, null, false, component);
  }

  public static ClockActivityPunchVideoPreviewLayoutBinding bind(@NonNull View view) {
    // Supplies the default component to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClockActivityPunchVideoPreviewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind from ViewDataBinding returns a ViewDataBinding; the cast relies on a view
    // bound with this layout id producing this type.
    return (ClockActivityPunchVideoPreviewLayoutBinding)bind(component, view, R.layout.clock_activity_punch_video_preview_layout);
  }
}
