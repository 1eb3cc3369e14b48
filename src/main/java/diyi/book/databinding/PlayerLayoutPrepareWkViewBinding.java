/*
 * Wraps player_layout_prepare_wk_view in an object with typed references to nine children under a
 * FrameLayout root. It exposes the same fields, ids and view types as
 * PlayerLayoutPrepareViewBinding and differs only in the layout inflated. inflate builds the tree
 * and hands it to bind. bind searches for each id in a fixed order and either returns the finished
 * object or throws naming the first missing id. Callers then use the fields directly and place the
 * tree through getRoot.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PlayerLayoutPrepareWkViewBinding implements ViewBinding {
  /**
   * Reached by callers only through getRoot, typed as FrameLayout so no cast is needed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView message2;

  @NonNull
  public final RelativeLayout netWarningLayout;

  @NonNull
  public final ImageView startPlay;

  @NonNull
  public final TextView statusBtn;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView tvExitPlay;

  @NonNull
  public final TextView tvVideoInfo;

  /**
   * Private and unchecked; bind has already confirmed every argument is non-null before calling
   * it.
   */
  private PlayerLayoutPrepareWkViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loading, @NonNull TextView message, @NonNull TextView message2,
      @NonNull RelativeLayout netWarningLayout, @NonNull ImageView startPlay,
      @NonNull TextView statusBtn, @NonNull ImageView thumb, @NonNull TextView tvExitPlay,
      @NonNull TextView tvVideoInfo) {
    this.rootView = rootView;
    this.loading = loading;
    this.message = message;
    this.message2 = message2;
    this.netWarningLayout = netWarningLayout;
    this.startPlay = startPlay;
    this.statusBtn = statusBtn;
    this.thumb = thumb;
    this.tvExitPlay = tvExitPlay;
    this.tvVideoInfo = tvVideoInfo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutPrepareWkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into layout
    // parameters and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutPrepareWkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own top view; when
    // attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.player_layout_prepare_wk_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutPrepareWkViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Same order as the other prepare binding: loading, message, message2, net_warning_layout,
    // start_play, status_btn, thumb, tv_exit_play, tv_video_info; each search first records its id
    // for the error path.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message2;
      TextView message2 = rootView.findViewById(id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.net_warning_layout;
      RelativeLayout netWarningLayout = rootView.findViewById(id);
      if (netWarningLayout == null) {
        break missingId;
      }

      id = R.id.start_play;
      // Cast to ImageView on assignment; a view with this id of another type throws
      // ClassCastException rather than falling through to the null check.
      ImageView startPlay = rootView.findViewById(id);
      if (startPlay == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusBtn = rootView.findViewById(id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.tv_exit_play;
      TextView tvExitPlay = rootView.findViewById(id);
      if (tvExitPlay == null) {
        break missingId;
      }

      id = R.id.tv_video_info;
      TextView tvVideoInfo = rootView.findViewById(id);
      if (tvVideoInfo == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds; a root that is not a FrameLayout
      // throws ClassCastException here.
      return new PlayerLayoutPrepareWkViewBinding((FrameLayout) rootView, loading, message,
          message2, netWarningLayout, startPlay, statusBtn, thumb, tvExitPlay, tvVideoInfo);
    }
    // id holds the first failed lookup, so with message and status_btn both missing, only message
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
