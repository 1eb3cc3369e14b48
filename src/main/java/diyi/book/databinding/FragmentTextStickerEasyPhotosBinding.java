/*
 * Holds direct references to the views of the fragment_text_sticker_easy_photos tree: one
 * EditText, two Guidelines, eleven ImageViews, a LinearLayout, a SeekBar and two TextViews under a
 * ConstraintLayout root. Callers either inflate the layout through an inflate overload, which
 * always ends in bind, or pass an already inflated tree straight to bind. bind resolves every
 * child by ID once, so later code reads the public final fields instead of searching the tree
 * again. A layout that lacks any of these IDs fails when bind runs, not at first use of the view.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

/**
 * Instances can be built only through bind, since the constructor is private, and every field is
 * final, so a binding keeps pointing at the views of the one tree it was bound to.
 */
public final class FragmentTextStickerEasyPhotosBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivBlack;

  @NonNull
  public final ImageView ivBlue;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivCyan;

  @NonNull
  public final ImageView ivGray;

  @NonNull
  public final ImageView ivGreen;

  @NonNull
  public final ImageView ivOrange;

  @NonNull
  public final ImageView ivPurple;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final ImageView ivWhite;

  @NonNull
  public final ImageView ivYellow;

  @NonNull
  public final LinearLayout llColor;

  @NonNull
  public final SeekBar mSeekBar;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvSample;

  private FragmentTextStickerEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText et, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull ImageView ivBlack, @NonNull ImageView ivBlue, @NonNull ImageView ivClear,
      @NonNull ImageView ivCyan, @NonNull ImageView ivGray, @NonNull ImageView ivGreen,
      @NonNull ImageView ivOrange, @NonNull ImageView ivPurple, @NonNull ImageView ivRed,
      @NonNull ImageView ivWhite, @NonNull ImageView ivYellow, @NonNull LinearLayout llColor,
      @NonNull SeekBar mSeekBar, @NonNull TextView tvDone, @NonNull TextView tvSample) {
    this.rootView = rootView;
    this.et = et;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivBlack = ivBlack;
    this.ivBlue = ivBlue;
    this.ivClear = ivClear;
    this.ivCyan = ivCyan;
    this.ivGray = ivGray;
    this.ivGreen = ivGreen;
    this.ivOrange = ivOrange;
    this.ivPurple = ivPurple;
    this.ivRed = ivRed;
    this.ivWhite = ivWhite;
    this.ivYellow = ivYellow;
    this.llColor = llColor;
    this.mSeekBar = mSeekBar;
    this.tvDone = tvDone;
    this.tvSample = tvSample;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextStickerEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it; false
    // keeps the inflater from attaching, leaving that to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_text_sticker_easy_photos, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup fails, the exception is thrown with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTextStickerEasyPhotosBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the break leaves the
    // block, id still names the view that was missing.
    missingId: {
      id = R.id.et;
      // findViewById searches rootView and its descendants; the cast throws ClassCastException if
      // the view under this ID is not an EditText, and the same holds for each later cast.
      EditText et = (EditText) rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = (Guideline) rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_black;
      ImageView ivBlack = (ImageView) rootView.findViewById(id);
      if (ivBlack == null) {
        break missingId;
      }

      id = R.id.iv_blue;
      ImageView ivBlue = (ImageView) rootView.findViewById(id);
      if (ivBlue == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = (ImageView) rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_cyan;
      ImageView ivCyan = (ImageView) rootView.findViewById(id);
      if (ivCyan == null) {
        break missingId;
      }

      id = R.id.iv_gray;
      ImageView ivGray = (ImageView) rootView.findViewById(id);
      if (ivGray == null) {
        break missingId;
      }

      id = R.id.iv_green;
      ImageView ivGreen = (ImageView) rootView.findViewById(id);
      if (ivGreen == null) {
        break missingId;
      }

      id = R.id.iv_orange;
      ImageView ivOrange = (ImageView) rootView.findViewById(id);
      if (ivOrange == null) {
        break missingId;
      }

      id = R.id.iv_purple;
      ImageView ivPurple = (ImageView) rootView.findViewById(id);
      if (ivPurple == null) {
        break missingId;
      }

      id = R.id.iv_red;
      ImageView ivRed = (ImageView) rootView.findViewById(id);
      if (ivRed == null) {
        break missingId;
      }

      id = R.id.iv_white;
      ImageView ivWhite = (ImageView) rootView.findViewById(id);
      if (ivWhite == null) {
        break missingId;
      }

      id = R.id.iv_yellow;
      ImageView ivYellow = (ImageView) rootView.findViewById(id);
      if (ivYellow == null) {
        break missingId;
      }

      id = R.id.ll_color;
      LinearLayout llColor = (LinearLayout) rootView.findViewById(id);
      if (llColor == null) {
        break missingId;
      }

      id = R.id.m_seek_bar;
      SeekBar mSeekBar = (SeekBar) rootView.findViewById(id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = (TextView) rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_sample;
      TextView tvSample = (TextView) rootView.findViewById(id);
      if (tvSample == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentTextStickerEasyPhotosBinding((ConstraintLayout) rootView, et, guideline2,
          guideline3, ivBlack, ivBlue, ivClear, ivCyan, ivGray, ivGreen, ivOrange, ivPurple, ivRed,
          ivWhite, ivYellow, llColor, mSeekBar, tvDone, tvSample);
    }
    // Example: if the tree has every view up to iv_gray but no iv_green, id still holds
    // R.id.iv_green here, and the message ends with that ID's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means callers never receive a binding with a missing
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
