/*
 * Inflates the pdf_bottom_setting_layout resource and gathers its print-setting views into one
 * object of final references, so callers reach each label, icon and row container through a field
 * instead of repeated ID searches. Both inflate methods lead to bind, which looks up every
 * required child by ID in a fixed order and throws as soon as one is absent. The constructor is
 * private, so an instance exists only after bind has found every view, which is why every public
 * field can be marked non-null.
 */
package com.gallanor.ginger.databinding;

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

import com.gallanor.ginger.R;

/**
 * Holds the scroll container at the layout's root together with twenty-one child views, which are
 * found once in bind and never reassigned.
 */
public final class PdfBottomSettingLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot. It is typed as HorizontalScrollView
   * because bind casts the view it was given to that type.
   */
  @NonNull
  private final HorizontalScrollView root;

  @NonNull
  public final TextView colorLabel;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final ImageView directionIcon;

  @NonNull
  public final TextView directionLabel;

  @NonNull
  public final LinearLayout directionLayout;

  @NonNull
  public final TextView pageAdaptationLabel;

  @NonNull
  public final LinearLayout pageAdaptationLayout;

  @NonNull
  public final TextView pagerNumberLabel;

  @NonNull
  public final LinearLayout pagerNumberLayout;

  @NonNull
  public final ImageView paperSizeIcon;

  @NonNull
  public final TextView paperSizeLabel;

  @NonNull
  public final LinearLayout paperSizeLayout;

  @NonNull
  public final TextView paperTypeLabel;

  @NonNull
  public final LinearLayout paperTypeLayout;

  @NonNull
  public final TextView printNumber;

  @NonNull
  public final ImageView qualityIcon;

  @NonNull
  public final TextView qualityLabel;

  @NonNull
  public final LinearLayout qualityLayout;

  @NonNull
  public final ImageView rangeIcon;

  @NonNull
  public final TextView rangeLabel;

  @NonNull
  public final LinearLayout rangeLayout;

  /**
   * Takes the views in the same order bind finds them and performs no checks, relying on bind to
   * have rejected any null lookup first.
   */
  private PdfBottomSettingLayoutBinding(@NonNull HorizontalScrollView root,
      @NonNull TextView colorLabel, @NonNull LinearLayout colorLayout,
      @NonNull ImageView directionIcon, @NonNull TextView directionLabel,
      @NonNull LinearLayout directionLayout, @NonNull TextView pageAdaptationLabel,
      @NonNull LinearLayout pageAdaptationLayout, @NonNull TextView pagerNumberLabel,
      @NonNull LinearLayout pagerNumberLayout, @NonNull ImageView paperSizeIcon,
      @NonNull TextView paperSizeLabel, @NonNull LinearLayout paperSizeLayout,
      @NonNull TextView paperTypeLabel, @NonNull LinearLayout paperTypeLayout,
      @NonNull TextView printNumber, @NonNull ImageView qualityIcon, @NonNull TextView qualityLabel,
      @NonNull LinearLayout qualityLayout, @NonNull ImageView rangeIcon,
      @NonNull TextView rangeLabel, @NonNull LinearLayout rangeLayout) {
    this.root = root;
    this.colorLabel = colorLabel;
    this.colorLayout = colorLayout;
    this.directionIcon = directionIcon;
    this.directionLabel = directionLabel;
    this.directionLayout = directionLayout;
    this.pageAdaptationLabel = pageAdaptationLabel;
    this.pageAdaptationLayout = pageAdaptationLayout;
    this.pagerNumberLabel = pagerNumberLabel;
    this.pagerNumberLayout = pagerNumberLayout;
    this.paperSizeIcon = paperSizeIcon;
    this.paperSizeLabel = paperSizeLabel;
    this.paperSizeLayout = paperSizeLayout;
    this.paperTypeLabel = paperTypeLabel;
    this.paperTypeLayout = paperTypeLayout;
    this.printNumber = printNumber;
    this.qualityIcon = qualityIcon;
    this.qualityLabel = qualityLabel;
    this.qualityLayout = qualityLayout;
    this.rangeIcon = rangeIcon;
    this.rangeLabel = rangeLabel;
    this.rangeLayout = rangeLayout;
  }

  /**
   * Returns the same view bind was given, so callers attach or display the layout through it.
   */
  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static PdfBottomSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfBottomSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a non-null parent still
    // supplies the layout parameters for the root; the attach, if asked for, happens in the next
    // step.
    View root = inflater.inflate(R.layout.pdf_bottom_setting_layout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is bound whether or not it was attached, so a missing child ID throws even after
    // the view has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, including one inflated elsewhere. It throws
   * a NullPointerException naming the first required ID, in the order listed below, that cannot be
   * found. It throws a ClassCastException if rootView is not a HorizontalScrollView.
   */
  @NonNull
  public static PdfBottomSettingLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still holds the ID that was searched
    // for, and the error message after the block reports it.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path, and only when
    // all twenty-one views are found does the block reach its return. For example, if color_label
    // exists but color_layout does not, the break at the second check skips the rest and id names
    // color_layout.
    missingId: {
      id = R.id.color_label;
      TextView colorLabel = ViewBindings.findChildViewById(rootView, id);
      if (colorLabel == null) {
        break missingId;
      }

      id = R.id.color_layout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.direction_icon;
      ImageView directionIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionIcon == null) {
        break missingId;
      }

      id = R.id.direction_label;
      TextView directionLabel = ViewBindings.findChildViewById(rootView, id);
      if (directionLabel == null) {
        break missingId;
      }

      id = R.id.direction_layout;
      LinearLayout directionLayout = ViewBindings.findChildViewById(rootView, id);
      if (directionLayout == null) {
        break missingId;
      }

      id = R.id.page_adaptation_label;
      TextView pageAdaptationLabel = ViewBindings.findChildViewById(rootView, id);
      if (pageAdaptationLabel == null) {
        break missingId;
      }

      id = R.id.page_adaptation_layout;
      LinearLayout pageAdaptationLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageAdaptationLayout == null) {
        break missingId;
      }

      id = R.id.pager_number_label;
      TextView pagerNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (pagerNumberLabel == null) {
        break missingId;
      }

      id = R.id.pager_number_layout;
      LinearLayout pagerNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerNumberLayout == null) {
        break missingId;
      }

      id = R.id.paper_size_icon;
      ImageView paperSizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (paperSizeIcon == null) {
        break missingId;
      }

      id = R.id.paper_size_label;
      TextView paperSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (paperSizeLabel == null) {
        break missingId;
      }

      id = R.id.paper_size_layout;
      LinearLayout paperSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paperSizeLayout == null) {
        break missingId;
      }

      id = R.id.paper_type_label;
      TextView paperTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (paperTypeLabel == null) {
        break missingId;
      }

      id = R.id.paper_type_layout;
      LinearLayout paperTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paperTypeLayout == null) {
        break missingId;
      }

      id = R.id.print_number;
      TextView printNumber = ViewBindings.findChildViewById(rootView, id);
      if (printNumber == null) {
        break missingId;
      }

      id = R.id.quality_icon;
      ImageView qualityIcon = ViewBindings.findChildViewById(rootView, id);
      if (qualityIcon == null) {
        break missingId;
      }

      id = R.id.quality_label;
      TextView qualityLabel = ViewBindings.findChildViewById(rootView, id);
      if (qualityLabel == null) {
        break missingId;
      }

      id = R.id.quality_layout;
      LinearLayout qualityLayout = ViewBindings.findChildViewById(rootView, id);
      if (qualityLayout == null) {
        break missingId;
      }

      id = R.id.range_icon;
      ImageView rangeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rangeIcon == null) {
        break missingId;
      }

      id = R.id.range_label;
      TextView rangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (rangeLabel == null) {
        break missingId;
      }

      id = R.id.range_layout;
      LinearLayout rangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }

      // The root cast is checked only here, after all child lookups, so a root of the wrong type
      // is noticed only once every ID search has passed.
      return new PdfBottomSettingLayoutBinding((HorizontalScrollView) rootView, colorLabel,
          colorLayout, directionIcon, directionLabel, directionLayout, pageAdaptationLabel,
          pageAdaptationLayout, pagerNumberLabel, pagerNumberLayout, paperSizeIcon, paperSizeLabel,
          paperSizeLayout, paperTypeLabel, paperTypeLayout, printNumber, qualityIcon, qualityLabel,
          qualityLayout, rangeIcon, rangeLabel, rangeLayout);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with an absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
