/*
 * Binds the item_learn_report_detail layout, a key and value pair of TextViews with a line view,
 * to typed fields. inflate builds the layout and passes its root to bind; bind can also wrap an
 * already inflated view. Lookups run in the order line, tv_key, tv_value, and the first missing id
 * ends binding with a NullPointerException.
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

import diyi.book.R;

public final class ItemLearnReportDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  private ItemLearnReportDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView tvKey, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.line = line;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params that suit it, while attachment is
    // left to the flag below.
    View root = inflater.inflate(R.layout.item_learn_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnReportDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      // line is typed as a plain View, so any widget with this id passes the check.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; it is exposed only through getRoot, with no
      // field of its own.
      return new ItemLearnReportDetailBinding((ConstraintLayout) rootView, line, tvKey, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
