/*
 * Drives the quality-pick list, whose rows show a title, a description and an arrow. The row at
 * selectedIndex is blue with its arrow visible; other rows are black with the arrow invisible, so
 * it still takes up space. When a listener is set, a click moves selectedIndex to that row,
 * redraws the list and passes the value and index on. Every click is reported to the Sensors Data
 * tracking helper, listener or not.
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

public class QualitySettingDialogAdapter extends RecyclerView.Adapter<QualitySettingDialogAdapter.ViewHolder> {
    private SettingParams[] params;
    private int selectedIndex;
    private OnItemClickListener listener;

    public QualitySettingDialogAdapter(SettingParams[] params, int selectedIndex, OnItemClickListener listener){
        this.params = params;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    /**
     * Rebinds every row so the old highlight is cleared and the new one drawn. There is no bounds
     * check: an index outside 0..length-1 leaves no row highlighted.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QualitySettingDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quality_select_dialog_item_layout,parent,false);
        return new QualitySettingDialogAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QualitySettingDialogAdapter.ViewHolder holder, int position) {
        // Both branches set colour and visibility because a recycled holder keeps whatever state
        // its previous row left.
        if(position == selectedIndex){
            holder.titleView.setTextColor(Color.parseColor("#0099ff"));
            holder.arrowView.setVisibility(View.VISIBLE);
        }else {
            holder.titleView.setTextColor(Color.parseColor("#000000"));
            holder.arrowView.setVisibility(View.INVISIBLE);
        }
        // The cast requires every element to be a QualityParams; any other SettingParams here
        // throws ClassCastException on bind.
        SettingParams.QualityParams value = (SettingParams.QualityParams) params[position];
        holder.titleView.setText(value.getName());
        // A value other than 3, 4 or 5 leaves descView with whatever text the layout or a recycled
        // row last gave it.
        if (value.getValue()==5){
            holder.descView.setText(R.string.quality_high_txt);
        }else if (value.getValue()==4) {
            holder.descView.setText(R.string.quality_low_txt);
        }else if (value.getValue()==3) {
            holder.descView.setText(R.string.quality_mid_txt);
        }
        // Each bind replaces the holder's click listener, and position is captured as it was at
        // bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // With no listener, a click changes neither the selection nor anything else; it is
                // only tracked.
                if(listener!=null){
                    setSelectedIndex(position);
                    listener.onItemClick(value,position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rows match the array one to one; a null array throws here.
        return params.length;
    }

    /**
     * The click handlers read this field when clicked, so a new listener takes effect on rows that
     * are already bound.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public  interface OnItemClickListener{
        void onItemClick(SettingParams value, int index);
    }

    /**
     * Looks up the three child views by id once per inflated row, so binding avoids repeated
     * searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleView,descView;
        ImageView arrowView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.desc);
            titleView = itemView.findViewById(R.id.title);
            arrowView = itemView.findViewById(R.id.arrow);
        }
    }
}
