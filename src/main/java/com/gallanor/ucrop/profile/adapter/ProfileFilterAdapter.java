/*
 * Shows a list of icon-and-label filter entries in a RecyclerView and marks one of them as
 * selected. Each row is inflated from one shared layout. Its container gets the width passed to
 * the constructor and 5dp top and bottom margins, converted to pixels. A click goes from the row's
 * ViewHolder to the ItemClickListener that was set when that holder was created, and is then
 * reported to the analytics helper. The items and the selected index are plain fields, and their
 * setters do not notify the adapter.
 */
package com.gallanor.ucrop.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.ucrop.R;
import com.gallanor.ucrop.profile.model.ProfileFilterItem;
import com.lanvirel.common.utils.DisplayUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ProfileFilterAdapter extends RecyclerView.Adapter<ProfileFilterAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<ProfileFilterItem> items;
    /**
     * This is read in onCreateViewHolder, so holders created before setItemClickListener keep the
     * listener, or null, that was set at that time.
     */
    private ItemClickListener itemClickListener;
    private int itemWidth;
    /**
     * -1 matches no position, so no row is selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public ProfileFilterAdapter(Context context, List<ProfileFilterItem> items, int itemWidth) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.itemWidth = itemWidth;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.icon.setImageResource(items.get(position).getIconRes());
        holder.title.setText(items.get(position).getLabel());

            // Both views receive the selected state, and every bind sets it again. Because rows
            // are recycled, a reused view therefore loses a highlight left over from another
            // position.
            holder.icon.setSelected(position == selectedPosition);
            holder.title.setSelected(position == selectedPosition);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_idcard_increase_item, parent, false);
        ViewHolder vh = new ViewHolder(view, this.itemClickListener);

        vh.icon = (ImageView) view.findViewById(R.id.increase_item_image);
        vh.title = (TextView) view.findViewById(R.id.increase_item_text);
        vh.container = (LinearLayout) view.findViewById(R.id.ll_item);
        // The cast requires the container to sit inside a RelativeLayout in this layout. Any other
        // parent type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vh.container.getLayoutParams();
        layoutParams.setMargins(0, DisplayUtils.dip2px(context, 5), 0, DisplayUtils.dip2px(context, 5));
        layoutParams.width = itemWidth;
        vh.container.setLayoutParams(layoutParams);

        return vh;
    }

    /**
     * Replaces the list reference only; rows change after the adapter is refreshed.
     */
    public void setItems(List<ProfileFilterItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ItemClickListener listener;
        ImageView icon;
        TextView title;
        LinearLayout container;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The position is read at click time, so it reflects where the row is now rather than
            // where it was bound.
            if (listener != null) listener.onItemClick2(v, getPosition());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }


    public interface ItemClickListener {
        void onItemClick2(View view, int position);
    }

    /**
     * Setting the index does not rebind anything, so the highlight moves only when rows are bound
     * again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
