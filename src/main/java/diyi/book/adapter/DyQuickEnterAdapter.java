/*
 * Lists QuickEnterBean entries as rows with an optional unit header, a title, and a trailing
 * marker chosen by the entry's status. Row clicks go through ItemClickListener, which calls the
 * QuickEnterListener stored here. Because holders are recycled, each bind resets visibility before
 * applying the status.
 */
package diyi.book.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import diyi.book.R;
import diyi.book.bean.QuickEnterBean;
import diyi.book.listener.QuickEnterListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DyQuickEnterAdapter extends RecyclerView.Adapter {

    /**
     * Shown in order; the last index also decides which row gets the spacer line.
     */
    private List<QuickEnterBean> items;
    QuickEnterListener listener;


    public DyQuickEnterAdapter(List<QuickEnterBean> items, QuickEnterListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DyQuickEnterViewHolder.
        DyQuickEnterViewHolder myHolder = (DyQuickEnterViewHolder) holder;

        if (position == items.size() - 1){  //最后一个条目显示占位条
            myHolder.spaceLine.setVisibility(View.VISIBLE);
        } else {
            myHolder.spaceLine.setVisibility(View.GONE);
        }

        QuickEnterBean quickEnterBean = items.get(position);
        if (TextUtils.isEmpty(quickEnterBean.unit)){    //章节为空
            myHolder.unitLayout.setVisibility(View.GONE);
        } else {
            myHolder.unitLayout.setVisibility(View.VISIBLE);
            myHolder.unitText.setText(quickEnterBean.unit);
        }
        myHolder.titleText.setText(quickEnterBean.title);

        // Resets the defaults first, since a recycled holder may still carry the hidden arrow and
        // shown label from a status 3 row.
        myHolder.arrowImage.setVisibility(View.VISIBLE);
        myHolder.noOpenText.setVisibility(View.GONE);
        // Status 1 shows an arrow, blue when the entry is selected; status 2 shows a lock icon;
        // status 3 greys the title and swaps the arrow for the not-open label.
        switch (quickEnterBean.status) {
            case 1:
                if (quickEnterBean.isSelect) {
                    myHolder.titleText.setTextColor(ContextCompat.getColor(myHolder.itemView.getContext(), R.color.color_00b9ff));
                    myHolder.arrowImage.setImageResource(R.drawable.icon_word_comp_right_arrow_blue);
                } else {
                    myHolder.titleText.setTextColor(ContextCompat.getColor(myHolder.itemView.getContext(), R.color.color_1f2b42));
                    myHolder.arrowImage.setImageResource(R.drawable.icon_word_comp_right_arrow);
                }
                break;
            case 2:
                myHolder.titleText.setTextColor(ContextCompat.getColor(myHolder.itemView.getContext(), R.color.color_1f2b42));
                myHolder.arrowImage.setImageResource(R.drawable.icon_dir_lock);
                break;
            case 3:
                myHolder.titleText.setTextColor(ContextCompat.getColor(myHolder.itemView.getContext(), R.color.color_b5b7bc));
                myHolder.arrowImage.setVisibility(View.GONE);
                myHolder.noOpenText.setVisibility(View.VISIBLE);
                break;
        }

        // A new listener is set on each bind so it carries the bean of the current row.
        myHolder.itemView.setOnClickListener(new ItemClickListener(this, quickEnterBean));

    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dy_word_list_item_layout, parent, false);
        return new DyQuickEnterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row views found once at creation.
     */
    public static class DyQuickEnterViewHolder extends RecyclerView.ViewHolder {

        //标题
        private TextView titleText;
        //单元
        private TextView unitText;
        /**
         * The not-open label, shown only for status 3.
         */
        private TextView noOpenText;
        //右方箭头
        private ImageView arrowImage;
        //分割线
        private View spaceLine;

        /**
         * Container for the unit text, hidden when the unit is empty.
         */
        private ConstraintLayout unitLayout;

        public DyQuickEnterViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            unitLayout = itemView.findViewById(R.id.unit_layout);
            titleText = itemView.findViewById(R.id.item_tv);
            unitText = itemView.findViewById(R.id.unitTv);
            noOpenText = itemView.findViewById(R.id.item_noopen);
            arrowImage = itemView.findViewById(R.id.item_image);
            spaceLine = itemView.findViewById(R.id.spaceline);
        }
    }

}
