/*
 * Gives typed access to the views of the dy_book_audio_style_3_view layout. The inflate overloads
 * build the tree from that resource and hand its root to bind. bind finds every child by id in a
 * fixed order, then either builds the binding or throws a NullPointerException naming the first id
 * it could not find. The constructor is private, so bind is the only way to get an instance, and
 * each field is non-null once a caller holds one. The root ConstraintLayout is stored twice,
 * privately for getRoot and publicly as rootView, and both hold the same object.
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

import com.jaygoo.widget.RangeSeekBar;

import diyi.book.R;

public final class DyBookAudioStyle3ViewBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; kept separately so getRoot can return it.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Guideline bgHorizontalLine;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final Guideline bottomContentHorizontalLine;

  @NonNull
  public final ConstraintLayout clNeedle;

  @NonNull
  public final ConstraintLayout clSeek;

  @NonNull
  public final Guideline endContentVerticalLine;

  @NonNull
  public final Guideline endHorizontalLine;

  @NonNull
  public final TextView endText;

  @NonNull
  public final Guideline endVerticalLine;

  @NonNull
  public final Guideline handleLine;

  @NonNull
  public final ConstraintLayout ivFloatBg;

  @NonNull
  public final ImageView ivHandle;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView locakIv;

  @NonNull
  public final ImageView playCover;

  @NonNull
  public final ImageView playCoverBook;

  @NonNull
  public final Guideline progressHorizontalLine;

  @NonNull
  public final Guideline recordHorizontalLine;

  /**
   * The layout's top-level view itself, not a child found by id; bind fills it with a cast of the
   * view it receives.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RangeSeekBar sbNumber;

  @NonNull
  public final Guideline startContentVerticalLine;

  @NonNull
  public final Guideline startHorizontalLine;

  @NonNull
  public final TextView startText;

  @NonNull
  public final Guideline startVerticalLine;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vNeedle;

  /**
   * Stores the references unchanged. bind passes them by position in this exact order, so adding
   * or removing a view means changing the fields, this parameter list and the call in bind
   * together.
   */
  private DyBookAudioStyle3ViewBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Guideline bgHorizontalLine, @NonNull ImageView bgView,
      @NonNull Guideline bottomContentHorizontalLine, @NonNull ConstraintLayout clNeedle,
      @NonNull ConstraintLayout clSeek, @NonNull Guideline endContentVerticalLine,
      @NonNull Guideline endHorizontalLine, @NonNull TextView endText,
      @NonNull Guideline endVerticalLine, @NonNull Guideline handleLine,
      @NonNull ConstraintLayout ivFloatBg, @NonNull ImageView ivHandle, @NonNull ImageView ivPlay,
      @NonNull ImageView locakIv, @NonNull ImageView playCover, @NonNull ImageView playCoverBook,
      @NonNull Guideline progressHorizontalLine, @NonNull Guideline recordHorizontalLine,
      @NonNull ConstraintLayout rootView, @NonNull RangeSeekBar sbNumber,
      @NonNull Guideline startContentVerticalLine, @NonNull Guideline startHorizontalLine,
      @NonNull TextView startText, @NonNull Guideline startVerticalLine,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vNeedle) {
    this.rootView_ = rootView_;
    this.bgHorizontalLine = bgHorizontalLine;
    this.bgView = bgView;
    this.bottomContentHorizontalLine = bottomContentHorizontalLine;
    this.clNeedle = clNeedle;
    this.clSeek = clSeek;
    this.endContentVerticalLine = endContentVerticalLine;
    this.endHorizontalLine = endHorizontalLine;
    this.endText = endText;
    this.endVerticalLine = endVerticalLine;
    this.handleLine = handleLine;
    this.ivFloatBg = ivFloatBg;
    this.ivHandle = ivHandle;
    this.ivPlay = ivPlay;
    this.locakIv = locakIv;
    this.playCover = playCover;
    this.playCoverBook = playCoverBook;
    this.progressHorizontalLine = progressHorizontalLine;
    this.recordHorizontalLine = recordHorizontalLine;
    this.rootView = rootView;
    this.sbNumber = sbNumber;
    this.startContentVerticalLine = startContentVerticalLine;
    this.startHorizontalLine = startHorizontalLine;
    this.startText = startText;
    this.startVerticalLine = startVerticalLine;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vNeedle = vNeedle;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent and does not attach. With no parent, the layout attributes on the root
   * element are not turned into layout params, so the caller supplies them when adding the view
   * somewhere.
   */
  @NonNull
  public static DyBookAudioStyle3ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyBookAudioStyle3ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here with attach forced to false. This lets the inflater build layout
    // params suited to parent, while attaching is left to the step below. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.dy_book_audio_style_3_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing id throws with the view already added to
    // parent.
    return bind(root);
  }

  /**
   * Resolves each child by id beneath rootView, and rootView must be a ConstraintLayout. For
   * example, if every lookup up to tvSubtitle succeeds but R.id.tvTitle is absent, the block is
   * left with id equal to R.id.tvTitle, and the thrown message ends with that id's resource name.
   */
  @NonNull
  public static DyBookAudioStyle3ViewBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves the block with the missing view's id.
    int id;
    // The labeled block ends only by the return at its end or by a break, and every break falls
    // through to the throw below it.
    missingId: {
      id = R.id.bgHorizontalLine;
      Guideline bgHorizontalLine = rootView.findViewById(id);
      if (bgHorizontalLine == null) {
        break missingId;
      }

      // Some resource ids are snake_case (bg_view, cl_seek, sb_number) while the fields are
      // camelCase, so a field name cannot be used to derive its id.
      id = R.id.bg_view;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomContentHorizontalLine;
      Guideline bottomContentHorizontalLine = rootView.findViewById(id);
      if (bottomContentHorizontalLine == null) {
        break missingId;
      }

      id = R.id.clNeedle;
      ConstraintLayout clNeedle = rootView.findViewById(id);
      if (clNeedle == null) {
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

      id = R.id.endHorizontalLine;
      Guideline endHorizontalLine = rootView.findViewById(id);
      if (endHorizontalLine == null) {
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

      id = R.id.handleLine;
      Guideline handleLine = rootView.findViewById(id);
      if (handleLine == null) {
        break missingId;
      }

      id = R.id.ivFloatBg;
      ConstraintLayout ivFloatBg = rootView.findViewById(id);
      if (ivFloatBg == null) {
        break missingId;
      }

      id = R.id.ivHandle;
      ImageView ivHandle = rootView.findViewById(id);
      if (ivHandle == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.locakIv;
      ImageView locakIv = rootView.findViewById(id);
      if (locakIv == null) {
        break missingId;
      }

      id = R.id.playCover;
      ImageView playCover = rootView.findViewById(id);
      if (playCover == null) {
        break missingId;
      }

      id = R.id.playCoverBook;
      ImageView playCoverBook = rootView.findViewById(id);
      if (playCoverBook == null) {
        break missingId;
      }

      id = R.id.progressHorizontalLine;
      Guideline progressHorizontalLine = rootView.findViewById(id);
      if (progressHorizontalLine == null) {
        break missingId;
      }

      id = R.id.recordHorizontalLine;
      Guideline recordHorizontalLine = rootView.findViewById(id);
      if (recordHorizontalLine == null) {
        break missingId;
      }

      // The root is cast here, after the lookups above and before sb_number. A root that is not a
      // ConstraintLayout throws ClassCastException at this point, but only once every earlier
      // lookup has succeeded.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      id = R.id.startHorizontalLine;
      Guideline startHorizontalLine = rootView.findViewById(id);
      if (startHorizontalLine == null) {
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

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vNeedle;
      View vNeedle = rootView.findViewById(id);
      if (vNeedle == null) {
        break missingId;
      }

      // The root is passed twice: first as the private root that getRoot returns, and again as the
      // public rootView field.
      return new DyBookAudioStyle3ViewBinding((ConstraintLayout) rootView, bgHorizontalLine, bgView,
          bottomContentHorizontalLine, clNeedle, clSeek, endContentVerticalLine, endHorizontalLine,
          endText, endVerticalLine, handleLine, ivFloatBg, ivHandle, ivPlay, locakIv, playCover,
          playCoverBook, progressHorizontalLine, recordHorizontalLine, rootView_, sbNumber,
          startContentVerticalLine, startHorizontalLine, startText, startVerticalLine, tvSubtitle,
          tvTitle, vNeedle);
    }
    // id still holds the value set just before the lookup that returned null. getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
