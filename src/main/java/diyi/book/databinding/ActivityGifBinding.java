/*
 * Binds the activity_gif layout: its RelativeLayout root, exposed as both getRoot() and bgLayout,
 * and one ImageView with id gif. inflate inflates and optionally attaches the layout, then bind
 * performs the single lookup and throws NullPointerException naming the id if the image view is
 * absent.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import diyi.book.R;

public final class ActivityGifBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final RelativeLayout bgLayout;
   @NonNull
   public final ImageView gif;

   private ActivityGifBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgLayout, @NonNull ImageView gif) {
      this.rootView = rootView;
      this.bgLayout = bgLayout;
      this.gif = gif;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityGifBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityGifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout params here; attaching is done by addView, so bind gets
      // the root rather than the parent.
      View root = inflater.inflate(R.layout.activity_gif, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityGifBinding bind(@NonNull View rootView) {
      // The root itself is bgLayout; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout bgLayout = (RelativeLayout)rootView;
      int id = R.id.gif;
      ImageView gif = (ImageView)rootView.findViewById(id);
      if (gif == null) {
         // Converts the numeric id to its resource name so the message shows the layout's id name
         // rather than a number.
         String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         return new ActivityGifBinding((RelativeLayout)rootView, bgLayout, gif);
      }
   }
}
