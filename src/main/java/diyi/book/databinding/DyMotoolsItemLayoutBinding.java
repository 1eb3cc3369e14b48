/*
 * Binds a tool item layout: a corner ImageView, a RelativeLayout lly, an ImageStateView icon and a
 * name TextView inside a ConstraintLayout root. inflate inflates dy_motools_item_layout and calls
 * bind. bind finds the four children by id in order, throws with the resource name of the first
 * one absent, and otherwise constructs the holder. The public rootView field and getRoot return
 * the same root object.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirafen.view.image.ImageStateView;

import diyi.book.R;

public final class DyMotoolsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView cornerIcon;

  @NonNull
  public final RelativeLayout lly;

  @NonNull
  public final ImageStateView moreIcon;

  @NonNull
  public final TextView moreName;

  /**
   * Filled in bind from the cast root, not from a lookup, so it is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private DyMotoolsItemLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView cornerIcon, @NonNull RelativeLayout lly, @NonNull ImageStateView moreIcon,
      @NonNull TextView moreName, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.cornerIcon = cornerIcon;
    this.lly = lly;
    this.moreIcon = moreIcon;
    this.moreName = moreName;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DyMotoolsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyMotoolsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attachToRoot stays false so the item root is
    // returned, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dy_motools_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyMotoolsItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.cornerIcon;
      ImageView cornerIcon = rootView.findViewById(id);
      if (cornerIcon == null) {
        break missingId;
      }

      id = R.id.lly;
      RelativeLayout lly = rootView.findViewById(id);
      if (lly == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageStateView moreIcon = rootView.findViewById(id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.moreName;
      TextView moreName = rootView.findViewById(id);
      if (moreName == null) {
        break missingId;
      }

      // Cast after all lookups succeed, so a root of another type fails with ClassCastException
      // rather than the missing-id error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DyMotoolsItemLayoutBinding((ConstraintLayout) rootView, cornerIcon, lly, moreIcon,
          moreName, root);
    }
    // id keeps the value of the failed lookup; for example, if moreIcon is absent, lookups stop
    // there and moreName is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
