/*
 * Binds the fragment_choose_video_dialog layout: a LinearLayout holding three text views named
 * fromPhone, fromRecord and tip. Either inflate method, or a direct call to bind, leads to bind,
 * which finds all three children by id and builds the binding only when none is missing.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class FragmentChooseVideoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fromPhone;

  @NonNull
  public final TextView fromRecord;

  @NonNull
  public final TextView tip;

  /**
   * Only bind calls this, with views that are already checked non-null.
   */
  private FragmentChooseVideoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fromPhone, @NonNull TextView fromRecord, @NonNull TextView tip) {
    this.rootView = rootView;
    this.fromPhone = fromPhone;
    this.fromRecord = fromRecord;
    this.tip = tip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. Inflating with attachToRoot false returns the
   * layout's own root, which is what bind expects.
   */
  @NonNull
  public static FragmentChooseVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_video_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If fromRecord is missing, fromPhone is found, id is then set to R.id.fromRecord, and the
   * exception names it. A root that is not a LinearLayout fails at the final cast with
   * ClassCastException.
   */
  @NonNull
  public static FragmentChooseVideoDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so the exception below names its id.
    int id;
    missingId: {
      id = R.id.fromPhone;
      TextView fromPhone = rootView.findViewById(id);
      if (fromPhone == null) {
        break missingId;
      }

      id = R.id.fromRecord;
      TextView fromRecord = rootView.findViewById(id);
      if (fromRecord == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      return new FragmentChooseVideoDialogBinding((LinearLayout) rootView, fromPhone, fromRecord,
          tip);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
