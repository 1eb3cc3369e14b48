/*
 * Binds the member_open_detail_item layout, whose root is itself a single TextView, so bind needs
 * no child lookups. It casts the given view and stores it twice, as the root and as
 * tvMemberDetailContent, so both fields point at the same TextView.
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

public final class MemberOpenDetailItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvMemberDetailContent;

  private MemberOpenDetailItemBinding(@NonNull TextView rootView,
      @NonNull TextView tvMemberDetailContent) {
    this.rootView = rootView;
    this.tvMemberDetailContent = tvMemberDetailContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberOpenDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberOpenDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_open_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberOpenDetailItemBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no findViewById call runs here to fail first on a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a TextView.
    TextView tvMemberDetailContent = (TextView) rootView;

    return new MemberOpenDetailItemBinding((TextView) rootView, tvMemberDetailContent);
  }
}
