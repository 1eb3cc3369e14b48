/*
 * Shows a strip of numbered tabs, one per question, and keeps it in step with a ViewPager2. A
 * swipe reaches setPageSelected through the page callback registered in the constructor. A tab tap
 * goes through onClick to setCurrentItem, which moves the pager and then also calls
 * setPageSelected. setPageSelected stores the index, rebinds every tab so only the selected one is
 * widened, relabelled and recoloured, and scrolls the strip to it.
 */
package com.garrora.monkey.lib_sdk.module.correction.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.garrora.monkey.lib_sdk.R;
import com.garrora.monkey.lib_sdk.common.utils.DensityUtil;
import com.garrora.monkey.lib_sdk.module.correction.entity.QuestionEntity;
import com.garrora.monkey.lib_sdk.utils.AppUtils;

import java.util.List;

/**
 * Description 照片批改 统计分析 Recyclerview拓展 底部tab
 */


public class ErrorTabNavigatorAdapter extends RecyclerView.Adapter<ErrorTabNavigatorAdapter.LabelHolder> implements View.OnClickListener {

    private final ViewPager2 viewPager;
    private final RecyclerView recyclerView;
    private List<QuestionEntity> list;
    private LayoutInflater inflater;
    /**
     * Index of the highlighted tab. It starts at 0, so the first tab shows as selected before any
     * page event arrives.
     */
    private int currentPosition;

    public ErrorTabNavigatorAdapter(Context context, ViewPager2 viewPager, RecyclerView recyclerView, List<QuestionEntity> list) {
        this.list = list;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only onPageSelected does any work here; the other two overrides just pass the call to
        // super.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                setPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only taps on the tab text view are handled. Its tag is the item position set in
        // onBindViewHolder, and a view that was never bound has no tag, so the tap is ignored.
        if (v.getId() == R.id.tvTabItem) {
            if (v.getTag() == null) {
                return;
            }
            setCurrentItem(true, (Integer) v.getTag());
        }
    }


    public void setCurrentItem(boolean smoothScroll, int position) {
        viewPager.setCurrentItem(position, smoothScroll);
        // Called directly as well as from the pager callback, so the strip updates at once. If the
        // pager then reports the change, the same index is applied a second time.
        setPageSelected(position);
    }

    public void setPageSelected(int position) {
        currentPosition = position;
        // All tabs are rebound, so the previously selected tab goes back to its narrow, grey
        // state. Notifying only the new position would leave two tabs highlighted.
        notifyDataSetChanged();
        recyclerView.scrollToPosition(currentPosition);
    }

    @Override
    public void onBindViewHolder(@NonNull LabelHolder holder, int position1) {
        int position = holder.getAdapterPosition();
        if (list != null && list.get(position) != null) {
            boolean isSelect = (currentPosition == position ? true : false);
            holder.tvTabItem.setSelected(isSelect);
            String num = String.valueOf(position + 1);
            // For example, with position 2 selected that tab reads the label followed by "3",
            // while every other tab shows only its own number.
            holder.tvTabItem.setText(isSelect ? "题目" + num : num);
            holder.tvTabItem.setTextColor(AppUtils.getContext().getResources().getColor(isSelect ? R.color.monkey_sdk_white : R.color.monkey_sdk_color_999));

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.tvTabItem.getLayoutParams();
            // The cast requires the tab's parent in the item layout to be a LinearLayout. The
            // params are changed in place, so the new width applies on the next layout pass.
            linearParams.width = DensityUtil.dip2px(isSelect ? 56f : 32f);


            holder.tvTabItem.setOnClickListener(this);
            // onClick reads this tag back to find which page to open.
            holder.tvTabItem.setTag(position);
        }
    }


    @NonNull
    @Override
    public LabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LabelHolder(inflater.inflate(R.layout.correction_error_tab_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    final class LabelHolder extends RecyclerView.ViewHolder {
        private TextView tvTabItem;

        public LabelHolder(View itemView) {
            super(itemView);
            tvTabItem = itemView.findViewById(R.id.tvTabItem);
        }
    }
}
