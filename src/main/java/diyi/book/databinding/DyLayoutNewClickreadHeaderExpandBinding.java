/*
 * Binds the views of the dy_layout_new_clickread_header_expand layout to typed fields so callers
 * avoid repeated id lookups. Control runs from either inflate overload to bind, which looks up
 * each required id under the root and then hands every result to the private constructor. If any
 * lookup fails, bind throws a NullPointerException naming that view's resource, so a returned
 * binding always has all fields set. The root view is not looked up by id; it is cast and stored
 * both as rootView and as moreLayout. Every field is final and is written only once, in the
 * constructor, so an instance holds no changing state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;
import com.kyleduo.switchbutton.SwitchButton;

import diyi.book.R;

import com.jalriro.widget.AspectRatioImageView;
import jalrorix.booksdk.view.ClickReadTabView;

public final class DyLayoutNewClickreadHeaderExpandBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as the public moreLayout
   * field, because bind passes one cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final, and is non-null because bind only calls the constructor after
   * every lookup has returned a view.
   */
  @NonNull
  public final ConstraintLayout areaLayout;

  @NonNull
  public final ClickReadTabView backMore;

  @NonNull
  public final AspectRatioImageView bookIv;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final ImageView buyIv;

  @NonNull
  public final TextView buyTv;

  @NonNull
  public final ConstraintLayout eyesLayout;

  @NonNull
  public final View eyesLine;

  @NonNull
  public final SwitchButton eyesSwitch;

  @NonNull
  public final TextView eyesTxt;

  @NonNull
  public final ConstraintLayout focusModeLayout;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View lineChange;

  @NonNull
  public final RecyclerView mRecycleView;

  @NonNull
  public final ConstraintLayout modelChange;

  @NonNull
  public final View moreBg;

  /**
   * Filled from the root itself rather than from a child lookup, so changing it also changes what
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final ConstraintLayout paperBook;

  @NonNull
  public final TextView priceold;

  @NonNull
  public final TextView pricetv;

  @NonNull
  public final ConstraintLayout pricetvLayout;

  @NonNull
  public final RangeSeekBar rangeSeekBar;

  @NonNull
  public final SwitchButton scChangeModel;

  @NonNull
  public final SwitchButton scClickArea;

  @NonNull
  public final SwitchButton scFocusMode;

  @NonNull
  public final SwitchButton scTranslate;

  @NonNull
  public final SwitchButton scVoice;

  @NonNull
  public final ConstraintLayout speedLayout;

  @NonNull
  public final View top;

  @NonNull
  public final ConstraintLayout translateLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tvChangeModel;

  @NonNull
  public final TextView tvClickArea;

  @NonNull
  public final TextView tvFocusMode;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTranslate;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ConstraintLayout voiceLayout;

  /**
   * Private, so bind is the only way to build an instance; it does no checks of its own and relies
   * on bind having rejected every missing view.
   */
  private DyLayoutNewClickreadHeaderExpandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout areaLayout, @NonNull ClickReadTabView backMore,
      @NonNull AspectRatioImageView bookIv, @NonNull TextView bookname, @NonNull ImageView buyIv,
      @NonNull TextView buyTv, @NonNull ConstraintLayout eyesLayout, @NonNull View eyesLine,
      @NonNull SwitchButton eyesSwitch, @NonNull TextView eyesTxt,
      @NonNull ConstraintLayout focusModeLayout, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull View lineChange, @NonNull RecyclerView mRecycleView,
      @NonNull ConstraintLayout modelChange, @NonNull View moreBg,
      @NonNull ConstraintLayout moreLayout, @NonNull ConstraintLayout paperBook,
      @NonNull TextView priceold, @NonNull TextView pricetv,
      @NonNull ConstraintLayout pricetvLayout, @NonNull RangeSeekBar rangeSeekBar,
      @NonNull SwitchButton scChangeModel, @NonNull SwitchButton scClickArea,
      @NonNull SwitchButton scFocusMode, @NonNull SwitchButton scTranslate,
      @NonNull SwitchButton scVoice, @NonNull ConstraintLayout speedLayout, @NonNull View top,
      @NonNull ConstraintLayout translateLayout, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tvChangeModel, @NonNull TextView tvClickArea,
      @NonNull TextView tvFocusMode, @NonNull TextView tvSpeed, @NonNull TextView tvTranslate,
      @NonNull TextView tvVoice, @NonNull ImageView vipIcon, @NonNull ConstraintLayout voiceLayout) {
    // Each argument is stored as given, and the order of these assignments has no effect.
    this.rootView = rootView;
    this.areaLayout = areaLayout;
    this.backMore = backMore;
    this.bookIv = bookIv;
    this.bookname = bookname;
    this.buyIv = buyIv;
    this.buyTv = buyTv;
    this.eyesLayout = eyesLayout;
    this.eyesLine = eyesLine;
    this.eyesSwitch = eyesSwitch;
    this.eyesTxt = eyesTxt;
    this.focusModeLayout = focusModeLayout;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.lineChange = lineChange;
    this.mRecycleView = mRecycleView;
    this.modelChange = modelChange;
    this.moreBg = moreBg;
    this.moreLayout = moreLayout;
    this.paperBook = paperBook;
    this.priceold = priceold;
    this.pricetv = pricetv;
    this.pricetvLayout = pricetvLayout;
    this.rangeSeekBar = rangeSeekBar;
    this.scChangeModel = scChangeModel;
    this.scClickArea = scClickArea;
    this.scFocusMode = scFocusMode;
    this.scTranslate = scTranslate;
    this.scVoice = scVoice;
    this.speedLayout = speedLayout;
    this.top = top;
    this.translateLayout = translateLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvChangeModel = tvChangeModel;
    this.tvClickArea = tvClickArea;
    this.tvFocusMode = tvFocusMode;
    this.tvSpeed = tvSpeed;
    this.tvTranslate = tvTranslate;
    this.tvVoice = tvVoice;
    this.vipIcon = vipIcon;
    this.voiceLayout = voiceLayout;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    // Returns the same root on every call; it is the view a caller adds to a window or parent when
    // inflate was not asked to attach it.
    return rootView;
  }

  @NonNull
  public static DyLayoutNewClickreadHeaderExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container from which to build layout parameters for
    // the root, so the XML layout_ attributes of the root are not applied until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyLayoutNewClickreadHeaderExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can still create the root's
    // layout parameters from the parent type, while the adding is done explicitly below.
    View root = inflater.inflate(R.layout.dy_layout_new_clickread_header_expand, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException, so a caller
    // that asks for attachment must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the root whether or not it was attached, so both paths give the same field
    // values.
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, but that view must be the root of this layout and a
   * ConstraintLayout, or the casts below fail.
   */
  @NonNull
  public static DyLayoutNewClickreadHeaderExpandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the resource just missed;
    // success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      // Lookups follow this fixed order, so the reported id is the earliest missing one; for
      // example, if both book_iv and tv1 are absent, only book_iv is named.
      id = R.id.areaLayout;
      // findViewById checks the root and then its descendants, returning the first match, so a
      // duplicate id elsewhere in the tree could be picked instead of the intended view.
      ConstraintLayout areaLayout = rootView.findViewById(id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.backMore;
      ClickReadTabView backMore = rootView.findViewById(id);
      if (backMore == null) {
        break missingId;
      }

      id = R.id.book_iv;
      AspectRatioImageView bookIv = rootView.findViewById(id);
      if (bookIv == null) {
        break missingId;
      }

      id = R.id.bookname;
      TextView bookname = rootView.findViewById(id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.buyIv;
      ImageView buyIv = rootView.findViewById(id);
      if (buyIv == null) {
        break missingId;
      }

      id = R.id.buyTv;
      TextView buyTv = rootView.findViewById(id);
      if (buyTv == null) {
        break missingId;
      }

      id = R.id.eyesLayout;
      ConstraintLayout eyesLayout = rootView.findViewById(id);
      if (eyesLayout == null) {
        break missingId;
      }

      id = R.id.eyesLine;
      View eyesLine = rootView.findViewById(id);
      if (eyesLine == null) {
        break missingId;
      }

      id = R.id.eyesSwitch;
      SwitchButton eyesSwitch = rootView.findViewById(id);
      if (eyesSwitch == null) {
        break missingId;
      }

      id = R.id.eyesTxt;
      TextView eyesTxt = rootView.findViewById(id);
      if (eyesTxt == null) {
        break missingId;
      }

      id = R.id.focusModeLayout;
      ConstraintLayout focusModeLayout = rootView.findViewById(id);
      if (focusModeLayout == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = rootView.findViewById(id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line_change;
      View lineChange = rootView.findViewById(id);
      if (lineChange == null) {
        break missingId;
      }

      id = R.id.mRecycleView;
      RecyclerView mRecycleView = rootView.findViewById(id);
      if (mRecycleView == null) {
        break missingId;
      }

      id = R.id.model_change;
      ConstraintLayout modelChange = rootView.findViewById(id);
      if (modelChange == null) {
        break missingId;
      }

      id = R.id.more_bg;
      View moreBg = rootView.findViewById(id);
      if (moreBg == null) {
        break missingId;
      }

      // A plain cast with no null check; if the root is not a ConstraintLayout this throws
      // ClassCastException here, before the remaining lookups, and the id variable plays no part
      // in that error.
      ConstraintLayout moreLayout = (ConstraintLayout) rootView;

      id = R.id.paper_book;
      ConstraintLayout paperBook = rootView.findViewById(id);
      if (paperBook == null) {
        break missingId;
      }

      id = R.id.priceold;
      TextView priceold = rootView.findViewById(id);
      if (priceold == null) {
        break missingId;
      }

      id = R.id.pricetv;
      TextView pricetv = rootView.findViewById(id);
      if (pricetv == null) {
        break missingId;
      }

      id = R.id.pricetvLayout;
      ConstraintLayout pricetvLayout = rootView.findViewById(id);
      if (pricetvLayout == null) {
        break missingId;
      }

      // The concrete class of each looked-up view must match its local type, otherwise the
      // assignment from the generic findViewById fails with ClassCastException rather than the
      // missing-view exception.
      id = R.id.rangeSeekBar;
      RangeSeekBar rangeSeekBar = rootView.findViewById(id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      id = R.id.sc_change_model;
      SwitchButton scChangeModel = rootView.findViewById(id);
      if (scChangeModel == null) {
        break missingId;
      }

      id = R.id.sc_click_area;
      SwitchButton scClickArea = rootView.findViewById(id);
      if (scClickArea == null) {
        break missingId;
      }

      id = R.id.sc_focus_mode;
      SwitchButton scFocusMode = rootView.findViewById(id);
      if (scFocusMode == null) {
        break missingId;
      }

      id = R.id.sc_translate;
      SwitchButton scTranslate = rootView.findViewById(id);
      if (scTranslate == null) {
        break missingId;
      }

      id = R.id.sc_voice;
      SwitchButton scVoice = rootView.findViewById(id);
      if (scVoice == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      ConstraintLayout speedLayout = rootView.findViewById(id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.translateLayout;
      ConstraintLayout translateLayout = rootView.findViewById(id);
      if (translateLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_change_model;
      TextView tvChangeModel = rootView.findViewById(id);
      if (tvChangeModel == null) {
        break missingId;
      }

      id = R.id.tv_click_area;
      TextView tvClickArea = rootView.findViewById(id);
      if (tvClickArea == null) {
        break missingId;
      }

      id = R.id.tv_focus_mode;
      TextView tvFocusMode = rootView.findViewById(id);
      if (tvFocusMode == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_translate;
      TextView tvTranslate = rootView.findViewById(id);
      if (tvTranslate == null) {
        break missingId;
      }

      id = R.id.tv_voice;
      TextView tvVoice = rootView.findViewById(id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = rootView.findViewById(id);
      if (vipIcon == null) {
        break missingId;
      }

      // Last required lookup; once it passes, all locals are non-null and the constructor call
      // below cannot receive a missing view.
      id = R.id.voiceLayout;
      ConstraintLayout voiceLayout = rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and moreLayout refer to one object.
      return new DyLayoutNewClickreadHeaderExpandBinding((ConstraintLayout) rootView, areaLayout,
          backMore, bookIv, bookname, buyIv, buyTv, eyesLayout, eyesLine, eyesSwitch, eyesTxt,
          focusModeLayout, line1, line2, line3, line4, line5, line6, lineChange, mRecycleView,
          modelChange, moreBg, moreLayout, paperBook, priceold, pricetv, pricetvLayout,
          rangeSeekBar, scChangeModel, scClickArea, scFocusMode, scTranslate, scVoice, speedLayout,
          top, translateLayout, tv1, tv2, tv3, tv4, tv5, tvChangeModel, tvClickArea, tvFocusMode,
          tvSpeed, tvTranslate, tvVoice, vipIcon, voiceLayout);
    }
    // Converts the numeric id left by the break into its name in the package:type/entry form, so
    // the message names the view instead of showing an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended, so callers that want to
    // handle a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
