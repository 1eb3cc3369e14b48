/*
 * Wraps the bg_click_read_ball_group layout, whose root is exposed through getRoot with no child
 * views. bind only checks the root for null and casts it to ConstraintLayout.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class BgClickReadBallGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private BgClickReadBallGroupBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgClickReadBallGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgClickReadBallGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view to parent only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bg_click_read_ball_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgClickReadBallGroupBinding bind(@NonNull View rootView) {
    // Nothing is looked up by id here, so a null root is the only failure reported by name. A root
    // of another type fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BgClickReadBallGroupBinding((ConstraintLayout) rootView);
  }
}
