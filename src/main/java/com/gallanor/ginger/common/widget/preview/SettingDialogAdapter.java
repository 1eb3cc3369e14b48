/*
 * Drives the general single-choice list. Each row shows the option's name and an arrow icon that
 * appears only on the row at selectedIndex, which is also coloured blue. Unselected rows use GONE,
 * so the icon gives up its space. Any SettingParams type works because only getName() is read.
 * Clicks follow the quality adapter: update the selection, notify the listener, then track the
 * click.
 */
package com.gallanor.ginger.common.widget.preview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.ginger.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SettingDialogAdapter extends RecyclerView.Adapter<SettingDialogAdapter.ViewHolder> {
    private SettingParams[] params;
    private int selectedIndex;
    private OnItemClickListener listener;

    public SettingDialogAdapter(SettingParams[] params, int selectedIndex, OnItemClickListener listener){
        this.params = params;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_dialog_item_layout,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both states are set on every bind because holders are recycled between rows.
        if(position == selectedIndex){
            holder.descView.setTextColor(Color.parseColor("#0099ff"));
            holder.iconView.setVisibility(View.VISIBLE);
        }else {
            holder.descView.setTextColor(Color.parseColor("#000000"));
            holder.iconView.setVisibility(View.GONE);
        }
        // getName() is passed to setText(int), so it must be a valid string resource id for the
        // row to render.
        holder.descView.setText(params[position].getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The selection moves before the listener runs, so the highlight already sits on
                // the new row when the dialog closes.
                if(listener!=null){
                    setSelectedIndex(position);
                    // params[position] is read at click time using the position captured when the
                    // row was bound.
                    listener.onItemClick(params[position],position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array throws here; an empty array shows an empty list.
        return params.length;
    }

    /**
     * Takes effect immediately, because onClick reads the field at click time.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public  interface OnItemClickListener{
        void onItemClick(SettingParams value, int index);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView descView;
        ImageView iconView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.desc);
            iconView = itemView.findViewById(R.id.icon_arrow);
        }
    }
}
