/*
 * Binds the dy_jishi_view layout: inflate builds the tree, and bind finds five children by ID,
 * takes the root itself as a sixth reference, and keeps all of them in final fields. The public
 * field rootView and the private rootView_ returned by getRoot hold the same ConstraintLayout.
 * bind returns a complete instance or throws NullPointerException naming the first missing ID.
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

public final class DyJishiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView imgClock;

  @NonNull
  public final ImageView imgTongjiIcon;

  @NonNull
  public final ImageView locakIv;

  @NonNull
  public final View positionView;

  @NonNull
  public final ConstraintLayout pview;

  /**
   * Not a looked-up child: bind passes the root here too, so rootView and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView timetv;

  private DyJishiViewBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageView imgClock,
      @NonNull ImageView imgTongjiIcon, @NonNull ImageView locakIv, @NonNull View positionView,
      @NonNull ConstraintLayout pview, @NonNull ConstraintLayout rootView,
      @NonNull TextView timetv) {
    this.rootView_ = rootView_;
    this.imgClock = imgClock;
    this.imgTongjiIcon = imgTongjiIcon;
    this.locakIv = locakIv;
    this.positionView = positionView;
    this.pview = pview;
    this.rootView = rootView;
    this.timetv = timetv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns rootView_, the same object as the public rootView field.
    return rootView_;
  }

  @NonNull
  public static DyJishiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyJishiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dy_jishi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyJishiViewBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so a break reports the first missing one among img_clock,
    // img_tongji_icon, locakIv, positionView, pview and timetv.
    int id;
    missingId: {
      id = R.id.img_clock;
      ImageView imgClock = rootView.findViewById(id);
      if (imgClock == null) {
        break missingId;
      }

      id = R.id.img_tongji_icon;
      ImageView imgTongjiIcon = rootView.findViewById(id);
      if (imgTongjiIcon == null) {
        break missingId;
      }

      id = R.id.locakIv;
      ImageView locakIv = rootView.findViewById(id);
      if (locakIv == null) {
        break missingId;
      }

      id = R.id.positionView;
      View positionView = rootView.findViewById(id);
      if (positionView == null) {
        break missingId;
      }

      id = R.id.pview;
      ConstraintLayout pview = rootView.findViewById(id);
      if (pview == null) {
        break missingId;
      }

      // The cast runs before timetv is looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException even if timetv is also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.timetv;
      TextView timetv = rootView.findViewById(id);
      if (timetv == null) {
        break missingId;
      }

      // The first argument and rootView_ are the same root, which fills both the private and the
      // public root field.
      return new DyJishiViewBinding((ConstraintLayout) rootView, imgClock, imgTongjiIcon, locakIv,
          positionView, pview, rootView_, timetv);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
