/*
 * Binds the common_emoj_expression_gridview layout, whose LinearLayout root must contain a
 * GridView with the id gridview. inflate creates the tree and bind checks for that one view,
 * throwing a NullPointerException that names the id when it is absent.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class CommonEmojExpressionGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridview;

  private CommonEmojExpressionGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridview) {
    this.rootView = rootView;
    this.gridview = gridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonEmojExpressionGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonEmojExpressionGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to supply the root's layout params. Attaching is done separately, so the
    // same path works with or without a parent.
    View root = inflater.inflate(R.layout.common_emoj_expression_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonEmojExpressionGridviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gridview;
      GridView gridview = rootView.findViewById(id);
      if (gridview == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, or a ClassCastException
      // follows.
      return new CommonEmojExpressionGridviewBinding((LinearLayout) rootView, gridview);
    }
    // Reached only through the break, with id still holding R.id.gridview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
