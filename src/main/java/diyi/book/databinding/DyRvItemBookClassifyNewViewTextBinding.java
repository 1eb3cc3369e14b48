/*
 * Wraps the dy_rv_item_book_classify_new_view_text layout, whose root is a single TextView.
 * inflate builds it and bind casts that root, so tvSubject and getRoot return the same view.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DyRvItemBookClassifyNewViewTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSubject;

  private DyRvItemBookClassifyNewViewTextBinding(@NonNull TextView rootView,
      @NonNull TextView tvSubject) {
    this.rootView = rootView;
    this.tvSubject = tvSubject;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DyRvItemBookClassifyNewViewTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyRvItemBookClassifyNewViewTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_rv_item_book_classify_new_view_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyRvItemBookClassifyNewViewTextBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root is rejected directly, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    TextView tvSubject = (TextView) rootView;

    return new DyRvItemBookClassifyNewViewTextBinding((TextView) rootView, tvSubject);
  }
}
