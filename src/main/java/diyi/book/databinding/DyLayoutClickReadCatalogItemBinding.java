/*
 * Binds one catalog item row: a RelativeLayout holding two TextViews for the audio name and page,
 * plus a divider View. bind checks the three children in a fixed order and stops at the first one
 * that is absent. Callers therefore receive either all three views or an exception, never a
 * partial binding.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyLayoutClickReadCatalogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final TextView audioPage;

  /**
   * viewLine is typed as a plain View, so only View methods such as setVisibility are available on
   * it without a cast.
   */
  @NonNull
  public final View viewLine;

  private DyLayoutClickReadCatalogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioName, @NonNull TextView audioPage, @NonNull View viewLine) {
    this.rootView = rootView;
    this.audioName = audioName;
    this.audioPage = audioPage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyLayoutClickReadCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyLayoutClickReadCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; parent only supplies layout parameters until the
    // optional addView below.
    View root = inflater.inflate(R.layout.dy_layout_click_read_catalog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyLayoutClickReadCatalogItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. If audio_name exists but audio_page is missing, the
    // break leaves id at audio_page, so the message names that resource and view_line is never
    // checked.
    missingId: {
      id = R.id.audio_name;
      TextView audioName = rootView.findViewById(id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.audio_page;
      TextView audioPage = rootView.findViewById(id);
      if (audioPage == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new DyLayoutClickReadCatalogItemBinding((RelativeLayout) rootView, audioName, audioPage,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
