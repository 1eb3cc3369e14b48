/*
 * Connects the fragment_idcard_crop layout to typed fields: cancel and confirm controls, flip and
 * rotate buttons, a restore button, a seek bar, a link text with its layout, and the custom crop
 * view. inflate creates the tree and hands the root to bind. bind searches beneath the root for
 * eleven required children in a fixed order, and only builds the instance when every one is
 * present. The first absent child aborts binding with an exception naming it. Callers that already
 * hold an inflated root can call bind directly.
 */
package com.gallanor.ucrop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.ucrop.R;
import com.gallanor.comres.view.SeekBarView;
import com.gallanor.ucrop.widget.ucrop.CustomUCropView;

public final class FragmentIdcardCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cancelLayout;

  @NonNull
  public final LinearLayout confirmAdjustLayout;

  @NonNull
  public final ImageButton flipButton;

  @NonNull
  public final RelativeLayout linkLayout;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final FrameLayout okLayout;

  @NonNull
  public final CustomUCropView cropView;

  @NonNull
  public final Button restoreButton;

  @NonNull
  public final SeekBarView seekBar;

  @NonNull
  public final ImageButton rotateButton;

  @NonNull
  public final LinearLayout rotationLayout;

  /**
   * The parameter order here differs from the lookup order in bind. Several parameters share a
   * type (two FrameLayouts, two LinearLayouts, two ImageButtons), so a mix-up at the call site
   * would still compile.
   */
  private FragmentIdcardCropBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cancelLayout, @NonNull LinearLayout confirmAdjustLayout,
      @NonNull ImageButton flipButton, @NonNull RelativeLayout linkLayout,
      @NonNull TextView linkText, @NonNull FrameLayout okLayout, @NonNull CustomUCropView cropView,
      @NonNull Button restoreButton, @NonNull SeekBarView seekBar,
      @NonNull ImageButton rotateButton, @NonNull LinearLayout rotationLayout) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.confirmAdjustLayout = confirmAdjustLayout;
    this.flipButton = flipButton;
    this.linkLayout = linkLayout;
    this.linkText = linkText;
    this.okLayout = okLayout;
    this.cropView = cropView;
    this.restoreButton = restoreButton;
    this.seekBar = seekBar;
    this.rotateButton = rotateButton;
    this.rotationLayout = rotationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdcardCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a container, the returned root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdcardCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater only uses parent to build layout params. Adding
    // the view happens below, once and only when requested.
    View root = inflater.inflate(R.layout.fragment_idcard_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdcardCropBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can name it.
    int id;
    // Lookups stop at the first failure. For example, if only the crop view is missing, all ten
    // earlier lookups succeed, id ends at R.id.uCropView, and the message ends with id/uCropView.
    missingId: {
      id = R.id.cancel;
      FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.flip_button;
      ImageButton flipButton = ViewBindings.findChildViewById(rootView, id);
      if (flipButton == null) {
        break missingId;
      }

      // The field restoreButton is filled from the ID idcard_restore_btn. Field names here do not
      // mirror the IDs, so match views by the ID on each lookup line.
      id = R.id.idcard_restore_btn;
      Button restoreButton = ViewBindings.findChildViewById(rootView, id);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.layout_link;
      RelativeLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkLayout == null) {
        break missingId;
      }

      id = R.id.ll_confirm_adjust;
      LinearLayout confirmAdjustLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmAdjustLayout == null) {
        break missingId;
      }

      id = R.id.ok;
      FrameLayout okLayout = ViewBindings.findChildViewById(rootView, id);
      if (okLayout == null) {
        break missingId;
      }

      // The seekBar field comes from photo_edit_seekbar and is a SeekBarView, not a platform
      // SeekBar.
      id = R.id.photo_edit_seekbar;
      SeekBarView seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.rotate_button;
      ImageButton rotateButton = ViewBindings.findChildViewById(rootView, id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.rotation_layout;
      LinearLayout rotationLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotationLayout == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.uCropView;
      CustomUCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      // The arguments are reordered from the lookup sequence to match the constructor. The root
      // must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentIdcardCropBinding((LinearLayout) rootView, cancelLayout,
          confirmAdjustLayout, flipButton, linkLayout, linkText, okLayout, cropView, restoreButton,
          seekBar, rotateButton, rotationLayout);
    }
    // The ID left in id is converted to its package:id/entry name, so the message identifies which
    // layout child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
