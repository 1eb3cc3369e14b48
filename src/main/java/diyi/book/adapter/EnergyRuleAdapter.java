/*
 * Shows energy entries in a RecyclerView, one row each with a title and an amount.
 * onCreateViewHolder inflates a row, and its holder finds both text views once; onBindViewHolder
 * fills them by position; getItemCount treats a null list as empty.
 */
package diyi.book.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorix.commonlib.model.EnergyInfo;

import diyi.book.R;

import java.util.List;

public class EnergyRuleAdapter extends RecyclerView.Adapter {
    List<EnergyInfo.EnergyShowItem> items;

    public EnergyRuleAdapter(List<EnergyInfo.EnergyShowItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder this adapter receives comes from onCreateViewHolder
        // below.
        EnergyRuleHolder coinHolder = (EnergyRuleHolder) holder;
        if (items != null) {
            EnergyInfo.EnergyShowItem item = items.get(position);
            coinHolder.titleView.setText(item.title);
            // String concatenation appends the unit, so an energy of 5 shows as "5g".
            coinHolder.energyView.setText(item.energy + "g");
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while passing parent
        // still lets the row's layout params be resolved against it.
        return new EnergyRuleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_item_layout, parent, false));
    }

    public static class EnergyRuleHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView energyView;

        public EnergyRuleHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.name);
            energyView = itemView.findViewById(R.id.energy);
        }
    }
}
