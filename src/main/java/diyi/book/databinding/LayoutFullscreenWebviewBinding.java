/*
 * Binds the full-screen web view layout, a RelativeLayout root, to typed references for a frame
 * container, a segment control, a status-bar placeholder and a pager. inflate hands the inflated
 * root to bind, which resolves the four ids in order. bind either returns a fully populated
 * instance or throws with the first missing id's name.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.HackyViewPager;
import com.sevenheaven.segmentcontrol.SegmentControl;

import diyi.book.R;

public final class LayoutFullscreenWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final SegmentControl segmentControl;

  /**
   * Plain View: bind takes it without a cast, so any widget class with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View statusBarPlaceholder;

  @NonNull
  public final HackyViewPager viewPager;

  private LayoutFullscreenWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull SegmentControl segmentControl,
      @NonNull View statusBarPlaceholder, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.segmentControl = segmentControl;
    this.statusBarPlaceholder = statusBarPlaceholder;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullscreenWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullscreenWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned root is this layout and not the parent.
    View root = inflater.inflate(R.layout.layout_fullscreen_webview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullscreenWebviewBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // First of four lookups; if frameLayout is missing, id stays R.id.frameLayout and no other
      // id is searched.
      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.segment_control;
      SegmentControl segmentControl = (SegmentControl) rootView.findViewById(id);
      if (segmentControl == null) {
        break missingId;
      }

      id = R.id.status_bar_placeholder;
      View statusBarPlaceholder = rootView.findViewById(id);
      if (statusBarPlaceholder == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Throws ClassCastException if the view with this id is not a HackyViewPager.
      HackyViewPager viewPager = (HackyViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast fails.
      return new LayoutFullscreenWebviewBinding((RelativeLayout) rootView, frameLayout,
          segmentControl, statusBarPlaceholder, viewPager);
    }
    // Example: with frameLayout and segment_control present but status_bar_placeholder absent, the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
