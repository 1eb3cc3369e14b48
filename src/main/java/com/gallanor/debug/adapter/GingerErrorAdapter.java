/*
 * Lists HpDeviceInfoEntity items as error rows, writing each entity's status info followed by its
 * status code into the row's error-code view.
 */
package com.gallanor.debug.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.comres.entity.hp.HpDeviceInfoEntity;
import com.gallanor.debug.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GingerErrorAdapter extends BaseQuickAdapter<HpDeviceInfoEntity, BaseViewHolder> {
    public GingerErrorAdapter(int layoutResId, @Nullable @org.jetbrains.annotations.Nullable List<HpDeviceInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, HpDeviceInfoEntity entity) {
        // Concatenation adds no separator, so info "Jam" and code 5 show as "Jam5", and a null
        // object part appears as "null".
        String errorInfo = entity.getStatusInfo() + entity.getStatusCode();
        helper.setText(R.id.tv_error_code, errorInfo);
    }
}
