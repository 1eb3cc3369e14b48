/*
 * Wraps the click_new_layout_eye layout, whose only bound view is its own root. bind does no id
 * lookup and sets both getRoot() and viewEyeShield to that same view, so binding any non-null view
 * succeeds.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ClickNewLayoutEyeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewEyeShield;

  private ClickNewLayoutEyeBinding(@NonNull View rootView, @NonNull View viewEyeShield) {
    this.rootView = rootView;
    this.viewEyeShield = viewEyeShield;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickNewLayoutEyeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewLayoutEyeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.click_new_layout_eye, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewLayoutEyeBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only input that makes bind throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so a root of any view class is accepted.
    View viewEyeShield = rootView;

    return new ClickNewLayoutEyeBinding(rootView, viewEyeShield);
  }
}
