/*
 * Binds TeamUnboundDeviceEntity items to rows that show the device name plus either an "added"
 * label or a selection checkbox. A bound item's row is disabled and its checkbox hidden. An
 * unbound item's checkbox mirrors the entity's selected flag and writes changes back to it, so
 * selection lives in the data list rather than in recycled views and survives scrolling.
 */
package com.gallanor.enterprise.adapter.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.communication.entity.enterprise.TeamUnboundDeviceEntity;
import com.gallanor.enterprise.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TeamUnboundDeviceAdapter extends BaseQuickAdapter<TeamUnboundDeviceEntity, BaseViewHolder> {


	public TeamUnboundDeviceAdapter(
			int layoutResId, @Nullable @org.jetbrains.annotations.Nullable List<TeamUnboundDeviceEntity> data
	) {
		super(layoutResId,
		      data
		);
	}

	@Override
	protected void convert(@NonNull @NotNull BaseViewHolder helper, TeamUnboundDeviceEntity item) {
		helper.setText(R.id.tv_device_name, item.getAbstractDevice()
				.getName());
		LinearLayout llDeviceList = helper.getView(R.id.ll_device_list);
		TextView tvDeviceState = helper.getView(R.id.tv_device_state);
		CheckBox cbMemberCheck = helper.getView(R.id.cb_member_check);
		if (item.isBind()) {
			//CheckBox隐藏
			cbMemberCheck.setVisibility(View.GONE);
			//设备状态显示
			tvDeviceState.setVisibility(View.VISIBLE);
			tvDeviceState.setText(R.string.printer_added_txt);
			//条目禁用
			llDeviceList.setEnabled(false);
		} else {
			// Enabled must be reset here because a recycled row may have been disabled while
			// showing a bound item.
			llDeviceList.setEnabled(true);
			//设备状态隐藏
			tvDeviceState.setVisibility(View.GONE);
			//CheckBox显示
			cbMemberCheck.setVisibility(View.VISIBLE);
			// Detach the listener of a recycled item before restoring the checked state
			cbMemberCheck.setOnCheckedChangeListener(null);
			cbMemberCheck.setChecked(item.isSelected());
			cbMemberCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The listener captures this item, so a tick updates its entity. For example,
					// if item A is selected and its view is reused for unselected B, the listener
					// is cleared, setChecked(false) runs without touching A, and then B's listener
					// is attached.
					item.setSelected(isChecked);
				}
			});
		}
	}


}
