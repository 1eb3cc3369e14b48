/*
 * Shows each JigTemplateEntity's image in a row and keeps one row marked as selected. Clicking a
 * row stores its position and redraws every row. During the redraw, convert sets the selected
 * state only on the row whose adapter position matches the stored one.
 */
package com.gallanor.jigsaw.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.jigsaw.R;
import com.gallanor.jigsaw.entity.JigTemplateEntity;

import java.util.List;

public class JigsawAdapter extends BaseQuickAdapter<JigTemplateEntity, BaseViewHolder> {
    public JigsawAdapter(int layoutResId) {
        super(layoutResId);
    }

    public JigsawAdapter(int layoutResId, @Nullable List<JigTemplateEntity> data) {
        super(layoutResId, data);
    }

    /**
     * Starts at 0, so the first row is drawn selected until a click changes it.
     */
    private int selectedPosition = 0;

    @Override
    protected void convert(@NonNull BaseViewHolder holder, JigTemplateEntity item) {
        ImageView ivJigTemplate = holder.getView(R.id.iv_jig_template);
        ivJigTemplate.setImageResource(item.getImageRes());

        // Compared with selectedPosition, which holds the position passed to setOnItemClick.
        int position = holder.getBindingAdapterPosition();

        ivJigTemplate.setSelected(position == selectedPosition);
    }

    @Override
    protected void setOnItemClick(@NonNull View v, int position) {
        super.setOnItemClick(v, position);

        selectedPosition = position;
        // Redraws every row so the previous row loses its selected state and the clicked one gains
        // it in a single pass.
        notifyDataSetChanged();
    }
}
