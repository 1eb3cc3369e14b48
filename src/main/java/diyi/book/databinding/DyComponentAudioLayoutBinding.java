/*
 * Wraps the audio layout, whose root FrameLayout is its only bound view, so this binding needs no
 * id lookups and never reports a missing view.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyComponentAudioLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout overRootParent;

  private DyComponentAudioLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout overRootParent) {
    this.rootView = rootView;
    this.overRootParent = overRootParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyComponentAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyComponentAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the FrameLayout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dy_component_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyComponentAudioLayoutBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException whose message names the parameter, before
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // overRootParent is the root itself, the same object getRoot returns. The cast throws
    // ClassCastException if the root is not a FrameLayout.
    FrameLayout overRootParent = (FrameLayout) rootView;

    return new DyComponentAudioLayoutBinding((FrameLayout) rootView, overRootParent);
  }
}
