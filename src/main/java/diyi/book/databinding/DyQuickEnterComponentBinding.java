/*
 * Wraps the inflated dy_quick_enter_component tree, whose root is a FrameLayout, and exposes six
 * child views through final fields. inflate creates the tree and hands its root to bind. bind
 * looks up five ids, takes wordRootLayout as the root itself, and throws on the first id it cannot
 * find. The binding keeps no other state.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.StrokeTextView;

public final class DyQuickEnterComponentBinding implements ViewBinding {
  /**
   * Same object as wordRootLayout, since both come from the root passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final AppCompatImageView topImg;

  @NonNull
  public final ConstraintLayout wordContentLayout;

  @NonNull
  public final RecyclerView wordRecyclerview;

  @NonNull
  public final FrameLayout wordRootLayout;

  @NonNull
  public final StrokeTextView wordTitleTv;

  private DyQuickEnterComponentBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull AppCompatImageView topImg, @NonNull ConstraintLayout wordContentLayout,
      @NonNull RecyclerView wordRecyclerview, @NonNull FrameLayout wordRootLayout,
      @NonNull StrokeTextView wordTitleTv) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.topImg = topImg;
    this.wordContentLayout = wordContentLayout;
    this.wordRecyclerview = wordRecyclerview;
    this.wordRootLayout = wordRootLayout;
    this.wordTitleTv = wordTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyQuickEnterComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyQuickEnterComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the FrameLayout root itself is returned. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dy_quick_enter_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyQuickEnterComponentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here, skipping the constructor, with id still naming the view
    // that was not found.
    missingId: {
      id = R.id.bg_view;
      View bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.top_img;
      AppCompatImageView topImg = rootView.findViewById(id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.word_content_layout;
      ConstraintLayout wordContentLayout = rootView.findViewById(id);
      if (wordContentLayout == null) {
        break missingId;
      }

      id = R.id.word_recyclerview;
      RecyclerView wordRecyclerview = rootView.findViewById(id);
      if (wordRecyclerview == null) {
        break missingId;
      }

      // wordRootLayout is the root, cast rather than looked up, so a non-FrameLayout root throws
      // ClassCastException here before word_title_tv is checked.
      FrameLayout wordRootLayout = (FrameLayout) rootView;

      id = R.id.word_title_tv;
      StrokeTextView wordTitleTv = rootView.findViewById(id);
      if (wordTitleTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, and both root arguments are the same view.
      return new DyQuickEnterComponentBinding((FrameLayout) rootView, bgView, topImg,
          wordContentLayout, wordRecyclerview, wordRootLayout, wordTitleTv);
    }
    // id holds R.id.word_title_tv or whichever earlier lookup failed, converted to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
