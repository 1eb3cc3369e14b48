/*
 * Binds a click_new_component_dir_base tree to final fields for its inner ConstraintLayout, close
 * ImageView, RecyclerView, TextView and a plain View. inflate builds the tree without attaching it
 * and hands it to bind. bind looks up five views by id but takes clRoot straight from the root, so
 * getRoot() and clRoot give the same object. A missing view ends bind with a NullPointerException
 * that names its id.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ClickNewComponentDirBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDir;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvDirectory;

  @NonNull
  public final TextView tvDir;

  @NonNull
  public final View viewShadow;

  /**
   * bind passes the same root object as both rootView and clRoot, so this binding holds that view
   * twice under two names.
   */
  private ClickNewComponentDirBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDir, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvDirectory, @NonNull TextView tvDir,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.clDir = clDir;
    this.clRoot = clRoot;
    this.ivClose = ivClose;
    this.rvDirectory = rvDirectory;
    this.tvDir = tvDir;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickNewComponentDirBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickNewComponentDirBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured only through addView below, so the view is added once and a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.click_new_component_dir_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickNewComponentDirBaseBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds its id for the error message.
    int id;
    // The first absent view stops the checks; for example, with iv_close present and rv_directory
    // missing, the exception names rv_directory even if tv_dir is also missing.
    missingId: {
      id = R.id.cl_dir;
      ConstraintLayout clDir = rootView.findViewById(id);
      if (clDir == null) {
        break missingId;
      }

      // The root is not looked up by cl_root's id; the cast throws ClassCastException if the root
      // is not a ConstraintLayout, and it runs only after cl_dir is found, so a missing cl_dir is
      // reported first.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_directory;
      RecyclerView rvDirectory = rootView.findViewById(id);
      if (rvDirectory == null) {
        break missingId;
      }

      id = R.id.tv_dir;
      TextView tvDir = rootView.findViewById(id);
      if (tvDir == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      // viewShadow is typed as plain View, so any view class under this id passes without a cast
      // failure.
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      return new ClickNewComponentDirBaseBinding((ConstraintLayout) rootView, clDir, clRoot,
          ivClose, rvDirectory, tvDir, viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
