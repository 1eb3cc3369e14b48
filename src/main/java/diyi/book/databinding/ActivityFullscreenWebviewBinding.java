/*
 * Binds the activity_fullscreen_webview layout, whose only bound view is its
 * CustomTopRelativeLayoutV19 root; inflate inflates it and optionally adds it to a parent, and
 * bind wraps the root as both rootView and content.
 */
package diyi.book.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrorix.commonlib.view.CustomTopRelativeLayoutV19;

import diyi.book.R;

public final class ActivityFullscreenWebviewBinding implements ViewBinding {
   @NonNull
   private final CustomTopRelativeLayoutV19 rootView;
   @NonNull
   public final CustomTopRelativeLayoutV19 content;

   /**
    * rootView and content always hold the same object, because bind passes the root for both.
    */
   private ActivityFullscreenWebviewBinding(@NonNull CustomTopRelativeLayoutV19 rootView, @NonNull CustomTopRelativeLayoutV19 content) {
      this.rootView = rootView;
      this.content = content;
   }

   @Override
   @NonNull
   public CustomTopRelativeLayoutV19 getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ActivityFullscreenWebviewBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityFullscreenWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so that bind receives the root rather than the parent; attaching
      // happens through addView.
      View root = inflater.inflate(R.layout.activity_fullscreen_webview, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static ActivityFullscreenWebviewBinding bind(@NonNull View rootView) {
      // Without this check a null root would pass the cast and yield a binding whose fields are
      // null; the exception message names the parameter.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         // The root must be a CustomTopRelativeLayoutV19, otherwise this cast throws
         // ClassCastException.
         CustomTopRelativeLayoutV19 content = (CustomTopRelativeLayoutV19)rootView;
         return new ActivityFullscreenWebviewBinding(content, content);
      }
   }
}
