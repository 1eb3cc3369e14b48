/*
 * Keeps the views of a printer-parameters panel in step with a PrintPreviewViewModel whose
 * settings are exposed as LiveData values. The constructor maps the inflated view tree into an
 * array of views and hands them to the superclass. It then calls invalidateAll so that a first
 * full bind is scheduled. setViewModel and each LiveData change set bits in mDirtyFlags under a
 * lock and request a rebind. onFieldChange routes a change, by its registration index, to the
 * handler that owns the matching bit. executeBindings later takes and clears those bits, reads
 * only the LiveData whose own bit or a whole-model bit is set, re-registers observers on them, and
 * pushes the values into the views' visibility, enabled, checked and text properties.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.gallanor.component.print_preview.BR;
import com.gallanor.component.print_preview.R;
import com.gallanor.component.print_preview.vm.PrintPreviewViewModel;
import com.gallanor.foundation.image.ImageBindAdapter;

/**
 * Extends IncludePrinterParamsBinding, which receives the views through its constructor and holds
 * the fields used here, such as iconOne, layoutOne and mViewModel. The annotation silences the
 * warnings raised by the raw-to-generic MutableLiveData casts in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class IncludePrinterParamsBindingImpl extends IncludePrinterParamsBinding  {

    /**
     * Stays null, so mapBindings has no nested layout bindings to create, and hasPendingBindings
     * needs to check only this object's own flags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource IDs to slots of the bindings array for views that have an ID but no bound
     * expression. mapBindings finds these views by ID, not by a layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The ID-only views take slots 27 to 36, after the tagged views in slots 0 to 26. The
        // array built by mapBindings must therefore hold 37 entries.
        sViewsWithIds.put(R.id.right_arrow, 27);
        sViewsWithIds.put(R.id.iv_right_icon, 28);
        sViewsWithIds.put(R.id.iv_right_icon1, 29);
        sViewsWithIds.put(R.id.print_density_right_icon, 30);
        sViewsWithIds.put(R.id.tv_print_range1, 31);
        sViewsWithIds.put(R.id.range_right_icon, 32);
        sViewsWithIds.put(R.id.nup_right_icon, 33);
        sViewsWithIds.put(R.id.manual_duplex_right_icon, 34);
        sViewsWithIds.put(R.id.reverse_mode_title, 35);
        sViewsWithIds.put(R.id.onebyone_mode_title, 36);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout mboundView0;
    /**
     * mboundView0, the root ShadowLayout in slot 0, and mboundView6, the TextView in slot 6, are
     * kept in this class because neither is passed to the superclass constructor. mboundView6
     * shows the density text.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Builds the bindings array from the inflated root. 37 is the slot count: tagged views are
     * placed by their tag number, and ID-only views are placed through sViewsWithIds.
     */
    public IncludePrinterParamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private IncludePrinterParamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 26 is the number of local observable slots, one for each registration index 0 to 25 used
        // by updateLiveDataRegistration and onFieldChange. The views are passed in the
        // superclass's parameter order, which mixes tagged slots with ID-only slots 27 to 36.
        // Reordering either list would put views into the wrong fields.
        super(bindingComponent, root, 26
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.Switch) bindings[26]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.Switch) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[17]
            );
        // Clearing the tags removes the layout markers that mapBindings used to find each bound
        // view. Only the tagged views are cleared here; the ID-only views from sViewsWithIds are
        // not touched.
        this.iconOne.setTag(null);
        this.layoutOne.setTag(null);
        this.constraintOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.layoutFour.setTag(null);
        this.layoutFive.setTag(null);
        this.layoutSix.setTag(null);
        this.layoutSeven.setTag(null);
        this.layoutEight.setTag(null);
        this.layoutNine.setTag(null);
        this.layoutTen.setTag(null);
        this.constraintTwo.setTag(null);
        this.mboundView0 = (com.lihang.ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.switchOne.setTag(null);
        this.switchTwo.setTag(null);
        this.iconNine.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        this.textSix.setTag(null);
        this.textSeven.setTag(null);
        this.textEight.setTag(null);
        this.textNine.setTag(null);
        this.textTen.setTag(null);
        this.textTwelve.setTag(null);
        // Stores this binding on the root view so that the binding can be looked up from that
        // view.
        setRootTag(root);
        // Comes last, after every field is assigned, because it schedules executeBindings, which
        // reads those fields.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding by setting bit 27 alone. Every mask in executeBindings
     * includes bits 26 and 27 (0xc000000), so this one bit makes all 26 read blocks and all view
     * updates run. The flags are replaced rather than ORed, and that loses nothing, because bit 27
     * already forces a full pass.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the LiveData handlers, setViewModel, invalidateAll
        // and executeBindings all change.
        synchronized(this) {
                // The first call, made from the constructor, overwrites the all-ones starting
                // value of mDirtyFlags. After that, no code here sets any bit above 27.
                mDirtyFlags = 0x8000000L;
        }
        // Schedules a pass through executeBindings instead of running it now. Bits set before that
        // pass accumulate and are handled together.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit waits for executeBindings. There are no included layouts,
     * so there are no child bindings to ask. The read takes the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entry point for setting a variable by its BR ID. BR.viewModel is the only ID handled; any
     * other ID is left alone and reported with false, so the caller can tell that nothing was
     * applied. A value of another type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.gallanor.component.print_preview.vm.PrintPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 26, which matches every mask in executeBindings. The next
     * pass therefore re-reads all 26 LiveData from the new object and moves every observer
     * registration to them. Null is accepted: that pass then removes every registration and binds
     * null text and false booleans.
     */
    @Override
    public void setViewModel(@Nullable com.gallanor.component.print_preview.vm.PrintPreviewViewModel ViewModel) {
        // The field is written outside the lock. executeBindings copies it into a local once, so
        // each pass works with a single view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000000L;
        }
        // Tells listeners on this binding's viewModel property about the change; the view refresh
        // itself is the rebind requested next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes. localFieldId is the index that was given to
     * updateLiveDataRegistration for that LiveData, so each case number must stay paired with its
     * registration index; for example, index 21 is nupText and sets bit 0x200000. A true result,
     * from a handler that set its bit, leads the base class to request a rebind. An index outside
     * 0 to 25 falls through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the payload type registered at that index: Boolean for flags and
        // visibility values, String for texts and text colours.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOneByOne((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelModel((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelReserve((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelRangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCanEditPrintRange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelOneByOneVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelColorModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelDensityText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCanEditPrintDirection((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelCopiesText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelCanEditCopies((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelCanEditPrintPaper((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelStationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelStationVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelStationTextColor((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelCanEditStation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelDensityVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeViewModelPrintTypeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelCanEditPrintType((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelCanEditNup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelCanEditCopiesVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelNupText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelIsPrintOriginalVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelColorModelTextColor((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 24 :
                return onChangeViewModelCanEditColorModelVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeViewModelCanEditCollate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Handler for index 0, the oneByOne LiveData. Its bit 0x1 selects the block that recomputes
     * the negated oneByOne value, and the updates of iconOne and layoutFive.
     */
    private boolean onChangeViewModelOneByOne(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOneByOne, int fieldId) {
        // A change is marked dirty only when fieldId equals BR._all. Any other fieldId returns
        // false, leaves the flags untouched and triggers no rebind. Every handler below follows
        // the same rule, each with its own bit from the flag mapping.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 1, model. Bit 0x2 selects the read of model and the text update of textSeven.
     */
    private boolean onChangeViewModelModel(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 2, reserve. Bit 0x4 feeds the negated reserve value, which drives both the enabled
     * state of layoutTen and the visibility of iconNine.
     */
    private boolean onChangeViewModelReserve(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelReserve, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 3, rangeText. Bit 0x8 refreshes the text of textFour.
     */
    private boolean onChangeViewModelRangeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRangeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanEditPrintRange(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanEditPrintRange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 5, oneByOneVisibility. Bit 0x20 drives the visibility of layoutEight.
     */
    private boolean onChangeViewModelOneByOneVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOneByOneVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorModelText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelColorModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDensityText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDensityText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanEditPrintDirection(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanEditPrintDirection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCopiesText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCopiesText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanEditCopies(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanEditCopies, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanEditPrintPaper(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanEditPrintPaper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 12, stationText. Bit 0x1000 refreshes textEight. The next two indexes, 13 and 14,
     * drive constraintOne's visibility and textFive's text.
     */
    private boolean onChangeViewModelStationText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStationText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStationVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStationTextColor(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelStationTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanEditStation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanEditStation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDensityVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDensityVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrintTypeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPrintTypeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanEditPrintType(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanEditPrintType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 19, canEditNup. Bit 0x80000 drives the visibility of layoutFive, whose enabled state
     * comes from index 0.
     */
    private boolean onChangeViewModelCanEditNup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanEditNup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanEditCopiesVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanEditCopiesVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 21, nupText. Bit 0x200000 refreshes the text of textSix.
     */
    private boolean onChangeViewModelNupText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNupText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPrintOriginalVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPrintOriginalVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColorModelTextColor(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelColorModelTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Index 24. Bit 0x1000000 drives the checked state of switchTwo, through the block mask
     * 0xd000000.
     */
    private boolean onChangeViewModelCanEditColorModelVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanEditColorModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000000 is the highest per-LiveData bit. Bits 26 and 27 above it belong to
     * setViewModel and invalidateAll. Another observed value would need the next free bit above 27
     * and a wider 0xfffffffL guard in executeBindings.
     */
    private boolean onChangeViewModelCanEditCollate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanEditCollate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Does all LiveData reads and view writes for one pass. A block runs when its own bit, bit 26
     * or bit 27 is set, that is, when dirtyFlags masked with 0xc000000 plus its bit is non-zero.
     * For example, a change to copiesText alone leaves dirtyFlags at 0x200, so only the 0xc000200
     * block reads copiesText and only textNine gets new text. After setViewModel, dirtyFlags is
     * 0x4000000, which matches every mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while this
        // pass runs sets a fresh bit and requests another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values used when a block does not run, or when the view model or its
        // LiveData is null: null strings and false booleans. The two negated values start false,
        // but they become true whenever their block runs with a null value.
        boolean viewModelOneByOneNot = false;
        java.lang.String viewModelModel = null;
        boolean viewModelReserveNot = false;
        java.lang.String viewModelRangeText = null;
        boolean viewModelCanEditPrintRange = false;
        boolean viewModelOneByOneVisibility = false;
        java.lang.String viewModelColorModelText = null;
        java.lang.String viewModelDensityText = null;
        boolean viewModelCanEditPrintDirection = false;
        java.lang.String viewModelCopiesText = null;
        boolean viewModelCanEditCopies = false;
        boolean viewModelCanEditPrintPaper = false;
        java.lang.String viewModelStationText = null;
        boolean viewModelStationVisibility = false;
        java.lang.String viewModelStationTextColor = null;
        boolean viewModelCanEditStation = false;
        boolean viewModelDensityVisibility = false;
        java.lang.String viewModelPrintTypeText = null;
        boolean viewModelCanEditPrintType = false;
        boolean viewModelCanEditNup = false;
        boolean viewModelCanEditCopiesVisibility = false;
        java.lang.String viewModelNupText = null;
        boolean viewModelIsPrintOriginalVisibility = false;
        java.lang.String viewModelColorModelTextColor = null;
        boolean viewModelCanEditColorModelVisibility = false;
        boolean viewModelCanEditCollate = false;
        // Read once, so every block in this pass uses the same view model, even if setViewModel is
        // called meanwhile.
        PrintPreviewViewModel viewModel = mViewModel;

        // 0xfffffffL covers bits 0 to 27. If none of them is set, no LiveData is read, and the
        // update blocks below find no matching bits either.
        if ((dirtyFlags & 0xfffffffL) != 0) {
            // Mask 0xc000001 is bit 0 for oneByOne plus bits 26 and 27. Every read block below
            // follows the same pattern with its own bit from the flag mapping.
            if ((dirtyFlags & 0xc000001L) != 0) {
                LiveData<Boolean> oneByOneData = null;
                if (viewModel != null) {
                    // read viewModel.oneByOne
                    oneByOneData = viewModel.getOneByOne();
                }
                // Registers the observer for index 0 on the LiveData just read, replacing any
                // earlier registration at that index. A null argument removes the registration,
                // which is what happens after setViewModel(null).
                updateLiveDataRegistration(0, oneByOneData);
                // read !viewModel.oneByOne.getValue()
                viewModelOneByOneNot = !ViewDataBinding.safeUnbox(oneByOneData != null ? oneByOneData.getValue() : null);
            }
            if ((dirtyFlags & 0xc000002L) != 0) {
                LiveData<String> modelData = null;
                if (viewModel != null) {
                    // read viewModel.model
                    modelData = viewModel.getModel();
                }
                updateLiveDataRegistration(1, modelData);
                // With a null LiveData the string stays null, and null is what setText later
                // receives for textSeven.
                if (modelData != null) {
                    viewModelModel = modelData.getValue();
                }
            }
            if ((dirtyFlags & 0xc000004L) != 0) {
                LiveData<Boolean> reserveData = null;
                if (viewModel != null) {
                    // read viewModel.reserve
                    reserveData = viewModel.getReserve();
                }
                // safeUnbox turns a null Boolean into false. An unset or missing reserve value
                // therefore becomes true after negation, and true is then passed to setEnabled for
                // layoutTen and to setVisible for iconNine.
                updateLiveDataRegistration(2, reserveData);
                // read !viewModel.reserve.getValue()
                viewModelReserveNot = !ViewDataBinding.safeUnbox(reserveData != null ? reserveData.getValue() : null);
            }
            if ((dirtyFlags & 0xc000008L) != 0) {
                LiveData<String> rangeTextData = null;
                if (viewModel != null) {
                    // read viewModel.rangeText
                    rangeTextData = viewModel.getRangeText();
                }
                updateLiveDataRegistration(3, rangeTextData);
                if (rangeTextData != null) {
                    viewModelRangeText = rangeTextData.getValue();
                }
            }
            if ((dirtyFlags & 0xc000010L) != 0) {
                LiveData<Boolean> canEditPrintRangeData = null;
                if (viewModel != null) {
                    // read viewModel.canEditPrintRange
                    canEditPrintRangeData = viewModel.getCanEditPrintRange();
                }
                updateLiveDataRegistration(4, canEditPrintRangeData);
                // Unlike oneByOne and reserve, this value is used as it is. A null or false
                // canEditPrintRange passes false to ImageBindAdapter.setVisible for layoutTwo.
                viewModelCanEditPrintRange = ViewDataBinding.safeUnbox(canEditPrintRangeData != null ? canEditPrintRangeData.getValue() : null);
            }
            if ((dirtyFlags & 0xc000020L) != 0) {
                LiveData<Boolean> oneByOneVisibilityData = null;
                if (viewModel != null) {
                    // read viewModel.oneByOneVisibility
                    oneByOneVisibilityData = viewModel.getOneByOneVisibility();
                }
                updateLiveDataRegistration(5, oneByOneVisibilityData);
                viewModelOneByOneVisibility = ViewDataBinding.safeUnbox(oneByOneVisibilityData != null ? oneByOneVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0xc000040L) != 0) {
                LiveData<String> colorModelTextData = null;
                if (viewModel != null) {
                    // read viewModel.colorModelText
                    colorModelTextData = viewModel.getColorModelText();
                }
                updateLiveDataRegistration(6, colorModelTextData);
                if (colorModelTextData != null) {
                    viewModelColorModelText = colorModelTextData.getValue();
                }
            }
            if ((dirtyFlags & 0xc000080L) != 0) {
                LiveData<String> densityTextData = null;
                if (viewModel != null) {
                    // read viewModel.densityText
                    densityTextData = viewModel.getDensityText();
                }
                updateLiveDataRegistration(7, densityTextData);
                if (densityTextData != null) {
                    viewModelDensityText = densityTextData.getValue();
                }
            }
            if ((dirtyFlags & 0xc000100L) != 0) {
                LiveData<Boolean> canEditPrintDirectionData = null;
                if (viewModel != null) {
                    // read viewModel.canEditPrintDirection
                    canEditPrintDirectionData = viewModel.getCanEditPrintDirection();
                }
                updateLiveDataRegistration(8, canEditPrintDirectionData);
                viewModelCanEditPrintDirection = ViewDataBinding.safeUnbox(canEditPrintDirectionData != null ? canEditPrintDirectionData.getValue() : null);
            }
            if ((dirtyFlags & 0xc000200L) != 0) {
                LiveData<String> copiesTextData = null;
                if (viewModel != null) {
                    // read viewModel.copiesText
                    copiesTextData = viewModel.getCopiesText();
                }
                updateLiveDataRegistration(9, copiesTextData);
                if (copiesTextData != null) {
                    viewModelCopiesText = copiesTextData.getValue();
                }
            }
            if ((dirtyFlags & 0xc000400L) != 0) {
                LiveData<Boolean> canEditCopiesData = null;
                if (viewModel != null) {
                    // read viewModel.canEditCopies
                    canEditCopiesData = viewModel.getCanEditCopies();
                }
                updateLiveDataRegistration(10, canEditCopiesData);
                viewModelCanEditCopies = ViewDataBinding.safeUnbox(canEditCopiesData != null ? canEditCopiesData.getValue() : null);
            }
            if ((dirtyFlags & 0xc000800L) != 0) {
                LiveData<Boolean> canEditPrintPaperData = null;
                if (viewModel != null) {
                    // read viewModel.canEditPrintPaper
                    canEditPrintPaperData = viewModel.getCanEditPrintPaper();
                }
                updateLiveDataRegistration(11, canEditPrintPaperData);
                viewModelCanEditPrintPaper = ViewDataBinding.safeUnbox(canEditPrintPaperData != null ? canEditPrintPaperData.getValue() : null);
            }
            if ((dirtyFlags & 0xc001000L) != 0) {
                LiveData<String> stationTextData = null;
                if (viewModel != null) {
                    // read viewModel.stationText
                    stationTextData = viewModel.getStationText();
                }
                updateLiveDataRegistration(12, stationTextData);
                if (stationTextData != null) {
                    viewModelStationText = stationTextData.getValue();
                }
            }
            if ((dirtyFlags & 0xc002000L) != 0) {
                LiveData<Boolean> stationVisibilityData = null;
                if (viewModel != null) {
                    // read viewModel.stationVisibility
                    stationVisibilityData = viewModel.getStationVisibility();
                }
                updateLiveDataRegistration(13, stationVisibilityData);
                viewModelStationVisibility = ViewDataBinding.safeUnbox(stationVisibilityData != null ? stationVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0xc004000L) != 0) {
                LiveData<String> stationTextColorData = null;
                if (viewModel != null) {
                    // read viewModel.stationTextColor
                    stationTextColorData = viewModel.getStationTextColor();
                }
                updateLiveDataRegistration(14, stationTextColorData);
                if (stationTextColorData != null) {
                    viewModelStationTextColor = stationTextColorData.getValue();
                }
            }
            if ((dirtyFlags & 0xc008000L) != 0) {
                LiveData<Boolean> canEditStationData = null;
                if (viewModel != null) {
                    // read viewModel.canEditStation
                    canEditStationData = viewModel.getCanEditStation();
                }
                updateLiveDataRegistration(15, canEditStationData);
                viewModelCanEditStation = ViewDataBinding.safeUnbox(canEditStationData != null ? canEditStationData.getValue() : null);
            }
            if ((dirtyFlags & 0xc010000L) != 0) {
                LiveData<Boolean> densityVisibilityData = null;
                if (viewModel != null) {
                    // read viewModel.densityVisibility
                    densityVisibilityData = viewModel.getDensityVisibility();
                }
                updateLiveDataRegistration(16, densityVisibilityData);
                viewModelDensityVisibility = ViewDataBinding.safeUnbox(densityVisibilityData != null ? densityVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0xc020000L) != 0) {
                LiveData<String> printTypeTextData = null;
                if (viewModel != null) {
                    // read viewModel.printTypeText
                    printTypeTextData = viewModel.getPrintTypeText();
                }
                updateLiveDataRegistration(17, printTypeTextData);
                if (printTypeTextData != null) {
                    viewModelPrintTypeText = printTypeTextData.getValue();
                }
            }
            if ((dirtyFlags & 0xc040000L) != 0) {
                LiveData<Boolean> canEditPrintTypeData = null;
                if (viewModel != null) {
                    // read viewModel.canEditPrintType
                    canEditPrintTypeData = viewModel.getCanEditPrintType();
                }
                updateLiveDataRegistration(18, canEditPrintTypeData);
                viewModelCanEditPrintType = ViewDataBinding.safeUnbox(canEditPrintTypeData != null ? canEditPrintTypeData.getValue() : null);
            }
            if ((dirtyFlags & 0xc080000L) != 0) {
                LiveData<Boolean> canEditNupData = null;
                if (viewModel != null) {
                    // read viewModel.canEditNup
                    canEditNupData = viewModel.getCanEditNup();
                }
                updateLiveDataRegistration(19, canEditNupData);
                viewModelCanEditNup = ViewDataBinding.safeUnbox(canEditNupData != null ? canEditNupData.getValue() : null);
            }
            if ((dirtyFlags & 0xc100000L) != 0) {
                LiveData<Boolean> canEditCopiesVisibilityData = null;
                if (viewModel != null) {
                    // read viewModel.canEditCopiesVisibility
                    canEditCopiesVisibilityData = viewModel.getCanEditCopiesVisibility();
                }
                updateLiveDataRegistration(20, canEditCopiesVisibilityData);
                viewModelCanEditCopiesVisibility = ViewDataBinding.safeUnbox(canEditCopiesVisibilityData != null ? canEditCopiesVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0xc200000L) != 0) {
                LiveData<String> nupTextData = null;
                if (viewModel != null) {
                    // read viewModel.nupText
                    nupTextData = viewModel.getNupText();
                }
                updateLiveDataRegistration(21, nupTextData);
                if (nupTextData != null) {
                    viewModelNupText = nupTextData.getValue();
                }
            }
            if ((dirtyFlags & 0xc400000L) != 0) {
                LiveData<Boolean> isPrintOriginalVisibilityData = null;
                if (viewModel != null) {
                    // read viewModel.isPrintOriginalVisibility
                    isPrintOriginalVisibilityData = viewModel.getIsPrintOriginalVisibility();
                }
                updateLiveDataRegistration(22, isPrintOriginalVisibilityData);
                viewModelIsPrintOriginalVisibility = ViewDataBinding.safeUnbox(isPrintOriginalVisibilityData != null ? isPrintOriginalVisibilityData.getValue() : null);
            }
            if ((dirtyFlags & 0xc800000L) != 0) {
                LiveData<String> colorModelTextColorData = null;
                if (viewModel != null) {
                    // read viewModel.colorModelTextColor
                    colorModelTextColorData = viewModel.getColorModelTextColor();
                }
                updateLiveDataRegistration(23, colorModelTextColorData);
                if (colorModelTextColorData != null) {
                    viewModelColorModelTextColor = colorModelTextColorData.getValue();
                }
            }
            // Index 24 is bit 0x1000000. Combined with bits 26 and 27, its mask reads 0xd000000
            // instead of the 0xc00… form of the lower bits.
            if ((dirtyFlags & 0xd000000L) != 0) {
                LiveData<Boolean> canEditColorModelVisibilityData = null;
                if (viewModel != null) {
                    // read viewModel.canEditColorModelVisibility
                    canEditColorModelVisibilityData = viewModel.getCanEditColorModelVisibility();
                }
                updateLiveDataRegistration(24, canEditColorModelVisibilityData);
                viewModelCanEditColorModelVisibility = ViewDataBinding.safeUnbox(canEditColorModelVisibilityData != null ? canEditColorModelVisibilityData.getValue() : null);
            }
            // Index 25 is bit 0x2000000, which gives the mask 0xe000000.
            if ((dirtyFlags & 0xe000000L) != 0) {
                LiveData<Boolean> canEditCollateData = null;
                if (viewModel != null) {
                    // read viewModel.canEditCollate
                    canEditCollateData = viewModel.getCanEditCollate();
                }
                updateLiveDataRegistration(25, canEditCollateData);
                viewModelCanEditCollate = ViewDataBinding.safeUnbox(canEditCollateData != null ? canEditCollateData.getValue() : null);
            }
        }
        // The view updates test the same masks as the reads. A view is written only in a pass that
        // refreshed its value, so a local left at its default is never applied.
        if ((dirtyFlags & 0xc000001L) != 0) {
            ImageBindAdapter.setVisible(this.iconOne, viewModelOneByOneNot);
            // layoutFive takes its enabled state from the negated oneByOne value and its
            // visibility from canEditNup. Each is written only when its own bit, bit 26 or bit 27
            // is set.
            ImageBindAdapter.setEnabled(this.layoutFive, viewModelOneByOneNot);
        }
        if ((dirtyFlags & 0xe000000L) != 0) {
            // layoutOne's visibility follows canEditCollate, bit 25.
            ImageBindAdapter.setVisible(this.layoutOne, viewModelCanEditCollate);
        }
        if ((dirtyFlags & 0xc002000L) != 0) {
            // constraintOne's visibility follows stationVisibility, bit 13.
            ImageBindAdapter.setVisible(this.constraintOne, viewModelStationVisibility);
        }
        if ((dirtyFlags & 0xc000010L) != 0) {
            ImageBindAdapter.setVisible(this.layoutTwo, viewModelCanEditPrintRange);
        }
        if ((dirtyFlags & 0xc400000L) != 0) {
            ImageBindAdapter.setVisible(this.layoutThree, viewModelIsPrintOriginalVisibility);
        }
        if ((dirtyFlags & 0xc040000L) != 0) {
            ImageBindAdapter.setVisible(this.layoutFour, viewModelCanEditPrintType);
        }
        if ((dirtyFlags & 0xc080000L) != 0) {
            ImageBindAdapter.setVisible(this.layoutFive, viewModelCanEditNup);
        }
        if ((dirtyFlags & 0xc010000L) != 0) {
            ImageBindAdapter.setVisible(this.layoutSix, viewModelDensityVisibility);
        }
        if ((dirtyFlags & 0xc000100L) != 0) {
            ImageBindAdapter.setVisible(this.layoutSeven, viewModelCanEditPrintDirection);
        }
        if ((dirtyFlags & 0xc000020L) != 0) {
            ImageBindAdapter.setVisible(this.layoutEight, viewModelOneByOneVisibility);
        }
        if ((dirtyFlags & 0xc008000L) != 0) {
            ImageBindAdapter.setVisible(this.layoutNine, viewModelCanEditStation);
        }
        if ((dirtyFlags & 0xc000004L) != 0) {
            // layoutTen is written by two blocks: its enabled state comes from the negated reserve
            // value here, and its visibility comes from canEditCopiesVisibility just below.
            ImageBindAdapter.setEnabled(this.layoutTen, viewModelReserveNot);
            ImageBindAdapter.setVisible(this.iconNine, viewModelReserveNot);
        }
        if ((dirtyFlags & 0xc100000L) != 0) {
            ImageBindAdapter.setVisible(this.layoutTen, viewModelCanEditCopiesVisibility);
        }
        if ((dirtyFlags & 0xc000400L) != 0) {
            ImageBindAdapter.setVisible(this.constraintTwo, viewModelCanEditCopies);
        }
        if ((dirtyFlags & 0xc000080L) != 0) {
            // mboundView6 is the only bound view that is not held by the superclass. It shows
            // densityText, bit 7.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDensityText);
        }
        if ((dirtyFlags & 0xc000800L) != 0) {
            // The switches' checked states come from canEditPrintPaper and
            // canEditColorModelVisibility. The binding is one way: nothing here writes a toggle
            // back to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchOne, viewModelCanEditPrintPaper);
        }
        if ((dirtyFlags & 0xd000000L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchTwo, viewModelCanEditColorModelVisibility);
        }
        if ((dirtyFlags & 0xc000040L) != 0) {
            // String values go through TextViewBindingAdapter.setText, which receives null when
            // the view model or its LiveData is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textThree, viewModelColorModelText);
        }
        if ((dirtyFlags & 0xc000008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFour, viewModelRangeText);
        }
        if ((dirtyFlags & 0xc004000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFive, viewModelStationTextColor);
        }
        if ((dirtyFlags & 0xc200000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSix, viewModelNupText);
        }
        if ((dirtyFlags & 0xc000002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textSeven, viewModelModel);
        }
        if ((dirtyFlags & 0xc001000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEight, viewModelStationText);
        }
        if ((dirtyFlags & 0xc000200L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textNine, viewModelCopiesText);
        }
        if ((dirtyFlags & 0xc800000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTen, viewModelColorModelTextColor);
        }
        if ((dirtyFlags & 0xc020000L) != 0) {
            // Each write reads only locals filled above, so the order of these updates carries no
            // dependency between views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTwelve, viewModelPrintTypeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.oneByOne
        flag 1 (0x2L): viewModel.model
        flag 2 (0x4L): viewModel.reserve
        flag 3 (0x8L): viewModel.rangeText
        flag 4 (0x10L): viewModel.canEditPrintRange
        flag 5 (0x20L): viewModel.oneByOneVisibility
        flag 6 (0x40L): viewModel.colorModelText
        flag 7 (0x80L): viewModel.densityText
        flag 8 (0x100L): viewModel.canEditPrintDirection
        flag 9 (0x200L): viewModel.copiesText
        flag 10 (0x400L): viewModel.canEditCopies
        flag 11 (0x800L): viewModel.canEditPrintPaper
        flag 12 (0x1000L): viewModel.stationText
        flag 13 (0x2000L): viewModel.stationVisibility
        flag 14 (0x4000L): viewModel.stationTextColor
        flag 15 (0x8000L): viewModel.canEditStation
        flag 16 (0x10000L): viewModel.densityVisibility
        flag 17 (0x20000L): viewModel.printTypeText
        flag 18 (0x40000L): viewModel.canEditPrintType
        flag 19 (0x80000L): viewModel.canEditNup
        flag 20 (0x100000L): viewModel.canEditCopiesVisibility
        flag 21 (0x200000L): viewModel.nupText
        flag 22 (0x400000L): viewModel.isPrintOriginalVisibility
        flag 23 (0x800000L): viewModel.colorModelTextColor
        flag 24 (0x1000000L): viewModel.canEditColorModelVisibility
        flag 25 (0x2000000L): viewModel.canEditCollate
        flag 26 (0x4000000L): viewModel
        flag 27 (0x8000000L): null
    flag mapping end*/
}
