/*
 * Supplies the footer layout and its four state views to the list adapter's load-more support,
 * which shows one of the returned views according to the load state.
 */
package com.gallanor.orion.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallanor.orion.R;

/**
 * Load-more footer of the paper lists (ori_layout_load_more).
 */
public class CustomLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getRootView(ViewGroup parent) {
        // attachToParent must stay false: the RecyclerView adds item views itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.ori_layout_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        // Each getter finds its view in the holder by id, so ori_layout_load_more must contain all
        // four ids.
        return holder.getView(R.id.load_more_loading_view);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }
}
