/*
 * Binds the print_preview_activity_collate layout, a LinearLayout root under a transparent toolbar
 * with two numbered sets of views. Each set holds a TextView named as a button, a CheckBox, an
 * ImageView and a TextView. inflate creates the view tree and passes it to bind, which looks up
 * each view by id in a fixed order and returns the binding only when all nine are present. The
 * first missing id ends the search and is reported by resource name in a NullPointerException.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.component.print_preview.R;
import com.gallanor.comres.databinding.CommonToolbarTransparentBinding;

public final class PrintPreviewActivityCollateBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collateButton1;

  @NonNull
  public final TextView collateButton2;

  @NonNull
  public final CheckBox collateCheckbox1;

  @NonNull
  public final CheckBox collateCheckbox2;

  @NonNull
  public final ImageView collateImage1;

  @NonNull
  public final ImageView collateImage2;

  @NonNull
  public final TextView collateText1;

  @NonNull
  public final TextView collateText2;

  /**
   * Held as the nested binding of the included toolbar layout, not as a raw view.
   */
  @NonNull
  public final CommonToolbarTransparentBinding printCollateToolbar;

  private PrintPreviewActivityCollateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collateButton1, @NonNull TextView collateButton2,
      @NonNull CheckBox collateCheckbox1, @NonNull CheckBox collateCheckbox2,
      @NonNull ImageView collateImage1, @NonNull ImageView collateImage2,
      @NonNull TextView collateText1, @NonNull TextView collateText2,
      @NonNull CommonToolbarTransparentBinding printCollateToolbar) {
    this.rootView = rootView;
    this.collateButton1 = collateButton1;
    this.collateButton2 = collateButton2;
    this.collateCheckbox1 = collateCheckbox1;
    this.collateCheckbox2 = collateCheckbox2;
    this.collateImage1 = collateImage1;
    this.collateImage2 = collateImage2;
    this.collateText1 = collateText1;
    this.collateText2 = collateText2;
    this.printCollateToolbar = printCollateToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintPreviewActivityCollateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintPreviewActivityCollateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so parent only supplies layout params. Attaching is done by hand
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.print_preview_activity_collate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintPreviewActivityCollateBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    // The lookup order matters only for the error: when several views are missing, the one checked
    // first is reported. For example, if both collate_checkbox2 and collate_text1 are missing,
    // collate_checkbox2 is named.
    missingId: {
      id = R.id.collate_button1;
      TextView collateButton1 = ViewBindings.findChildViewById(rootView, id);
      if (collateButton1 == null) {
        break missingId;
      }

      id = R.id.collate_button2;
      TextView collateButton2 = ViewBindings.findChildViewById(rootView, id);
      if (collateButton2 == null) {
        break missingId;
      }

      id = R.id.collate_checkbox1;
      CheckBox collateCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (collateCheckbox1 == null) {
        break missingId;
      }

      id = R.id.collate_checkbox2;
      CheckBox collateCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (collateCheckbox2 == null) {
        break missingId;
      }

      id = R.id.collate_image1;
      ImageView collateImage1 = ViewBindings.findChildViewById(rootView, id);
      if (collateImage1 == null) {
        break missingId;
      }

      id = R.id.collate_image2;
      ImageView collateImage2 = ViewBindings.findChildViewById(rootView, id);
      if (collateImage2 == null) {
        break missingId;
      }

      id = R.id.collate_text1;
      TextView collateText1 = ViewBindings.findChildViewById(rootView, id);
      if (collateText1 == null) {
        break missingId;
      }

      id = R.id.collate_text2;
      TextView collateText2 = ViewBindings.findChildViewById(rootView, id);
      if (collateText2 == null) {
        break missingId;
      }

      // Looked up as a plain View because it is the root of an included layout, then wrapped by
      // its own binding below.
      id = R.id.print_collate_toolbar;
      View printCollateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (printCollateToolbar == null) {
        break missingId;
      }
      // The stored field is this nested binding, not the toolbar view itself.
      CommonToolbarTransparentBinding binding_printCollateToolbar = CommonToolbarTransparentBinding.bind(printCollateToolbar);

      return new PrintPreviewActivityCollateBinding((LinearLayout) rootView, collateButton1,
          collateButton2, collateCheckbox1, collateCheckbox2, collateImage1, collateImage2,
          collateText1, collateText2, binding_printCollateToolbar);
    }
    // Reached only by break; getResourceName turns the saved int id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
