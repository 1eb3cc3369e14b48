/*
 * Binds the camera screen's layout to a CameraViewModel by locating its views once, observing
 * thirteen sources, and writing their values into the views' visibility, checked state and text.
 * Each observed source owns one bit in a 64-bit dirty mask. setVm, invalidateAll and the onChange
 * handlers set bits, and requestRebind then leads to executeBindings, which snapshots and clears
 * the mask, reads only the sources whose bits are set, and updates only the views those bits feed.
 * Several views need a value only when another value makes it matter, so executeBindings adds
 * branch bits to its local copy of the mask and reads locked or imgImportEnabled in a second phase
 * only on those branches. The included title bar binding gets the same vm, lifecycle owner and
 * pending-work checks, and its work runs last.
 */
package com.gallanor.camera.scan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallanor.camera.scan.BR;

/**
 * Dirty bits 0 through 14 live in mDirtyFlags and follow the flag mapping at the bottom. Bits 15
 * through 26 exist only in the local copy inside executeBindings and record which side of a
 * condition was taken; for example, 0x8000 is set when isIdCardMode reads false and 0x10000 when
 * it reads true.
 */
public class CamActivityCameraBindingImpl extends CamActivityCameraBinding  {

    /**
     * Describes the one included layout: slot 20 of the bindings array receives the
     * camera_title_bar_black binding, found under the root at slot 0.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no expression of their own; mapBindings finds them by id and
     * stores them in slots 21 to 26, and the constructor hands them on without clearing any tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 matches the size of the array built by mapBindings: slot 0 is the root, slots 1 to 19
        // are the views whose tags the constructor clears, 20 is the included title bar, and 21 to
        // 26 are the id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // Index 0 is the root layout that contains the include; the three arrays pair the layout
        // name with its target slot and its layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"camera_title_bar_black"},
            new int[] {20},
            new int[] {com.gallanor.camera.scan.R.layout.camera_title_bar_black});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gallanor.camera.scan.R.id.layout_camera, 21);
        sViewsWithIds.put(com.gallanor.camera.scan.R.id.camera_view, 22);
        sViewsWithIds.put(com.gallanor.camera.scan.R.id.foot_layout, 23);
        sViewsWithIds.put(com.gallanor.camera.scan.R.id.iv_take_picture, 24);
        sViewsWithIds.put(com.gallanor.camera.scan.R.id.iv_select_image, 25);
        sViewsWithIds.put(com.gallanor.camera.scan.R.id.tv_badge, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Entry point used when the layout is inflated; mapBindings walks the view tree from root once
     * and fills the 27-slot array that the private constructor reads.
     */
    public CamActivityCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private CamActivityCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the count of local observable fields, ids 0 to 12, that onFieldChange dispatches
        // on and updateLiveDataRegistration uses. Each cast must agree with the view type at its
        // slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 13
            , (com.gallanor.camera.scan.widget.CameraMaskView) bindings[22]
            , (com.gallanor.camera.scan.databinding.CameraTitleBarBlackBinding) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            );
        // Registers the included title bar binding as contained in this one; executeBindings then
        // runs its work through executeBindingsOn at the end of each pass.
        setContainedBinding(this.commonTitleBar);
        // mapBindings located these views by their tags; the tags are cleared once read so they do
        // not stay on the views.
        this.flSelectImage.setTag(null);
        this.ivAlbum.setTag(null);
        this.ivDoc.setTag(null);
        this.ivFun.setTag(null);
        this.ivReturn.setTag(null);
        // The root LinearLayout is not passed to the superclass constructor; it is held here and
        // its tag is cleared like the others.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbMultiple.setTag(null);
        this.rbMultipleQuestion.setTag(null);
        this.rbSingle.setTag(null);
        this.rbSingleQuestion.setTag(null);
        this.rgPage.setTag(null);
        this.rgQuestion.setTag(null);
        this.rvFun.setTag(null);
        this.rvSubFun.setTag(null);
        this.tvAlbum.setTag(null);
        this.tvDoc.setTag(null);
        this.tvFun.setTag(null);
        this.tvLockedTitle.setTag(null);
        this.tvReturn.setTag(null);
        this.tvTips.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the invalidateAll bit and requests the first pass, so every view is bound once even
        // before setVm is called. With no vm, each boolean reads false through safeUnbox and each
        // text is null.
        invalidateAll();
    }

    /**
     * Assigns 0x4000 rather than ORing it in. That bit is part of every mask in executeBindings
     * except the title bar's, so bits set earlier are covered, and the next pass reads every
     * source its values lead to and refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000L;
        }
        // The title bar keeps its own flags, so it is invalidated separately before the rebind is
        // requested.
        commonTitleBar.invalidateAll();
        requestRebind();
    }

    /**
     * True while either this binding's mask or the title bar's binding still has work; the lock
     * guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (commonTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.vm is accepted; any other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.gallanor.camera.scan.vm.CameraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2000 is in every mask that reads from vm, so a new vm, null included, makes the next
     * pass re-read vm's fields from scratch and re-register observers on whichever LiveData it
     * reads. The same pass also hands the vm to the title bar.
     */
    @Override
    public void setVm(@Nullable com.gallanor.camera.scan.vm.CameraViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding's own vm property before the pass is scheduled.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Forwards the owner to the title bar so its LiveData observers follow the same lifecycle as
     * this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed source reports a change; localFieldId is the slot passed to
     * updateLiveDataRegistration. Each case hands the source to the handler that sets the matching
     * bit; for example, slot 8 (vm.locked) sets 0x100. The casts are unchecked, so each slot must
     * always be registered with the type its case expects. Unknown slots return false and request
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMIsSingleQuestion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmMShowImgImport((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmMShowQuestion((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmMShowTips((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                // Slot 4 is the included title bar rather than a LiveData field of vm.
                return onChangeCommonTitleBar((com.gallanor.camera.scan.databinding.CameraTitleBarBlackBinding) object, fieldId);
            case 5 :
                return onChangeVmMShowDocImport((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmMIsSinglePage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeVmMIsIdCard((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmMIsLockStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmMHasSubItem((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmMTips((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmMShowPage((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeVmMFuncName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMIsSingleQuestion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMIsSingleQuestion, int fieldId) {
        // Only BR.ALL marks the field dirty. Returning true lets the base class request a rebind.
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    // Bit 0x1 feeds the toolbarVisible block, which sets the checked state of
                    // rbSingleQuestion and rbMultipleQuestion.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls in mask 0x6182, so a change here re-reads isIdCardMode, and imgImportEnabled
     * itself is re-read only if that value is false.
     */
    private boolean onChangeVmMShowImgImport(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMShowImgImport, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the isGone call on rgQuestion.
     */
    private boolean onChangeVmMShowQuestion(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMShowQuestion, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the isGone call on tvTips, separate from its text, which bit 0x400 drives.
     */
    private boolean onChangeVmMShowTips(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMShowTips, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is left out of every mask in executeBindings (0x7fef is 0x7fff without it), so it
     * reads nothing from vm. It only keeps hasPendingBindings true until the pass that ends in
     * executeBindingsOn.
     */
    private boolean onChangeCommonTitleBar(com.gallanor.camera.scan.databinding.CameraTitleBarBlackBinding CommonTitleBar, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads docImportEnabled and, through mask 0x6120, updates ivDoc and tvDoc.
     */
    private boolean onChangeVmMShowDocImport(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMShowDocImport, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 updates the checked state of rbSingle and rbMultiple.
     */
    private boolean onChangeVmMIsSinglePage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMIsSinglePage, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is in masks 0x6182 and 0x6180, so flSelectImage, ivAlbum and tvAlbum are
     * recomputed.
     */
    private boolean onChangeVmMIsIdCard(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMIsIdCard, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 appears in six of the first-phase masks, because locked gates most visibility
     * rules. A change here recomputes ivDoc, tvDoc, rgPage, rvSubFun, the album views and
     * flSelectImage, as well as the views bound to locked directly.
     */
    private boolean onChangeVmMIsLockStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMIsLockStatus, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives rvSubFun only.
     */
    private boolean onChangeVmMHasSubItem(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMHasSubItem, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 drives the text of tvTips only.
     */
    private boolean onChangeVmMTips(androidx.lifecycle.MutableLiveData<java.lang.String> VmMTips, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives rgPage only.
     */
    private boolean onChangeVmMShowPage(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmMShowPage, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 drives the text of tvLockedTitle; that view's isGone input comes from locked
     * instead.
     */
    private boolean onChangeVmMFuncName(androidx.lifecycle.MutableLiveData<java.lang.String> VmMFuncName, int fieldId) {
        if (fieldId == BR.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in two phases. The first phase reads each source whose own bit, the vm
     * bit or the invalidateAll bit is set, registers its LiveData, and, for values used as a
     * condition, ORs a branch bit into the local mask. The second phase reads the values only
     * those branches need. The final steps combine the values and push them into views, each
     * guarded by the mask that decided its inputs were read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once. A null vm leaves every LiveData local null, so each registration call
        // below is passed null and each unboxed value is false.
        com.gallanor.camera.scan.vm.CameraViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMIsSingleQuestion = null;
        java.lang.Boolean vmMIsSingleQuestionGetValue = null;
        boolean vmMIsSingleQuestionGetValueBoolean = false;
        boolean notVmMIsSingleQuestion = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMShowImgImport = null;
        java.lang.Boolean vmMShowImgImportGetValue = null;
        boolean vmMShowImgImportGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMShowQuestion = null;
        java.lang.Boolean vmMShowQuestionGetValue = null;
        boolean vmMShowQuestionGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMShowTips = null;
        java.lang.Boolean vmMShowTipsGetValue = null;
        boolean vmMShowTipsGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMShowDocImport = null;
        java.lang.Boolean vmMShowDocImportGetValue = null;
        boolean vmMShowDocImportGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMIsSinglePage = null;
        java.lang.Boolean vmMIsSinglePageGetValue = null;
        boolean vmMIsSinglePageGetValueBoolean = false;
        boolean notVmMIsSinglePage = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMIsIdCard = null;
        java.lang.Boolean vmMIsIdCardGetValue = null;
        boolean vmMIsIdCardGetValueBoolean = false;
        boolean notVmMIsIdCard = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMIsLockStatus = null;
        java.lang.Boolean vmMIsLockStatusGetValue = null;
        boolean vmMIsLockStatusGetValueBoolean = false;
        boolean notVmMIsLockStatus = false;
        boolean notVmMIsLockStatusBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMHasSubItem = null;
        java.lang.Boolean vmMHasSubItemGetValue = null;
        boolean vmMHasSubItemGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMTips = null;
        java.lang.String vmMTipsGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmMShowPage = null;
        java.lang.Boolean vmMShowPageGetValue = null;
        boolean vmMShowPageGetValueBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMFuncName = null;
        java.lang.String vmMFuncNameGetValue = null;
        boolean notVmMIsIdCardAndVmMIsLockStatus = false;
        boolean vmMShowDocImportAndNotVmMIsLockStatus = false;
        boolean vmMShowPageAndNotVmMIsLockStatus = false;
        boolean vmMHasSubItemAndNotVmMIsLockStatus = false;
        boolean vmMShowImgImportAndNotVmMIsLockStatus = false;
        boolean vmMIsIdCardOrVmMShowImgImportAndNotVmMIsLockStatus = false;

        // 0x7fef covers bits 0 through 14 except the title bar's 0x10, so a change reported only
        // by the title bar skips every read of vm.
        if ((dirtyFlags & 0x7fefL) != 0) {


            // toolbarVisible feeds both question radio buttons; the value and its negation are
            // both kept so rbSingleQuestion and rbMultipleQuestion are set in one step.
            if ((dirtyFlags & 0x6001L) != 0) {

                    if (vm != null) {
                        // read vm.toolbarVisible
                        vmMIsSingleQuestion = vm.toolbarVisible;
                    }
                    // Registering in slot 0 routes later changes of this LiveData back through
                    // onFieldChange case 0; null is passed when vm is null.
                    updateLiveDataRegistration(0, vmMIsSingleQuestion);


                    if (vmMIsSingleQuestion != null) {
                        // read vm.toolbarVisible.getValue()
                        vmMIsSingleQuestionGetValue = vmMIsSingleQuestion.getValue();
                    }


                    // safeUnbox turns a null value into false, so an unset LiveData behaves like
                    // false and its negation like true.
                    vmMIsSingleQuestionGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMIsSingleQuestionGetValue);
                    // read !vm.toolbarVisible.getValue()
                    notVmMIsSingleQuestion = androidx.databinding.ViewDataBinding.safeUnbox(!vmMIsSingleQuestionGetValueBoolean);
            }
            if ((dirtyFlags & 0x6004L) != 0) {

                    if (vm != null) {
                        // read vm.showQuestion
                        vmMShowQuestion = vm.showQuestion;
                    }
                    updateLiveDataRegistration(2, vmMShowQuestion);


                    if (vmMShowQuestion != null) {
                        // read vm.showQuestion.getValue()
                        vmMShowQuestionGetValue = vmMShowQuestion.getValue();
                    }


                    vmMShowQuestionGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMShowQuestionGetValue);
            }
            if ((dirtyFlags & 0x6008L) != 0) {

                    if (vm != null) {
                        // read vm.hasTips
                        vmMShowTips = vm.hasTips;
                    }
                    updateLiveDataRegistration(3, vmMShowTips);


                    if (vmMShowTips != null) {
                        // read vm.hasTips.getValue()
                        vmMShowTipsGetValue = vmMShowTips.getValue();
                    }


                    vmMShowTipsGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMShowTipsGetValue);
            }
            // docImportEnabled's value decides whether locked is needed. True sets branch bit
            // 0x400000, which makes the second phase compute !locked. False sets 0x200000, which
            // no later step tests, so ivDoc and tvDoc get false without locked being read.
            if ((dirtyFlags & 0x6120L) != 0) {

                    if (vm != null) {
                        // read vm.docImportEnabled
                        vmMShowDocImport = vm.docImportEnabled;
                    }
                    updateLiveDataRegistration(5, vmMShowDocImport);


                    if (vmMShowDocImport != null) {
                        // read vm.docImportEnabled.getValue()
                        vmMShowDocImportGetValue = vmMShowDocImport.getValue();
                    }


                    vmMShowDocImportGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMShowDocImportGetValue);
                if((dirtyFlags & 0x6120L) != 0) {
                    if(vmMShowDocImportGetValueBoolean) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {

                    if (vm != null) {
                        // read vm.canSelectMore
                        vmMIsSinglePage = vm.canSelectMore;
                    }
                    updateLiveDataRegistration(6, vmMIsSinglePage);


                    if (vmMIsSinglePage != null) {
                        // read vm.canSelectMore.getValue()
                        vmMIsSinglePageGetValue = vmMIsSinglePage.getValue();
                    }


                    vmMIsSinglePageGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMIsSinglePageGetValue);
                    // read !vm.canSelectMore.getValue()
                    notVmMIsSinglePage = androidx.databinding.ViewDataBinding.safeUnbox(!vmMIsSinglePageGetValueBoolean);
            }
            // Mask 0x6182 adds imgImportEnabled's bit 0x2 because that value is read only when
            // isIdCardMode is false. False sets branch bit 0x8000, which triggers the read of
            // imgImportEnabled in the second phase. True sets 0x10000, and the album views get
            // true without it.
            if ((dirtyFlags & 0x6182L) != 0) {

                    if (vm != null) {
                        // read vm.isIdCardMode
                        vmMIsIdCard = vm.isIdCardMode;
                    }
                    updateLiveDataRegistration(7, vmMIsIdCard);


                    if (vmMIsIdCard != null) {
                        // read vm.isIdCardMode.getValue()
                        vmMIsIdCardGetValue = vmMIsIdCard.getValue();
                    }


                    vmMIsIdCardGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMIsIdCardGetValue);
                if((dirtyFlags & 0x6182L) != 0) {
                    if(vmMIsIdCardGetValueBoolean) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            // The negation is used only for flSelectImage, whose mask 0x6180 leaves out
            // imgImportEnabled; a true negation sets 0x100000 so the second phase reads locked.
            if ((dirtyFlags & 0x6180L) != 0) {
                    // read !vm.isIdCardMode.getValue()
                    notVmMIsIdCard = !vmMIsIdCardGetValueBoolean;
                if((dirtyFlags & 0x6180L) != 0) {
                    if(notVmMIsIdCard) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            }
            // locked is read here whenever its own bit, the vm bit or the invalidateAll bit is
            // set; the views bound to it directly use both the value and its negation.
            if ((dirtyFlags & 0x6100L) != 0) {

                    if (vm != null) {
                        // read vm.locked
                        vmMIsLockStatus = vm.locked;
                    }
                    updateLiveDataRegistration(8, vmMIsLockStatus);


                    if (vmMIsLockStatus != null) {
                        // read vm.locked.getValue()
                        vmMIsLockStatusGetValue = vmMIsLockStatus.getValue();
                    }


                    vmMIsLockStatusGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMIsLockStatusGetValue);
                    // read !vm.locked.getValue()
                    notVmMIsLockStatus = !vmMIsLockStatusGetValueBoolean;
                    // Passing a primitive through safeUnbox yields the same value; this copy is
                    // used only for the isGone calls on ivFun, rvFun and tvFun.
                    notVmMIsLockStatusBoolean = androidx.databinding.ViewDataBinding.safeUnbox(notVmMIsLockStatus);
            }
            // hasSubTabs true sets 0x4000000 so the second phase computes !locked for rvSubFun;
            // false sets 0x2000000 and rvSubFun gets false.
            if ((dirtyFlags & 0x6300L) != 0) {

                    if (vm != null) {
                        // read vm.hasSubTabs
                        vmMHasSubItem = vm.hasSubTabs;
                    }
                    updateLiveDataRegistration(9, vmMHasSubItem);


                    if (vmMHasSubItem != null) {
                        // read vm.hasSubTabs.getValue()
                        vmMHasSubItemGetValue = vmMHasSubItem.getValue();
                    }


                    vmMHasSubItemGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMHasSubItemGetValue);
                if((dirtyFlags & 0x6300L) != 0) {
                    if(vmMHasSubItemGetValueBoolean) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            // The text is passed through as read, so a null tip reaches tvTips as null text.
            if ((dirtyFlags & 0x6400L) != 0) {

                    if (vm != null) {
                        // read vm.tips
                        vmMTips = vm.tips;
                    }
                    updateLiveDataRegistration(10, vmMTips);


                    if (vmMTips != null) {
                        // read vm.tips.getValue()
                        vmMTipsGetValue = vmMTips.getValue();
                    }
            }
            // Mask 0x6900 combines multiPage's bit 0x800 with locked's 0x100. True sets 0x1000000
            // so !locked is computed for rgPage; false sets 0x800000 and rgPage gets false.
            if ((dirtyFlags & 0x6900L) != 0) {

                    if (vm != null) {
                        // read vm.multiPage
                        vmMShowPage = vm.multiPage;
                    }
                    updateLiveDataRegistration(11, vmMShowPage);


                    if (vmMShowPage != null) {
                        // read vm.multiPage.getValue()
                        vmMShowPageGetValue = vmMShowPage.getValue();
                    }


                    vmMShowPageGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMShowPageGetValue);
                if((dirtyFlags & 0x6900L) != 0) {
                    if(vmMShowPageGetValueBoolean) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            // funcName is kept as a String and later becomes the text of tvLockedTitle, null
            // included.
            if ((dirtyFlags & 0x7000L) != 0) {

                    if (vm != null) {
                        // read vm.funcName
                        vmMFuncName = vm.funcName;
                    }
                    updateLiveDataRegistration(12, vmMFuncName);


                    if (vmMFuncName != null) {
                        // read vm.funcName.getValue()
                        vmMFuncNameGetValue = vmMFuncName.getValue();
                    }
            }
        }
        // Second phase: entered only when a first-phase branch needs a value not read yet, namely
        // isIdCardMode false (0x8000) or one of the branches collected in 0x5500000.
        if ((dirtyFlags & 0x5508000L) != 0) {

            // imgImportEnabled is read and registered in slot 1 only on passes where isIdCardMode
            // is false. Its value then splits again: true sets 0x40000 so locked is read further
            // down, and false sets 0x20000.
            if ((dirtyFlags & 0x8000L) != 0) {

                    if (vm != null) {
                        // read vm.imgImportEnabled
                        vmMShowImgImport = vm.imgImportEnabled;
                    }
                    updateLiveDataRegistration(1, vmMShowImgImport);


                    if (vmMShowImgImport != null) {
                        // read vm.imgImportEnabled.getValue()
                        vmMShowImgImportGetValue = vmMShowImgImport.getValue();
                    }


                    vmMShowImgImportGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMShowImgImportGetValue);
                if((dirtyFlags & 0x8000L) != 0) {
                    if(vmMShowImgImportGetValueBoolean) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // locked is read again here even if the first phase already read it, because these
            // branches can be taken while bit 0x100, the vm bit and the invalidateAll bit are all
            // clear. For example, a change of multiPage alone to true sets 0x800 and then
            // 0x1000000, so !locked must come from this read.
            if ((dirtyFlags & 0x5500000L) != 0) {

                    if (vm != null) {
                        // read vm.locked
                        vmMIsLockStatus = vm.locked;
                    }
                    updateLiveDataRegistration(8, vmMIsLockStatus);


                    if (vmMIsLockStatus != null) {
                        // read vm.locked.getValue()
                        vmMIsLockStatusGetValue = vmMIsLockStatus.getValue();
                    }


                    vmMIsLockStatusGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMIsLockStatusGetValue);
                // Only the three branches that use !locked compute the negation; the flSelectImage
                // branch, 0x100000, uses locked itself.
                if ((dirtyFlags & 0x5400000L) != 0) {
                    // read !vm.locked.getValue()
                    notVmMIsLockStatus = !vmMIsLockStatusGetValueBoolean;
                }
            }
        }

        // flSelectImage gets locked when isIdCardMode is false and false otherwise; for example,
        // isIdCardMode false and locked true give true.
        if ((dirtyFlags & 0x6180L) != 0) {
                // read !vm.isIdCardMode.getValue() ? vm.locked.getValue() : false
                notVmMIsIdCardAndVmMIsLockStatus = ((notVmMIsIdCard) ? (vmMIsLockStatusGetValueBoolean) : (false));
        }
        // This step and the next two yield !locked when their own flag is true and false
        // otherwise, so with locked true, ivDoc, tvDoc, rgPage and rvSubFun all get false whatever
        // their flags say.
        if ((dirtyFlags & 0x6120L) != 0) {
                // read vm.docImportEnabled.getValue() ? !vm.locked.getValue() : false
                vmMShowDocImportAndNotVmMIsLockStatus = ((vmMShowDocImportGetValueBoolean) ? (notVmMIsLockStatus) : (false));
        }
        if ((dirtyFlags & 0x6900L) != 0) {
                // read vm.multiPage.getValue() ? !vm.locked.getValue() : false
                vmMShowPageAndNotVmMIsLockStatus = ((vmMShowPageGetValueBoolean) ? (notVmMIsLockStatus) : (false));
        }
        if ((dirtyFlags & 0x6300L) != 0) {
                // read vm.hasSubTabs.getValue() ? !vm.locked.getValue() : false
                vmMHasSubItemAndNotVmMIsLockStatus = ((vmMHasSubItemGetValueBoolean) ? (notVmMIsLockStatus) : (false));
        }
        // A further read of locked, needed only when imgImportEnabled was read as true; its
        // negation feeds the album views.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (vm != null) {
                    // read vm.locked
                    vmMIsLockStatus = vm.locked;
                }
                updateLiveDataRegistration(8, vmMIsLockStatus);


                if (vmMIsLockStatus != null) {
                    // read vm.locked.getValue()
                    vmMIsLockStatusGetValue = vmMIsLockStatus.getValue();
                }


                vmMIsLockStatusGetValueBoolean = androidx.databinding.ViewDataBinding.safeUnbox(vmMIsLockStatusGetValue);
                // read !vm.locked.getValue()
                notVmMIsLockStatus = !vmMIsLockStatusGetValueBoolean;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
                // read vm.imgImportEnabled.getValue() ? !vm.locked.getValue() : false
                vmMShowImgImportAndNotVmMIsLockStatus = ((vmMShowImgImportGetValueBoolean) ? (notVmMIsLockStatus) : (false));
        }
        // Album rule: isIdCardMode true gives true outright; otherwise imgImportEnabled and
        // !locked decide. For example, isIdCardMode false, imgImportEnabled true and locked false
        // give true; with locked true the result is false.
        if ((dirtyFlags & 0x6182L) != 0) {
                // read vm.isIdCardMode.getValue() ? true : (vm.imgImportEnabled.getValue() ? !vm.locked.getValue() : false)
                vmMIsIdCardOrVmMShowImgImportAndNotVmMIsLockStatus = ((vmMIsIdCardGetValueBoolean) ? (true) : (vmMShowImgImportAndNotVmMIsLockStatus));
        }

        // The title bar receives the vm only when the vm bit or the invalidateAll bit is set, not
        // on field changes.
        if ((dirtyFlags & 0x6000L) != 0) {

                this.commonTitleBar.setVm(vm);
        }
        if ((dirtyFlags & 0x6180L) != 0) {

                // isGone is handed the combined boolean; what true means for the view is decided
                // inside ImageBindAdapter.
                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.flSelectImage, notVmMIsIdCardAndVmMIsLockStatus);
        }
        if ((dirtyFlags & 0x6182L) != 0) {

                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.ivAlbum, vmMIsIdCardOrVmMShowImgImportAndNotVmMIsLockStatus);
                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.tvAlbum, vmMIsIdCardOrVmMShowImgImportAndNotVmMIsLockStatus);
        }
        if ((dirtyFlags & 0x6120L) != 0) {

                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.ivDoc, vmMShowDocImportAndNotVmMIsLockStatus);
                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.tvDoc, vmMShowDocImportAndNotVmMIsLockStatus);
        }
        // These six views take locked or its negation directly, so in this step ivFun, rvFun and
        // tvFun get the opposite value to ivReturn, tvLockedTitle and tvReturn.
        if ((dirtyFlags & 0x6100L) != 0) {

                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.ivFun, notVmMIsLockStatusBoolean);
                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.ivReturn, vmMIsLockStatusGetValueBoolean);
                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.rvFun, notVmMIsLockStatusBoolean);
                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.tvFun, notVmMIsLockStatusBoolean);
                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.tvLockedTitle, vmMIsLockStatusGetValueBoolean);
                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.tvReturn, vmMIsLockStatusGetValueBoolean);
        }
        // rbMultiple and rbSingle receive opposite checked states from canSelectMore in the same
        // step.
        if ((dirtyFlags & 0x6040L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbMultiple, notVmMIsSinglePage);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbSingle, vmMIsSinglePageGetValueBoolean);
        }
        // rbMultipleQuestion and rbSingleQuestion likewise receive opposite checked states, here
        // from toolbarVisible.
        if ((dirtyFlags & 0x6001L) != 0) {

                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbMultipleQuestion, notVmMIsSingleQuestion);
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbSingleQuestion, vmMIsSingleQuestionGetValueBoolean);
        }
        if ((dirtyFlags & 0x6900L) != 0) {

                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.rgPage, vmMShowPageAndNotVmMIsLockStatus);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.rgQuestion, vmMShowQuestionGetValueBoolean);
        }
        if ((dirtyFlags & 0x6300L) != 0) {

                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.rvSubFun, vmMHasSubItemAndNotVmMIsLockStatus);
        }
        // tvLockedTitle's text follows funcName, while its isGone input follows locked in an
        // earlier step; the two update under different masks.
        if ((dirtyFlags & 0x7000L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLockedTitle, vmMFuncNameGetValue);
        }
        // tvTips takes its text from tips and its isGone input from hasTips, each under its own
        // mask, so either can update without the other.
        if ((dirtyFlags & 0x6400L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, vmMTipsGetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

                com.gallanor.foundation.image.ImageBindAdapter.isGone(this.tvTips, vmMShowTipsGetValueBoolean);
        }
        // Runs the title bar's own pending bindings after this binding's views, including the vm
        // just handed to it.
        executeBindingsOn(commonTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.toolbarVisible
        flag 1 (0x2L): vm.imgImportEnabled
        flag 2 (0x4L): vm.showQuestion
        flag 3 (0x8L): vm.hasTips
        flag 4 (0x10L): commonTitleBar
        flag 5 (0x20L): vm.docImportEnabled
        flag 6 (0x40L): vm.canSelectMore
        flag 7 (0x80L): vm.isIdCardMode
        flag 8 (0x100L): vm.locked
        flag 9 (0x200L): vm.hasSubTabs
        flag 10 (0x400L): vm.tips
        flag 11 (0x800L): vm.multiPage
        flag 12 (0x1000L): vm.funcName
        flag 13 (0x2000L): vm
        flag 14 (0x4000L): invalidateAll
    flag mapping end*/
}
