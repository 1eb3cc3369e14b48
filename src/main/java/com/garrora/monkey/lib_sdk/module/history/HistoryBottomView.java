/*
 * Bottom bar for the history list with a select-all toggle and a delete button guarded by a
 * confirmation dialog. A toggle click flips its own select-all state, redraws the label and icon,
 * enables delete to match, and notifies the listener. The host also pushes state in through
 * switchViewStatus and switchDeleteView when single rows change. Delete opens an OK/cancel dialog
 * and calls the listener only on OK.
 */
package com.garrora.monkey.lib_sdk.module.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.dialog.CustomDialogHelper;

public class HistoryBottomView extends RelativeLayout {
    /**
     * Select-all state shared by the toggle click and the value passed to onClickDelete;
     * switchViewStatus overwrites it whenever the host calls it.
     */
    private boolean isSelectAllModel = false;
    private TextView checkboxTv;
    private TextView deleteBtn;
    private IItemClick itemClick;

    public HistoryBottomView(Context context) {
        this(context, null);
    }

    public HistoryBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.msdk_view_history_bottom, this);
        checkboxTv = findViewById(R.id.checkbox_tv);
        deleteBtn = findViewById(R.id.delete_btn);
        checkboxTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the click changes nothing, so the bar's state never moves
                // ahead of the list.
                if (itemClick != null) {
                    isSelectAllModel = !isSelectAllModel;
                    switchViewStatus(isSelectAllModel);
                    // Selecting all enables delete and deselecting all disables it.
                    switchDeleteView(isSelectAllModel);
                    itemClick.onClickSelect(isSelectAllModel);
                }
            }
        });
        deleteBtn.setOnClickListener(v -> {
            // The dialog needs a fragment manager, so outside a FragmentActivity the delete tap
            // does nothing.
            if (getContext() instanceof FragmentActivity) {
                CustomDialogHelper.showOkCancelDialag(((FragmentActivity) getContext()).getSupportFragmentManager(), "recognizing", "确定要删除选中的历史记录吗？", "", "确定", "取消",true, new CustomDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        if (itemClick != null) {
                            itemClick.onClickDelete(isSelectAllModel);
                        }
                    }

                    @Override
                    public void doCancelAction() {

                    }
                });
            }
        });
    }

    /**
     * Stores the state as well as drawing it, so the next toggle click flips from whatever the
     * host last set.
     */
    public void switchViewStatus(boolean isSelectAllModel) {
        this.isSelectAllModel = isSelectAllModel;
        if (isSelectAllModel) {
            checkboxTv.setText("取消全选");
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.monkey_sdk_common_select_checked);
            checkboxTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.monkey_sdk_common_select_normal);
            checkboxTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            checkboxTv.setText("全选");
        }
    }

    public void setItemClick(IItemClick iItemClick) {
        this.itemClick = iItemClick;
    }

    public void switchDeleteView(boolean isEnable) {
        deleteBtn.setEnabled(isEnable);
    }

    /**
     * Listener the host installs to receive select-all changes and confirmed deletes.
     */
    public interface IItemClick {
        void onClickSelect(boolean isAllSelectWhich);

        void onClickDelete(boolean isAllSelectWhich);

        boolean onClickEdit(boolean isOpenEditWhich);

    }
}
