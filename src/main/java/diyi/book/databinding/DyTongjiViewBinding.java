/*
 * Binds a second layout with the same view set as DyTongjiPadBinding, minus desTv, to typed
 * fields. inflate builds the tree and passes it to bind. bind finds each required id in turn and
 * then builds the binding, or throws naming the first id it could not find. The root appears both
 * as the private getRoot field and as the public outView field. The field called rootView is a
 * child found by that id, not the root.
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

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

public final class DyTongjiViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgview;

  @NonNull
  public final View clickView;

  @NonNull
  public final TextView inputedt;

  @NonNull
  public final ImageView locakIv;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ConstraintLayout outView;

  /**
   * The descendant with id rootView; distinct from getRoot's result.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  private DyTongjiViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgview,
      @NonNull View clickView, @NonNull TextView inputedt, @NonNull ImageView locakIv,
      @NonNull LottieAnimationView lottie, @NonNull ConstraintLayout outView,
      @NonNull ConstraintLayout rootView, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.bgview = bgview;
    this.clickView = clickView;
    this.inputedt = inputedt;
    this.locakIv = locakIv;
    this.lottie = lottie;
    this.outView = outView;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DyTongjiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyTongjiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next lines so that the value given to bind is the inflated root
    // itself.
    View root = inflater.inflate(R.layout.dy_tongji_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyTongjiViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bgview;
      ImageView bgview = rootView.findViewById(id);
      if (bgview == null) {
        break missingId;
      }

      id = R.id.clickView;
      View clickView = rootView.findViewById(id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.inputedt;
      TextView inputedt = rootView.findViewById(id);
      if (inputedt == null) {
        break missingId;
      }

      id = R.id.locakIv;
      ImageView locakIv = rootView.findViewById(id);
      if (locakIv == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = rootView.findViewById(id);
      if (lottie == null) {
        break missingId;
      }

      // The root is cast before the rootView and titleTv lookups, so a root of the wrong type
      // throws ClassCastException ahead of any missing-view error for those two.
      ConstraintLayout outView = (ConstraintLayout) rootView;

      id = R.id.rootView;
      // Named rootViewId to avoid clashing with the rootView parameter.
      ConstraintLayout rootViewId = rootView.findViewById(id);
      if (rootViewId == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // outView is passed twice, so getRoot and the public outView field return one and the same
      // view.
      return new DyTongjiViewBinding(outView, bgview, clickView, inputedt,
          locakIv, lottie, outView, rootViewId, titleTv);
    }
    // Reports the full resource name of the first failed id, not its int value, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
