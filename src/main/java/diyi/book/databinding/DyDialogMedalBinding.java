/*
 * Binds the medal dialog layout from R.layout.dy_dialog_medal. bind fetches nine child views by
 * id: banner, close, content container, gift animation, medal, medal background, share, subtitle
 * and title. It also casts the root itself, and each reference is stored once in a final field.
 * Any missing child aborts binding with an exception naming that id, so a constructed binding
 * never holds a null view.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

public final class DyDialogMedalBinding implements ViewBinding {
  /**
   * Root ConstraintLayout, also exposed as the public root field and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LottieAnimationView gift;

  @NonNull
  public final ImageView medal;

  @NonNull
  public final ImageView medalBg;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Reachable only through bind; the arguments arrive already checked for null.
   */
  private DyDialogMedalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull ImageView close, @NonNull ConstraintLayout content, @NonNull LottieAnimationView gift,
      @NonNull ImageView medal, @NonNull ImageView medalBg, @NonNull ConstraintLayout root,
      @NonNull ImageView share, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.close = close;
    this.content = content;
    this.gift = gift;
    this.medal = medal;
    this.medalBg = medalBg;
    this.root = root;
    this.share = share;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyDialogMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that bind receives the layout root; when attachToParent is true it adds
   * that root to parent, which must then be non-null.
   */
  @NonNull
  public static DyDialogMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_dialog_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The casts below require the top view of the tree to be a ConstraintLayout; otherwise a
   * ClassCastException occurs before or instead of the missing-id check.
   */
  @NonNull
  public static DyDialogMedalBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups in field order; a null at any step jumps past the return. For example, if medal
    // and every earlier view exist but medalBg is absent, id ends as R.id.medalBg.
    missingId: {
      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.gift;
      LottieAnimationView gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.medal;
      ImageView medal = rootView.findViewById(id);
      if (medal == null) {
        break missingId;
      }

      id = R.id.medalBg;
      ImageView medalBg = rootView.findViewById(id);
      if (medalBg == null) {
        break missingId;
      }

      // The root field aliases rootView and needs no lookup, so no id is recorded for it.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All nine lookups succeeded here; rootView fills both the private root and the root field.
      return new DyDialogMedalBinding((ConstraintLayout) rootView, banner, close, content, gift,
          medal, medalBg, root, share, subTitle, title);
    }
    // Reports the first missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
