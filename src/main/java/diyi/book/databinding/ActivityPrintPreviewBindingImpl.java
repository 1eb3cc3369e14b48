/*
 * Concrete print preview binding: it collects the layout's views into a 17-slot array through
 * mapBindings and hands them to the abstract parent by index. The layout has no variables or
 * observable fields. The dirty-flag cycle therefore only records that a rebind was requested:
 * invalidateAll sets a flag and requests a rebind, and executeBindings clears it without touching
 * any view.
 */
package diyi.book.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import diyi.book.R;

public class ActivityPrintPreviewBindingImpl extends ActivityPrintPreviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root and these entries
    // fill slots 1 to 16, which the private constructor reads back by the same numbers; for
    // example, bindings[12] is bottom_layout.
    sViewsWithIds.put(R.id.iv_preview_top, 1);
    sViewsWithIds.put(R.id.ib_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.iv_page_no_bg, 4);
    sViewsWithIds.put(R.id.tv_title_info, 5);
    sViewsWithIds.put(R.id.tv_page_end, 6);
    sViewsWithIds.put(R.id.view_bg_btn, 7);
    sViewsWithIds.put(R.id.ib_reduce_num, 8);
    sViewsWithIds.put(R.id.ib_add_num, 9);
    sViewsWithIds.put(R.id.tv_print_num, 10);
    sViewsWithIds.put(R.id.container, 11);
    sViewsWithIds.put(R.id.bottom_layout, 12);
    sViewsWithIds.put(R.id.btn_send_file, 13);
    sViewsWithIds.put(R.id.btn_send_print, 14);
    sViewsWithIds.put(R.id.progressBarParent, 15);
    sViewsWithIds.put(R.id.progress_bar, 16);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityPrintPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 is the root plus the 16 ids registered above. The null sIncludes means no included
    // layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActivityPrintPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[12]
        , (jalrorix.booksdk.view.ClickReadTabView) bindings[13]
        , (jalrorix.booksdk.view.ClickReadTabView) bindings[14]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.ImageButton) bindings[9]
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageButton) bindings[8]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[16]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag on the root view before setRootTag records this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable id is handled: any id is accepted, the value is ignored and true is returned.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // mDirtyFlags starts with all bits set, so the binding reports pending bindings from
    // construction. The constructor's invalidateAll replaces that with 0x1, and this clears it to
    // 0, which is the only work done.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
