/*
 * Gives typed access to the dy_book_audio_style_2_view layout: playback images, a Lottie view, a
 * RangeSeekBar, text views and several guidelines. inflate builds the tree, optionally attaches
 * it, and hands the root to bind. bind checks fifteen children in a fixed order, casts the root
 * partway through, and constructs the binding only once every lookup has succeeded. It stores the
 * root in both rootView_ and rootView.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.jaygoo.widget.RangeSeekBar;

import diyi.book.R;

public final class DyBookAudioStyle2ViewBinding implements ViewBinding {
  /**
   * This private root backs getRoot. The public rootView field holds the same ConstraintLayout,
   * and the underscore keeps the two names apart.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ConstraintLayout clSeek;

  @NonNull
  public final Guideline endContentVerticalLine;

  @NonNull
  public final TextView endText;

  @NonNull
  public final Guideline endVerticalLine;

  @NonNull
  public final Guideline gLine;

  @NonNull
  public final ImageView locakIv;

  @NonNull
  public final ImageView playView;

  @NonNull
  public final LottieAnimationView playViewLottie;

  /**
   * This is the root itself, not a searched child; bind sets it from the cast root rather than
   * from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RangeSeekBar sbNumber;

  @NonNull
  public final Guideline startContentVerticalLine;

  @NonNull
  public final TextView startText;

  @NonNull
  public final Guideline startVerticalLine;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order matches the call in bind. Since rootView_ and rootView share a type, swapping
   * them would compile, but both receive the same object anyway.
   */
  private DyBookAudioStyle2ViewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView bgView, @NonNull ConstraintLayout clSeek,
      @NonNull Guideline endContentVerticalLine, @NonNull TextView endText,
      @NonNull Guideline endVerticalLine, @NonNull Guideline gLine, @NonNull ImageView locakIv,
      @NonNull ImageView playView, @NonNull LottieAnimationView playViewLottie,
      @NonNull ConstraintLayout rootView, @NonNull RangeSeekBar sbNumber,
      @NonNull Guideline startContentVerticalLine, @NonNull TextView startText,
      @NonNull Guideline startVerticalLine, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.bgView = bgView;
    this.clSeek = clSeek;
    this.endContentVerticalLine = endContentVerticalLine;
    this.endText = endText;
    this.endVerticalLine = endVerticalLine;
    this.gLine = gLine;
    this.locakIv = locakIv;
    this.playView = playView;
    this.playViewLottie = playViewLottie;
    this.rootView = rootView;
    this.sbNumber = sbNumber;
    this.startContentVerticalLine = startContentVerticalLine;
    this.startText = startText;
    this.startVerticalLine = startVerticalLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DyBookAudioStyle2ViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout params are dropped and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyBookAudioStyle2ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams context; attachment follows separately, so bind sees
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.dy_book_audio_style_2_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyBookAudioStyle2ViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // Each check stores its id first, so a break reports exactly the view that failed. For
    // example, if the first nine views exist but sb_number does not, the message names sb_number.
    missingId: {
      id = R.id.bg_view;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.cl_seek;
      ConstraintLayout clSeek = rootView.findViewById(id);
      if (clSeek == null) {
        break missingId;
      }

      id = R.id.endContentVerticalLine;
      Guideline endContentVerticalLine = rootView.findViewById(id);
      if (endContentVerticalLine == null) {
        break missingId;
      }

      id = R.id.endText;
      TextView endText = rootView.findViewById(id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.endVerticalLine;
      Guideline endVerticalLine = rootView.findViewById(id);
      if (endVerticalLine == null) {
        break missingId;
      }

      id = R.id.gLine;
      Guideline gLine = rootView.findViewById(id);
      if (gLine == null) {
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

      // The cast sits between the lookups. A root of another type therefore throws
      // ClassCastException after playViewLottie is found but before sb_number and the later views
      // are checked, so an absent sb_number would go unreported in that case.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // RangeSeekBar is a third-party view class; it is found like any child, and the returned
      // view must be of that type.
      id = R.id.sb_number;
      RangeSeekBar sbNumber = rootView.findViewById(id);
      if (sbNumber == null) {
        break missingId;
      }

      id = R.id.startContentVerticalLine;
      Guideline startContentVerticalLine = rootView.findViewById(id);
      if (startContentVerticalLine == null) {
        break missingId;
      }

      id = R.id.startText;
      TextView startText = rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.startVerticalLine;
      Guideline startVerticalLine = rootView.findViewById(id);
      if (startVerticalLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice: cast again as rootView_, and as rootView1 for the public
      // rootView field.
      return new DyBookAudioStyle2ViewBinding((ConstraintLayout) rootView, bgView, clSeek,
          endContentVerticalLine, endText, endVerticalLine, gLine, locakIv, playView, playViewLottie,
          rootView1, sbNumber, startContentVerticalLine, startText, startVerticalLine, tvTitle);
    }
    // This line is reached only through a break, so id names the first missing child in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
