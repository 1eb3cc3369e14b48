/*
 * Shows a list of integer error codes, one per row, as decimal text in the row's error-code view.
 */
package com.gallanor.debug.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.debug.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LagerErrorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public LagerErrorAdapter(int layoutResId, @Nullable @org.jetbrains.annotations.Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, Integer errorCode) {
        // String.valueOf on the boxed Integer gives "null" for a null item instead of throwing,
        // and 42 becomes "42".
        helper.setText(R.id.tv_error_code, String.valueOf(errorCode));
    }
}
