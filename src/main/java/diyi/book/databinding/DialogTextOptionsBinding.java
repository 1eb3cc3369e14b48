/*
 * Binds a text options layout whose root is a ScrollView holding five TextViews, item1 to item5,
 * each found by its own id. The inflate overloads create the tree, optionally attach it to a
 * parent, and pass it to bind. bind returns an instance only when all five items exist and
 * otherwise throws naming the missing one. Callers reach the items through the public final fields
 * and the scrolling root through getRoot.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DialogTextOptionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView item1;

  @NonNull
  public final TextView item2;

  @NonNull
  public final TextView item3;

  @NonNull
  public final TextView item4;

  @NonNull
  public final TextView item5;

  private DialogTextOptionsBinding(@NonNull ScrollView rootView, @NonNull TextView item1,
      @NonNull TextView item2, @NonNull TextView item3, @NonNull TextView item4,
      @NonNull TextView item5) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params. Attaching, when requested, is done by
    // hand just below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_text_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The items are checked from item1 upward. If item1 to item3 are present but item4 is
      // missing, id equals R.id.item4 at the break and item5 is never looked up.
      id = R.id.item1;
      TextView item1 = rootView.findViewById(id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      TextView item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      TextView item3 = rootView.findViewById(id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      TextView item4 = rootView.findViewById(id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      TextView item5 = rootView.findViewById(id);
      if (item5 == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all five lookups succeed, so a root of another type
      // throws ClassCastException instead of the missing-view exception.
      return new DialogTextOptionsBinding((ScrollView) rootView, item1, item2, item3, item4, item5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
