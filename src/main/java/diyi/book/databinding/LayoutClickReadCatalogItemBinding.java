/*
 * Gives typed access to two text views and a plain divider-style view in the
 * layout_click_read_catalog_item layout, rooted in a RelativeLayout. Inflation passes the root to
 * bind, which looks up audio_name, audio_page and view_line in that order and builds the binding
 * only when all three exist.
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

public final class LayoutClickReadCatalogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView audioName;

  @NonNull
  public final TextView audioPage;

  @NonNull
  public final View viewLine;

  private LayoutClickReadCatalogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView audioName, @NonNull TextView audioPage, @NonNull View viewLine) {
    this.rootView = rootView;
    this.audioName = audioName;
    this.audioPage = audioPage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClickReadCatalogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClickReadCatalogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params, with attaching deferred to the lines
    // below.
    View root = inflater.inflate(R.layout.layout_click_read_catalog_item, parent, false);
    // If attachToParent is true, parent must be provided, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClickReadCatalogItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so the first absent view among the three is the one
    // named in the error.
    missingId: {
      id = R.id.audio_name;
      TextView audioName = (TextView) rootView.findViewById(id);
      if (audioName == null) {
        break missingId;
      }

      id = R.id.audio_page;
      TextView audioPage = (TextView) rootView.findViewById(id);
      if (audioPage == null) {
        break missingId;
      }

      id = R.id.view_line;
      // view_line is kept as a plain View with no cast, so any view type with that ID satisfies
      // the lookup.
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Only the root is cast, and it must be a RelativeLayout.
      return new LayoutClickReadCatalogItemBinding((RelativeLayout) rootView, audioName, audioPage,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
