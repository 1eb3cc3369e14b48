/*
 * Gives typed access to the 31 child views of the print_flow_activity_layout_preview_miprint
 * layout, whose root is a LinearLayout. They are a start Button, a FrameLayout at fr_pdf_layout,
 * nine RelativeLayouts, nine ImageViews and eleven TextViews. inflate creates the view tree and
 * passes it to bind, which finds each id under the root in turn. bind calls the private
 * constructor only when all are present; any absence ends in a NullPointerException naming the id.
 * Every field is final, so none changes after construction.
 */
package com.gallanor.mibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.mibase.R;

public final class PrintFlowActivityLayoutPreviewMiprintBinding implements ViewBinding {
  /**
   * rootView is kept private and exposed through getRoot; it is the view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in the alphabetical order of their ids, the same order in which bind
   * checks them and the constructor takes them.
   */
  @NonNull
  public final Button btStartPrint;

  @NonNull
  public final ImageView directionRightIcon;

  @NonNull
  public final FrameLayout frPdfLayout;

  @NonNull
  public final ImageView ivRightIcon;

  /**
   * ivRightIcon1 and ivRightIcon come from separate ids, iv_right_icon1 and iv_right_icon; each
   * has its own lookup, and either one missing stops bind.
   */
  @NonNull
  public final ImageView ivRightIcon1;

  @NonNull
  public final RelativeLayout layoutPaperType;

  @NonNull
  public final RelativeLayout layoutPrintCopy;

  @NonNull
  public final RelativeLayout layoutPrintDensity;

  @NonNull
  public final RelativeLayout layoutPrintDirection;

  @NonNull
  public final RelativeLayout layoutPrintManualDuplex;

  @NonNull
  public final RelativeLayout layoutPrintNup;

  @NonNull
  public final RelativeLayout layoutPrintQuality;

  @NonNull
  public final RelativeLayout layoutPrintRange;

  @NonNull
  public final RelativeLayout layoutPrintScale;

  @NonNull
  public final ImageView manualDuplexRightIcon;

  @NonNull
  public final ImageView nupRightIcon;

  @NonNull
  public final ImageView printDensityRightIcon;

  @NonNull
  public final ImageView rangeRightIcon;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView scaleRightIcon;

  @NonNull
  public final TextView tvDisplayMsg;

  @NonNull
  public final TextView tvPaperCopy;

  @NonNull
  public final TextView tvPaperType;

  @NonNull
  public final TextView tvPrintDensity;

  @NonNull
  public final TextView tvPrintDirection;

  @NonNull
  public final TextView tvPrintManualDuplex;

  @NonNull
  public final TextView tvPrintNup;

  @NonNull
  public final TextView tvPrintQuality;

  @NonNull
  public final TextView tvPrintRange;

  /**
   * tvPrintRange1 is bound from tv_print_range1, distinct from tvPrintRange at tv_print_range;
   * both are TextViews, so swapping them at construction would still compile.
   */
  @NonNull
  public final TextView tvPrintRange1;

  @NonNull
  public final TextView tvPrintScale;

