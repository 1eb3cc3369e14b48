/*
 * Shows an array of option texts as a single-choice RecyclerView list. Each bound row is blue with
 * the arrow icon when its position equals selectedIndex, and black without the icon otherwise. A
 * click stores the new index and rebinds all rows so the old highlight clears, then reports the
 * text and position to the listener.
 */
package com.gallanor.ginger.activity.scan.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallanor.ginger.common.R;

/**
 * Single-choice list of a scan setting's option texts; the selected row is highlighted and shows
 * the arrow icon.
 */
public class ScanSettingDialogAdapter extends RecyclerView.Adapter<ScanSettingDialogAdapter.ViewHolder> {
    private final String[] content;
    /**
     * Position of the highlighted row; an index outside 0 to length-1, such as -1, highlights
     * nothing.
     */
    private int selectedIndex;
    private OnItemClickListener listener;

    public ScanSettingDialogAdapter(String[] content, int selectedIndex, OnItemClickListener listener) {
        this.content = content;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_dialog_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean selected = position == selectedIndex;
        holder.descView.setTextColor(Color.parseColor(selected ? "#0099ff" : "#000000"));
        holder.iconView.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.descView.setText(content[position]);
        holder.itemView.setOnClickListener(view -> {
            // Selection changes only while a listener is set; with a null listener a click leaves
            // the highlight where it was.
            if (listener != null) {
                selectedIndex = position;
                // A full refresh is needed because both the old and the new selected rows must
                // rebind; the listener hears the choice only after the list is updated.
                notifyDataSetChanged();
                listener.onItemSelected(content[position], position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return content.length;
    }

    public interface OnItemClickListener {
        void onItemSelected(String content, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView descView;
        final ImageView iconView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.desc);
            iconView = itemView.findViewById(R.id.icon_arrow);
        }
    }
}
