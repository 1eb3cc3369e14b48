/*
 * Binds a timer screen's views to a TimerComponentVm. It shows the model's time text and
 * description, shows or hides buttons based on the model's numeric status, and sends six button
 * clicks to view-model actions. Three paths each set a bit in mDirtyFlags and request a rebind:
 * invalidateAll sets 0x4, setData sets 0x2, and a change in the observed LiveData sets 0x1.
 * executeBindings takes and clears those bits, then reads the model through the LiveData chain and
 * applies text and visibility. Click listeners are attached only on a pass where bit 0x4 is set,
 * and clicks return through _internalCallbackOnClick keyed by source id.
 */
package diyi.book.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import diyi.book.BR;
import diyi.book.R;
import diyi.book.generated.callback.OnClickListener;
import diyi.book.vm.TimerComponentVm;

public class ActivityTimerComponentBindingImpl extends ActivityTimerComponentBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings only has the view ids below to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_tongji_icon, 10);
        sViewsWithIds.put(R.id.positionView, 11);
        sViewsWithIds.put(R.id.img_clock, 12);
        sViewsWithIds.put(R.id.imgdesk, 13);
        sViewsWithIds.put(R.id.imgdeskdeep, 14);
    }

    /**
     * Bits of pending work: 0x1 means the LiveData changed, 0x2 means the data variable was
     * replaced, and 0x4 means full invalidation. It starts at all ones, and the constructor's
     * invalidateAll then resets it to 0x4. It is read and written only inside synchronized blocks.
     */
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityTimerComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 15-slot array with the root and every view that has an id or an
        // expression, and the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityTimerComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Only slot 0, the data LiveData, is
        // observed, and it arrives in onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (android.view.View) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // Clears the binding tags on the views that carry expressions, after their slots have been
        // resolved.
        this.clockCons.setTag(null);
        this.closeLarge.setTag(null);
        this.imgCompl.setTag(null);
        this.imgGoon.setTag(null);
        this.imgPause.setTag(null);
        this.imgRest.setTag(null);
        this.imgStart.setTag(null);
        this.timetv.setTag(null);
        this.tvStop.setTag(null);
        this.tvdes.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings both fills the views and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so it drops bits 0x1 and 0x2. That is harmless,
            // because executeBindings tests the mask 0x7, so 0x4 alone rebinds every value as well
            // as the listeners.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0 is registered, in executeBindings through
        // updateLiveDataRegistration(0, ...). Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeDataDataLiveData((com.brirafen.common.vm.StateLiveData<com.brirafen.common.bean.TimerComponentModel>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataDataLiveData(com.brirafen.common.vm.StateLiveData<com.brirafen.common.bean.TimerComponentModel> DataDataLiveData, int fieldId) {
        // Only a notification whose fieldId equals BR.stateIdle marks bit 0x1 and returns true,
        // which asks for a rebind. Any other fieldId is ignored.
        if (fieldId == BR.stateIdle) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the BR.stateActive variable is accepted. For any other id this returns false and
        // leaves the binding unchanged.
        if (BR.stateActive == variableId) {
            setData((TimerComponentVm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable TimerComponentVm Data) {
        // Stores the new view model, which may be null, then marks bit 0x2 and schedules a rebind.
        // Its LiveData is picked up on the next executeBindings pass.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.stateActive);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stateWork = null;
        java.lang.String dataDesc = null;
        int dataStatus = 0;
        boolean dataStatusEq = false;
        boolean dataStatusEq2 = false;
        boolean dataStatusEq3 = false;
        int closeLargeVisibility = 0;
        int pauseVisibility = 0;
        int stopVisibility = 0;
        int startVisibility = 0;
        com.quavatec.os.app.baselib.base.DataState dataDataValue = null;
        com.brirafen.common.bean.TimerComponentModel dataDataValueData = null;
        TimerComponentVm Data = mData;
        androidx.lifecycle.LiveData DataDataLiveData = null;

        // This covers any of the three change bits, so the LiveData is read again whether the data
        // variable, its value or the whole binding changed.
        if ((dirtyFlags & 0x7L) != 0) {
            if (Data != null) {
                // read data.dataLiveData
                DataDataLiveData = Data.getDataLiveData();
            }
            // Points observation slot 0 at the current LiveData. When Data is null, the LiveData
            // is null too, which drops the previous registration.
            updateLiveDataRegistration(0, DataDataLiveData);

            if (DataDataLiveData != null) {
                // data.dataLiveData.getValue()
                dataDataValue = (com.quavatec.os.app.baselib.base.DataState) DataDataLiveData.getValue();
            }
            // If any link in the chain from Data to LiveData to value to getData() is null, the
            // defaults remain: the text is null and the status is 0.
            if (dataDataValue != null) {
                // data.dataLiveData.getValue().getData()
                dataDataValueData = (com.brirafen.common.bean.TimerComponentModel) dataDataValue.getData();
            }

            if (dataDataValueData != null) {
                // data.dataLiveData.getValue().getData().timestr
                stateWork = dataDataValueData.timestr;
                // data.dataLiveData.getValue().getData().status
                dataStatus = dataDataValueData.status;
                // data.dataLiveData.getValue().getData().desc
                dataDesc = dataDataValueData.desc;
            }

            // Status 1 shows the pause and complete buttons and hides the close button. Status 2
            // shows the go-on and rest buttons and tvStop. Status 0 shows the start button. For
            // example, status 3 matches none of these, so every state button is GONE and only
            // closeLarge is VISIBLE.
            dataStatusEq = (dataStatus) == (1);
            dataStatusEq2 = (dataStatus) == (2);
            dataStatusEq3 = (dataStatus) == (0);

            if ((dirtyFlags & 0x7L) != 0) {
                if (dataStatusEq) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (dataStatusEq2) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (dataStatusEq3) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // When the model is missing, dataStatus stays 0. The start button is then shown,
            // closeLarge is visible, and everything else is gone.
            pauseVisibility = ((dataStatusEq) ? (View.VISIBLE) : (View.GONE));
            closeLargeVisibility = ((dataStatusEq) ? (View.GONE) : (View.VISIBLE));
            stopVisibility = ((dataStatusEq2) ? (View.VISIBLE) : (View.GONE));
            startVisibility = ((dataStatusEq3) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.closeLarge.setVisibility(closeLargeVisibility);
            // imgCompl and imgPause share pauseVisibility, so they appear together whenever the
            // status is 1.
            this.imgCompl.setVisibility(pauseVisibility);
            // imgGoon, imgRest and tvStop all share stopVisibility, which is VISIBLE only when the
            // status is 2.
            this.imgGoon.setVisibility(stopVisibility);
            this.imgPause.setVisibility(pauseVisibility);
            this.imgRest.setVisibility(stopVisibility);
            this.imgStart.setVisibility(startVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timetv, stateWork);
            this.tvStop.setVisibility(stopVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvdes, dataDesc);
        }
        // Listeners are set only when bit 0x4 is set, meaning after construction or a later
        // invalidateAll. Ordinary data changes leave the listeners in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeLarge.setOnClickListener(mCallback6);
            this.imgCompl.setOnClickListener(mCallback3);
            this.imgGoon.setOnClickListener(mCallback5);
            this.imgPause.setOnClickListener(mCallback2);
            this.imgRest.setOnClickListener(mCallback4);
            this.imgStart.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mData at click time and does nothing if it is null. A click before
        // setData, or after setData(null), is therefore ignored.
        switch (sourceId) {
            case 1: {
                TimerComponentVm Data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;

                dataJavaLangObjectNull = (Data) != (null);
                if (dataJavaLangObjectNull) {
                    Data.start();
                }
                break;
            }
            case 2: {
                TimerComponentVm Data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;

                dataJavaLangObjectNull = (Data) != (null);
                if (dataJavaLangObjectNull) {
                    Data.setPause(true);
                }
                break;
            }
            case 3: {
                TimerComponentVm Data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;

                dataJavaLangObjectNull = (Data) != (null);
                if (dataJavaLangObjectNull) {
                    Data.comolete();
                }
                break;
            }
            case 4: {
                TimerComponentVm Data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;

                dataJavaLangObjectNull = (Data) != (null);
                if (dataJavaLangObjectNull) {
                    Data.reset();
                }
                break;
            }
            case 5: {
                TimerComponentVm Data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;

                dataJavaLangObjectNull = (Data) != (null);
                if (dataJavaLangObjectNull) {
                    Data.goOn();
                }
                break;
            }
            // Source 6 comes from closeLarge, which is visible whenever the status is not 1.
            case 6: {
                TimerComponentVm Data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;

                dataJavaLangObjectNull = (Data) != (null);
                if (dataJavaLangObjectNull) {
                    Data.close();
                }
                break;
            }
        }
    }
}
