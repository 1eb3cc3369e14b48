/*
 * Binds the common_emoj_widget_emojicon layout, whose LinearLayout root holds an emoji pager, its
 * page indicator and a scrolling tab bar, all custom views from com.brirafen.view.view.emojicon.
 * bind resolves indicator_view, pager_view and tab_bar by id in that order and fails on the first
 * absent one. llFaceContainer is not looked up: it is the root itself, so it and getRoot return
 * the same object.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.view.view.emojicon.TimEmojiconIndicatorView;
import com.brirafen.view.view.emojicon.TimEmojiconPagerView;
import com.brirafen.view.view.emojicon.TimEmojiconScrollTabBar;

import diyi.book.R;

public final class CommonEmojWidgetEmojiconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimEmojiconIndicatorView indicatorView;

  /**
   * Same object as rootView; bind assigns it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout llFaceContainer;

  @NonNull
  public final TimEmojiconPagerView pagerView;

  @NonNull
  public final TimEmojiconScrollTabBar tabBar;

  private CommonEmojWidgetEmojiconBinding(@NonNull LinearLayout rootView,
      @NonNull TimEmojiconIndicatorView indicatorView, @NonNull LinearLayout llFaceContainer,
      @NonNull TimEmojiconPagerView pagerView, @NonNull TimEmojiconScrollTabBar tabBar) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.llFaceContainer = llFaceContainer;
    this.pagerView = pagerView;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmojWidgetEmojiconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmojWidgetEmojiconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root. Any attaching happens on the next
    // lines, so the inflater returns this layout's root.
    View root = inflater.inflate(R.layout.common_emoj_widget_emojicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmojWidgetEmojiconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator_view;
      TimEmojiconIndicatorView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      // The face container is the layout's root view, so no lookup or null check is needed. id
      // still holds R.id.indicator_view, but no break can happen before id is reassigned.
      LinearLayout llFaceContainer = (LinearLayout) rootView;

      id = R.id.pager_view;
      TimEmojiconPagerView pagerView = rootView.findViewById(id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TimEmojiconScrollTabBar tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as llFaceContainer.
      return new CommonEmojWidgetEmojiconBinding((LinearLayout) rootView, indicatorView,
          llFaceContainer, pagerView, tabBar);
    }
    // id holds the last id tried, so it names whichever of the three looked-up views was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
