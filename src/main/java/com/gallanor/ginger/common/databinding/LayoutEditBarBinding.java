/*
 * Binds layout_edit_bar, a HorizontalScrollView root with thirteen required children. These are
 * text views and LinearLayout containers for the color, copies, paper, print quality and size
 * choices, two ImageView icons, and an edit group container. bind looks up the children in
 * alphabetical id order and stops at the first miss. It then passes them to the constructor in a
 * different, type-grouped order. Callers go through inflate or bind and read the public final
 * fields directly.
 */
package com.gallanor.ginger.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ginger.common.R;

public final class LayoutEditBarBinding implements ViewBinding {
  /**
   * The root is a HorizontalScrollView, so content wider than the view scrolls sideways. getRoot
   * returns it with that type.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView colorChoose;

  @NonNull
  public final TextView copiesChoose;

  /**
   * The *Layout fields are read from the ids prefixed ll_; for example, ll_color_choose fills
   * colorChooseLayout.
   */
  @NonNull
  public final LinearLayout colorChooseLayout;

  @NonNull
  public final LinearLayout copiesChooseLayout;

  @NonNull
  public final LinearLayout editGroupLayout;

  @NonNull
  public final LinearLayout paperChooseLayout;

  /**
   * This field is read from iv_quality_icon. sizeIcon below is read from iv_size_choose, so that
   * field's id does not follow the same pattern.
   */
  @NonNull
  public final ImageView qualityIcon;

  @NonNull
  public final LinearLayout qualityChooseLayout;

  @NonNull
  public final ImageView sizeIcon;

  @NonNull
  public final LinearLayout sizeChooseLayout;

  @NonNull
  public final TextView paperChoose;

  @NonNull
  public final TextView printQualityChoose;

  @NonNull
  public final TextView sizeChoose;

  /**
   * Several parameters share a type, for example six LinearLayouts and five TextViews. Swapping
   * two arguments of the same type would still compile but would point the fields at the wrong
   * views, so arguments must match by name.
   */
  private LayoutEditBarBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView colorChoose, @NonNull TextView copiesChoose,
      @NonNull LinearLayout colorChooseLayout, @NonNull LinearLayout copiesChooseLayout,
      @NonNull LinearLayout editGroupLayout, @NonNull LinearLayout paperChooseLayout,
      @NonNull ImageView qualityIcon, @NonNull LinearLayout qualityChooseLayout,
      @NonNull ImageView sizeIcon, @NonNull LinearLayout sizeChooseLayout,
      @NonNull TextView paperChoose, @NonNull TextView printQualityChoose,
      @NonNull TextView sizeChoose) {
    this.rootView = rootView;
    this.colorChoose = colorChoose;
    this.copiesChoose = copiesChoose;
    this.colorChooseLayout = colorChooseLayout;
    this.copiesChooseLayout = copiesChooseLayout;
    this.editGroupLayout = editGroupLayout;
    this.paperChooseLayout = paperChooseLayout;
    this.qualityIcon = qualityIcon;
    this.qualityChooseLayout = qualityChooseLayout;
    this.sizeIcon = sizeIcon;
    this.sizeChooseLayout = sizeChooseLayout;
    this.paperChoose = paperChoose;
    this.printQualityChoose = printQualityChoose;
    this.sizeChoose = sizeChoose;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this bar's root. parent only shapes its layout
    // params, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.layout_edit_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report it by name.
    int id;
    // The checks run alphabetically by id, from color_choose through size_choose. If copies_choose
    // and size_choose are both missing, the error names copies_choose, because it is checked
    // second and the block exits there.
    missingId: {
      id = R.id.color_choose;
      TextView colorChoose = ViewBindings.findChildViewById(rootView, id);
      if (colorChoose == null) {
        break missingId;
      }

      id = R.id.copies_choose;
      TextView copiesChoose = ViewBindings.findChildViewById(rootView, id);
      if (copiesChoose == null) {
        break missingId;
      }

      id = R.id.iv_quality_icon;
      ImageView qualityIcon = ViewBindings.findChildViewById(rootView, id);
      if (qualityIcon == null) {
        break missingId;
      }

      id = R.id.iv_size_choose;
      ImageView sizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sizeIcon == null) {
        break missingId;
      }

      id = R.id.ll_color_choose;
      LinearLayout colorChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorChooseLayout == null) {
        break missingId;
      }

      id = R.id.ll_copies_choose;
      LinearLayout copiesChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (copiesChooseLayout == null) {
        break missingId;
      }

      id = R.id.ll_edit_group;
      LinearLayout editGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (editGroupLayout == null) {
        break missingId;
      }

      id = R.id.ll_paper_choose;
      LinearLayout paperChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (paperChooseLayout == null) {
        break missingId;
      }

      id = R.id.ll_quality_choose;
      LinearLayout qualityChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityChooseLayout == null) {
        break missingId;
      }

      id = R.id.ll_size_choose;
      LinearLayout sizeChooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeChooseLayout == null) {
        break missingId;
      }

      id = R.id.paper_choose;
      TextView paperChoose = ViewBindings.findChildViewById(rootView, id);
      if (paperChoose == null) {
        break missingId;
      }

      id = R.id.print_quality_choose;
      TextView printQualityChoose = ViewBindings.findChildViewById(rootView, id);
      if (printQualityChoose == null) {
        break missingId;
      }

      id = R.id.size_choose;
      TextView sizeChoose = ViewBindings.findChildViewById(rootView, id);
      if (sizeChoose == null) {
        break missingId;
      }

      // The arguments follow the constructor order and not the lookup order. The cast requires the
      // root to be a HorizontalScrollView.
      return new LayoutEditBarBinding((HorizontalScrollView) rootView, colorChoose, copiesChoose,
          colorChooseLayout, copiesChooseLayout, editGroupLayout, paperChooseLayout, qualityIcon,
          qualityChooseLayout, sizeIcon, sizeChooseLayout, paperChoose, printQualityChoose,
          sizeChoose);
    }
    // Reached only after a break. id still holds the failed lookup, so the message names that
    // child, for example a name ending in id/paper_choose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
