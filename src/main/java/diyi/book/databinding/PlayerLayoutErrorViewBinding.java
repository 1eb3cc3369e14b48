/*
 * Binds a FrameLayout-rooted layout holding a back image, two TextViews and a RelativeLayout, each
 * of which must be present. Either inflate overload creates the tree and hands it to bind, which
 * resolves the four ids in order and throws a NullPointerException naming the first missing one
 * before any binding is constructed.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class PlayerLayoutErrorViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView connectKefu;

  @NonNull
  public final RelativeLayout retryLayout;

  @NonNull
  public final TextView statusBtn;

  private PlayerLayoutErrorViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull TextView connectKefu, @NonNull RelativeLayout retryLayout,
      @NonNull TextView statusBtn) {
    this.rootView = rootView;
    this.back = back;
    this.connectKefu = connectKefu;
    this.retryLayout = retryLayout;
    this.statusBtn = statusBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form returns the root detached, and its layout attributes from the file are
    // not kept, since no parent generates params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_layout_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutErrorViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      // connect_kefu is required like the others, so removing that view from the layout makes
      // every bind call throw here, even where the field is never used.
      id = R.id.connect_kefu;
      TextView connectKefu = rootView.findViewById(id);
      if (connectKefu == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      RelativeLayout retryLayout = rootView.findViewById(id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusBtn = rootView.findViewById(id);
      if (statusBtn == null) {
        break missingId;
      }

      // The root type is first checked at this cast, so a differently rooted view fails with
      // ClassCastException only after all four lookups succeed.
      return new PlayerLayoutErrorViewBinding((FrameLayout) rootView, back, connectKefu,
          retryLayout, statusBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
