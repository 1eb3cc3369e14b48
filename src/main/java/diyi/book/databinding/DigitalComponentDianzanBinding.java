/*
 * Binds the views of the digital_component_dianzan layout, including a LottieAnimationView, to
 * typed fields. inflate builds the tree and hands its root to bind. bind looks up the four
 * required views and throws a NullPointerException naming the first missing ID. If all are found,
 * it wraps them together with the root ConstraintLayout returned by getRoot.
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

/**
 * The private constructor leaves bind as the only way to get an instance.
 */
public final class DigitalComponentDianzanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dianzanBg;

  @NonNull
  public final ImageView dianzanHand;

  @NonNull
  public final TextView dianzanText;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * Stores the four views and the root exactly as bind found them.
   */
  private DigitalComponentDianzanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dianzanBg, @NonNull ImageView dianzanHand, @NonNull TextView dianzanText,
      @NonNull LottieAnimationView lottieView) {
    this.rootView = rootView;
    this.dianzanBg = dianzanBg;
    this.dianzanHand = dianzanHand;
    this.dianzanText = dianzanText;
    this.lottieView = lottieView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitalComponentDianzanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML width and height are not turned into LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitalComponentDianzanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; it is attached below by hand and only when asked.
    View root = inflater.inflate(R.layout.digital_component_dianzan, parent, false);
    // With this flag true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitalComponentDianzanBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // Lookup order dianzanBg, dianzanHand, dianzanText, lottieView decides which ID is named when
    // several are missing.
    missingId: {
      id = R.id.dianzanBg;
      ImageView dianzanBg = rootView.findViewById(id);
      if (dianzanBg == null) {
        break missingId;
      }

      id = R.id.dianzanHand;
      ImageView dianzanHand = rootView.findViewById(id);
      if (dianzanHand == null) {
        break missingId;
      }

      id = R.id.dianzanText;
      TextView dianzanText = rootView.findViewById(id);
      if (dianzanText == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new DigitalComponentDianzanBinding((ConstraintLayout) rootView, dianzanBg, dianzanHand,
          dianzanText, lottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
