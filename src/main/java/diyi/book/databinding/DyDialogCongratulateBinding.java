/*
 * Binds the congratulation dialog layout. inflate creates the views from
 * R.layout.dy_dialog_congratulate, and bind looks up the content container, animation view,
 * subtitle, subtitle container and title by id. Each is kept in a public final field; the root is
 * exposed both as the root field and through getRoot.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import diyi.book.R;

public final class DyDialogCongratulateBinding implements ViewBinding {
  /**
   * Inflated root; the root field below holds the same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ConstraintLayout subTitleLayout;

  @NonNull
  public final TextView title;

  private DyDialogCongratulateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull LottieAnimationView lottieView,
      @NonNull ConstraintLayout root, @NonNull TextView subTitle,
      @NonNull ConstraintLayout subTitleLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.lottieView = lottieView;
    this.root = root;
    this.subTitle = subTitle;
    this.subTitleLayout = subTitleLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyDialogCongratulateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the view is inflated unattached first, so bind
   * always gets the layout root rather than parent.
   */
  @NonNull
  public static DyDialogCongratulateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dy_dialog_congratulate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast for the root field and the returned
   * binding.
   */
  @NonNull
  public static DyDialogCongratulateBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view breaks out of this block with its id still in id; for example, a
    // missing subTitle leaves id at R.id.subTitle for the error below.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      // Taken directly from rootView, so this step never fails and leaves id unchanged.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subTitleLayout;
      ConstraintLayout subTitleLayout = rootView.findViewById(id);
      if (subTitleLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Only reached after all five lookups returned non-null views.
      return new DyDialogCongratulateBinding((ConstraintLayout) rootView, content, lottieView, root,
          subTitle, subTitleLayout, title);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
