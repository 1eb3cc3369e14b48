/*
 * Gives typed access to the dy_book_audio_style_1_view layout: a background, two guidelines, two
 * images and a Lottie animation view. inflate builds the tree, attaches it only on request, and
 * passes the root to bind. bind looks up six children in order and throws naming the first absent
 * one. The root is stored twice: privately for getRoot and publicly as rootView.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

public final class DyBookAudioStyle1ViewBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this private root apart from the public rootView field. Both
   * refer to the same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final Guideline endHorizontalLine;

  @NonNull
  public final Guideline endVerticalLine;

  @NonNull
  public final ImageView locakIv;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final LottieAnimationView playViewLottie;

  /**
   * This is the public handle on the root layout; bind fills it from the same object as rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private DyBookAudioStyle1ViewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView bgView, @NonNull Guideline endHorizontalLine,
      @NonNull Guideline endVerticalLine, @NonNull ImageView locakIv, @NonNull ImageView playView,
      @NonNull LottieAnimationView playViewLottie, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.bgView = bgView;
    this.endHorizontalLine = endHorizontalLine;
    this.endVerticalLine = endVerticalLine;
    this.locakIv = locakIv;
    this.playView = playView;
    this.playViewLottie = playViewLottie;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DyBookAudioStyle1ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent makes the inflater ignore the XML root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyBookAudioStyle1ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that bind receives the layout root itself; attaching is done below
    // instead.
    View root = inflater.inflate(R.layout.dy_book_audio_style_1_view, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyBookAudioStyle1ViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.bg_view;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      // Guidelines are views in the hierarchy, so findViewById returns them like any other child
      // and they can be missing in the same way.
      id = R.id.endHorizontalLine;
      Guideline endHorizontalLine = rootView.findViewById(id);
      if (endHorizontalLine == null) {
        break missingId;
      }

      id = R.id.endVerticalLine;
      Guideline endVerticalLine = rootView.findViewById(id);
      if (endVerticalLine == null) {
        break missingId;
      }

      id = R.id.locakIv;
      ImageView locakIv = rootView.findViewById(id);
      if (locakIv == null) {
        break missingId;
      }

      id = R.id.playView;
      ImageView playView = rootView.findViewById(id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.playViewLottie;
      LottieAnimationView playViewLottie = rootView.findViewById(id);
      if (playViewLottie == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all six
      // lookups have passed.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // The same root object is passed twice, once as rootView_ and once as rootView1.
      return new DyBookAudioStyle1ViewBinding((ConstraintLayout) rootView, bgView,
          endHorizontalLine, endVerticalLine, locakIv, playView, playViewLottie, rootView1);
    }
    // The label is left only by a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
