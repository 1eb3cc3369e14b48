/*
 * Binds a list of strings into rows and highlights the row at selectedPosition with a visible
 * arrow and blue text. Every other row gets a hidden arrow and black text.
 */
package com.gallanor.ginger.common.activity.idcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.ginger.common.R;

import java.util.List;

public class ScanOrginAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public ScanOrginAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iconV = helper.getView(R.id.icon_arrow);
        TextView nameV = helper.getView(R.id.desc);
        if (helper.getAdapterPosition() == selectedPosition) {
            iconV.setVisibility(View.VISIBLE);
            nameV.setTextColor(getContext().getResources().getColor(R.color.blue_highlight));
        } else {
            iconV.setVisibility(View.GONE);
            nameV.setTextColor(getContext().getResources().getColor(R.color.black));
        }
        nameV.setText(item);
    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the old highlight and draws the new
     * one.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
