/*
 * Binds the photo-preview layout's two data-bound text views to LiveData on PhotoPreviewViewModel.
 * The primary text comes from getColorModeTitle and the secondary text from getSettingsSummary.
 * Each LiveData is registered as an observed local field, so a new value sets its dirty bit and
 * requests a rebind. executeBindings then rereads and applies only the texts whose bits are set.
 * The other views are located once at construction and passed to the superclass.
 */
package com.gallanor.component.print_preview.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.component.print_preview.BR;
import com.gallanor.component.print_preview.R;
import com.gallanor.component.print_preview.vm.PhotoPreviewViewModel;
import com.gallanor.comres.databinding.JiyinToolbarBinding;
import com.gallanor.jyres.databinding.JiyinIncludeBottomBtnThreeBinding;
import com.lihang.ShadowLayout;

public class ActivityPhotoPreviewBindingImpl extends ActivityPhotoPreviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No data-binding includes; the toolbar and bottom buttons are bound from their own root
        // views in the constructor.
        sIncludes = null;
        // Slots for views found by id; slots 0 to 3 (root, the two bound texts and a frame) are
        // not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.preview_photo_toolbar, 4);
        sViewsWithIds.put(R.id.layout_start_print, 5);
        sViewsWithIds.put(R.id.layout_rv_photo_preview, 6);
        sViewsWithIds.put(R.id.vp_photo_preview, 7);
        sViewsWithIds.put(R.id.btn_edit_image, 8);
        sViewsWithIds.put(R.id.tv_photo_page, 9);
        sViewsWithIds.put(R.id.image_count_remove, 10);
        sViewsWithIds.put(R.id.image_count, 11);
        sViewsWithIds.put(R.id.image_count_add, 12);
        sViewsWithIds.put(R.id.photo_setting_layout, 13);
        sViewsWithIds.put(R.id.layout_paper_type, 14);
        sViewsWithIds.put(R.id.layout_color_mode, 15);
    }
    
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView primaryTextView;
    @NonNull
    private final TextView secondaryTextView;
    @NonNull
    private final FrameLayout frameLayout;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a value that arrives during this pass sets new
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPrimaryText = null;
        String viewModelSecondaryText = null;
        MutableLiveData<String> viewModelPrimaryTextData = null;
        PhotoPreviewViewModel viewModel = mViewModel;
        MutableLiveData<String> viewModelSecondaryTextData = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is the primary-text bit, the view-model bit and the invalidate-all bit (0x1
            // | 0x4 | 0x8), so this step runs when the primary LiveData or the model changes.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.primaryText
                        viewModelPrimaryTextData = viewModel.getColorModeTitle();
                    }
                    // Observes the current LiveData as local field 0; with a null view model it is
                    // null and any earlier observation is dropped.
                    updateLiveDataRegistration(0, viewModelPrimaryTextData);

                if (viewModelPrimaryTextData != null) {
                    // read viewModel.primaryText.getValue()
                    viewModelPrimaryText = viewModelPrimaryTextData.getValue();
                }
            }
            // Mask 0xe is 0x2 | 0x4 | 0x8. If only the secondary LiveData emits, the flags are
            // 0x2: 0x2 & 0xd is zero, so the primary text is left alone, and 0x2 & 0xe is nonzero,
            // so only this branch runs.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryText
                        viewModelSecondaryTextData = viewModel.getSettingsSummary();
                    }
                    updateLiveDataRegistration(1, viewModelSecondaryTextData);

                if (viewModelSecondaryTextData != null) {
                    // read viewModel.secondaryText.getValue()
                    viewModelSecondaryText = viewModelSecondaryTextData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model or a null LiveData value sets a null text.
            TextViewBindingAdapter.setText(this.primaryTextView, viewModelPrimaryText);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.secondaryTextView, viewModelSecondaryText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.primaryText
        flag 1 (0x2L): viewModel.secondaryText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
    
    public ActivityPhotoPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, one for each view mapped by index 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the primary-text LiveData and 1 is the secondary-text
        // LiveData.
        super(bindingComponent, root, 2
            , (ImageView) bindings[8]
            , (TextView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (FrameLayout) bindings[6]
            , bindings[5] != null ? JiyinIncludeBottomBtnThreeBinding.bind((View) bindings[5]) : null
            , (ShadowLayout) bindings[13]
            , bindings[4] != null ? JiyinToolbarBinding.bind((View) bindings[4]) : null
            , (TextView) bindings[9]
            , (RecyclerView) bindings[7]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryTextView = (TextView) bindings[1];
        this.primaryTextView.setTag(null);
        this.secondaryTextView = (TextView) bindings[2];
        this.secondaryTextView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit set, so the first pass registers both LiveData and
        // sets both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than combined, since 0x8 alone is enough for every step in
                // executeBindings.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((PhotoPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PhotoPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model refreshes both texts and their LiveData
            // registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Reached when an observed LiveData changes; the index matches the one given to
                // updateLiveDataRegistration.
                return onChangeViewModelPrimaryText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSecondaryText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryText(MutableLiveData<String> viewModelPrimaryText, int fieldId) {
        // Only BR._all marks the text dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryText(MutableLiveData<String> viewModelSecondaryText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