  /**
   * Arguments are positional and many share a type, so the compiler cannot catch two same-typed
   * views passed in swapped order. Being private, the constructor is called only from bind, which
   * keeps the order matched to the fields. There are thirty-two parameters: the root plus 31
   * children.
   */
  private PrintFlowActivityLayoutPreviewMiprintBinding(@NonNull LinearLayout rootView,
      @NonNull Button btStartPrint, @NonNull ImageView directionRightIcon,
      @NonNull FrameLayout frPdfLayout, @NonNull ImageView ivRightIcon,
      @NonNull ImageView ivRightIcon1, @NonNull RelativeLayout layoutPaperType,
      @NonNull RelativeLayout layoutPrintCopy, @NonNull RelativeLayout layoutPrintDensity,
      @NonNull RelativeLayout layoutPrintDirection,
      @NonNull RelativeLayout layoutPrintManualDuplex, @NonNull RelativeLayout layoutPrintNup,
      @NonNull RelativeLayout layoutPrintQuality, @NonNull RelativeLayout layoutPrintRange,
      @NonNull RelativeLayout layoutPrintScale, @NonNull ImageView manualDuplexRightIcon,
      @NonNull ImageView nupRightIcon, @NonNull ImageView printDensityRightIcon,
      @NonNull ImageView rangeRightIcon, @NonNull ImageView rightArrow,
      @NonNull ImageView scaleRightIcon, @NonNull TextView tvDisplayMsg,
      @NonNull TextView tvPaperCopy, @NonNull TextView tvPaperType,
      @NonNull TextView tvPrintDensity, @NonNull TextView tvPrintDirection,
      @NonNull TextView tvPrintManualDuplex, @NonNull TextView tvPrintNup,
      @NonNull TextView tvPrintQuality, @NonNull TextView tvPrintRange,
      @NonNull TextView tvPrintRange1, @NonNull TextView tvPrintScale) {
    // Each argument goes to the same-named field unchanged; nothing here checks for null, so the
    // non-null guarantee rests on bind.
    this.rootView = rootView;
    this.btStartPrint = btStartPrint;
    this.directionRightIcon = directionRightIcon;
    this.frPdfLayout = frPdfLayout;
    this.ivRightIcon = ivRightIcon;
    this.ivRightIcon1 = ivRightIcon1;
    this.layoutPaperType = layoutPaperType;
    this.layoutPrintCopy = layoutPrintCopy;
    this.layoutPrintDensity = layoutPrintDensity;
    this.layoutPrintDirection = layoutPrintDirection;
    this.layoutPrintManualDuplex = layoutPrintManualDuplex;
    this.layoutPrintNup = layoutPrintNup;
    this.layoutPrintQuality = layoutPrintQuality;
    this.layoutPrintRange = layoutPrintRange;
    this.layoutPrintScale = layoutPrintScale;
    this.manualDuplexRightIcon = manualDuplexRightIcon;
    this.nupRightIcon = nupRightIcon;
    this.printDensityRightIcon = printDensityRightIcon;
    this.rangeRightIcon = rangeRightIcon;
    this.rightArrow = rightArrow;
    this.scaleRightIcon = scaleRightIcon;
    this.tvDisplayMsg = tvDisplayMsg;
    this.tvPaperCopy = tvPaperCopy;
    this.tvPaperType = tvPaperType;
    this.tvPrintDensity = tvPrintDensity;
    this.tvPrintDirection = tvPrintDirection;
    this.tvPrintManualDuplex = tvPrintManualDuplex;
    this.tvPrintNup = tvPrintNup;
    this.tvPrintQuality = tvPrintQuality;
    this.tvPrintRange = tvPrintRange;
    this.tvPrintRange1 = tvPrintRange1;
    this.tvPrintScale = tvPrintScale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance on every call, the one bind was given.
    return rootView;
  }

  @NonNull
  public static PrintFlowActivityLayoutPreviewMiprintBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated tree is detached and its root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintFlowActivityLayoutPreviewMiprintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout parameters suited to it, but
    // attachToParent is forced false so inflate returns the layout root. Attaching, when asked,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.print_flow_activity_layout_preview_miprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means a missing id throws only after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static PrintFlowActivityLayoutPreviewMiprintBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that after a break it still holds the id whose
    // lookup failed.
    int id;
    // Each step below sets id, looks it up under rootView and breaks out on null. There are 31
    // lookups in all, stopping at the first miss, so only one missing id is reported even when
    // several are absent.
    missingId: {
      id = R.id.bt_start_print;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // so a view may sit at any depth below the root.
      Button btStartPrint = ViewBindings.findChildViewById(rootView, id);
      if (btStartPrint == null) {
        break missingId;
      }

      id = R.id.direction_right_icon;
      ImageView directionRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (directionRightIcon == null) {
        break missingId;
      }

      id = R.id.fr_pdf_layout;
      FrameLayout frPdfLayout = ViewBindings.findChildViewById(rootView, id);
      if (frPdfLayout == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      // iv_right_icon1 is checked right after iv_right_icon; for example, if both are absent the
      // message names iv_right_icon.
      id = R.id.iv_right_icon1;
      ImageView ivRightIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon1 == null) {
        break missingId;
      }

      // From here the nine RelativeLayout ids are checked in alphabetical order, layout_paper_type
      // through layout_print_scale.
      id = R.id.layout_paper_type;
      RelativeLayout layoutPaperType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaperType == null) {
        break missingId;
      }

