/*
 * Binds the shortcut-tips layout: a RelativeLayout root with a close image, a second image and a
 * text view, exposed as final fields. inflate creates the tree without attaching it, adds it to
 * the parent if asked, then calls bind, which resolves the three children in a fixed order and
 * stops at the first one absent.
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
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class LayoutShortcutTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shortcutClose;

  @NonNull
  public final ImageView shortcutImg;

  @NonNull
  public final TextView shortcutText1;

  private LayoutShortcutTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shortcutClose, @NonNull ImageView shortcutImg,
      @NonNull TextView shortcutText1) {
    this.rootView = rootView;
    this.shortcutClose = shortcutClose;
    this.shortcutImg = shortcutImg;
    this.shortcutText1 = shortcutText1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortcutTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortcutTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the root's layout parameters from the XML while
    // leaving the attach to addView; with a null parent those parameters are not generated.
    View root = inflater.inflate(R.layout.layout_shortcut_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortcutTipsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that
    // failed; e.g. if shortcut_close is found but shortcut_img is not, the message ends in a
    // resource name like "<package>:id/shortcut_img".
    missingId: {
      id = R.id.shortcut_close;
      ImageView shortcutClose = rootView.findViewById(id);
      if (shortcutClose == null) {
        break missingId;
      }

      id = R.id.shortcut_img;
      ImageView shortcutImg = rootView.findViewById(id);
      if (shortcutImg == null) {
        break missingId;
      }

      id = R.id.shortcut_text1;
      TextView shortcutText1 = rootView.findViewById(id);
      if (shortcutText1 == null) {
        break missingId;
      }

      // The bound view must be a RelativeLayout; any other root type throws ClassCastException at
      // this cast.
      return new LayoutShortcutTipsBinding((RelativeLayout) rootView, shortcutClose, shortcutImg,
          shortcutText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
