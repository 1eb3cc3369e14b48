/*
 * Concrete binding for activity_listen_book_detail that has no variables or expressions. The
 * constructor resolves the nine views through mapBindings, and the dirty-flag methods only track
 * whether a rebind is pending. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it, each reading or writing the flag under the
 * object's lock.
 */
package diyi.book.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import diyi.book.R;

public class ActivityListenBookDetailBindingImpl extends ActivityListenBookDetailBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps each view id to its slot in the bindings array; slot 0 is not listed because it holds
    * the root, which is read as rootView below.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;

   static {
      // These slot numbers must match the indices cast in the private constructor, for example
      // ContentVP2 at 1 and closeDetail at 3.
      sViewsWithIds.put(R.id.ContentVP2, 1);
      sViewsWithIds.put(R.id.titleLayout, 2);
      sViewsWithIds.put(R.id.closeDetail, 3);
      sViewsWithIds.put(R.id.llTitle, 4);
      sViewsWithIds.put(R.id.title, 5);
      sViewsWithIds.put(R.id.rvDailySelectionList, 6);
      sViewsWithIds.put(R.id.topShowVip, 7);
      sViewsWithIds.put(R.id.topVipTxt, 8);
   }

   public ActivityListenBookDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 9 is the array size: the root at slot 0 plus the eight ids mapped above.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   private ActivityListenBookDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ViewPager2)bindings[1], (ImageView)bindings[3], (LinearLayout)bindings[4], (ConstraintLayout)bindings[0], (RecyclerView)bindings[6], (TextView)bindings[5], (ConstraintLayout)bindings[2], (ConstraintLayout)bindings[7], (TextView)bindings[8]);
      // -1 sets every bit, which marks all bindings dirty until executeBindings runs.
      this.mDirtyFlags = -1L;
      // Clears the root view's tag now that it is held in a field; setRootTag then attaches this
      // binding to root.
      this.rootView.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      // Called outside the lock, so the lock is not held while the rebind is scheduled.
      this.requestRebind();
   }

   /**
    * No variables exist, so nothing is stored; every id returns true.
    */
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      // There are no expressions to evaluate; clearing the flags makes hasPendingBindings return
      // false until the next invalidateAll.
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}
