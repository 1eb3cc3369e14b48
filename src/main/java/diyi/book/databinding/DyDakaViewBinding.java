/*
 * Wraps the daka view layout: a ConstraintLayout root with three ImageViews and three TextViews,
 * each looked up by id. inflate passes the inflated root to bind. bind checks the six ids in
 * order, takes the root itself for the public rootView field, and throws with the resource name of
 * the first id it cannot find. The private field rootView_ backs getRoot, and the public rootView
 * holds the same object.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyDakaViewBinding implements ViewBinding {
  /**
   * Backs getRoot and holds the same ConstraintLayout as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final TextView contentTvchecked;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView locakIv;

  /**
   * Public handle on the root, filled from rootLayout in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView titleTvchecked;

  private DyDakaViewBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView bgView,
      @NonNull TextView contentTvchecked, @NonNull ImageView iconView, @NonNull ImageView locakIv,
      @NonNull ConstraintLayout rootView, @NonNull TextView titleTv,
      @NonNull TextView titleTvchecked) {
    this.rootView_ = rootView_;
    this.bgView = bgView;
    this.contentTvchecked = contentTvchecked;
    this.iconView = iconView;
    this.locakIv = locakIv;
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.titleTvchecked = titleTvchecked;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DyDakaViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyDakaViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.dy_daka_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyDakaViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // For example, if bg_view, contentTvchecked and icon_view are found but locakIv is not, id
    // stays R.id.locakIv. The root cast and the two title lookups are then skipped, and the
    // exception names locakIv.
    missingId: {
      id = R.id.bg_view;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.contentTvchecked;
      TextView contentTvchecked = rootView.findViewById(id);
      if (contentTvchecked == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.locakIv;
      ImageView locakIv = rootView.findViewById(id);
      if (locakIv == null) {
        break missingId;
      }

      // The root is cast here and throws ClassCastException for any other root type, before
      // titleTv is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.titleTvchecked;
      TextView titleTvchecked = rootView.findViewById(id);
      if (titleTvchecked == null) {
        break missingId;
      }

      // The first argument and rootLayout are the same object: the first fills rootView_ for
      // getRoot, and rootLayout fills the public rootView.
      return new DyDakaViewBinding((ConstraintLayout) rootView, bgView, contentTvchecked, iconView,
          locakIv, rootLayout, titleTv, titleTvchecked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