      id = R.id.layout_print_copy;
      RelativeLayout layoutPrintCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintCopy == null) {
        break missingId;
      }

      id = R.id.layout_print_density;
      RelativeLayout layoutPrintDensity = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintDensity == null) {
        break missingId;
      }

      id = R.id.layout_print_direction;
      RelativeLayout layoutPrintDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintDirection == null) {
        break missingId;
      }

      id = R.id.layout_print_manual_duplex;
      RelativeLayout layoutPrintManualDuplex = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintManualDuplex == null) {
        break missingId;
      }

      id = R.id.layout_print_nup;
      RelativeLayout layoutPrintNup = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintNup == null) {
        break missingId;
      }

      id = R.id.layout_print_quality;
      RelativeLayout layoutPrintQuality = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintQuality == null) {
        break missingId;
      }

      id = R.id.layout_print_range;
      RelativeLayout layoutPrintRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintRange == null) {
        break missingId;
      }

      id = R.id.layout_print_scale;
      RelativeLayout layoutPrintScale = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintScale == null) {
        break missingId;
      }

      // The remaining ImageView ids follow, again alphabetically, before any TextView id.
      id = R.id.manual_duplex_right_icon;
      ImageView manualDuplexRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (manualDuplexRightIcon == null) {
        break missingId;
      }

      id = R.id.nup_right_icon;
      ImageView nupRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (nupRightIcon == null) {
        break missingId;
      }

      id = R.id.print_density_right_icon;
      ImageView printDensityRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (printDensityRightIcon == null) {
        break missingId;
      }

      id = R.id.range_right_icon;
      ImageView rangeRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rangeRightIcon == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.scale_right_icon;
      ImageView scaleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (scaleRightIcon == null) {
        break missingId;
      }

      // The eleven TextView lookups come last; a layout lacking only tv_print_scale fails after
      // all 30 earlier lookups succeed.
      id = R.id.tv_display_msg;
      TextView tvDisplayMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayMsg == null) {
        break missingId;
      }

      id = R.id.tv_paper_copy;
      TextView tvPaperCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperCopy == null) {
        break missingId;
      }

      id = R.id.tv_paper_type;
      TextView tvPaperType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperType == null) {
        break missingId;
      }

      id = R.id.tv_print_density;
      TextView tvPrintDensity = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintDensity == null) {
        break missingId;
      }

      id = R.id.tv_print_direction;
      TextView tvPrintDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintDirection == null) {
        break missingId;
      }

      id = R.id.tv_print_manual_duplex;
      TextView tvPrintManualDuplex = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintManualDuplex == null) {
        break missingId;
      }

      id = R.id.tv_print_nup;
      TextView tvPrintNup = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintNup == null) {
        break missingId;
      }

      id = R.id.tv_print_quality;
      TextView tvPrintQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintQuality == null) {
        break missingId;
      }

      id = R.id.tv_print_range;
      TextView tvPrintRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintRange == null) {
        break missingId;
      }

      // tv_print_range1 is a separate required id from tv_print_range just above.
      id = R.id.tv_print_range1;
      TextView tvPrintRange1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintRange1 == null) {
        break missingId;
      }

      id = R.id.tv_print_scale;
      TextView tvPrintScale = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintScale == null) {
        break missingId;
      }

      // Reached only when all 31 lookups found a view. The cast of rootView to LinearLayout throws
      // ClassCastException for any other root type, and the argument order must mirror the
      // constructor's.
      return new PrintFlowActivityLayoutPreviewMiprintBinding((LinearLayout) rootView, btStartPrint,
          directionRightIcon, frPdfLayout, ivRightIcon, ivRightIcon1, layoutPaperType,
          layoutPrintCopy, layoutPrintDensity, layoutPrintDirection, layoutPrintManualDuplex,
          layoutPrintNup, layoutPrintQuality, layoutPrintRange, layoutPrintScale,
          manualDuplexRightIcon, nupRightIcon, printDensityRightIcon, rangeRightIcon, rightArrow,
          scaleRightIcon, tvDisplayMsg, tvPaperCopy, tvPaperType, tvPrintDensity, tvPrintDirection,
          tvPrintManualDuplex, tvPrintNup, tvPrintQuality, tvPrintRange, tvPrintRange1,
          tvPrintScale);
    }
    // Reached only through a break; getResourceName converts id to its package:type/entry name and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers of bind and of both inflate
    // overloads never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
