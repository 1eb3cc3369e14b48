/*
 * Lists IncreaseItem entries as fixed-width image and text cells, with one selected cell. The
 * constructor takes the cell width, onCreateViewHolder applies it to each inflated item, and
 * onBindViewHolder fills in icon, title and selection state. selectPosition is the shared
 * selection: setSelectPosition only stores it, while selectByFilter stores it and redraws. Clicks
 * reach ItemClickListener through each ViewHolder, which keeps the listener that was set when it
 * was created.
 */
package com.gallanor.camera.scan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.camera.scan.Entity.IncreaseItem;
import com.gallanor.camera.scan.R;
import com.gallanor.comres.entity.FilterType;
import com.gallanor.foundation.design.DisplayUtils;

import java.util.List;

public class IncreaseAdapter extends RecyclerView.Adapter<IncreaseAdapter.ViewHolder> {

    private List<IncreaseItem> items;
    private ItemClickListener itemClickListener;
    private Context context;
    private LayoutInflater inflater;
    private int selectPosition = 0;
    /**
     * Width in pixels applied to every item's ll_item layout, set once in the constructor.
     */
    private int itemWidth;

    public IncreaseAdapter(Context context, List<IncreaseItem> items, int itemwidth) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.itemWidth = itemwidth;
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getType() is passed as a drawable resource id, so each item's type value must be a valid
        // resource.
        holder.image.setImageResource(items.get(position).getType());
        holder.title.setText(items.get(position).getTitle());

        // The same flag goes to image, title and background so that all three switch their
        // selected state together.
        holder.image.setSelected(position == selectPosition);
        holder.title.setSelected(position == selectPosition);
        holder.background.setSelected(position == selectPosition);


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.layout_increase_item, parent, false);
        // The holder keeps the listener current at creation; call setItemClickListener before
        // holders are created, or existing holders keep the older listener or null.
        final ViewHolder viewHolder = new ViewHolder(view, this.itemClickListener);

        viewHolder.image = (ImageView) view.findViewById(R.id.increase_item_image);
        viewHolder.title = (TextView) view.findViewById(R.id.increase_item_text);
        viewHolder.background = (FrameLayout) view.findViewById(R.id.fl_item_bg);
        viewHolder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
        // The cast requires ll_item's parent in layout_increase_item to be a RelativeLayout; any
        // other parent type throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.itemLayout.getLayoutParams();
        // Gives 5dp top and bottom margins, converted to pixels for this context's display
        // density.
        layoutParams.setMargins(0, DisplayUtils.dpToPx(context, 5.0f), 0, DisplayUtils.dpToPx(context, 5.0f));
        layoutParams.width = itemWidth;
        viewHolder.itemLayout.setLayoutParams(layoutParams);
        return viewHolder;
    }

    public void selectByFilter(FilterType filterType) {
        // Every matching item is selected in turn, so if several items share the filter type, the
        // last match stays selected. If none match, the selection and the view stay unchanged.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFilterType() == filterType) {
                setSelectPosition(i);
                notifyDataSetChanged();
            }
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setItems(List<IncreaseItem> items) {
        // Only the reference is replaced; no notify call is made here.
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectPosition(int selectPosition) {
        // Stores the index without redrawing; rows show the new state only when they are next
        // bound.
        this.selectPosition = selectPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image;
        TextView title;
        LinearLayout itemLayout;
        FrameLayout background;

        private ItemClickListener listener;

        public ViewHolder(View v, ItemClickListener listener) {
            super(v);
            this.listener = listener;
            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, getPosition());
            }
        }


    }



    public interface ItemClickListener{

        void onItemClick(View v, int position);
    }


}
