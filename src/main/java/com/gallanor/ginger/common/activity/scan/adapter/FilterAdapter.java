/*
 * Shows a horizontal row of filter previews, each an image with a name, and marks one row as
 * selected. Rows are inflated at a fixed width with 5 dp top and bottom margins. Taps go to an
 * ItemClickListener along with the row's position. The selected index and the item list are only
 * stored here, so the caller must notify the adapter for changes to appear. setItemClickListener
 * must be called before any rows are created, because each holder keeps the listener it was given
 * when it was built.
 */
package com.gallanor.ginger.common.activity.scan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.foundation.design.DisplayUtils;
import com.gallanor.ginger.common.R;
import com.gallanor.ginger.common.activity.scan.entity.FilterItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<FilterItem> items = new ArrayList<>();
    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedPosition changes it.
     */
    private int selectedPosition;
    private ItemClickListener itemClickListener;
    private int itemWidth;
    private Context context;
    public class ViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{
        ImageView itemImage;
        TextView itemText;
        RelativeLayout rootLayout;
        FrameLayout selectBox;
        /**
         * Captured once, when the holder is built. A listener set on the adapter later never
         * reaches holders that already exist.
         */
        private ItemClickListener listener;

        public ViewHolder(View itemView,ItemClickListener listener) {
            super(itemView);
            this.listener=listener;
            itemView.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (listener != null){
                // If no listener was given, the tap is only tracked and nothing else happens.
                listener.onItemClick(v,getPosition());
            }
            // Tracking runs on every tap, whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public FilterAdapter(Context context,int itemWidth) {
        inflater= LayoutInflater.from(context);
        this.itemWidth = itemWidth;
        this.context=context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(FilterAdapter.ViewHolder holder, int position) {
        holder.itemImage.setImageBitmap(items.get(position).getBitmap());
        holder.itemText.setText(items.get(position).getName());
        // The selected row gets a transparent label background and a visible select box. Every
        // other row gets a blue label background. Its box is INVISIBLE rather than GONE, so row
        // sizes stay the same.
        if (position == selectedPosition){
            holder.itemText.setBackgroundResource(R.color.transparent);
            holder.selectBox.setVisibility(View.VISIBLE);
        }else {
            holder.itemText.setBackgroundResource(R.color.blue_filter_80);
            holder.selectBox.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public FilterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.layout_filter_item,parent,false);
        FilterAdapter.ViewHolder viewHolder=new FilterAdapter.ViewHolder(view,itemClickListener);
        viewHolder.itemImage= view.findViewById(R.id.item_image);
        viewHolder.itemText = view.findViewById(R.id.item_text);
        viewHolder.selectBox = view.findViewById(R.id.select_box);
        viewHolder.rootLayout = view.findViewById(R.id.rl_item);
        // The cast requires rl_item's parent in layout_filter_item to be a RelativeLayout. Any
        // other parent throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.rootLayout.getLayoutParams();
        // The 5 dp margins are converted to pixels for the screen density. The fixed itemWidth
        // makes every row the same width.
        layoutParams.setMargins(0,DisplayUtils.dp2px(context,5),0,DisplayUtils.dp2px(context,5));
        layoutParams.width = itemWidth;
        viewHolder.rootLayout.setLayoutParams(layoutParams);
        return viewHolder;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    // 加载数据
    public void setItems(List<FilterItem> list) {
        // The list is kept by reference, and no redraw is triggered. Passing null would make
        // getItemCount throw.
        items=list;
    }
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    // 点击事件的接口
    public interface ItemClickListener{
        void onItemClick(View view,int position);
    }

    /**
     * Only records the index. The caller must notify the adapter so the old and new rows are
     * rebound with the right highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
