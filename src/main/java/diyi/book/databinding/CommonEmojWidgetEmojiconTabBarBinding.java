/*
 * Binds the common_emoj_widget_emojicon_tab_bar layout: a LinearLayout root holding a
 * HorizontalScrollView, a tab container LinearLayout and a send text view. bind requires all three
 * and checks them in the order scroll_view, send_btn, tab_container. The first missing one is
 * reported through a NullPointerException carrying its resource name.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class CommonEmojWidgetEmojiconTabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView scrollView;

  /**
   * A TextView, not a Button. Clicks can still be handled on it, since any View accepts a click
   * listener.
   */
  @NonNull
  public final TextView sendBtn;

  /**
   * Found by id anywhere under the root, or the root itself. The lookup does not check that it
   * sits inside scrollView.
   */
  @NonNull
  public final LinearLayout tabContainer;

  private CommonEmojWidgetEmojiconTabBarBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView sendBtn,
      @NonNull LinearLayout tabContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.sendBtn = sendBtn;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmojWidgetEmojiconTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmojWidgetEmojiconTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so bind receives the tab bar
    // root and not the parent.
    View root = inflater.inflate(R.layout.common_emoj_widget_emojicon_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmojWidgetEmojiconTabBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      // All three lookups succeeded. The root must be a LinearLayout for the cast.
      return new CommonEmojWidgetEmojiconTabBarBinding((LinearLayout) rootView, scrollView,
          sendBtn, tabContainer);
    }
    // Maps the failed id, such as R.id.send_btn, to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
