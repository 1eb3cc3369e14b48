/*
 * Binds the dy_menu_materials_component_layout menu: three ClickReadTabView entries and a
 * menuParent ConstraintLayout found inside a ConstraintLayout root. The inflate overloads inflate
 * the layout, optionally add it to a parent, and call bind. bind resolves the four children by id
 * in order and either returns the holder or throws an error naming the first id not found.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

import jalrorix.booksdk.view.ClickReadTabView;

public final class DyMenuMaterialsComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClickReadTabView materialsMenu;

  @NonNull
  public final ClickReadTabView materialsPrint;

  @NonNull
  public final ClickReadTabView materialsShare;

  /**
   * Found by id like the tabs, so it is a descendant of the root, or the root itself only if the
   * root carries that id.
   */
  @NonNull
  public final ConstraintLayout menuParent;

  private DyMenuMaterialsComponentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClickReadTabView materialsMenu, @NonNull ClickReadTabView materialsPrint,
      @NonNull ClickReadTabView materialsShare, @NonNull ConstraintLayout menuParent) {
    this.rootView = rootView;
    this.materialsMenu = materialsMenu;
    this.materialsPrint = materialsPrint;
    this.materialsShare = materialsShare;
    this.menuParent = menuParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DyMenuMaterialsComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DyMenuMaterialsComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root; attaching happens
    // afterwards only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dy_menu_materials_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DyMenuMaterialsComponentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.materialsMenu;
      ClickReadTabView materialsMenu = rootView.findViewById(id);
      if (materialsMenu == null) {
        break missingId;
      }

      id = R.id.materialsPrint;
      ClickReadTabView materialsPrint = rootView.findViewById(id);
      if (materialsPrint == null) {
        break missingId;
      }

      id = R.id.materialsShare;
      ClickReadTabView materialsShare = rootView.findViewById(id);
      if (materialsShare == null) {
        break missingId;
      }

      id = R.id.menuParent;
      // Checked last, so it is named in the error only when all three tab views were found.
      ConstraintLayout menuParent = rootView.findViewById(id);
      if (menuParent == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of another type throws
      // ClassCastException here, after the id checks.
      return new DyMenuMaterialsComponentLayoutBinding((ConstraintLayout) rootView, materialsMenu,
          materialsPrint, materialsShare, menuParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
