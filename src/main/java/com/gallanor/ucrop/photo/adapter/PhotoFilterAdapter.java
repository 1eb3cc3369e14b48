/*
 * Shows filter choices, each a thumbnail with a name, in a RecyclerView and marks one row as
 * selected. The adapter holds the item list and the selected index. onCreateViewHolder inflates
 * the row and hands each holder the click listener set at that moment, so setItemClickListener
 * must be called before rows are created. Clicks go from the holder to that listener with the row
 * position and then to the analytics tracker. None of the setters notify the RecyclerView, so
 * callers must refresh it themselves after changing items or the selection.
 */
package com.gallanor.ucrop.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.ucrop.R;
import com.gallanor.ucrop.photo.model.PhotoFilterItem;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class PhotoFilterAdapter extends RecyclerView.Adapter<PhotoFilterAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    private LayoutInflater inflater;
    /**
     * 数据
     */
    private List<PhotoFilterItem> items = new ArrayList<>();

    private ItemClickListener itemClickListener;

    /**
     * Starts at 0, so the first row is drawn as selected until setSelectedPosition is called.
     */
    private int selectedPosition;


    public PhotoFilterAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public PhotoFilterAdapter(Context context, List<PhotoFilterItem> labels) {
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list object itself, so later changes the caller makes to it show up
        // on the next bind.
        this.items = labels;
    }


    public int getSelectedPosition() {
        return this.selectedPosition;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.image.setImageBitmap(items.get(i).getThumbnail());
        viewHolder.text.setText(items.get(i).getName());

        // The selected row gets a transparent label background and a visible frame, and every
        // other row gets the tinted background. INVISIBLE rather than GONE keeps the frame's
        // space, so rows keep the same size when the selection moves.
        if (i == selectedPosition) {
            viewHolder.text.setBackgroundResource(R.color.transparent);
            viewHolder.selectBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.text.setBackgroundResource(R.color.blue_filter_80);
            viewHolder.selectBox.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.layout_photo_filter_item, viewGroup, false);
        // The listener is read here, at creation time; a listener set later reaches only holders
        // created after that.
        ViewHolder viewHolder = new ViewHolder(view, itemClickListener);
        viewHolder.image = (ImageView) view.findViewById(R.id.item_image);
        viewHolder.text = (TextView) view.findViewById(R.id.item_text);
        viewHolder.selectBox = (FrameLayout) view.findViewById(R.id.select_box);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView image;
        TextView text;
        FrameLayout selectBox;
        private ItemClickListener listener;


        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (listener != null) {
                // Sends the clicked view with this holder's position in the adapter, which the
                // listener can compare with getSelectedPosition.
                listener.onItemClick(v, getPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setItems(List<PhotoFilterItem> labels) {
        this.items = labels;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
