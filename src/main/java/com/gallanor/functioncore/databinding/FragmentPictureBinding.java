/*
 * Typed view binding for the fragment_picture layout: it inflates the layout or wraps an existing
 * root, then finds four LinearLayouts by id and keeps them as final fields. The root must be a
 * LinearLayout, because bind casts it. If any of the four views is absent, bind throws a
 * NullPointerException naming the first missing id, so renaming or removing one of these ids in
 * the layout breaks binding.
 */
package com.gallanor.functioncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallanor.functioncore.R;

public final class FragmentPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout documentPictureLayout;

  @NonNull
  public final LinearLayout idcardLayout;

  @NonNull
  public final LinearLayout img2excelLayout;

  @NonNull
  public final LinearLayout img2wordLayout;

  private FragmentPictureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout documentPictureLayout, @NonNull LinearLayout idcardLayout,
      @NonNull LinearLayout img2excelLayout, @NonNull LinearLayout img2wordLayout) {
    this.rootView = rootView;
    this.documentPictureLayout = documentPictureLayout;
    this.idcardLayout = idcardLayout;
    this.img2excelLayout = img2excelLayout;
    this.img2wordLayout = img2wordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is attached nowhere and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true, so the root, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.fragment_picture, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so after a break it names the absent view; searches follow
    // field order, so with idcard_layout and img2word_layout both missing the error names
    // idcard_layout.
    missingId: {
      id = R.id.document_picture_layout;
      LinearLayout documentPictureLayout = ViewBindings.findChildViewById(rootView, id);
      if (documentPictureLayout == null) {
        break missingId;
      }

      id = R.id.idcard_layout;
      LinearLayout idcardLayout = ViewBindings.findChildViewById(rootView, id);
      if (idcardLayout == null) {
        break missingId;
      }

      id = R.id.img2excel_layout;
      LinearLayout img2excelLayout = ViewBindings.findChildViewById(rootView, id);
      if (img2excelLayout == null) {
        break missingId;
      }

      id = R.id.img2word_layout;
      LinearLayout img2wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (img2wordLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentPictureBinding((LinearLayout) rootView, documentPictureLayout, idcardLayout,
          img2excelLayout, img2wordLayout);
    }
    // Turns the numeric id into its resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
