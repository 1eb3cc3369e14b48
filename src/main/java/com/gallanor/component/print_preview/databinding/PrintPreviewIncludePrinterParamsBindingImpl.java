/*
 * Binds a print-settings panel to a PrintPreviewViewModel. It reads 42 LiveData values from the
 * view model and pushes them into views through ImageBindAdapter.isGone and isEnabled,
 * TextViewBindingAdapter.setText and CompoundButtonBindingAdapter.setChecked. The only shared
 * state is the 44-bit mask in mDirtyFlags: bits 0–41 each stand for one LiveData, bit 42 for a new
 * view model, and bit 43 for a full refresh. Setters and change handlers only set bits and ask for
 * a rebind. executeBindings later takes and clears the mask under the lock, re-reads and
 * re-registers each marked LiveData, and applies only the views tied to those bits.
 */
package com.gallanor.component.print_preview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.gallanor.component.print_preview.BR;
import com.gallanor.component.print_preview.R;
import com.gallanor.component.print_preview.vm.PrintPreviewViewModel;
import com.gallanor.foundation.image.ImageBindAdapter;

/**
 * Extends the base binding type, which holds the public view fields and the inherited mVm field
 * used below. This class adds the seven views that have no public field, the dirty mask and the
 * logic that moves values from the view model into views.
 */
public class PrintPreviewIncludePrinterParamsBindingImpl extends PrintPreviewIncludePrinterParamsBinding  {

    /**
     * Null tells mapBindings that there are no include entries to resolve, so every view comes
     * from this layout alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots of the bindings array for views that are found by id rather
     * than by binding tag. The private constructor reads these slots, such as bindings[42] and
     * bindings[52], and casts them to their view types.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 41–52 follow the tagged views in slots 0–40, so together they fill all 53 slots
        // that the public constructor asks mapBindings to allocate.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_printers, 41);
        sViewsWithIds.put(R.id.iv_printers, 42);
        sViewsWithIds.put(R.id.iv_right_icon, 43);
        sViewsWithIds.put(R.id.tv_print_range1, 44);
        sViewsWithIds.put(R.id.range_right_icon, 45);
        sViewsWithIds.put(R.id.nup_right_icon, 46);
        sViewsWithIds.put(R.id.iv_right_icon1, 47);
        sViewsWithIds.put(R.id.print_margin_right_icon, 48);
        sViewsWithIds.put(R.id.print_density_right_icon, 49);
        sViewsWithIds.put(R.id.manual_duplex_right_icon, 50);
        sViewsWithIds.put(R.id.reverse_mode_right_icon, 51);
        sViewsWithIds.put(R.id.onebyone_mode_right_icon, 52);
    }
    // views
    @NonNull
    private final com.lihang.ShadowLayout shadowRootLayout;
    /**
     * Taken from slot 1. Its isGone state follows vm.showCommonSet (bit 38). shadowRootLayout, in
     * slot 0, is the root and receives no binding.
     */
    @NonNull
    private final android.widget.LinearLayout layoutCommonSet;
    /**
     * Taken from slot 13. Passed to isGone with vm.showFirstLine (bit 24).
     */
    @NonNull
    private final android.view.View firstLineView;
    /**
     * Taken from slot 21. Passed to isGone with vm.showSecondLine (bit 27).
     */
    @NonNull
    private final android.view.View secondLineView;
    /**
     * Taken from slot 34. Passed to isGone with vm.showThirdLine (bit 23).
     */
    @NonNull
    private final android.view.View thirdLineView;
    /**
     * Taken from slot 8. Its text comes from vm.colorModeText (bit 15) and is null when that value
     * or the view model is missing.
     */
    @NonNull
    private final android.widget.TextView tvColorMode;
    /**
     * Taken from slot 9. Passed to isGone with vm.showColorArrow (bit 5).
     */
    @NonNull
    private final android.widget.ImageView colorRightIcon;
    // variables
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills a 53-slot array, indices 0–52, with the tagged views
     * and the id-mapped views listed in sViewsWithIds. The private constructor then casts each
     * slot. A layout whose views don't match these types fails with ClassCastException during
     * construction.
     */
    public PrintPreviewIncludePrinterParamsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private PrintPreviewIncludePrinterParamsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 42 is the number of observable local fields, ids 0–41, that updateLiveDataRegistration
        // and onFieldChange share. The view arguments follow the order of the base constructor's
        // parameters, so moving one would attach a view to the wrong public field.
        super(bindingComponent, root, 42
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[27]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each tag releases the binding tag that mapBindings matched, so the tag on each
        // bound view is free for other use once the binding exists.
        this.directionRightIcon.setTag(null);
        this.layoutColorMode.setTag(null);
        this.layoutOnebyoneMode.setTag(null);
        this.layoutPaperType.setTag(null);
        this.layoutPrintCopy.setTag(null);
        this.layoutPrintDensity.setTag(null);
        this.layoutPrintDirection.setTag(null);
        this.layoutPrintManualDuplex.setTag(null);
        this.layoutPrintMargin.setTag(null);
        this.layoutPrintNup.setTag(null);
        this.layoutPrintOddEven.setTag(null);
        this.layoutPrintQuality.setTag(null);
        this.layoutPrintRange.setTag(null);
        this.layoutPrintScale.setTag(null);
        this.layoutReverseMode.setTag(null);
        // The local views are read from their slots and have their tags cleared in the same way as
        // the inherited ones. Only these seven are stored in this class.
        this.shadowRootLayout = (com.lihang.ShadowLayout) bindings[0];
        this.shadowRootLayout.setTag(null);
        this.layoutCommonSet = (android.widget.LinearLayout) bindings[1];
        this.layoutCommonSet.setTag(null);
        this.firstLineView = (android.view.View) bindings[13];
        this.firstLineView.setTag(null);
        this.secondLineView = (android.view.View) bindings[21];
        this.secondLineView.setTag(null);
        this.thirdLineView = (android.view.View) bindings[34];
        this.thirdLineView.setTag(null);
        this.tvColorMode = (android.widget.TextView) bindings[8];
        this.tvColorMode.setTag(null);
        this.colorRightIcon = (android.widget.ImageView) bindings[9];
        this.colorRightIcon.setTag(null);
        this.noReadyRedPoint.setTag(null);
        this.oddEvenRightIcon.setTag(null);
        this.onebyoneModeTitle.setTag(null);
        this.reverseModeTitle.setTag(null);
        this.rightArrow.setTag(null);
        this.scaleRightIcon.setTag(null);
        this.switchCommonSet.setTag(null);
        this.tvPaperCopy.setTag(null);
        this.tvPaperType.setTag(null);
        this.tvPrintDensity.setTag(null);
        this.tvPrintDirection.setTag(null);
        this.tvPrintManualDuplex.setTag(null);
        this.tvPrintMargin.setTag(null);
        this.tvPrintNup.setTag(null);
        this.tvPrintOddEven.setTag(null);
        this.tvPrintQuality.setTag(null);
        this.tvPrintRange.setTag(null);
        this.tvPrintScale.setTag(null);
        this.tvPrinters.setTag(null);
        // setRootTag attaches this binding to the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // This sets only bit 43, but every read block and every apply block in executeBindings
        // tests bit 43. The first pass therefore reads and applies every value, and it registers
        // observers once a view model is present.
        invalidateAll();
    }

