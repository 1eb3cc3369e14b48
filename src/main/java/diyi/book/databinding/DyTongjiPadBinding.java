/*
 * Binds a layout with a ConstraintLayout root to typed references for its image, text,
 * click-target and Lottie animation views. inflate builds the tree and passes it to bind, which
 * checks each required id in turn and either builds the binding or throws, naming the first absent
 * id. The root object is stored twice: as the private field returned by getRoot and as the public
 * outView field. The public rootView field is a separate descendant found by an id of that name.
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

public final class DyTongjiPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bgview;

  @NonNull
  public final View clickView;

  @NonNull
  public final TextView desTv;

  @NonNull
  public final TextView inputedt;

  @NonNull
  public final ImageView locakIv;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ConstraintLayout outView;

  /**
   * Not the layout root but the descendant with id rootView, so it differs from what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTv;

  private DyTongjiPadBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgview,
      @NonNull View clickView, @NonNull TextView desTv, @NonNull TextView inputedt,
      @NonNull ImageView locakIv, @NonNull LottieAnimationView lottie,
      @NonNull ConstraintLayout outView, @NonNull ConstraintLayout rootView,
      @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.bgview = bgview;
    this.clickView = clickView;
    this.desTv = desTv;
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
  public static DyTongjiPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyTongjiPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand below so that bind
    // receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.dy_tongji_pad, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyTongjiPadBinding bind(@NonNull View rootView) {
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

      id = R.id.desTv;
      TextView desTv = rootView.findViewById(id);
      if (desTv == null) {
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

      // The root is cast before the last two lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even if rootView or titleTv is also missing.
      ConstraintLayout outView = (ConstraintLayout) rootView;

      id = R.id.rootView;
      // This local is renamed rootViewId because the method parameter already holds the name
      // rootView.
      ConstraintLayout rootViewId = rootView.findViewById(id);
      if (rootViewId == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // outView is passed twice, filling both the getRoot field and the public outView field with
      // the same root object.
      return new DyTongjiPadBinding(outView, bgview, clickView, desTv, inputedt,
          locakIv, lottie, outView, rootViewId, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
