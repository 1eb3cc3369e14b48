/*
 * Wraps the click-read catalog header layout, a LinearLayout root holding one TextView for the
 * section name. Callers inflate it through either overload or call bind on an existing view. Both
 * paths return a binding only when the TextView is found.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyLayoutClickReadCatalogHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionName;

  private DyLayoutClickReadCatalogHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sectionName) {
    this.rootView = rootView;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyLayoutClickReadCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyLayoutClickReadCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.dy_layout_click_read_catalog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyLayoutClickReadCatalogHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any exception thrown below always names section_name.
      id = R.id.section_name;
      TextView sectionName = rootView.findViewById(id);
      if (sectionName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new DyLayoutClickReadCatalogHeaderBinding((LinearLayout) rootView, sectionName);
    }
    // Reached only through the break; getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