    /**
     * Assigns the mask instead of OR-ing into it. That is enough, because bit 43 alone makes every
     * block run. The field's initial value of -1 is overwritten here when the constructor calls
     * this method.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000000000L;
        }
        // requestRebind schedules executeBindings rather than running it at once. Bits OR-ed in
        // before that pass runs are merged into a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as the setters, the handlers and executeBindings, so the check never
        // sees the mask halfway through an update from another thread.
        synchronized(this) {
            // Any set bit counts as pending, whether it is a lone bit 42 after setVm, bit 43 after
            // invalidateAll or one LiveData bit. executeBindings resets the mask to zero when it
            // starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and changes to false only on the else branch, so BR.vm is the single id
        // this binding consumes.
        boolean variableSet = true;
        // The layout variable id is BR.vm, and it carries the view model. A value of another
        // type fails on this cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.gallanor.component.print_preview.vm.PrintPreviewViewModel) variable);
        }
        else {
            // Any other id is left unhandled and reported as false, so the caller can tell that
            // the variable did not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.gallanor.component.print_preview.vm.PrintPreviewViewModel Vm) {
        // The model is stored before bit 42 is set. That way, the pass triggered by the flag
        // already sees the new model when it reads mVm.
        this.mVm = Vm;
        synchronized(this) {
            // Bit 42 is part of every block mask, so the next pass re-reads all 42 LiveData from
            // the new model and re-registers observers on them. A null model is accepted: that
            // pass drops every registration and binds the null or false defaults.
            mDirtyFlags |= 0x40000000000L;
        }
        // Uses the same BR.vm id as setVariable, so listeners on that id hear about the swap.
        notifyPropertyChanged(BR.vm);
        // Same scheduling step that invalidateAll uses. No view changes until the scheduled pass
        // runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was given to updateLiveDataRegistration for the changed
        // LiveData, and it also equals the bit that the handler sets. Each case casts to
        // MutableLiveData, so the view model's getters must return MutableLiveData instances at
        // runtime, even though executeBindings reads them as LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPrintReverseOrderText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmShowNoReadyPoint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmDisabledPrintOrientation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmManualDuplexText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmDisabledPrintScale((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmShowColorArrow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeVmCurrentPrinterName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeVmPaperTypeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmShowPaperType((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmSetCommon((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeVmPaperTypeEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeVmOneByOneText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeVmShowPrintQuality((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmOddEvenText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeVmPrintNumText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeVmColorModeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeVmShowNup((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeVmShowMargin((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeVmPrintQualityText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeVmWithMarginText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeVmOddEveEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeVmColorModeEnable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 22 :
                return onChangeVmShowReverseOrderPrint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeVmShowThirdLine((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeVmShowFirstLine((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeVmMultiPageText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 26 :
                return onChangeVmShowPaperTypeArrow((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 27 :
                return onChangeVmShowSecondLine((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeVmShowoneByOnePrint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 29 :
                return onChangeVmShowPrintRange((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onChangeVmPrintDensityText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 31 :
                return onChangeVmShowSidesPrint((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 32 :
                return onChangeVmPrintScaleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 33 :
                return onChangeVmShowDensity((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 34 :
                return onChangeVmShowPrintOrientation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 35 :
                return onChangeVmShowPrintScale((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 36 :
                return onChangeVmPrintDirectionText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 37 :
                return onChangeVmShowCopies((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 38 :
                return onChangeVmShowCommonSet((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 39 :
                return onChangeVmPrintRangeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 40 :
                return onChangeVmShowPrintOddEven((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 41 :
                return onChangeVmShowColorMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // Ids outside 0–41 return false, so an unknown field never triggers a rebind.
        return false;
    }
    /**
     * Each handler follows the same rule: only a BR._all notice marks its bit dirty and returns
     * true to ask for a rebind. Any other fieldId is ignored.
     */
    private boolean onChangeVmPrintReverseOrderText(androidx.lifecycle.MutableLiveData<java.lang.String> VmPrintReverseOrderText, int fieldId) {
        // The OR under the lock keeps bits that other threads set before the next pass.
        // executeBindings clears them all in one step.
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0 (0x1). The next pass re-reads printReverseOrderText and passes its value
                // to setText on reverseModeTitle.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2). The next pass re-reads showNoReadyPoint and passes the unboxed value to isGone
     * on noReadyRedPoint.
     */
    private boolean onChangeVmShowNoReadyPoint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowNoReadyPoint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 (0x4). The next pass re-reads disabledPrintOrientation and inverts it. That single
     * inverted value goes to both isGone on directionRightIcon and isEnabled on
     * layoutPrintDirection.
     */
    private boolean onChangeVmDisabledPrintOrientation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmDisabledPrintOrientation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8). The next pass re-reads manualDuplexText and sets it on tvPrintManualDuplex.
     */
    private boolean onChangeVmManualDuplexText(androidx.lifecycle.MutableLiveData<java.lang.String> VmManualDuplexText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 (0x10). The next pass re-reads disabledPrintScale and inverts it. That value goes to
     * both isEnabled on layoutPrintScale and isGone on scaleRightIcon.
     */
    private boolean onChangeVmDisabledPrintScale(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmDisabledPrintScale, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20). The next pass re-reads showColorArrow and passes it to isGone on
     * colorRightIcon.
     */
    private boolean onChangeVmShowColorArrow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowColorArrow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40). The next pass re-reads currentPrinterName and sets it on tvPrinters.
     */
    private boolean onChangeVmCurrentPrinterName(androidx.lifecycle.MutableLiveData<java.lang.String> VmCurrentPrinterName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80). The next pass re-reads paperTypeText and sets it on tvPaperType.
     */
    private boolean onChangeVmPaperTypeText(androidx.lifecycle.MutableLiveData<java.lang.String> VmPaperTypeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 (0x100). The next pass re-reads showPaperType and passes it to isGone on
     * layoutPaperType. That row's enabled state is driven separately, by bit 10.
     */
    private boolean onChangeVmShowPaperType(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowPaperType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 (0x200). The next pass re-reads setCommon and passes it to setChecked on
     * switchCommonSet.
     */
    private boolean onChangeVmSetCommon(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSetCommon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 (0x400). The next pass re-reads paperTypeEnable and passes it to isEnabled on
     * layoutPaperType.
     */
    private boolean onChangeVmPaperTypeEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmPaperTypeEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 (0x800). The next pass re-reads oneByOneText and sets it on onebyoneModeTitle.
     */
    private boolean onChangeVmOneByOneText(androidx.lifecycle.MutableLiveData<java.lang.String> VmOneByOneText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 (0x1000). The next pass re-reads showPrintQuality and passes it to isGone on
     * layoutPrintQuality.
     */
    private boolean onChangeVmShowPrintQuality(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowPrintQuality, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 (0x2000). The next pass re-reads oddEvenText and sets it on tvPrintOddEven.
     */
    private boolean onChangeVmOddEvenText(androidx.lifecycle.MutableLiveData<java.lang.String> VmOddEvenText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 (0x4000). The next pass re-reads printNumText and sets it on tvPaperCopy.
     */
    private boolean onChangeVmPrintNumText(androidx.lifecycle.MutableLiveData<java.lang.String> VmPrintNumText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000). The next pass re-reads colorModeText and sets it on the local tvColorMode
     * view.
     */
    private boolean onChangeVmColorModeText(androidx.lifecycle.MutableLiveData<java.lang.String> VmColorModeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000). The next pass re-reads showNup and passes it to isGone on layoutPrintNup.
     */
    private boolean onChangeVmShowNup(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowNup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000). The next pass re-reads showMargin and passes it to isGone on
     * layoutPrintMargin.
     */
    private boolean onChangeVmShowMargin(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowMargin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 (0x40000). The next pass re-reads printQualityText and sets it on tvPrintQuality.
     */
    private boolean onChangeVmPrintQualityText(androidx.lifecycle.MutableLiveData<java.lang.String> VmPrintQualityText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 (0x80000). The next pass re-reads withMarginText and sets it on tvPrintMargin.
     */
    private boolean onChangeVmWithMarginText(androidx.lifecycle.MutableLiveData<java.lang.String> VmWithMarginText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 (0x100000). The next pass re-reads oddEveEnable and passes the same, non-inverted
     * value to isEnabled on layoutPrintOddEven and to isGone on oddEvenRightIcon.
     */
    private boolean onChangeVmOddEveEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmOddEveEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 (0x200000). The next pass re-reads colorModeEnable and passes it to isEnabled on
     * layoutColorMode.
     */
    private boolean onChangeVmColorModeEnable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmColorModeEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 23 (0x800000) sits in the file above the bit 22 handler. Only the bit each OR sets
     * matters, not the order of the methods. The next pass passes showThirdLine to isGone on
     * thirdLineView.
     */
    private boolean onChangeVmShowThirdLine(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowThirdLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 (0x400000). The next pass re-reads showReverseOrderPrint and passes it to isGone on
     * layoutReverseMode.
     */
    private boolean onChangeVmShowReverseOrderPrint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowReverseOrderPrint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24 (0x1000000). The next pass re-reads showFirstLine and passes it to isGone on
     * firstLineView.
     */
    private boolean onChangeVmShowFirstLine(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowFirstLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 25 (0x2000000). The next pass re-reads multiPageText and sets it on tvPrintNup.
     */
    private boolean onChangeVmMultiPageText(androidx.lifecycle.MutableLiveData<java.lang.String> VmMultiPageText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 26 (0x4000000). The next pass re-reads showPaperTypeArrow and passes it to isGone on
     * rightArrow.
     */
    private boolean onChangeVmShowPaperTypeArrow(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowPaperTypeArrow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 27 (0x8000000). The next pass re-reads showSecondLine and passes it to isGone on
     * secondLineView.
     */
    private boolean onChangeVmShowSecondLine(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowSecondLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 28 (0x10000000). The next pass re-reads showoneByOnePrint and passes it to isGone on
     * layoutOnebyoneMode.
     */
    private boolean onChangeVmShowoneByOnePrint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowoneByOnePrint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 29 (0x20000000). The next pass re-reads showPrintRange and passes it to isGone on
     * layoutPrintRange.
     */
    private boolean onChangeVmShowPrintRange(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowPrintRange, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 30 (0x40000000). The next pass re-reads printDensityText and sets it on tvPrintDensity.
     */
    private boolean onChangeVmPrintDensityText(androidx.lifecycle.MutableLiveData<java.lang.String> VmPrintDensityText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 33 (0x200000000). The next pass re-reads showDensity and passes it to isGone on
     * layoutPrintDensity.
     */
    private boolean onChangeVmShowDensity(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowDensity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 34 (0x400000000). The next pass re-reads showPrintOrientation and passes it to isGone on
     * layoutPrintDirection. The same row's isEnabled comes from bit 2.
     */
    private boolean onChangeVmShowPrintOrientation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowPrintOrientation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 35 (0x800000000). The next pass re-reads showPrintScale and passes it to isGone on
     * layoutPrintScale. The row's isEnabled comes from bit 4.
     */
    private boolean onChangeVmShowPrintScale(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowPrintScale, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 31 (0x80000000). The next pass re-reads showSidesPrint and passes it to isGone on
     * layoutPrintManualDuplex.
     */
    private boolean onChangeVmShowSidesPrint(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowSidesPrint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 32 (0x100000000). This is the first bit beyond an int, which is why the mask and every
     * literal are long values. The next pass sets printScaleText on tvPrintScale.
     */
    private boolean onChangeVmPrintScaleText(androidx.lifecycle.MutableLiveData<java.lang.String> VmPrintScaleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 36 (0x1000000000). The next pass re-reads printDirectionText and sets it on
     * tvPrintDirection.
     */
    private boolean onChangeVmPrintDirectionText(androidx.lifecycle.MutableLiveData<java.lang.String> VmPrintDirectionText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 37 (0x2000000000). The next pass re-reads showCopies and passes it to isGone on
     * layoutPrintCopy.
     */
    private boolean onChangeVmShowCopies(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowCopies, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 40 (0x10000000000). The next pass re-reads showPrintOddEven and passes it to isGone on
     * layoutPrintOddEven.
     */
    private boolean onChangeVmShowPrintOddEven(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowPrintOddEven, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 38 (0x4000000000). The next pass re-reads showCommonSet and passes it to isGone on the
     * local layoutCommonSet view.
     */
    private boolean onChangeVmShowCommonSet(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowCommonSet, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 39 (0x8000000000). The next pass re-reads printRangeText and sets it on tvPrintRange.
     */
    private boolean onChangeVmPrintRangeText(androidx.lifecycle.MutableLiveData<java.lang.String> VmPrintRangeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 41 (0x20000000000), the highest LiveData bit. The next pass re-reads showColorMode and
     * passes it to isGone on layoutColorMode.
     */
    private boolean onChangeVmShowColorMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowColorMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass in two phases: it reads every marked LiveData into a local, then applies the
     * locals to views. Reads and applies test the same masks, so a local left at its null or false
     * default reaches a view only when its own read block ran. Example: after only
     * printReverseOrderText changes, dirtyFlags is 0x1. Only that read and the setText on
     * reverseModeTitle run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change that arrives during this
        // pass sets a fresh bit for a later pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once into a local, so a setVm during the pass can't mix two models within
        // the same pass. The bit 42 that setVm sets triggers a follow-up pass.
        PrintPreviewViewModel vm = mVm;
        // These defaults are what views receive when vm or a LiveData is null: null for texts and
        // false for flags, except that the two inverted flags become true.
        String vmPrintReverseOrderTextGetValue = null;
        boolean vmShowNoReadyPointGetValueSafeUnbox = false;
        boolean vmDisabledPrintOrientationGetValueInverseSafeUnbox = false;
        String vmManualDuplexTextGetValue = null;
        boolean vmDisabledPrintScaleGetValueInverseSafeUnbox = false;
        boolean vmShowColorArrowGetValueSafeUnbox = false;
        String vmCurrentPrinterNameGetValue = null;
        String vmPaperTypeTextGetValue = null;
        boolean vmShowPaperTypeGetValueSafeUnbox = false;
        boolean vmSetCommonGetValueSafeUnbox = false;
        boolean vmPaperTypeEnableGetValueSafeUnbox = false;
        String vmOneByOneTextGetValue = null;
        boolean vmShowPrintQualityGetValueSafeUnbox = false;
        String vmOddEvenTextGetValue = null;
        String vmPrintNumTextGetValue = null;
        String vmColorModeTextGetValue = null;
        boolean vmShowNupGetValueSafeUnbox = false;
        boolean vmShowMarginGetValueSafeUnbox = false;
        String vmPrintQualityTextGetValue = null;
        String vmWithMarginTextGetValue = null;
        boolean vmOddEveEnableGetValueSafeUnbox = false;
        boolean vmColorModeEnableGetValueSafeUnbox = false;
        boolean vmShowReverseOrderPrintGetValueSafeUnbox = false;
        boolean vmShowThirdLineGetValueSafeUnbox = false;
        boolean vmShowFirstLineGetValueSafeUnbox = false;
        String vmMultiPageTextGetValue = null;
        boolean vmShowPaperTypeArrowGetValueSafeUnbox = false;
        boolean vmShowSecondLineGetValueSafeUnbox = false;
        boolean vmShowoneByOnePrintGetValueSafeUnbox = false;
        boolean vmShowPrintRangeGetValueSafeUnbox = false;
        String vmPrintDensityTextGetValue = null;
        boolean vmShowSidesPrintGetValueSafeUnbox = false;
        String vmPrintScaleTextGetValue = null;
        boolean vmShowDensityGetValueSafeUnbox = false;
        boolean vmShowPrintOrientationGetValueSafeUnbox = false;
        boolean vmShowPrintScaleGetValueSafeUnbox = false;
        String vmPrintDirectionTextGetValue = null;
        boolean vmShowCopiesGetValueSafeUnbox = false;
        boolean vmShowCommonSetGetValueSafeUnbox = false;
        String vmPrintRangeTextGetValue = null;
        boolean vmShowPrintOddEvenGetValueSafeUnbox = false;
        boolean vmShowColorModeGetValueSafeUnbox = false;

        // 0xfffffffffff covers bits 0–43, every bit in use. When the mask is zero no LiveData is
        // read and every apply block below skips as well.
        if ((dirtyFlags & 0xfffffffffffL) != 0) {

            // Each block mask is 0xc0000000000 (bit 42 for a new model, bit 43 for a full refresh)
            // plus the LiveData's own bit. Here that is 0xc0000000000 | 0x1 = 0xc0000000001.
            if ((dirtyFlags & 0xc0000000001L) != 0) {
                LiveData<String> vmPrintReverseOrderText = null;
                // With no model, the LiveData stays null, its registration is dropped below and
                // its local keeps the default.
                if (vm != null) {
                    // read vm.printReverseOrderText
                    vmPrintReverseOrderText = vm.getPrintReverseOrderText();
                }
                // Ties local field 0 to this LiveData, so its changes come back as onFieldChange
                // case 0. A different instance replaces the old tie and null removes it. LiveData
                // changes reach the binding only while a lifecycle owner is set on it.
                updateLiveDataRegistration(0, vmPrintReverseOrderText);
                if (vmPrintReverseOrderText != null) {
                    // When the LiveData is null the text stays null, and setText later receives
                    // that null.
                    vmPrintReverseOrderTextGetValue = vmPrintReverseOrderText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0000000002L) != 0) {
                LiveData<Boolean> vmShowNoReadyPoint = null;
                if (vm != null) {
                    // read vm.showNoReadyPoint
                    vmShowNoReadyPoint = vm.getShowNoReadyPoint();
                }
                // The id passed here always equals the bit this block tests and the case number in
                // onFieldChange. Changing one of them without the others would mark or read the
                // wrong value.
                updateLiveDataRegistration(1, vmShowNoReadyPoint);
                // safeUnbox turns a null Boolean, whether from a null vm, a null LiveData or a
                // null value, into false before the value is handed to isGone.
                vmShowNoReadyPointGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowNoReadyPoint != null ? vmShowNoReadyPoint.getValue() : null);
            }
            if ((dirtyFlags & 0xc0000000004L) != 0) {
                LiveData<Boolean> vmDisabledPrintOrientation = null;
                if (vm != null) {
                    // read vm.disabledPrintOrientation
                    vmDisabledPrintOrientation = vm.getDisabledPrintOrientation();
                }
                // The value read next is inverted. true gives !true = false. A null value or a
                // missing model gives safeUnbox(null) = false, which inverts to true, so without a
                // view model layoutPrintDirection's isEnabled and directionRightIcon's isGone both
                // receive true.
                updateLiveDataRegistration(2, vmDisabledPrintOrientation);
                // read safeUnbox(!safeUnbox(vm.disabledPrintOrientation.getValue()))
                vmDisabledPrintOrientationGetValueInverseSafeUnbox = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(vmDisabledPrintOrientation != null ? vmDisabledPrintOrientation.getValue() : null)));
            }
            if ((dirtyFlags & 0xc0000000008L) != 0) {
                LiveData<String> vmManualDuplexText = null;
                if (vm != null) {
                    // read vm.manualDuplexText
                    vmManualDuplexText = vm.getManualDuplexText();
                }
                updateLiveDataRegistration(3, vmManualDuplexText);
                if (vmManualDuplexText != null) {
                    vmManualDuplexTextGetValue = vmManualDuplexText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0000000010L) != 0) {
                LiveData<Boolean> vmDisabledPrintScale = null;
                if (vm != null) {
                    // read vm.disabledPrintScale
                    vmDisabledPrintScale = vm.getDisabledPrintScale();
                }
                // Inverted in the same way as disabledPrintOrientation. A disabledPrintScale of
                // false gives true to both isEnabled on layoutPrintScale and isGone on
                // scaleRightIcon, and a null value also gives true.
                updateLiveDataRegistration(4, vmDisabledPrintScale);
                // read safeUnbox(!safeUnbox(vm.disabledPrintScale.getValue()))
                vmDisabledPrintScaleGetValueInverseSafeUnbox = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(vmDisabledPrintScale != null ? vmDisabledPrintScale.getValue() : null)));
            }
            if ((dirtyFlags & 0xc0000000020L) != 0) {
                LiveData<Boolean> vmShowColorArrow = null;
                if (vm != null) {
                    // read vm.showColorArrow
                    vmShowColorArrow = vm.getShowColorArrow();
                }
                updateLiveDataRegistration(5, vmShowColorArrow);
                vmShowColorArrowGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowColorArrow != null ? vmShowColorArrow.getValue() : null);
            }
            if ((dirtyFlags & 0xc0000000040L) != 0) {
                LiveData<String> vmCurrentPrinterName = null;
                if (vm != null) {
                    // read vm.currentPrinterName
                    vmCurrentPrinterName = vm.getCurrentPrinterName();
                }
                // The printer name is the text shown in tvPrinters. A model that holds a null name
                // blanks that view through setText(null).
                updateLiveDataRegistration(6, vmCurrentPrinterName);
                if (vmCurrentPrinterName != null) {
                    vmCurrentPrinterNameGetValue = vmCurrentPrinterName.getValue();
                }
            }
            if ((dirtyFlags & 0xc0000000080L) != 0) {
                LiveData<String> vmPaperTypeText = null;
                if (vm != null) {
                    // read vm.paperTypeText
                    vmPaperTypeText = vm.getPaperTypeText();
                }
                updateLiveDataRegistration(7, vmPaperTypeText);
                if (vmPaperTypeText != null) {
                    vmPaperTypeTextGetValue = vmPaperTypeText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0000000100L) != 0) {
                LiveData<Boolean> vmShowPaperType = null;
                if (vm != null) {
                    // read vm.showPaperType
                    vmShowPaperType = vm.getShowPaperType();
                }
                updateLiveDataRegistration(8, vmShowPaperType);
                vmShowPaperTypeGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowPaperType != null ? vmShowPaperType.getValue() : null);
            }
            if ((dirtyFlags & 0xc0000000200L) != 0) {
                LiveData<Boolean> vmSetCommon = null;
                if (vm != null) {
                    // read vm.setCommon
                    vmSetCommon = vm.getSetCommon();
                }
                // Read as an unboxed boolean because setChecked takes a primitive, so a missing
                // value unchecks the switch.
                updateLiveDataRegistration(9, vmSetCommon);
                vmSetCommonGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmSetCommon != null ? vmSetCommon.getValue() : null);
            }
            if ((dirtyFlags & 0xc0000000400L) != 0) {
                LiveData<Boolean> vmPaperTypeEnable = null;
                if (vm != null) {
                    // read vm.paperTypeEnable
                    vmPaperTypeEnable = vm.getPaperTypeEnable();
                }
                updateLiveDataRegistration(10, vmPaperTypeEnable);
                vmPaperTypeEnableGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmPaperTypeEnable != null ? vmPaperTypeEnable.getValue() : null);
            }
            if ((dirtyFlags & 0xc0000000800L) != 0) {
                LiveData<String> vmOneByOneText = null;
                if (vm != null) {
                    // read vm.oneByOneText
                    vmOneByOneText = vm.getOneByOneText();
                }
                updateLiveDataRegistration(11, vmOneByOneText);
                if (vmOneByOneText != null) {
                    vmOneByOneTextGetValue = vmOneByOneText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0000001000L) != 0) {
                LiveData<Boolean> vmShowPrintQuality = null;
                if (vm != null) {
                    // read vm.showPrintQuality
                    vmShowPrintQuality = vm.getShowPrintQuality();
                }
                updateLiveDataRegistration(12, vmShowPrintQuality);
                vmShowPrintQualityGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowPrintQuality != null ? vmShowPrintQuality.getValue() : null);
            }
            if ((dirtyFlags & 0xc0000002000L) != 0) {
                LiveData<String> vmOddEvenText = null;
                if (vm != null) {
                    // read vm.oddEvenText
                    vmOddEvenText = vm.getOddEvenText();
                }
                updateLiveDataRegistration(13, vmOddEvenText);
                if (vmOddEvenText != null) {
                    vmOddEvenTextGetValue = vmOddEvenText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0000004000L) != 0) {
                LiveData<String> vmPrintNumText = null;
                if (vm != null) {
                    // read vm.printNumText
                    vmPrintNumText = vm.getPrintNumText();
                }
                updateLiveDataRegistration(14, vmPrintNumText);
                if (vmPrintNumText != null) {
                    vmPrintNumTextGetValue = vmPrintNumText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0000008000L) != 0) {
                LiveData<String> vmColorModeText = null;
                if (vm != null) {
                    // read vm.colorModeText
                    vmColorModeText = vm.getColorModeText();
                }
                updateLiveDataRegistration(15, vmColorModeText);
                if (vmColorModeText != null) {
                    vmColorModeTextGetValue = vmColorModeText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0000010000L) != 0) {
                LiveData<Boolean> vmShowNup = null;
                if (vm != null) {
                    // read vm.showNup
                    vmShowNup = vm.getShowNup();
                }
                updateLiveDataRegistration(16, vmShowNup);
                vmShowNupGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowNup != null ? vmShowNup.getValue() : null);
            }
            if ((dirtyFlags & 0xc0000020000L) != 0) {
                LiveData<Boolean> vmShowMargin = null;
                if (vm != null) {
                    // read vm.showMargin
                    vmShowMargin = vm.getShowMargin();
                }
                updateLiveDataRegistration(17, vmShowMargin);
                vmShowMarginGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowMargin != null ? vmShowMargin.getValue() : null);
            }
            if ((dirtyFlags & 0xc0000040000L) != 0) {
                LiveData<String> vmPrintQualityText = null;
                if (vm != null) {
                    // read vm.printQualityText
                    vmPrintQualityText = vm.getPrintQualityText();
                }
                updateLiveDataRegistration(18, vmPrintQualityText);
                if (vmPrintQualityText != null) {
                    vmPrintQualityTextGetValue = vmPrintQualityText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0000080000L) != 0) {
                LiveData<String> vmWithMarginText = null;
                if (vm != null) {
                    // read vm.withMarginText
                    vmWithMarginText = vm.getWithMarginText();
                }
                updateLiveDataRegistration(19, vmWithMarginText);
                if (vmWithMarginText != null) {
                    vmWithMarginTextGetValue = vmWithMarginText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0000100000L) != 0) {
                LiveData<Boolean> vmOddEveEnable = null;
                if (vm != null) {
                    // read vm.oddEveEnable
                    vmOddEveEnable = vm.getOddEveEnable();
                }
                updateLiveDataRegistration(20, vmOddEveEnable);
                vmOddEveEnableGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmOddEveEnable != null ? vmOddEveEnable.getValue() : null);
            }
            if ((dirtyFlags & 0xc0000200000L) != 0) {
                LiveData<Boolean> vmColorModeEnable = null;
                if (vm != null) {
                    // read vm.colorModeEnable
                    vmColorModeEnable = vm.getColorModeEnable();
                }
                updateLiveDataRegistration(21, vmColorModeEnable);
                vmColorModeEnableGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmColorModeEnable != null ? vmColorModeEnable.getValue() : null);
            }
            if ((dirtyFlags & 0xc0000400000L) != 0) {
                LiveData<Boolean> vmShowReverseOrderPrint = null;
                if (vm != null) {
                    // read vm.showReverseOrderPrint
                    vmShowReverseOrderPrint = vm.getShowReverseOrderPrint();
                }
                updateLiveDataRegistration(22, vmShowReverseOrderPrint);
                vmShowReverseOrderPrintGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowReverseOrderPrint != null ? vmShowReverseOrderPrint.getValue() : null);
            }
            if ((dirtyFlags & 0xc0000800000L) != 0) {
                LiveData<Boolean> vmShowThirdLine = null;
                if (vm != null) {
                    // read vm.showThirdLine
                    vmShowThirdLine = vm.getShowThirdLine();
                }
                updateLiveDataRegistration(23, vmShowThirdLine);
                vmShowThirdLineGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowThirdLine != null ? vmShowThirdLine.getValue() : null);
            }
            if ((dirtyFlags & 0xc0001000000L) != 0) {
                LiveData<Boolean> vmShowFirstLine = null;
                if (vm != null) {
                    // read vm.showFirstLine
                    vmShowFirstLine = vm.getShowFirstLine();
                }
                updateLiveDataRegistration(24, vmShowFirstLine);
                vmShowFirstLineGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowFirstLine != null ? vmShowFirstLine.getValue() : null);
            }
            if ((dirtyFlags & 0xc0002000000L) != 0) {
                LiveData<String> vmMultiPageText = null;
                if (vm != null) {
                    // read vm.multiPageText
                    vmMultiPageText = vm.getMultiPageText();
                }
                updateLiveDataRegistration(25, vmMultiPageText);
                if (vmMultiPageText != null) {
                    vmMultiPageTextGetValue = vmMultiPageText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0004000000L) != 0) {
                LiveData<Boolean> vmShowPaperTypeArrow = null;
                if (vm != null) {
                    // read vm.showPaperTypeArrow
                    vmShowPaperTypeArrow = vm.getShowPaperTypeArrow();
                }
                updateLiveDataRegistration(26, vmShowPaperTypeArrow);
                vmShowPaperTypeArrowGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowPaperTypeArrow != null ? vmShowPaperTypeArrow.getValue() : null);
            }
            if ((dirtyFlags & 0xc0008000000L) != 0) {
                LiveData<Boolean> vmShowSecondLine = null;
                if (vm != null) {
                    // read vm.showSecondLine
                    vmShowSecondLine = vm.getShowSecondLine();
                }
                updateLiveDataRegistration(27, vmShowSecondLine);
                vmShowSecondLineGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowSecondLine != null ? vmShowSecondLine.getValue() : null);
            }
            if ((dirtyFlags & 0xc0010000000L) != 0) {
                LiveData<Boolean> vmShowoneByOnePrint = null;
                if (vm != null) {
                    // read vm.showoneByOnePrint
                    vmShowoneByOnePrint = vm.getShowoneByOnePrint();
                }
                updateLiveDataRegistration(28, vmShowoneByOnePrint);
                vmShowoneByOnePrintGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowoneByOnePrint != null ? vmShowoneByOnePrint.getValue() : null);
            }
            if ((dirtyFlags & 0xc0020000000L) != 0) {
                LiveData<Boolean> vmShowPrintRange = null;
                if (vm != null) {
                    // read vm.showPrintRange
                    vmShowPrintRange = vm.getShowPrintRange();
                }
                updateLiveDataRegistration(29, vmShowPrintRange);
                vmShowPrintRangeGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowPrintRange != null ? vmShowPrintRange.getValue() : null);
            }
            if ((dirtyFlags & 0xc0040000000L) != 0) {
                LiveData<String> vmPrintDensityText = null;
                if (vm != null) {
                    // read vm.printDensityText
                    vmPrintDensityText = vm.getPrintDensityText();
                }
                updateLiveDataRegistration(30, vmPrintDensityText);
                if (vmPrintDensityText != null) {
                    vmPrintDensityTextGetValue = vmPrintDensityText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0080000000L) != 0) {
                LiveData<Boolean> vmShowSidesPrint = null;
                if (vm != null) {
                    // read vm.showSidesPrint
                    vmShowSidesPrint = vm.getShowSidesPrint();
                }
                // Field id 31 is bit 0x80000000, the last bit that an int could hold as a positive
                // value. Every later id relies on the long mask.
                updateLiveDataRegistration(31, vmShowSidesPrint);
                vmShowSidesPrintGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowSidesPrint != null ? vmShowSidesPrint.getValue() : null);
            }
            if ((dirtyFlags & 0xc0100000000L) != 0) {
                LiveData<String> vmPrintScaleText = null;
                if (vm != null) {
                    // read vm.printScaleText
                    vmPrintScaleText = vm.getPrintScaleText();
                }
                // Id 32 is bit 0x100000000. From here on the mask's prefix changes, but the rule
                // of 0xc0000000000 plus one bit still holds.
                updateLiveDataRegistration(32, vmPrintScaleText);
                if (vmPrintScaleText != null) {
                    vmPrintScaleTextGetValue = vmPrintScaleText.getValue();
                }
            }
            if ((dirtyFlags & 0xc0200000000L) != 0) {
                LiveData<Boolean> vmShowDensity = null;
                if (vm != null) {
                    // read vm.showDensity
                    vmShowDensity = vm.getShowDensity();
                }
                updateLiveDataRegistration(33, vmShowDensity);
                vmShowDensityGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowDensity != null ? vmShowDensity.getValue() : null);
            }
            if ((dirtyFlags & 0xc0400000000L) != 0) {
                LiveData<Boolean> vmShowPrintOrientation = null;
                if (vm != null) {
                    // read vm.showPrintOrientation
                    vmShowPrintOrientation = vm.getShowPrintOrientation();
                }
                updateLiveDataRegistration(34, vmShowPrintOrientation);
                vmShowPrintOrientationGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowPrintOrientation != null ? vmShowPrintOrientation.getValue() : null);
            }
            if ((dirtyFlags & 0xc0800000000L) != 0) {
                LiveData<Boolean> vmShowPrintScale = null;
                if (vm != null) {
                    // read vm.showPrintScale
                    vmShowPrintScale = vm.getShowPrintScale();
                }
                updateLiveDataRegistration(35, vmShowPrintScale);
                vmShowPrintScaleGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowPrintScale != null ? vmShowPrintScale.getValue() : null);
            }
            if ((dirtyFlags & 0xc1000000000L) != 0) {
                LiveData<String> vmPrintDirectionText = null;
                if (vm != null) {
                    // read vm.printDirectionText
                    vmPrintDirectionText = vm.getPrintDirectionText();
                }
                updateLiveDataRegistration(36, vmPrintDirectionText);
                if (vmPrintDirectionText != null) {
                    vmPrintDirectionTextGetValue = vmPrintDirectionText.getValue();
                }
            }
            if ((dirtyFlags & 0xc2000000000L) != 0) {
                LiveData<Boolean> vmShowCopies = null;
                if (vm != null) {
                    // read vm.showCopies
                    vmShowCopies = vm.getShowCopies();
                }
                updateLiveDataRegistration(37, vmShowCopies);
                vmShowCopiesGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowCopies != null ? vmShowCopies.getValue() : null);
            }
            if ((dirtyFlags & 0xc4000000000L) != 0) {
                LiveData<Boolean> vmShowCommonSet = null;
                if (vm != null) {
                    // read vm.showCommonSet
                    vmShowCommonSet = vm.getShowCommonSet();
                }
                updateLiveDataRegistration(38, vmShowCommonSet);
                vmShowCommonSetGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowCommonSet != null ? vmShowCommonSet.getValue() : null);
            }
            if ((dirtyFlags & 0xc8000000000L) != 0) {
                LiveData<String> vmPrintRangeText = null;
                if (vm != null) {
                    // read vm.printRangeText
                    vmPrintRangeText = vm.getPrintRangeText();
                }
                updateLiveDataRegistration(39, vmPrintRangeText);
                if (vmPrintRangeText != null) {
                    vmPrintRangeTextGetValue = vmPrintRangeText.getValue();
                }
            }
            // 0xd0000000000 is 0xc0000000000 | 0x10000000000, bits 42 and 43 plus bit 40 for
            // showPrintOddEven.
            if ((dirtyFlags & 0xd0000000000L) != 0) {
                LiveData<Boolean> vmShowPrintOddEven = null;
                if (vm != null) {
                    // read vm.showPrintOddEven
                    vmShowPrintOddEven = vm.getShowPrintOddEven();
                }
                updateLiveDataRegistration(40, vmShowPrintOddEven);
                vmShowPrintOddEvenGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowPrintOddEven != null ? vmShowPrintOddEven.getValue() : null);
            }
            // 0xe0000000000 is 0xc0000000000 | 0x20000000000, bits 42 and 43 plus bit 41. It is
            // the last read block, with ids and bits running through 41.
            if ((dirtyFlags & 0xe0000000000L) != 0) {
                LiveData<Boolean> vmShowColorMode = null;
                if (vm != null) {
                    // read vm.showColorMode
                    vmShowColorMode = vm.getShowColorMode();
                }
                updateLiveDataRegistration(41, vmShowColorMode);
                vmShowColorModeGetValueSafeUnbox = ViewDataBinding.safeUnbox(vmShowColorMode != null ? vmShowColorMode.getValue() : null);
            }
        }

        // batch finished
        if ((dirtyFlags & 0xc0000000004L) != 0) {
            // Both calls take the inverted value. A disabledPrintOrientation of false gives true
            // to isGone on directionRightIcon and to isEnabled on layoutPrintDirection.
            ImageBindAdapter.isGone(this.directionRightIcon, vmDisabledPrintOrientationGetValueInverseSafeUnbox);
            ImageBindAdapter.isEnabled(this.layoutPrintDirection, vmDisabledPrintOrientationGetValueInverseSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000200000L) != 0) {
            // layoutColorMode gets isEnabled from bit 21 here and isGone from bit 41 in the next
            // block. A change to one flag re-applies only its own call.
            ImageBindAdapter.isEnabled(this.layoutColorMode, vmColorModeEnableGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xe0000000000L) != 0) {
            ImageBindAdapter.isGone(this.layoutColorMode, vmShowColorModeGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0010000000L) != 0) {
            ImageBindAdapter.isGone(this.layoutOnebyoneMode, vmShowoneByOnePrintGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000000100L) != 0) {
            // layoutPaperType is driven by two flags: showPaperType (bit 8) through isGone here
            // and paperTypeEnable (bit 10) through isEnabled in the next block.
            ImageBindAdapter.isGone(this.layoutPaperType, vmShowPaperTypeGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000000400L) != 0) {
            ImageBindAdapter.isEnabled(this.layoutPaperType, vmPaperTypeEnableGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc2000000000L) != 0) {
            ImageBindAdapter.isGone(this.layoutPrintCopy, vmShowCopiesGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0200000000L) != 0) {
            ImageBindAdapter.isGone(this.layoutPrintDensity, vmShowDensityGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0400000000L) != 0) {
            // The direction row's isGone comes from showPrintOrientation (bit 34). Its isEnabled
            // was already set above from the inverted disabledPrintOrientation (bit 2).
            ImageBindAdapter.isGone(this.layoutPrintDirection, vmShowPrintOrientationGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0080000000L) != 0) {
            ImageBindAdapter.isGone(this.layoutPrintManualDuplex, vmShowSidesPrintGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000020000L) != 0) {
            ImageBindAdapter.isGone(this.layoutPrintMargin, vmShowMarginGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000010000L) != 0) {
            ImageBindAdapter.isGone(this.layoutPrintNup, vmShowNupGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xd0000000000L) != 0) {
            // The odd/even row's isGone follows showPrintOddEven (bit 40), while its enabled state
            // and icon follow oddEveEnable (bit 20) in the next block.
            ImageBindAdapter.isGone(this.layoutPrintOddEven, vmShowPrintOddEvenGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000100000L) != 0) {
            ImageBindAdapter.isEnabled(this.layoutPrintOddEven, vmOddEveEnableGetValueSafeUnbox);
            // The icon receives the same value as the row's enabled state, without inversion.
            ImageBindAdapter.isGone(this.oddEvenRightIcon, vmOddEveEnableGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000001000L) != 0) {
            ImageBindAdapter.isGone(this.layoutPrintQuality, vmShowPrintQualityGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0020000000L) != 0) {
            ImageBindAdapter.isGone(this.layoutPrintRange, vmShowPrintRangeGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000000010L) != 0) {
            // Both calls take the inverted disabledPrintScale. The row's isGone comes separately
            // from showPrintScale (bit 35) in the next block.
            ImageBindAdapter.isEnabled(this.layoutPrintScale, vmDisabledPrintScaleGetValueInverseSafeUnbox);
            ImageBindAdapter.isGone(this.scaleRightIcon, vmDisabledPrintScaleGetValueInverseSafeUnbox);
        }
        if ((dirtyFlags & 0xc0800000000L) != 0) {
            ImageBindAdapter.isGone(this.layoutPrintScale, vmShowPrintScaleGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000400000L) != 0) {
            ImageBindAdapter.isGone(this.layoutReverseMode, vmShowReverseOrderPrintGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc4000000000L) != 0) {
            // Uses the local layoutCommonSet view, which has no field in the base class.
            ImageBindAdapter.isGone(this.layoutCommonSet, vmShowCommonSetGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0001000000L) != 0) {
            ImageBindAdapter.isGone(this.firstLineView, vmShowFirstLineGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0008000000L) != 0) {
            ImageBindAdapter.isGone(this.secondLineView, vmShowSecondLineGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000800000L) != 0) {
            ImageBindAdapter.isGone(this.thirdLineView, vmShowThirdLineGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000008000L) != 0) {
            // tvColorMode is a local view, set from colorModeText (bit 15).
            TextViewBindingAdapter.setText(this.tvColorMode, vmColorModeTextGetValue);
        }
        if ((dirtyFlags & 0xc0000000020L) != 0) {
            ImageBindAdapter.isGone(this.colorRightIcon, vmShowColorArrowGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000000002L) != 0) {
            ImageBindAdapter.isGone(this.noReadyRedPoint, vmShowNoReadyPointGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000000800L) != 0) {
            TextViewBindingAdapter.setText(this.onebyoneModeTitle, vmOneByOneTextGetValue);
        }
        if ((dirtyFlags & 0xc0000000001L) != 0) {
            TextViewBindingAdapter.setText(this.reverseModeTitle, vmPrintReverseOrderTextGetValue);
        }
        if ((dirtyFlags & 0xc0004000000L) != 0) {
            ImageBindAdapter.isGone(this.rightArrow, vmShowPaperTypeArrowGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000000200L) != 0) {
            // This sets the switch's checked state from vm.setCommon but registers no inverse
            // listener, so this binding does not write a user's toggle back into setCommon.
            CompoundButtonBindingAdapter.setChecked(this.switchCommonSet, vmSetCommonGetValueSafeUnbox);
        }
        if ((dirtyFlags & 0xc0000004000L) != 0) {
            // The copies text comes from printNumText and is shown in tvPaperCopy.
            TextViewBindingAdapter.setText(this.tvPaperCopy, vmPrintNumTextGetValue);
        }
        if ((dirtyFlags & 0xc0000000080L) != 0) {
            TextViewBindingAdapter.setText(this.tvPaperType, vmPaperTypeTextGetValue);
        }
        if ((dirtyFlags & 0xc0040000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrintDensity, vmPrintDensityTextGetValue);
        }
        if ((dirtyFlags & 0xc1000000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrintDirection, vmPrintDirectionTextGetValue);
        }
        if ((dirtyFlags & 0xc0000000008L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrintManualDuplex, vmManualDuplexTextGetValue);
        }
        if ((dirtyFlags & 0xc0000080000L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrintMargin, vmWithMarginTextGetValue);
        }
        if ((dirtyFlags & 0xc0002000000L) != 0) {
            // tvPrintNup shows multiPageText (bit 25). Its row's visibility is a separate flag,
            // showNup (bit 16).
            TextViewBindingAdapter.setText(this.tvPrintNup, vmMultiPageTextGetValue);
        }
        if ((dirtyFlags & 0xc0000002000L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrintOddEven, vmOddEvenTextGetValue);
        }
        if ((dirtyFlags & 0xc0000040000L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrintQuality, vmPrintQualityTextGetValue);
        }
        // printRangeText (bit 39) goes to tvPrintRange. The id-mapped tv_print_range1 view
        // receives no value from this binding.
        if ((dirtyFlags & 0xc8000000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrintRange, vmPrintRangeTextGetValue);
        }
        if ((dirtyFlags & 0xc0100000000L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrintScale, vmPrintScaleTextGetValue);
        }
        // The last apply block. Once it has run, every bit taken at the start of the pass has been
        // applied, and only bits set since then remain in mDirtyFlags.
        if ((dirtyFlags & 0xc0000000040L) != 0) {
            TextViewBindingAdapter.setText(this.tvPrinters, vmCurrentPrinterNameGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.printReverseOrderText
        flag 1 (0x2L): vm.showNoReadyPoint
        flag 2 (0x4L): vm.disabledPrintOrientation
        flag 3 (0x8L): vm.manualDuplexText
        flag 4 (0x10L): vm.disabledPrintScale
        flag 5 (0x20L): vm.showColorArrow
        flag 6 (0x40L): vm.currentPrinterName
        flag 7 (0x80L): vm.paperTypeText
        flag 8 (0x100L): vm.showPaperType
        flag 9 (0x200L): vm.setCommon
        flag 10 (0x400L): vm.paperTypeEnable
        flag 11 (0x800L): vm.oneByOneText
        flag 12 (0x1000L): vm.showPrintQuality
        flag 13 (0x2000L): vm.oddEvenText
        flag 14 (0x4000L): vm.printNumText
        flag 15 (0x8000L): vm.colorModeText
        flag 16 (0x10000L): vm.showNup
        flag 17 (0x20000L): vm.showMargin
        flag 18 (0x40000L): vm.printQualityText
        flag 19 (0x80000L): vm.withMarginText
        flag 20 (0x100000L): vm.oddEveEnable
        flag 21 (0x200000L): vm.colorModeEnable
        flag 22 (0x400000L): vm.showReverseOrderPrint
        flag 23 (0x800000L): vm.showThirdLine
        flag 24 (0x1000000L): vm.showFirstLine
        flag 25 (0x2000000L): vm.multiPageText
        flag 26 (0x4000000L): vm.showPaperTypeArrow
        flag 27 (0x8000000L): vm.showSecondLine
        flag 28 (0x10000000L): vm.showoneByOnePrint
        flag 29 (0x20000000L): vm.showPrintRange
        flag 30 (0x40000000L): vm.printDensityText
        flag 31 (0x80000000L): vm.showSidesPrint
        flag 32 (0x100000000L): vm.printScaleText
        flag 33 (0x200000000L): vm.showDensity
        flag 34 (0x400000000L): vm.showPrintOrientation
        flag 35 (0x800000000L): vm.showPrintScale
        flag 36 (0x1000000000L): vm.printDirectionText
        flag 37 (0x2000000000L): vm.showCopies
        flag 38 (0x4000000000L): vm.showCommonSet
        flag 39 (0x8000000000L): vm.printRangeText
        flag 40 (0x10000000000L): vm.showPrintOddEven
        flag 41 (0x20000000000L): vm.showColorMode
        flag 42 (0x40000000000L): vm
        flag 43 (0x80000000000L): invalidate all
    flag mapping end*/
}
