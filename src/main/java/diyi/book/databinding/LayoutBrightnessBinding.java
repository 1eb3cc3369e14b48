/*
 * Gives typed access to the progress bar, the linear layout and the title text in the
 * layout_brightness layout, whose root must be a RelativeLayout. The inflate methods inflate that
 * layout and pass the root to bind, which looks up the three views in order and builds the binding
 * only when all are present.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutBrightnessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar brightness;

  @NonNull
  public final LinearLayout brightnessLayout;

  @NonNull
  public final TextView brightnessTitle;

  private LayoutBrightnessBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar brightness, @NonNull LinearLayout brightnessLayout,
      @NonNull TextView brightnessTitle) {
    this.rootView = rootView;
    this.brightness = brightness;
    this.brightnessLayout = brightnessLayout;
    this.brightnessTitle = brightnessTitle;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrightnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrightnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from the parent
    // without adding it. The optional add happens only on the next lines.
    View root = inflater.inflate(R.layout.layout_brightness, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrightnessBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup. Because id is set before each
    // findViewById, it still holds the failed view's ID when control reaches the error below.
    missingId: {
      id = R.id.brightness;
      ProgressBar brightness = (ProgressBar) rootView.findViewById(id);
      if (brightness == null) {
        break missingId;
      }

      id = R.id.brightness_layout;
      LinearLayout brightnessLayout = (LinearLayout) rootView.findViewById(id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.brightness_title;
      TextView brightnessTitle = (TextView) rootView.findViewById(id);
      if (brightnessTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout means a layout whose root is of another type fails here
      // even when all three children were found.
      return new LayoutBrightnessBinding((RelativeLayout) rootView, brightness, brightnessLayout,
          brightnessTitle);
    }
    // The reported name comes from the last ID tried, which is the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
