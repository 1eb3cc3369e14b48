/*
 * Gives typed, final access to the views of the activity_easy_photos layout, so callers do not
 * repeat lookups. The inflate overloads inflate that layout, optionally add it to a parent, and
 * pass the result to bind, which is the only caller of the private constructor. bind treats the
 * root as a ConstraintLayout that also serves as coordinator. It then looks up the other 22 views
 * by id in a fixed order and throws NullPointerException naming the first one it cannot find. Once
 * built, getRoot and the public fields expose the same view objects for the life of the binding.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import core.easyPhotos.ui.widget.PressedImageView;
import core.easyPhotos.ui.widget.PressedTextView;

import diyi.book.R;

public final class ActivityEasyPhotosBinding implements ViewBinding {
   /**
    * Kept private and exposed only through getRoot; it is the same object as coordinator, since
    * bind passes the root for both.
    */
   @NonNull
   private final ConstraintLayout rootView;
   /**
    * Not found by id: bind casts the root itself, so this field always equals getRoot().
    */
   @NonNull
   public final ConstraintLayout coordinator;
   @NonNull
   public final FloatingActionButton fabCamera;
   @NonNull
   public final PressedImageView ivAlbumItems;
   @NonNull
   public final ImageView ivBack;
   @NonNull
   public final ImageView ivSecondMenu;
   @NonNull
   public final View mBackLine;
   @NonNull
   public final View mBottomBar;
   @NonNull
   public final LinearLayout mSecondLevelMenu;
   @NonNull
   public final View mToolBar;
   @NonNull
   public final View mToolBarBottomLine;
   @NonNull
   public final RelativeLayout rlPermissionsView;
   @NonNull
   public final RelativeLayout rootViewAlbumItems;
   @NonNull
   public final RecyclerView rvAlbumItems;
   @NonNull
   public final RecyclerView rvPhotos;
   @NonNull
   public final View topbg;
   @NonNull
   public final PressedTextView tvAlbumItems;
   @NonNull
   public final TextView tvClear;
   @NonNull
   public final PressedTextView tvDone;
   @NonNull
   public final TextView tvOriginal;
   @NonNull
   public final TextView tvPermission;
   @NonNull
   public final PressedTextView tvPreview;
   @NonNull
   public final TextView tvPuzzle;
   @NonNull
   public final TextView tvTitle;

   /**
    * Only bind calls this, so every argument has already been checked for null; the parameter
    * order must match the argument order in bind's return statement, or fields of the same type
    * would receive each other's views.
    */
   private ActivityEasyPhotosBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout coordinator, @NonNull FloatingActionButton fabCamera, @NonNull PressedImageView ivAlbumItems, @NonNull ImageView ivBack, @NonNull ImageView ivSecondMenu, @NonNull View mBackLine, @NonNull View mBottomBar, @NonNull LinearLayout mSecondLevelMenu, @NonNull View mToolBar, @NonNull View mToolBarBottomLine, @NonNull RelativeLayout rlPermissionsView, @NonNull RelativeLayout rootViewAlbumItems, @NonNull RecyclerView rvAlbumItems, @NonNull RecyclerView rvPhotos, @NonNull View topbg, @NonNull PressedTextView tvAlbumItems, @NonNull TextView tvClear, @NonNull PressedTextView tvDone, @NonNull TextView tvOriginal, @NonNull TextView tvPermission, @NonNull PressedTextView tvPreview, @NonNull TextView tvPuzzle, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.coordinator = coordinator;
      this.fabCamera = fabCamera;
      this.ivAlbumItems = ivAlbumItems;
      this.ivBack = ivBack;
      this.ivSecondMenu = ivSecondMenu;
      this.mBackLine = mBackLine;
      this.mBottomBar = mBottomBar;
      this.mSecondLevelMenu = mSecondLevelMenu;
      this.mToolBar = mToolBar;
      this.mToolBarBottomLine = mToolBarBottomLine;
      this.rlPermissionsView = rlPermissionsView;
      this.rootViewAlbumItems = rootViewAlbumItems;
      this.rvAlbumItems = rvAlbumItems;
      this.rvPhotos = rvPhotos;
      this.topbg = topbg;
      this.tvAlbumItems = tvAlbumItems;
      this.tvClear = tvClear;
      this.tvDone = tvDone;
      this.tvOriginal = tvOriginal;
      this.tvPermission = tvPermission;
      this.tvPreview = tvPreview;
      this.tvPuzzle = tvPuzzle;
      this.tvTitle = tvTitle;
   }

   /**
    * Returns the layout root, the same instance as coordinator, typed as ConstraintLayout so
    * callers need no cast.
    */
   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }

   /**
    * Inflates with no parent and no attachment, so the root gets no layout params from a parent
    * and the caller places it, for example through setContentView(getRoot()).
    */
   @NonNull
   public static ActivityEasyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   /**
    * Passes false to the inflater even when attachToParent is true, so the parent only supplies
    * layout params during inflation and bind receives the inflated root rather than the parent;
    * the addView below does the attaching.
    */
   @NonNull
   public static ActivityEasyPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.activity_easy_photos, parent, false);
      if (attachToParent) {
         // Requires a non-null parent whenever attachToParent is true.
         parent.addView(root);
      }

      return bind(root);
   }

   /**
    * rootView must be the layout's ConstraintLayout root, or the first cast throws
    * ClassCastException; findViewById searches rootView and its descendants.
    */
   @NonNull
   public static ActivityEasyPhotosBinding bind(@NonNull View rootView) {
      // Holds the id of the lookup in progress, so after a break out of the labelled block it
      // names the view that was missing.
      int id;
      // Leaving this block means the view with the current id was not found
      missingView: {
         ConstraintLayout coordinator = (ConstraintLayout)rootView;
         // Lookups run in field order and stop at the first null. For example, if fab_camera is
         // found but iv_album_items is not, the break leaves id set to R.id.iv_album_items and the
         // exception names that view, even if later views are also missing.
         id = R.id.fab_camera;
         // A view found under this id but of a different class throws ClassCastException here
         // rather than the missing-view NullPointerException.
         FloatingActionButton fabCamera = (FloatingActionButton)rootView.findViewById(id);
         if (fabCamera == null) {
            break missingView;
         }

         id = R.id.iv_album_items;
         PressedImageView ivAlbumItems = (PressedImageView)rootView.findViewById(id);
         if (ivAlbumItems == null) {
            break missingView;
         }

         id = R.id.iv_back;
         ImageView ivBack = (ImageView)rootView.findViewById(id);
         if (ivBack == null) {
            break missingView;
         }

         id = R.id.iv_second_menu;
         ImageView ivSecondMenu = (ImageView)rootView.findViewById(id);
         if (ivSecondMenu == null) {
            break missingView;
         }

         id = R.id.m_back_line;
         // Bound as a plain View with no cast, so any view class with this id is accepted; the
         // same holds for mBottomBar, mToolBar, mToolBarBottomLine and topbg.
         View mBackLine = rootView.findViewById(id);
         if (mBackLine == null) {
            break missingView;
         }

         id = R.id.m_bottom_bar;
         View mBottomBar = rootView.findViewById(id);
         if (mBottomBar == null) {
            break missingView;
         }

         id = R.id.m_second_level_menu;
         LinearLayout mSecondLevelMenu = (LinearLayout)rootView.findViewById(id);
         if (mSecondLevelMenu == null) {
            break missingView;
         }

         id = R.id.m_tool_bar;
         View mToolBar = rootView.findViewById(id);
         if (mToolBar == null) {
            break missingView;
         }

         id = R.id.m_tool_bar_bottom_line;
         View mToolBarBottomLine = rootView.findViewById(id);
         if (mToolBarBottomLine == null) {
            break missingView;
         }

         id = R.id.rl_permissions_view;
         RelativeLayout rlPermissionsView = (RelativeLayout)rootView.findViewById(id);
         if (rlPermissionsView == null) {
            break missingView;
         }

         id = R.id.root_view_album_items;
         RelativeLayout rootViewAlbumItems = (RelativeLayout)rootView.findViewById(id);
         if (rootViewAlbumItems == null) {
            break missingView;
         }

         id = R.id.rv_album_items;
         RecyclerView rvAlbumItems = (RecyclerView)rootView.findViewById(id);
         if (rvAlbumItems == null) {
            break missingView;
         }

         id = R.id.rv_photos;
         RecyclerView rvPhotos = (RecyclerView)rootView.findViewById(id);
         if (rvPhotos == null) {
            break missingView;
         }

         id = R.id.topbg;
         View topbg = rootView.findViewById(id);
         if (topbg == null) {
            break missingView;
         }

         id = R.id.tv_album_items;
         PressedTextView tvAlbumItems = (PressedTextView)rootView.findViewById(id);
         if (tvAlbumItems == null) {
            break missingView;
         }

         id = R.id.tv_clear;
         TextView tvClear = (TextView)rootView.findViewById(id);
         if (tvClear == null) {
            break missingView;
         }

         id = R.id.tv_done;
         PressedTextView tvDone = (PressedTextView)rootView.findViewById(id);
         if (tvDone == null) {
            break missingView;
         }

         id = R.id.tv_original;
         TextView tvOriginal = (TextView)rootView.findViewById(id);
         if (tvOriginal == null) {
            break missingView;
         }

         id = R.id.tv_permission;
         TextView tvPermission = (TextView)rootView.findViewById(id);
         if (tvPermission == null) {
            break missingView;
         }

         id = R.id.tv_preview;
         PressedTextView tvPreview = (PressedTextView)rootView.findViewById(id);
         if (tvPreview == null) {
            break missingView;
         }

         id = R.id.tv_puzzle;
         TextView tvPuzzle = (TextView)rootView.findViewById(id);
         if (tvPuzzle == null) {
            break missingView;
         }

         id = R.id.tv_title;
         TextView tvTitle = (TextView)rootView.findViewById(id);
         if (tvTitle == null) {
            break missingView;
         }

         // Reached only after all 22 lookups returned non-null; the root is cast again because
         // rootView is typed View in this method.
         return new ActivityEasyPhotosBinding((ConstraintLayout)rootView, coordinator, fabCamera, ivAlbumItems, ivBack, ivSecondMenu, mBackLine, mBottomBar, mSecondLevelMenu, mToolBar, mToolBarBottomLine, rlPermissionsView, rootViewAlbumItems, rvAlbumItems, rvPhotos, topbg, tvAlbumItems, tvClear, tvDone, tvOriginal, tvPermission, tvPreview, tvPuzzle, tvTitle);
      }

      // Turns the numeric id into its resource name for the message; getResourceName throws
      // Resources.NotFoundException if the id is unknown to these resources.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
