/*
 * Binds the views of the photo preview screen layout to typed fields, so callers reach them
 * without repeated lookups. Each inflate overload ends in the three-argument form, which inflates
 * R.layout.activity_preview_easy_photos and hands the root to bind. bind finds every required
 * child by id, stops at the first absent one and throws an exception naming it; otherwise it
 * passes all of them to the private constructor. Every view field is final and set once, and
 * getRoot returns the same root that bind received.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import core.easyPhotos.ui.widget.PressedTextView;
import core.easyPhotos.ui.widget.PreviewRecyclerView;

import diyi.book.R;

public final class ActivityPreviewEasyPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final FrameLayout mBarRootView;

  @NonNull
  public final RelativeLayout mBottomBar;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it and rootView refer to the
   * same ConstraintLayout object.
   */
  @NonNull
  public final ConstraintLayout mRootView;

  @NonNull
  public final RelativeLayout mTopBar;

  @NonNull
  public final FrameLayout mTopBarLayout;

  @NonNull
  public final PreviewRecyclerView rvPhotos;

  @NonNull
  public final View topbg;

  @NonNull
  public final PressedTextView tvDone;

  @NonNull
  public final PressedTextView tvEdit;

  @NonNull
  public final PressedTextView tvNumber;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvSelector;

  @NonNull
  public final TextView tvSelector2;

  private ActivityPreviewEasyPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull ImageView ivBack, @NonNull ImageView ivSelector,
      @NonNull FrameLayout mBarRootView, @NonNull RelativeLayout mBottomBar,
      @NonNull ConstraintLayout mRootView, @NonNull RelativeLayout mTopBar,
      @NonNull FrameLayout mTopBarLayout, @NonNull PreviewRecyclerView rvPhotos,
      @NonNull View topbg, @NonNull PressedTextView tvDone, @NonNull PressedTextView tvEdit,
      @NonNull PressedTextView tvNumber, @NonNull TextView tvOriginal, @NonNull TextView tvSelector,
      @NonNull TextView tvSelector2) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.ivBack = ivBack;
    this.ivSelector = ivSelector;
    this.mBarRootView = mBarRootView;
    this.mBottomBar = mBottomBar;
    this.mRootView = mRootView;
    this.mTopBar = mTopBar;
    this.mTopBarLayout = mTopBarLayout;
    this.rvPhotos = rvPhotos;
    this.topbg = topbg;
    this.tvDone = tvDone;
    this.tvEdit = tvEdit;
    this.tvNumber = tvNumber;
    this.tvOriginal = tvOriginal;
    this.tvSelector = tvSelector;
    this.tvSelector2 = tvSelector2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewEasyPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and inflate returns the inflated view rather than the parent. Attachment then
    // happens explicitly below, so a true attachToParent needs a non-null parent, because
    // parent.addView is called on it.
    View root = inflater.inflate(R.layout.activity_preview_easy_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewEasyPhotosBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block, past the return, to the throw below;
    // reaching the end of the block means every view exists. The lookups run in a fixed order, so
    // the first missing id in that order is the one reported.
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_selector;
      ImageView ivSelector = rootView.findViewById(id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.m_bar_root_view;
      FrameLayout mBarRootView = rootView.findViewById(id);
      if (mBarRootView == null) {
        break missingId;
      }

      id = R.id.m_bottom_bar;
      RelativeLayout mBottomBar = rootView.findViewById(id);
      if (mBottomBar == null) {
        break missingId;
      }

      // The root is cast without a lookup, so bind throws ClassCastException, not the missing-view
      // exception, if the layout root is not a ConstraintLayout.
      ConstraintLayout mRootView = (ConstraintLayout) rootView;

      id = R.id.m_top_bar;
      RelativeLayout mTopBar = rootView.findViewById(id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.m_top_bar_layout;
      FrameLayout mTopBarLayout = rootView.findViewById(id);
      if (mTopBarLayout == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      PreviewRecyclerView rvPhotos = rootView.findViewById(id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.topbg;
      View topbg = rootView.findViewById(id);
      if (topbg == null) {
        break missingId;
      }

      id = R.id.tv_done;
      PressedTextView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      PressedTextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_number;
      PressedTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = rootView.findViewById(id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_selector;
      TextView tvSelector = rootView.findViewById(id);
      if (tvSelector == null) {
        break missingId;
      }

      id = R.id.tv_selector2;
      TextView tvSelector2 = rootView.findViewById(id);
      if (tvSelector2 == null) {
        break missingId;
      }

      // All lookups succeeded; the root is cast again for the rootView field, so it matches
      // mRootView.
      return new ActivityPreviewEasyPhotosBinding((ConstraintLayout) rootView, flFragment, ivBack,
          ivSelector, mBarRootView, mBottomBar, mRootView, mTopBar, mTopBarLayout, rvPhotos, topbg,
          tvDone, tvEdit, tvNumber, tvOriginal, tvSelector, tvSelector2);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message says which
    // view the layout lacks instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
