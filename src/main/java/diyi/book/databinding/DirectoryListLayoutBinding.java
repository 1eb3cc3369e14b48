/*
 * Binds the directory_list_layout views that are inflated straight into an existing parent.
 * inflate requires a parent, lets LayoutInflater attach the layout's views to it, and then binds
 * the parent itself. The parent therefore becomes the binding's root, and bind searches it for the
 * five required children.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class DirectoryListLayoutBinding implements ViewBinding {
  /**
   * This is typed as a plain View because it is whatever view bind was given, which is the parent
   * when called through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clDir;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvDirectory;

  @NonNull
  public final TextView tvDir;

  @NonNull
  public final View viewShadow;

  private DirectoryListLayoutBinding(@NonNull View rootView, @NonNull ConstraintLayout clDir,
      @NonNull ImageView ivClose, @NonNull RecyclerView rvDirectory, @NonNull TextView tvDir,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.clDir = clDir;
    this.ivClose = ivClose;
    this.rvDirectory = rvDirectory;
    this.tvDir = tvDir;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoryListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check makes a null parent fail at once with the message "parent", before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent.
    // The returned view is not needed because bind works on parent.
    inflater.inflate(R.layout.directory_list_layout, parent);
    // The lookups run against the whole parent, so the five views are found anywhere beneath it.
    return bind(parent);
  }

  @NonNull
  public static DirectoryListLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.cl_dir;
      ConstraintLayout clDir = rootView.findViewById(id);
      if (clDir == null) {
        break missingId;
      }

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
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // No cast is applied, so any View passed to bind can serve as root once the five children
      // are present.
      return new DirectoryListLayoutBinding(rootView, clDir, ivClose, rvDirectory, tvDir,
          viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
