/*
 * Gives typed access to the views of the dy_click_new_component_answer layout: a bottom
 * ConstraintLayout, two ImageViews, a ClickReadTabView and a Space. inflate builds the tree and
 * delegates to bind, which checks the five ids in field order and only then constructs the
 * binding.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class DyClickNewComponentAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView tabBg;

  @NonNull
  public final ClickReadTabView tabQuitAnswer;

  @NonNull
  public final Space topSpace;

  private DyClickNewComponentAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivMode, @NonNull ImageView tabBg,
      @NonNull ClickReadTabView tabQuitAnswer, @NonNull Space topSpace) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivMode = ivMode;
    this.tabBg = tabBg;
    this.tabQuitAnswer = tabQuitAnswer;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyClickNewComponentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyClickNewComponentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_click_new_component_answer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyClickNewComponentAnswerBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.clBottom;
      // The found view is assigned to the declared type without a check, so a view with the right
      // id but a different class fails here with ClassCastException.
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.iv_mode;
      ImageView ivMode = rootView.findViewById(id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.tab_bg;
      ImageView tabBg = rootView.findViewById(id);
      if (tabBg == null) {
        break missingId;
      }

      id = R.id.tab_quit_answer;
      ClickReadTabView tabQuitAnswer = rootView.findViewById(id);
      if (tabQuitAnswer == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, and a root of any other type throws
      // ClassCastException.
      return new DyClickNewComponentAnswerBinding((ConstraintLayout) rootView, clBottom, ivMode,
          tabBg, tabQuitAnswer, topSpace);
    }
    // The block is left at the first failure, so if iv_mode and tab_bg were both missing, only
    // iv_mode would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
