/*
 * Binds the voice click-read layout: a RelativeLayout root with a volume ProgressBar, a
 * LinearLayout and a title text. inflate builds the tree and optionally attaches it. bind then
 * finds volume, volume_layout and volume_title in that order and returns a binding only when all
 * three exist.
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

public final class LayoutVoiceClickReadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar volume;

  @NonNull
  public final LinearLayout volumeLayout;

  @NonNull
  public final TextView volumeTitle;

  private LayoutVoiceClickReadBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar volume,
      @NonNull LinearLayout volumeLayout, @NonNull TextView volumeTitle) {
    this.rootView = rootView;
    this.volume = volume;
    this.volumeLayout = volumeLayout;
    this.volumeTitle = volumeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceClickReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceClickReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation resolves layout parameters against parent when one is given; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_voice_click_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceClickReadBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run against the whole subtree of rootView, so volume is found even if it is nested
    // inside volumeLayout.
    missingId: {
      id = R.id.volume;
      ProgressBar volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volume_layout;
      LinearLayout volumeLayout = rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volume_title;
      TextView volumeTitle = rootView.findViewById(id);
      if (volumeTitle == null) {
        break missingId;
      }

      return new LayoutVoiceClickReadBinding((RelativeLayout) rootView, volume, volumeLayout,
          volumeTitle);
    }
    // The break leaves id at the first of the three ids whose lookup returned null; e.g. a missing
    // volume_layout is reported even if volume_title is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
