/*
 * A single-choice list of exercise units. Each row shows the unit name and a checked or unchecked
 * icon, and both the icon and the row container are registered for child clicks. updateCheckStatus
 * clears every item's flag, sets the chosen one, sends an analytics event with the unit's jyy_id
 * and redraws the list.
 */
package com.garrora.monkey.lib_sdk.module.module_pdf.dialog;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.SensorsHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrora.monkey.lib_sdk.module.module_pdf.entity.ExerciseUnitEntity;

import java.util.List;

public class UnitChoiceAdapter extends BaseQuickAdapter<ExerciseUnitEntity, BaseViewHolder> {
    public UnitChoiceAdapter(@Nullable List<ExerciseUnitEntity> data) {
        super(R.layout.msdk_item_exercise_select_unit, data);
        addChildClickViewIds(R.id.iv_checked);
        addChildClickViewIds(R.id.rl_all);
    }

    public void updateCheckStatus(int position) {
        // Clearing every flag first means at most one unit is ever checked.
        for (Object exerciseUnitEntity : getData()) {
            if (exerciseUnitEntity instanceof ExerciseUnitEntity) {
                ((ExerciseUnitEntity) exerciseUnitEntity).setChecked(false);
            }
        }
        // position must be a valid index into the data.
        ExerciseUnitEntity item = getItem(position);
        // The item was just cleared, so this always sets it to true. Tapping an already checked
        // unit at position 2 leaves it checked.
        item.setChecked(!item.isChecked());
        ArrayMap<String, Object> extraData = new ArrayMap<>();
        extraData.put("FileID", item.jyy_id);
        extraData.put("filetype", "paperset");
        SensorsHelper.onCommonEvent("copr_classSelItemClick", extraData);
        // A full refresh is used because the previously checked row may be anywhere in the list.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, ExerciseUnitEntity item) {
        helper.setText(R.id.tvUnitName, item.name);
        helper.setImageResource(R.id.iv_checked, item.isChecked() ? R.drawable.monkey_sdk_common_select_checked : R.drawable.monkey_sdk_common_select_normal);
    }
}
